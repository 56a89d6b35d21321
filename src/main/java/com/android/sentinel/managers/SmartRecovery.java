/*
 * Wraps a single int smart-recovery value from the constructor.
 */
package com.android.sentinel.managers;

public class SmartRecovery
{
    public SmartRecovery(int smart_recovery)
    {
        this.smart_recovery = smart_recovery;
    }
    int smart_recovery;
}
