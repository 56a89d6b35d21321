// Stand-in for the script runtime's library base class (com.solvavo.libintf.JSLibrary): the runtime registers
// each one under getNameSpace() and calls execute(index in getMethods(), args).
package com.solvavo.libintf;

public abstract class JSLibrary implements Library {
	public abstract Library[] getClasses();

	public abstract String getNameSpace();

	public abstract String[] getMethods();

	public abstract Object[] execute(int index, Object[] params);
}
