/*
 * Groups a hold's type string, its end_seconds integer and a profile string, all set together.
 */
package com.android.sentinel.managers;

public class HoldState {
	
	String  type;
	int  end_seconds;
	String  profile;
	public HoldState(String type, int end_seconds, String profile) {

		this.type = type;
		this.end_seconds = end_seconds;
		this.profile = profile;
	}

}
