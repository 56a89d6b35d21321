/*
 * Holds a named schedule's start and end hour and minute as ints, plus one string for each weekday
 * from MO to SU, all set once by the constructor in that order.
 */
package com.android.sentinel.managers;

public class SetCamCustSchedule {

	String name;

	int start_hr;

	int start_min;

	int end_hr;

	int end_min;
	
	String MO;
	
	String TU;
	
	String WE;
	
	String TH;
	
	String FR;
	
	String SA;
	
	String SU;


	public SetCamCustSchedule(String name, int start_hr, int start_min,
			int end_hr, int end_min, String MO, String TU, String WE,
			String TH, String FR, String SA,String SU)
	{
		super();

		this.name = name;
		this.start_hr = start_hr;
		this.start_min = start_min;
		this.end_hr = end_hr;
		this.end_min = end_min;
		this.MO = MO;
		this.TU = TU;
		this.WE = WE;
		this.TH = TH;
		this.FR = FR;
		this.SA = SA;
		this.SU = SU;
	}
}
