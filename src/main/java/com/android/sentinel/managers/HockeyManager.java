/*
 * Records one custom HockeyApp metrics event off the UI thread. The constructor stores the event
 * name and its maps of string properties and numeric measurements. doInBackground passes them to
 * MetricsManager.trackEvent. Arguments given to execute are ignored, and the empty result string
 * goes unused.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import java.util.HashMap;

import net.hockeyapp.android.metrics.MetricsManager;

public class HockeyManager extends AsyncTask<String,Void,String> {
	String m_strMethodCallaback;
	HashMap<String, String> m_objproperties;
	HashMap<String, Double> m_measurements;
	
	public HockeyManager(String strMethodCallback, HashMap<String, String> properties,HashMap<String, Double> measurements) 
	{
		this.m_strMethodCallaback = strMethodCallback;
		this.m_objproperties = properties;
		this.m_measurements = measurements;
	}

	@Override
	protected String doInBackground(String... params) 
	{
		MetricsManager.trackEvent(m_strMethodCallaback, m_objproperties, m_measurements);
		return "";
	}
}
