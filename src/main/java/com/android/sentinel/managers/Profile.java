/*
 * Holds an activity name, two heat values, two cool values and a fan string, all set once by the
 * constructor.
 */
package com.android.sentinel.managers;

public class Profile {

	String activity;

	Double heatF;

	Double heatC;

	Double coolF;

	Double coolC;

	String fan;

	public Profile(String activity, Double heatF, Double heatC, Double coolF,
			Double coolC, String fan) {
		super();
		this.activity = activity;
		this.heatF = heatF;
		this.heatC = heatC;
		this.coolF = coolF;
		this.coolC = coolC;
		this.fan = fan;
	}
}
