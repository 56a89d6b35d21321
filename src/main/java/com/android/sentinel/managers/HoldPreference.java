/*
 * Holds one string value in hold_preference, set by the constructor.
 */
package com.android.sentinel.managers;

public class HoldPreference {
	
	String  hold_preference;

	public HoldPreference(String hold_preference) {
		this.hold_preference=hold_preference;
	}

}
