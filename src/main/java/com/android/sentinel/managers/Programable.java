/*
 * Wraps a single programmable string set by the constructor.
 */
package com.android.sentinel.managers;

public class Programable
{
	String programmable;

	public Programable(String programmable) {
		super();
		this.programmable = programmable;
	}
}
