/*
 * Wraps a single user-mode string, stored exactly as passed.
 */
package com.android.sentinel.managers;

public class UserMode
{
    public UserMode(String user_mode)
    {
        this.user_mode = user_mode;
    }
    String user_mode;
}
