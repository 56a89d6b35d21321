/*
 * Holo light time picker dialog whose positive button reports the picked time to a script
 * callback. The time is written into element 0 of a static two-slot array. The picker view is
 * looked up in onAttachedToWindow, which also sets the minute spinner to 0..59 with two-digit
 * labels; onClick and updateTime rely on that lookup having run. The base dialog gets a null
 * listener, so the only report comes from mTimeSetListener.
 */
package com.android.timer;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.solvavo.vm.Function;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomTimePickerDialog extends TimePickerDialog {
	private static final int TIME_PICKER_INTERVAL = 1;
	private TimePicker mTimePicker;
	private final OnTimeSetListener mTimeSetListener;
	private static int mHour;
	private static int mMinute;
	
	static String[] mData = new String[2];
	
	 private static String data;

	public CustomTimePickerDialog(Context context, OnTimeSetListener listener,
			int hour, int minute, boolean is24HourView,Function callBackFunc) {
		// minute/TIME_PICKER_INTERVAL is the spinner index; with an interval of 1 it equals the
		// minute.
		super(context, THEME_HOLO_LIGHT, null, hour, minute/TIME_PICKER_INTERVAL,
				
				is24HourView);

		mTimeSetListener = new OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

				// Minutes are not padded, so 9 hours 5 minutes becomes "9:5". mData is static and
				// shared by every instance, and element 1 is never set here.
				data = hourOfDay + ":" + minute ;
				mData[0] =data;

				try {
					callBackFunc.execute(mData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
	}
	
	
	@Override
	public void updateTime(int hourOfDay, int minuteOfHour) {
		mTimePicker.setCurrentHour(hourOfDay);
		mTimePicker.setCurrentMinute(minuteOfHour/TIME_PICKER_INTERVAL);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case BUTTON_NEGATIVE:
			cancel();
			break;
		case BUTTON_POSITIVE:
			if (mTimeSetListener != null) {
				mTimeSetListener.onTimeSet(mTimePicker,
						mTimePicker.getCurrentHour(),
						mTimePicker.getCurrentMinute() * TIME_PICKER_INTERVAL);
			}
			break;
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			// The picker is found by its resource name, which needs no reflection. The minute id
			// is read by reflection; if that fails, the exception is only printed and the minute
			// spinner stays as it was.
			mTimePicker = (TimePicker) findViewById(getContext().getResources().getIdentifier("timePicker", "id", "android"));
			Class<?> classForid = Class.forName("com.android.internal.R$id");
			Field field = classForid.getField("minute");

			System.out.println("Number Picker before");
			NumberPicker mMinuteSpinner = (NumberPicker) mTimePicker.findViewById(field.getInt(null));
			System.out.println("Number Picker after");
			mMinuteSpinner.setMinValue(0); // from TimePicker.MIN_MINUTE

			System.out.println("Number Picker minuteSpinner added minvalue");
			// With interval 1 this is 59, giving 60 labels from "00" to "59".
			mMinuteSpinner.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);

			List<String> displayedValues = new ArrayList<String>();
			System.out.println("Number Picker minutespinner added maxvalue");
			for (int i = 0; i < 60 / TIME_PICKER_INTERVAL; i++) {
				displayedValues.add(String.format("%02d", i));
			}
			mMinuteSpinner.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
			System.out.println("minutesppier added successfully");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}


}
