/*
 * Static entry points that fetch the current activity's ContentResolver, keep it in the shared
 * field and pass the work to a new BrightnessDetector. One sets the screen brightness (0 to 255)
 * and the other reads the stored system brightness.
 */
package com.android.sentinel.brightness;

import android.content.ContentResolver;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

public class AndroidBrightnessActivity {
	
	private static ContentResolver cResolver;
	
	public static void adjustBrightness(Function ObjFunction, int brightness)
	{
		
		BrightnessDetector brightnessDT = new BrightnessDetector();
		
        cResolver = KonyMain.getActContext().getContentResolver();
        brightnessDT.ChangeBrightness(KonyMain.getActContext(), brightness, ObjFunction, cResolver);
			
	}
	
	public static int getScreenBrightness()
	{
		BrightnessDetector brightnessDT = new BrightnessDetector();
		cResolver = KonyMain.getActContext().getContentResolver();
		return brightnessDT.getScreenBrightness(cResolver);
	}
	

}
