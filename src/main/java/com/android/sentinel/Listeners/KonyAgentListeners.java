package com.android.sentinel.Listeners;

import com.google.gson.JsonElement;
import com.solvavo.vm.Function;

/**
 * Implementations decide how a hub message reaches the Kony function.
 */
public interface KonyAgentListeners {
    // passes a message received from the hub connection to the given Kony callback
    public void sendCallback(JsonElement objResult, Function objKonyFunction, String strCallBackFunction);
}
