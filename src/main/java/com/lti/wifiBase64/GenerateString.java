/*
 * Builds a QR code from a Wi-Fi network's name, key, connected access-point BSSID and a
 * security-type code, and hands it to a script callback as a Base64 PNG string. generateString
 * stores its arguments in static fields so that onRequestPermissionsResult can resume with the
 * same values once fine location access is granted. On older API levels, or with the permission
 * already held, it calls startGeneratingImage at once. startGeneratingImage creates the QR writer
 * and calls getBitmap, which reads the connection and scan results through getMacAddress and
 * renders the matrix into pixels; the bitmap is then compressed and encoded.
 */
package com.lti.wifiBase64;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Base64;

import com.android.kony.connectors.KonyApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GenerateString extends KonyMain {

    private static final long serialVersionUID = 1L;

    /**
     * Created fresh by startGeneratingImage before each getBitmap call, and getBitmap relies on it
     * being set.
     */
    static QRCodeWriter qrCodeWrite;
	/**
	 * These hold the last arguments passed to generateString, so a permission grant arriving later
	 * regenerates for the same network; a second call before the grant overwrites them.
	 */
	static String lkey,lssid;
	static Function lcallBack;

    public static void generateString(String ssid, String key, Function callbackFun)
	{
		KonyApplication.setKonyCameraCallback(callbackFun);

		lssid = ssid;
		lkey = key;
		lcallBack = callbackFun;

        // Runtime permission checks exist only from API 23 (M); below it the install-time grant
        // suffices and generation starts immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // getMacAddress reads scan results and connection info, which the platform withholds
            // without location access.
            if (KonyMain.getActContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // When the user has already declined once, a dialog explains the need first; only
                // its positive button requests the permission, and cancelling it leaves nothing
                // generated.
                if (KonyMain.getActContext().shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(KonyMain.getActContext());
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("Location Permission is needed for wifi!!!");

                    builder.setPositiveButton(android.R.string.yes,
                           new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int which) {
                                   // Request code 0; the answer arrives in
                                   // onRequestPermissionsResult, which looks only at the first
                                   // grant result.
                                   KonyMain.getActContext().requestPermissions(
                                          new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                                           0);
                               }
                           });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialogInterface) {

                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    KonyMain.getActContext().requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            0);
                }
            }
            else {
                startGeneratingImage(lssid, lkey, lcallBack);
            }
        }
        else{
            startGeneratingImage(lssid, lkey, lcallBack);
        }

    }

    private static void startGeneratingImage(String ssid, String key, Function callbackFun) {
        qrCodeWrite = new QRCodeWriter();
        Bitmap gcbitmap = getBitmap(ssid,key);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT below wraps the
        // output with line breaks.
        gcbitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        String base64String = Base64.encodeToString(byteArray,Base64.DEFAULT);
        if (callbackFun != null) {
            try {
                // The callback receives the encoded image and the label "base64String"; an
                // exception it throws is printed and swallowed.
                callbackFun.execute(new Object[]{base64String, "base64String"});
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static Bitmap getBitmap(String ssid, String pwd){
        ArrayList<String> alist = getMacAddress(ssid);
        // With no matching connection the list is empty and a blank 10x10 bitmap is returned, so
        // the callback still receives an image, just not a QR code.
        if( alist==null || alist.size() == 0 ) {
            Bitmap bm = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
            return bm;
        }
        String mac = alist.get(0);
        String pwdtype = "1";
        // The first scanned entry gives the type; with none the default "1" stays.
        if( alist.size() >= 2 )
            pwdtype = alist.get(1);
        BitMatrix bitMatrix = null;
        // The payload is four CRLF-separated lines; for example ssid "Home", key "pw" and type "2"
        // give "Home\r\npw\r\n" followed by the BSSID, "\r\n2".
        String ssidString= ssid +"\r\n" + pwd + "\r\n" + mac +"\r\n" + pwdtype;
        try {
            // Requested at 512 by 512, so the matrix and the bitmap built from it are that size.
            bitMatrix = qrCodeWrite.encode(ssidString, BarcodeFormat.QR_CODE,512,512);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // RGB_565 suffices because only black and white are written.
        Bitmap gcbitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.RGB_565);

        for (int i=0; i<bitMatrix.getWidth(); i++) {
            for (int j=0; j<bitMatrix.getWidth(); j++) {
                // Each set module becomes a black pixel and each clear one a white pixel; at
                // 512x512 this is 262,144 setPixel calls.
                gcbitmap.setPixel(i, j, bitMatrix.get(i, j)?Color.BLACK:Color.WHITE);
            }
        }

        return gcbitmap;
    }

    /**
     * Returns the BSSID followed by type codes only when Wi-Fi is connected to a network whose
     * SSID matches SSIDName ignoring case; otherwise it returns an empty list rather than null.
     */
    private static ArrayList<String> getMacAddress(String SSIDName) {

        ConnectivityManager connManager = (ConnectivityManager) KonyMain.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        ArrayList<String> alist = new ArrayList<>();
        if (mWifi.isConnected()) {
            final WifiManager mWifiManager = (WifiManager) KonyMain.getAppContext().getApplicationContext()
                    .getSystemService(WIFI_SERVICE);
              final List<ScanResult> wifiList = mWifiManager.getScanResults();
             if (mWifiManager != null) {
                final WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
                 String connectedSSID = mWifiInfo.getSSID();
                try{
                    if(connectedSSID.length()>1)
                        connectedSSID=connectedSSID.substring(1, connectedSSID.length()-1); //remove first/last chars which are ""
                 }catch(Exception e){}
                 // The connection check ignores case but the scan match below is case-sensitive,
                 // so a differently cased name yields a BSSID with no type code.
                 if(connectedSSID.equalsIgnoreCase(SSIDName)) {

                    // The BSSID comes from the current connection, not from a scan entry, so it
                    // names the access point actually joined.
                    alist.add(mWifiInfo.getBSSID());
                    // Every scan entry with this SSID appends one code, so several access points
                    // for the network add several codes; getBitmap reads only the first.
                    for (final ScanResult wifiResult : wifiList) {
                        if (SSIDName.equals(wifiResult.SSID)) {

                            String capabilities = wifiResult.capabilities;
                            // The checks run in order: WEP gives "1", AES or CCMP give "2", TKIP
                            // gives "3", so a string naming both CCMP and TKIP gets "2"; a string
                            // matching no branch adds nothing.
                            if (capabilities.contains("WEP"))//wep
                                alist.add("1");
                            else if (capabilities.contains("AES"))
                                alist.add("2");
                            else if (capabilities.contains("CCMP"))
                                alist.add("2");
                            else if (capabilities.contains("TKIP"))//TKIP
                                alist.add("3");
                            else if (capabilities.startsWith("[") && capabilities.endsWith("]"))//no encryption
                                alist.add("0");
                        }
                    }
                }
            }
        }
        return alist;
    }

    /**
     * Resumes generation when the location permission was granted; a denial generates nothing.
     */
    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, so a grant of whatever permission comes first in the
        // result resumes generation with the stored arguments.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startGeneratingImage(lssid, lkey, lcallBack);
        }
    }

}
