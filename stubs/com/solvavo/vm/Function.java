// Stand-in for the script runtime's callback (com.solvavo.vm.Function): a script function Java code calls back.
package com.solvavo.vm;

public interface Function {
	Object[] execute(Object[] args) throws Exception;
}
