/*
 * Carries the filter_reminder integer, set once through the constructor.
 */
package com.android.sentinel.managers;

public class FilterReminder {
	int filter_reminder;

	public FilterReminder(int filter_reminder) {
		this.filter_reminder = filter_reminder;
	}
}
