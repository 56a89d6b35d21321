package com.android.sentinel.managers;

import com.solvavo.vm.Function;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ValidateManager
{
    /**
     * POSTs strJsonBody as a JSON body and returns the response body whatever the status.
     * Returns null if anything throws, including a missing entity.
     */
    public String establishConnectionRegistration(String url, String strJsonBody, String strAccessToken, Function m_objCallback)
    {
        String strResult = null;
        try
        {
            /** Create an HttpPost with given url and set the method to POST */
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPOST = new HttpPost(url);

            /** Add the POST body into StringEntity which would be sent to the server */
            // Throws if strJsonBody is null. The catch below then returns null.
            StringEntity parameter = new StringEntity(strJsonBody);
            httpPOST.setEntity(parameter);

            /** setHeader with content type */
            httpPOST.setHeader("Content-type", "application/json");

            HttpResponse httpResponse = httpClient.execute(httpPOST);
            InputStream is = httpResponse.getEntity().getContent();
            int nStatusCode = httpResponse.getStatusLine().getStatusCode();

            if(nStatusCode == 200)
            {
                strResult = convertInputDataToString(is);
            }
            else
            {
                strResult = convertInputDataToString(is);
            }
            httpClient.getConnectionManager().shutdown();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            strResult = null;
        }

        return strResult;
    }

    // converting InputStream data into a String.
    static public String convertInputDataToString(InputStream inputStream)
    {
        // Returns an empty string for an empty stream. On a read error it returns the lines read
        // so far.
        String value = "";
        // The reader uses the platform default charset.
        try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream)))
        {
            String            newLine = "";

            while ((newLine = bufferReader.readLine()) != null)
            {
                // Line breaks are dropped, so "a\nb" becomes "ab".
                value += newLine;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return value;
    }

}
