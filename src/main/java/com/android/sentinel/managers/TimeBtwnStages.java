/*
 * Wraps a single int aux-heat stage-up time from the constructor.
 */
package com.android.sentinel.managers;

public class TimeBtwnStages
{
    public TimeBtwnStages(int aux_heat_stage_up_time)
    {
        this.aux_heat_stage_up_time = aux_heat_stage_up_time;
    }
    int aux_heat_stage_up_time;
}
