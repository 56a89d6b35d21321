/*
 * Declares three no-argument callbacks, quitNow, scanNow and howToConnect, for an implementing
 * class.
 */
package com.pelrotro.mobile.vision.qrcode;

public interface QuitNow {

    public void quitNow();

    public void scanNow();

    public void howToConnect();
}
