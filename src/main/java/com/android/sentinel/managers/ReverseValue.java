/*
 * Wraps a single rvs_valve string set by the constructor.
 */
package com.android.sentinel.managers;

public class ReverseValue
{
	String rvs_valve;

	public ReverseValue(String rvs_valve){

		super();
		this.rvs_valve = rvs_valve;

	}
}
