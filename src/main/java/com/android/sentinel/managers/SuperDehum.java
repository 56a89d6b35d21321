/*
 * Wraps a single super-dehum string, stored exactly as passed.
 */
package com.android.sentinel.managers;

public class SuperDehum
{
    public SuperDehum(String super_dehum)
    {
        this.super_dehum = super_dehum;
    }
    String super_dehum;
}
