/*
 * Declares an interface whose methods take widgets, parent and child widget pairs, JSON strings,
 * Android messages and library registrations, and return nothing, a long, a boolean or a Function
 * looked up by string. Many methods share one letter, so each call resolves by its argument types.
 */
package com.solvavo.vmintf;

import android.os.Message;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;

import java.util.ArrayList;

public interface b {

    long a(LuaWidget widget, String str, boolean z);

    void a(Message message);

    void a(LuaWidget widget, ArrayList<LuaWidget> children);

    void a(Library libcls, int registrationID, boolean isInit);

    void a(com.solvavo.libintf.a registration);

    void a(com.solvavo.vm.k callback);

    boolean a(KonyJSONString json);

    void b(LuaWidget widget, ArrayList<LuaWidget> children);

    void b(KonyJSONString json);

    void b(com.solvavo.vm.k callback);

    void d(LuaWidget parent, LuaWidget child);

    Function dp(String str);

    void e(LuaWidget parent, LuaWidget child);

    boolean uc();

}
