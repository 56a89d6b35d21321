/*
 * An activity that runs only the base onCreate and sets no layout.
 */
package com.example.googleanalytics1;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
