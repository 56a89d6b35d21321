/*
 * Writes a system screen brightness level, applies it to the current activity's window, and reads
 * the stored level back. On Android M and later the write needs the write-settings permission.
 * Without it, the method opens the system screen for granting that permission and skips the write.
 * Levels outside 0 to 255 are ignored. Any exception in the set path is printed and swallowed.
 */
package com.android.sentinel.brightness;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.solvavo.vm.Function;

public class BrightnessDetector{

	public static String LOG_TAG = "BrightnessDetector";
	
    private Function m_objFunction;

	public void ChangeBrightness(Context mContext, int brightness, Function ObjFunction
		   , ContentResolver cResolver)
	{

		m_objFunction=ObjFunction;
		adjustScreenBrightness(mContext,brightness, cResolver);

	}

	void adjustScreenBrightness(Context context, int brightness, ContentResolver cResolver) {
		try {
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (Settings.System.canWrite(context)) {
					if (brightness >= 0 && brightness <= 255) {
						Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
					}
				}
				else {
					Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
					intent.setData(Uri.parse("package:" + context.getPackageName()));
					// NEW_TASK lets the settings screen start even when the context is not an
					// activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
			else {
				if (brightness >= 0 && brightness <= 255) {
					Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
				}
			}

			// Automatic mode is switched to manual so the stored level is the one in effect.
			int screenBrightnessModeINT = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
			if (screenBrightnessModeINT == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			}
			int screenBrightnessINT = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
			// The context must be an Activity; otherwise the ClassCastException is caught below,
			// after the settings writes have already happened, and the window is left unchanged.
			WindowManager.LayoutParams layout = ((Activity) context).getWindow().getAttributes();
			// Maps the 0 to 255 setting onto the window's 0 to 1 scale; for example, a stored 128
			// gives about 0.502.
			layout.screenBrightness = screenBrightnessINT / 255f;
			// A stored level of 0 is raised to 0.01 instead of being passed to the window as 0.
			if (layout.screenBrightness == 0) {
				layout.screenBrightness = 0.01f;
			}
			((Activity) context).getWindow().setAttributes(layout);
			((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	int getScreenBrightness(ContentResolver cResolver) {
		
		// Returned when the brightness setting does not exist.
		int nBrightness = 150;
		
		try{
			
		nBrightness = android.provider.Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
		
		}catch(Settings.SettingNotFoundException e){
			
			e.printStackTrace();
		}
		
		return nBrightness;
	}
}
