// Stand-in for the script runtime's nil value (com.solvavo.vm.LuaNil).
package com.solvavo.vm;

public final class LuaNil {
	public static final LuaNil nil = new LuaNil();

	private LuaNil() {
	}

	@Override
	public String toString() {
		return "nil";
	}
}
