// Stand-in for the camera SDK's local settings (com.videogo.util.LocalInfo): the vendor's SDK is not served here.
package com.videogo.util;

public class LocalInfo {

	private static final LocalInfo instance = new LocalInfo();
	private int screenWidth, screenHeight;
	private boolean soundOpen;

	public static LocalInfo getInstance() {
		return instance;
	}

	public void setScreenWidthHeight(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public boolean isSoundOpen() {
		return soundOpen;
	}

	public void setSoundOpen(boolean soundOpen) {
		this.soundOpen = soundOpen;
	}
}
