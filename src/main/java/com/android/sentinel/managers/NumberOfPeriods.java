/*
 * Holds one string value in number_of_periods, set by the constructor.
 */
package com.android.sentinel.managers;

public class NumberOfPeriods {
	
	String  number_of_periods;

	public NumberOfPeriods(String number_of_periods) {
		this.number_of_periods=number_of_periods;
	}

}
