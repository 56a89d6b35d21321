/*
 * Downloads a PDF with an authorised GET and stores its bytes as Reports.pdf in the app's internal
 * files directory, all inside doInBackground. Failures go to a script callback with "error". A
 * non-200 status sends an empty string. A null response, or an exception while reading or saving,
 * sends a fixed server-error message. A successful save makes no callback here, and every callback
 * runs on the worker thread.
 */
package com.android.sentinel.managers;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class GetEnergySavingsReportInPDF extends
		AsyncTask<Void, Void, HttpResponse> {

	private String LOG_TAG = "GetEnergySavingsReportInPDF";
	String m_strURL;
	String m_strToken;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;
	String m_mimeType = "application/pdf";

	public GetEnergySavingsReportInPDF(String p_strURL, String p_strToken,
			String p_strMethodCallback, Function p_objCallback) {
		m_strURL = p_strURL;
		m_strToken = p_strToken;
		m_strMethodCallback = p_strMethodCallback;
		m_objCallback = p_objCallback;
		objNetworkManager = new SentinelNetworkManager();
	}

	@Override
	protected HttpResponse doInBackground(Void... v) {
		HttpResponse response = objNetworkManager.ExecuteGETRequest(m_strURL,
				m_strToken);
		if (response != null) {
			int intStatusCode = response.getStatusLine().getStatusCode();
			if (intStatusCode == 200) {
				try {
					byte[] b = null;
					try {
						// The whole entity is read into memory before any file work, so a read
						// failure reports an error and writes nothing.
						b = EntityUtils.toByteArray(response.getEntity());

						try {
							// Console traces mark each step of the save.
							System.out.println("alex 3");
							OutputStream fOut;
							String output = "";

							File file = KonyMain.getAppContext().getFilesDir();
							System.out.println("alex 4");
							output = file.getAbsolutePath() + "/" + "Reports"
									+ ".pdf";

							File filePDF = new File(output);

							System.out.println("alex 5 = "
									+ filePDF.canWrite());

							// If an existing Reports.pdf can't be written, this opens the system
							// write-settings screen for this package with request code 200.
							// startActivityForResult returns at once, so the write below runs
							// without waiting for the user.
							if (filePDF.exists() && !filePDF.canWrite()) {
								Intent intent = new Intent(
										"android.settings.action.MANAGE_WRITE_SETTINGS",
										Uri.parse("package:"
												+ KonyMain.getAppContext()
														.getPackageName()));
								KonyMain.getActContext().startActivityForResult(
										intent, 200);
							}

							System.out.println("alex 6 = "
									+ filePDF.canWrite());
							// createNewFile does nothing when the file already exists;
							// FileOutputStream then truncates and rewrites it.
							filePDF.createNewFile();
							System.out.println("alex 7");

							fOut = new FileOutputStream(output);
							fOut.write(b, 0, b.length);
							fOut.flush();
							System.out.println("alex saved");
							fOut.close();
						} catch (Exception exception) {
							exception.printStackTrace();
							m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.","error" });
						}
					} catch (Exception exception) {
						exception.printStackTrace();
						m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.","error" });
					}
				} catch (Exception ex) {
					// Reached when a callback inside the error handlers above throws, since those
					// calls are not wrapped themselves.
					ex.printStackTrace();
				}

			} else {
				try {
					m_objCallback.execute(new Object[] { "", "error" });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.","error" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Always returns null, so onPostExecute never receives the response.
		return null;
	}

	@Override
	protected void onPostExecute(HttpResponse response) {

		// Rebuilds the same Reports.pdf path that doInBackground wrote to.
		File file = new File(KonyMain.getAppContext().getFilesDir() + "/" + "Reports"+".pdf");
		System.out.println("alex 4");
		Uri.fromFile(file);
	}
}
