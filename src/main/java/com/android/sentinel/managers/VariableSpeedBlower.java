/*
 * Wraps a single variable-speed-blower string, stored exactly as the constructor receives it.
 */
package com.android.sentinel.managers;

public class VariableSpeedBlower
{
    public VariableSpeedBlower(String variable_speed_blower)
    {
        this.variable_speed_blower = variable_speed_blower;
    }
    String variable_speed_blower;
}
