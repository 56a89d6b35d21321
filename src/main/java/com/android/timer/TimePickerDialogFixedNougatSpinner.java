/*
 * Time picker dialog that, on API 21 to 27, can replace the picker's internal delegate according
 * to the theme, and that reports the chosen time to a script callback. Each constructor builds the
 * base dialog and stores its own listener, then calls fixSpinner. That listener writes
 * "hour:minute" into element 0 of the static mData and passes the array to callBackFunc.
 * fixSpinner reads the base class's private TimePicker by reflection, may swap its delegate,
 * reapplies the start time and 24-hour mode, and then calls setTimeIntervals to set the minute
 * labels. onClick sends the picker's values to the stored listener on the positive button.
 */
package com.android.timer;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.solvavo.vm.Function;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TimePickerDialogFixedNougatSpinner extends TimePickerDialog
{

    /**
     * Interval to increment minutes in time picker spinner
     */
    private static final int TIME_PICKER_INTERVAL = 1;

    /**
     * The internal TimePicker that displays time.
     */
    private TimePicker mTimePicker;

    /**
     * Built in each constructor around callBackFunc. onClick calls this listener, not the one
     * given to the base class.
     */
    private final OnTimeSetListener listener;
    private static int mHour;
    private static int mMinute;
    
    
    static String[] mData = new String[2];
   
   
   
    private static String data;
    
    

    public TimePickerDialogFixedNougatSpinner(final Context context, final OnTimeSetListener listener, final int hour, final int minute, final boolean is24HourView,Function callBackFunc)
    {
    	// minute / TIME_PICKER_INTERVAL turns minutes into a spinner index; with interval 1 the
    	// two are equal.
    	super(context, listener, hour, minute / TIME_PICKER_INTERVAL, is24HourView);
    	
    	System.out.println("Timepicker Tomas");
    	
        // Add the callback
        this.listener = new OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

				System.out.println("Timepicker Tomas hourOfDay = " + hourOfDay + ", minute = " + minute);
				// Minutes are not padded, so 7:05 is sent as "7:5". mData is static and shared by
				// every instance, and only element 0 is written.
				data = hourOfDay + ":" + minute ;
				mData[0] =data;

				try {
					callBackFunc.execute(mData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		
        };

        /*
         * Modify the TimePicker programmatically.
         */
        fixSpinner(context, hour, minute, is24HourView);

        
    }
    
    

    public TimePickerDialogFixedNougatSpinner(final Context context, final int themeResId, final OnTimeSetListener listener, final int hour, final int minute, final boolean is24HourView,Function callBackFunc)
    {
    	
        // Same as the other constructor but with an explicit theme, as used by CameraTimePicker
        // outside API 21 to 27.
        super(context, themeResId, listener, hour, minute / TIME_PICKER_INTERVAL, is24HourView);
        
        System.out.println("Timepicker Tomas");
        
        // Add the callback
        this.listener = new OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

				System.out.println("Timepicker Tomas hourOfDay = " + hourOfDay + ", minute = " + minute);

				data = hourOfDay + ":" + minute ;
				mData[0] =data;

				try {
					callBackFunc.execute(mData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		
        };

        /*
         * Modify the TimePicker programmatically.
         */
        fixSpinner(context, hour, minute, is24HourView);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        switch (which)
        {
            case BUTTON_NEGATIVE:
                cancel();
                break;

            case BUTTON_POSITIVE:
                if (this.listener != null)
                {
                    // getCurrentMinute is a spinner index, multiplied by the interval to give
                    // minutes; with interval 1 the minute passes through unchanged.
                    this.listener.onTimeSet(this.mTimePicker, this.mTimePicker.getCurrentHour(), this.mTimePicker.getCurrentMinute() * TIME_PICKER_INTERVAL);
                }
                break;
        }
    }

    private void fixSpinner(final Context context, final int hour, final int minute, final boolean is24HourView)
    {
    	
        try
        {
            // Get the mTimePicker field from the parent class
            this.mTimePicker = (TimePicker) findField(TimePickerDialog.class, TimePicker.class, "mTimePicker").get(this);
        }
        catch (final IllegalAccessException e1)
        {
            e1.printStackTrace();
        }
        
        
        // The delegate swap runs only on API 21 through 27. On other versions only the time, the
        // mode and the minute labels are set below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            /*
             * Modify the mTimePicker
             */
        	 try {

            	 System.out.println("Timepicker Tomas hourOfDay and minute ");
                 final Class<?> rClass = Class.forName("com.android.internal.R$styleable");
                 
                 final Field timePickerStyleableField = rClass.getField("TimePicker");
                 final int[] timePickerStyleable = (int[]) timePickerStyleableField.get(null);
     
                 // Reads the theme's timePickerStyle through the internal styleable array obtained
                 // by reflection. The TypedArray is recycled as soon as the mode is read.
                 final TypedArray a = context.obtainStyledAttributes(null, timePickerStyleable, android.R.attr.timePickerStyle, 0);
     
                 final Field timePickerModeStyleableField = rClass.getField("TimePicker_timePickerMode");
     
                 final int timePickerModeStyleable = timePickerModeStyleableField.getInt(null);
     
                 // 2 is both the value tested below and the default used when the attribute is
                 // absent.
                 final int mode = a.getInt(timePickerModeStyleable, 2);
     
                 a.recycle();
     
                 if (mode == 2)
                 {
                     final Field field = findField(TimePicker.class, Class.forName("android.widget.TimePicker$TimePickerDelegate"), "mDelegate");
     
                     final Class<?> delegateClassName;
     
                     // API 21 targets TimePickerClockDelegate; later versions target
                     // TimePickerSpinnerDelegate.
                     if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
                         delegateClassName = Class.forName("android.widget.TimePickerClockDelegate");
                     else
                         delegateClassName = Class.forName("android.widget.TimePickerSpinnerDelegate");

                     System.out.println("Timepicker Tomas 123 hourOfDay and minute ");
                     final Object delegate = field.get(this.mTimePicker);
     
                     // Swap the picker's delegate for the expected one
                     if (delegate.getClass() != delegateClassName)
                     {
                         field.set(this.mTimePicker, null);
     
                         this.mTimePicker.removeAllViews();
     
                         final Constructor<?> defaultConstructor = delegateClassName.getConstructor(new Class[] { TimePicker.class, Context.class, AttributeSet.class, int.class, int.class });
     
                         defaultConstructor.setAccessible(true);
     
                         final Object sDelegate = defaultConstructor.newInstance(this.mTimePicker, context, null, android.R.attr.timePickerStyle, 0);
     
                         field.set(this.mTimePicker, sDelegate);
                     }
                 }
             }
             catch (final Exception e)
             {
                 // Any reflection failure in this block is rethrown unchecked, so the dialog
                 // constructor fails.
                 throw new RuntimeException(e);
             }
        
        }
        
       
        	// Applied after any swap so the values reach whichever delegate is now in place.
        	this.mTimePicker.setIs24HourView(is24HourView);
            this.mTimePicker.setCurrentHour(hour);
            this.mTimePicker.setCurrentMinute(minute);
            // The dialog itself receives time changes, since TimePickerDialog implements
            // OnTimeChangedListener.
            this.mTimePicker.setOnTimeChangedListener(this);
           
       
        
        setTimeIntervals(this.mTimePicker, hour, minute);
    
    
    }
    

    /**
     * Finds the minute NumberPicker by the internal id "minute" and sets its range and labels to
     * "00".."59". It then calls updateTime to reapply the hour and minute. Any failure, such as a
     * missing field, is printed and the picker is left as it was.
     */
    private void setTimeIntervals(TimePicker mTimePicker2, int hour, int minute) {
    	
        try
        {
  

            Class<?> rClass = Class.forName("com.android.internal.R$id");

            // The result is discarded; if the field is absent, NoSuchFieldException skips the rest
            // of the method.
            rClass.getField("timePicker");

            Field field = rClass.getField("minute");
            System.out.println("new mTimePicker = " + mTimePicker2);
            NumberPicker mMinuteSpinner = (NumberPicker) mTimePicker2.findViewById(field.getInt(null));
            mMinuteSpinner.setMinValue(0); // from TimePicker.MIN_MINUTE

            System.out.println("Number Picker minuteSpinner added minvalue");
            // With interval 1 the range is 0 to 59.
            mMinuteSpinner.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);

            List<String> displayedValues = new ArrayList<String>();
            System.out.println("Number Picker minutespinner added maxvalue tomas");
            for (int i = 0; i < 60 / TIME_PICKER_INTERVAL; i++) {
                displayedValues.add(String.format("%02d", i));
            }
            mMinuteSpinner.setDisplayedValues(displayedValues.toArray(new String[0]));

            updateTime(hour, minute);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mTimePicker to be already set by fixSpinner. The minute is turned into a spinner index
     * by the interval.
     */
    @Override
    public void updateTime(final int hourOfDay, final int minuteOfHour)
    {
        this.mTimePicker.setCurrentHour(hourOfDay);
        this.mTimePicker.setCurrentMinute(minuteOfHour / TIME_PICKER_INTERVAL);
    }

    /**
     * Returns the declared field named expectedName, else the first declared field whose type is
     * exactly fieldClass, else null. A found field is made accessible, and only objectClass itself
     * is searched, not its superclasses.
     */
    private static Field findField(Class objectClass, Class fieldClass, String expectedName) {
        try {
            Field field = objectClass.getDeclaredField(expectedName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) { // Ignore

        }
        // search for it if it wasn't found under the expected ivar name
        for (Field searchField : objectClass.getDeclaredFields()) {
            if (searchField.getType() == fieldClass) {
                searchField.setAccessible(true);
                return searchField;
            }
        }
        return null;
    }
}
