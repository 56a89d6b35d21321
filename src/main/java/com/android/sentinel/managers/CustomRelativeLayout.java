/*
 * Shows a PDF report full screen in a WebView, with a Back button laid over its top right corner.
 * The constructor builds a separate RelativeLayout, not this view, to hold the WebView and the
 * button. It then installs that layout as the content view of the activity returned by
 * KonyMain.getActivityContext(), so creating an instance replaces the current screen.
 */
package com.android.sentinel.managers;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solvavo.android.KonyMain;

import java.io.FileNotFoundException;

public class CustomRelativeLayout extends RelativeLayout {
	
	private WebView mWebView;
	private Button mButton;
	KonyMain context;
	
	
	public CustomRelativeLayout(Context context, Uri pdf) throws FileNotFoundException {
		super(context);
		
		// The surface fills its parent and becomes the new content root; this layout itself
		// receives no children.
		RelativeLayout surface = new RelativeLayout(context);
		surface.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        WebView webView = new WebView(context);
        // The ids let the button's ALIGN_TOP rule below refer to the WebView; the two ids must
        // differ.
        webView.setId(256);
        webView.setScrollContainer(false);
        RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        webView.setLayoutParams(webViewLayoutParams);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String path = pdf.toString();
        
        // The passed URI is not used; the report is always loaded from the fixed content URI
        path = "content://com.android.sentinel.managers/Reports.pdf";
        Uri output = Uri.parse(path);
        webView.loadUrl(output.toString());
        
        // Back button at the top right of the WebView
        Button button = new Button(context);
        button.setId(257);
        button.setText("Back");
        button.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Pins the button's top edge to the WebView's top by the id set earlier; with
        // ALIGN_PARENT_RIGHT this places it in the top right corner.
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_TOP,webView.getId());
        button.setLayoutParams(buttonLayoutParams);
		
        
        // The WebView is added first, so the button, added after it, is drawn on top of it.
        surface.addView(webView);
        surface.addView(button);
        // Swapping the activity content is a side effect of construction and, like any view
        // change, must happen on the UI thread.
        KonyMain.getActivityContext().setContentView(surface);
	}
	
}
