/*
 * Wraps a single zoning-system string, stored exactly as passed.
 */
package com.android.sentinel.managers;

public class Zoning
{
    public Zoning(String zoning_system)
    {
        this.zoning_system = zoning_system;
    }
    String zoning_system;
}
