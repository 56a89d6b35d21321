// Stand-in for the script runtime's library interface (com.solvavo.libintf.Library).
package com.solvavo.libintf;

public interface Library {
	String[] getMethods();

	Object[] execute(int index, Object[] params);
}
