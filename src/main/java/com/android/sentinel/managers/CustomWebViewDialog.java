/*
 * Subclasses WebView with a constructor and an onAttachedToWindow override that both just defer to
 * WebView, so it behaves as a plain WebView.
 */
package com.android.sentinel.managers;

import android.content.Context;
import android.webkit.WebView;

public class CustomWebViewDialog extends WebView {
	public CustomWebViewDialog(Context context) {
		super(context);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
}
