/*
 * Opens a time picker from script code, starting at the given hour and minute strings, and reports
 * the chosen time to callBackFunc as "hour:minute". On API 21 up to but not including 28 the
 * dialog uses its default theme. Otherwise it uses the holo light theme with a transparent window
 * background.
 */
package com.android.timer;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Build;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

public class CameraTimePicker {

	private static KonyMain context;
	private static int mHour;
	private static int mMinute;
	static String[] mData = new String[2];

	public static void showTimePicker(Function callBackFunc, String _hour, String _minute) {

		// Non-numeric strings throw NumberFormatException to the caller before any dialog is
		// built.
		mHour = Integer.parseInt(_hour) ;
		mMinute = Integer.parseInt(_minute);
		context = KonyMain.getActivityContext();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT<Build.VERSION_CODES.P){
			TimePickerDialog timePickerDialog = new TimePickerDialogFixedNougatSpinner (context,null, mHour,mMinute ,false,callBackFunc);
			timePickerDialog.show();

		}else{
			TimePickerDialogFixedNougatSpinner timePickerDialog = new TimePickerDialogFixedNougatSpinner(context, AlertDialog.THEME_HOLO_LIGHT,null, mHour, mMinute, false, callBackFunc);
			timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			timePickerDialog.show();
		}	
	}

}
