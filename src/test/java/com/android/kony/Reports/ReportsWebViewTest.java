/*
 * Runs ReportsWebView under Robolectric with the KonyHost harness. A stored PDF is written to the
 * app's files directory, then the screen is opened. The test checks the viewer URL, the bytes the
 * share intent carries, and that the back control finishes the screen.
 */
package com.android.kony.Reports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.KonyHost;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ReportsWebViewTest {

	@Test
	public void showsTheSavedReportInTheViewerPageSharesItAndGoesBack() throws Exception {
		KonyHost host = new KonyHost(System.out);
		host.start();
		Application app = RuntimeEnvironment.getApplication();
		// Reading from a stub file gives bytes that the share check can compare exactly.
		byte[] pdf = Files.readAllBytes(Paths.get("stubs/cloud/data/api/savingsreport/download"));
		String path = "/data/data/" + app.getPackageName() + "/files/Reports.pdf";
		// Written before launch, at the path that the viewer URL is expected to name.
		Files.write(Paths.get(path), pdf);
		app.startActivity(new Intent(app, ReportsWebView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.settle(0, 0);
		ReportsWebView screen = (ReportsWebView) host.screen();
		WebView page = screen.m_objWebView;
		// The PDF opens in the bundled pdf.js viewer page, with the file path as its file
		// parameter.
		assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + path, shadowOf(page).getLastLoadedUrl());

		// Tapping control "2" starts a chooser that wraps an ACTION_SEND of type application/pdf.
		host.device("tap", "2");
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("application/pdf", share.getType());
		Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// Reading the shared content URI back must give exactly the bytes written above.
		assertArrayEquals(pdf, app.getContentResolver().openInputStream(shared).readAllBytes());

		// Tapping control "1" finishes the screen.
		host.device("tap", "1");
		assertTrue(screen.isFinishing());
	}
}
