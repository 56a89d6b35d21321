package com.android.kony.Reports;

import android.content.Intent;
import android.os.AsyncTask;

import com.android.sentinel.managers.SentinelNetworkManager;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * A class GetEnergySavingsReportInPDF Executes http get request to fetch Energy Savings Report IN PDF
 * Opens the report viewer once the file has been saved
 * 
 */
@SuppressWarnings("deprecation")
public class GetEnergySavingsReportInPDF extends AsyncTask<Void,Void,HttpResponse>{

	public static final int 		REQUEST_WRITE_STORAGE 	= 112;
	private static final String 	TAG 					= "GetEnergySavingsReportInPDF";
	private String					LOG_TAG 				= GetEnergySavingsReportInPDF.class.getSimpleName();
	SentinelNetworkManager	        objNetworkManager 		= null;
	Function	 					m_objCallback			= null;
	String 							m_strURL 				= null;
	String 							m_mimeType 				= "application/pdf";
	String 							m_strToken 				= null;
	String 							m_strMethodCallback 	= null;
	
	/**
     * Constructor
     * @param URL
     * @param strToken
     * @param strMethodCallback
     * @param objCallback
     */	
	public GetEnergySavingsReportInPDF(String URL, String strToken,String strMethodCallback,Function objCallback) 
	{
		m_strURL 				= URL;
		m_strToken 				= strToken;
		m_strMethodCallback 	= strMethodCallback;
		m_objCallback 			= objCallback;

		objNetworkManager = new SentinelNetworkManager();
	
	}


//	Downloads the report and saves it to the app's files directory
	protected HttpResponse doInBackground(Void... params) {

		// A null response is reported to the callback as a server error, and no file is written.
		HttpResponse objResponse =  objNetworkManager.ExecuteGETRequest(m_strURL, m_strToken);
		
		if(objResponse!= null)
		{
			// Only status 200 writes the report; any other status sends "error" with an empty
			// message.
			if(objResponse.getStatusLine().getStatusCode()==200)
			{
				try { 
					byte[] byteDataToWrite = EntityUtils.toByteArray(objResponse.getEntity());
					String strPackageName = KonyMain.getActContext().getPackageName();
					// This path is rebuilt in onPostExecute and in ReportsWebView, so all three
					// must stay identical.
					String strFilePath = "/data/data/"+strPackageName+"/files/"+"Reports.pdf";
					try {
						File destFile = new File(strFilePath);
						// createNewFile returns false if the file already exists; FileOutputStream
						// then truncates it, so each download replaces the previous report.
						destFile.createNewFile();						
						OutputStream objFileOutPutStream = new FileOutputStream(destFile);
						objFileOutPutStream.write(byteDataToWrite, 0, byteDataToWrite.length);
						objFileOutPutStream.flush();
						objFileOutPutStream.close();
						return objResponse;
					} catch (Exception e) {				
						e.printStackTrace();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else{
				try {
					m_objCallback.execute(new Object[]{"","error"});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else{
			try {
				m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.", "error" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This returns the response only once the report is saved; onPostExecute checks for it and
		// for the saved file.
		return null;
	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		String strPackageName = KonyMain.getActContext().getPackageName();
		String strFilePath = "/data/data/"+strPackageName+"/files/"+"Reports.pdf";
		File objFile = new File(strFilePath);
		// A report saved by this download is the success test here; result is null otherwise.
		if(result != null && objFile.exists()){
				Intent objIntent = new Intent(KonyMain.getAppContext(),ReportsWebView.class);
				// The application context has no task of its own, so starting an activity from it
				// needs NEW_TASK.
				objIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				KonyMain.getAppContext().startActivity(objIntent);
				try {
					m_objCallback.execute(new Object[]{objFile.getAbsolutePath(),"GetEnergySavingsReportInPDF"});
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		else{
			try {
				m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.", "error" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
