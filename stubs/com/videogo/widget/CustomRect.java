// Stand-in for the camera SDK's rectangle (com.videogo.widget.CustomRect): the vendor's SDK is not served here.
package com.videogo.widget;

public class CustomRect {

	public final float left, top, right, bottom;

	public CustomRect(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
