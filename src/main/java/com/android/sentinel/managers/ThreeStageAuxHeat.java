/*
 * Wraps a single three-stage aux heat string, stored exactly as passed.
 */
package com.android.sentinel.managers;

public class ThreeStageAuxHeat
{
    public ThreeStageAuxHeat(String three_stage_aux_heat)
    {
        this.three_stage_aux_heat = three_stage_aux_heat;
    }
    String three_stage_aux_heat;
}
