/*
 * Wraps a single unit-type string, stored exactly as passed.
 */
package com.android.sentinel.managers;

public class UnitType
{
    public UnitType(String unit_type)
    {
        this.unit_type = unit_type;
    }
    String unit_type;
}
