/*
 * Full-screen viewer for the saved energy savings report PDF: onCreate points a File at the fixed
 * report path, builds a layout with a Back label, a share button and a WebView that renders the
 * PDF through a bundled pdf.js viewer page, then wires the two buttons. Back closes the screen;
 * share hands the file to another app through a FileProvider content URI and a chooser. The report
 * download writes this file before it starts this activity, so the file is expected to exist on
 * entry.
 */
package com.android.kony.Reports;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.solvavo.android.KonyMain;

import java.io.File;

/**
 * A class ReportsWebView helps in displaying  Energy Savings Report IN PDF
 * 
 */
public class ReportsWebView extends Activity {
	TextView 					m_objTextView 		 = null;
	ImageButton 				m_objimgButton 		 = null;
	WebView 					m_objWebView 		 = null;
	File 						m_objFile 			 = null;
	/**
	 * Same path the report download writes to; it is built when the instance is constructed, so
	 * the application context must already be available by then.
	 */
	String 						fullPath 			 = "/data/data/"+ KonyMain.getAppContext().getPackageName() + "/files/"+"Reports.pdf";
	public static String TAG = "ReportsWebView";

	/**
	 * 
	 * Overridden method onCreate
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file must be set before initContents, whose loadUrl reads its path; the listeners
		// come last because they attach to views that initContents creates.
		m_objFile = new File(fullPath);
		initContents();
		initOnClickListeners();		
	}

	/**
	 * method for sharing pdf data 
	 */
	private void shareContent() {
		// send file via intent in android
		// The authority must match a FileProvider declared in the manifest, or getUriForFile
		// throws IllegalArgumentException. The share click handler catches and prints that
		// exception.
		Uri pdfUri = FileProvider.getUriForFile(KonyMain.getAppContext(), "com.lorrilin.cor5C7Cthermostat", m_objFile);
		KonyMain.getAppContext().grantUriPermission("com.lorrilin.cor5C7Cthermostat", pdfUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
				Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);     
		sendIntent.setType("application/pdf");
		// setFlags replaces every flag on the intent with read permission alone, which lets the
		// receiving app open the content URI.
		sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(sendIntent, "Send email"));
	}

	/**
	 * method for handling on click events 
	 */
	private void initOnClickListeners() {
		m_objTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Default back handling finishes this activity and returns to the caller.
				onBackPressed();
			}
		});
		m_objimgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					shareContent();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * method for Initializing Contents in to Layout and set Custom Properties 
	 */
	private void initContents() {
		// Window features must be requested before the setContentView call at the end of this
		// method, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		m_objWebView = new WebView(ReportsWebView.this);
		RelativeLayout objRlLayout = new RelativeLayout(KonyMain.getAppContext());
		objRlLayout.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams mainLayoutParam = new LinearLayout.LayoutParams(	
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams objParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		objParams.setMargins(20, 14, 10, 2);
		objParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		m_objTextView = new TextView(ReportsWebView.this);
		m_objTextView.setText("Back");
		m_objTextView.setTextColor(Color.BLACK);
		m_objTextView.setId(1);
		m_objimgButton =new ImageButton(ReportsWebView.this);
		// getIdentifier returns 0 when no raw resource named shareicon exists, which leaves the
		// button without a background.
		m_objimgButton.setBackgroundResource(KonyMain.getAppContext().getResources().getIdentifier("shareicon","raw",KonyMain.getAppContext().getPackageName()));
		m_objimgButton.setId(2);
		RelativeLayout.LayoutParams objShareParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		objShareParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		objShareParams.setMargins(10, 2, 20, 2);
		
		RelativeLayout.LayoutParams objChildParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		objChildParams.setMargins(5, 10, 5, 0);
		// Id 2 is the share button, so the WebView starts below it rather than below the Back
		// label.
		objChildParams.addRule(RelativeLayout.BELOW, 2);
		objRlLayout.addView(m_objTextView,objParams);
		objRlLayout.addView(m_objimgButton,objShareParams);
		objRlLayout.addView(m_objWebView,objChildParams);
		// getting web settings and enabling java script
		final WebSettings webSettings = m_objWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The viewer page is itself a file URL and fetches the PDF by its file path, which needs
		// file access from file URLs.
		webSettings.setAllowFileAccessFromFileURLs(true);
		webSettings.setAllowUniversalAccessFromFileURLs(false); 
		webSettings.setBuiltInZoomControls(true);
		m_objWebView.setWebChromeClient(new WebChromeClient());
		setContentView(objRlLayout,mainLayoutParam);
		// The absolute path goes in the viewer's file query parameter; for a package p it reads
		// /data/data/p/files/Reports.pdf.
		m_objWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + m_objFile.getAbsolutePath());
				
	}
}
