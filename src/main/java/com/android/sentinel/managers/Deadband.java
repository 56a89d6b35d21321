/*
 * Holds one deadband as degreesF and degreesC, stored as given without conversion.
 */
package com.android.sentinel.managers;

public class Deadband {
	Double degreesF;
	Double degreesC;

	public Deadband(Double degreesF, Double degreesC) {
		this.degreesF = degreesF;
		this.degreesC = degreesC;
	}
}
