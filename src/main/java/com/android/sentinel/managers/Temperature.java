/*
 * Wraps a single temperature-units string, stored exactly as passed.
 */
package com.android.sentinel.managers;

public class Temperature
{
    public Temperature(String temperature_units)
    {
        this.temperature_units = temperature_units;
    }
    String temperature_units; 
}
