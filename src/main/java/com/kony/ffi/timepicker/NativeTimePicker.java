package com.kony.ffi.timepicker;

import android.app.AlertDialog;

import com.android.timer.TimePickerDialogFixedNougatSpinner;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NativeTimePicker {

	/**
	 * Shows a spinner time dialog on the current activity, preset from value as read with the date pattern
	 * format ("HH:mm", "hh:mm a"); a missing or unreadable value presets the current time. The
	 * dialog is in 24-hour form when format has an H or k, else in 12-hour form. OK calls
	 * callBackFunc with {"hour:minute", null}, hour 0 to 23.
	 */
	public static void showTimePicker(Function callBackFunc, String value, String format) {
		Calendar time = Calendar.getInstance();
		if (value != null && format != null) {
			Date preset = new SimpleDateFormat(format, Locale.US).parse(value, new ParsePosition(0));
			if (preset != null) {
				time.setTime(preset);
			}
		}
		boolean is24HourView = format != null && (format.contains("H") || format.contains("k"));
		new TimePickerDialogFixedNougatSpinner(KonyMain.getActivityContext(), AlertDialog.THEME_HOLO_LIGHT, null,
				time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), is24HourView, callBackFunc).show();
	}
}
