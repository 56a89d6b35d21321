/*
 * Holds one boolean each for WAKE, AWAY, HOME and SLEEP, set once by the constructor.
 */
package com.android.sentinel.managers;

public class SetCameraActivityPN {
	
	boolean WAKE;

	boolean AWAY;

	boolean HOME;
	
	boolean SLEEP;

	public SetCameraActivityPN(boolean wAKE, boolean aWAY, boolean hOME,boolean sLEEP)
	{
		super();
		WAKE = wAKE;
		AWAY = aWAY;
		HOME = hOME;
		SLEEP = sLEEP;
	}
}
