/*
 * Wraps a single smart-setback string, stored exactly as passed.
 */
package com.android.sentinel.managers;

public class SmartSetback
{
    public SmartSetback(String smart_setback_enable)
    {
        this.smart_setback_enable = smart_setback_enable;
    }
    String smart_setback_enable;
}
