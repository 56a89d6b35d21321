/*
 * Holds a level and four separate digit values as ints, all set once by the constructor.
 */
package com.android.sentinel.managers;

public class ScreenLockOut {
	
	int level;
	int digit1;
	int digit2;
	int digit3;
	int digit4;
	
	public ScreenLockOut(int level, int digit1, int digit2, int digit3, int digit4) {
		super();
		this.level = level;
		this.digit1 = digit1;
		this.digit2 = digit2;
		this.digit3 = digit3;
		this.digit4 = digit4;
	}
}
