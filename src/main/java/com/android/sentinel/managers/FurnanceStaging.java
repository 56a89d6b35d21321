/*
 * Carries the ui_furnace_staging string, stored as passed to the constructor.
 */
package com.android.sentinel.managers;

public class FurnanceStaging {
	String ui_furnace_staging;

	public FurnanceStaging(String ui_furnace_staging) {
		this.ui_furnace_staging = ui_furnace_staging;
	}
}
