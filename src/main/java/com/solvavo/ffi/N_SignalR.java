/*
 * Exposes sixty native operations to the app's script layer under the namespace SignalR. The
 * script picks an operation by its position in the methods array, and execute maps that index to a
 * case that checks the argument count, turns nil into Java null and casts each slot before calling
 * a typed wrapper. Each wrapper makes one static call on SentinelConnectorMain, WifiManager,
 * CameraClick, AndroidLocationActivity, AndroidBrightnessActivity, Utility, UpdateCheck or
 * GenerateString, passing its arguments unchanged except for one Double-to-int conversion. A
 * wrapper returns a value or nil first and 0 second, while a count mismatch returns 100 and the
 * text Invalid Params. The class keeps no state besides the libs and methods fields, so the only
 * ordering rule is that the methods array and the case numbers stay aligned.
 */
package com.solvavo.ffi;

import com.android.kony.connectors.SentinelConnectorMain;
import com.android.kony.wifi.WifiManager;
import com.android.sentinel.LocationEnable.AndroidLocationActivity;
import com.android.sentinel.brightness.AndroidBrightnessActivity;
import com.android.sentinel.hikvision.camerasdk.CameraClick;
import com.android.sentinel.utilities.Utility;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.lti.appupdate.UpdateCheck;
import com.lti.wifiBase64.GenerateString;

/**
 * The four overrides of JSLibrary are what the script runtime is given: the namespace, the name
 * list, an empty class list and execute. Within this class, every other public method is called
 * only from a case in execute.
 */
public class N_SignalR extends JSLibrary {

    /**
     * Each constant holds the script-visible name of one operation, equal to its own identifier
     * except at AndroidBrightnessActivity_2. The constants take effect only through their
     * positions in the methods array, which decide the index execute receives.
     */
    public static final String TokenAuthentication = "TokenAuthentication";
    public static final String Connect = "Connect";
    public static final String GetResponseWithParams = "GetResponseWithParams";
    public static final String SetRequest = "SetRequest";
    public static final String GetResponse = "GetResponse";
    /**
     * The _2 suffix keeps a field from sharing the name of the imported AndroidBrightnessActivity
     * class. In Java a field of that name would obscure the class in expressions such as
     * AndroidBrightnessActivity.adjustBrightness, and the calls in the brightness wrappers would
     * then resolve against a String. The script still sees the unsuffixed name, because that is
     * the string value.
     */
    public static final String AndroidBrightnessActivity_2 = "AndroidBrightnessActivity";
    public static final String GetRefreshTokenResponse = "GetRefreshTokenResponse";
    public static final String Disconnect = "Disconnect";
    public static final String LogOut = "LogOut";
    public static final String RegistrationOTP = "RegistrationOTP";
    public static final String getDHCPGateway = "getDHCPGateway";
    public static final String registerPN = "registerPN";
    public static final String deletePN = "deletePN";
    public static final String ResetPassword = "ResetPassword";
    public static final String getWifiScanList = "getWifiScanList";
    public static final String ConectToWifi = "ConectToWifi";
    public static final String enableLocationCall = "enableLocationCall";
    public static final String GetScreenBrightness = "GetScreenBrightness";
    public static final String getConnectedWifi = "getConnectedWifi";
    public static final String RegisterBroadcast = "RegisterBroadcast";
    public static final String UnregisterBroadcast = "UnregisterBroadcast";
    public static final String setPermissionsForSettings = "setPermissionsForSettings";
    public static final String RegisterNewThermostat = "RegisterNewThermostat";
    public static final String SaveUserDetails = "SaveUserDetails";
    public static final String SavePassword = "SavePassword";
    public static final String ValidateOTP = "ValidateOTP";
    public static final String ExecuteGET = "ExecuteGET";
    public static final String RemoveThermostatFromUser = "RemoveThermostatFromUser";
    public static final String PostDealerContactInfo = "PostDealerContactInfo";
    public static final String GetDealerContactInfo = "GetDealerContactInfo";
    public static final String DeleteDealerContactInfo = "DeleteDealerContactInfo";
    public static final String UpdateUserTSTATName = "UpdateUserTSTATName";
    public static final String GetForgotUsername = "GetForgotUsername";
    public static final String GetHelpText = "GetHelpText";
    public static final String GetUserLocations = "GetUserLocations";
    public static final String determineIfGPSEnabled = "determineIfGPSEnabled";
    public static final String GetEnergySavingsReportInPDF = "GetEnergySavingsReportInPDF";
    public static final String SetReportDeliveryPreferences = "SetReportDeliveryPreferences";
    public static final String GetReportDeliveryPreferences = "GetReportDeliveryPreferences";
    public static final String GetMonthlyEnergyReport = "GetMonthlyEnergyReport";
    public static final String GetResponseWithTwoParams = "GetResponseWithTwoParams";
    public static final String GetSavingsHistory = "GetSavingsHistory";
    public static final String registerForCrashes = "registerForCrashes";
    public static final String GetUtilitySignup = "GetUtilitySignup";
    public static final String showScanBarcodeActivity = "showScanBarcodeActivity";
    public static final String startCameraActivity = "startCameraActivity";
    public static final String startWifiConfig = "startWifiConfig";
    public static final String stopWifiConfig = "stopWifiConfig";
    public static final String initSDKNSetSubAccessToken = "initSDKNSetSubAccessToken";
    public static final String setVideoQuality = "setVideoQuality";
    public static final String formatSdCard = "formatSdCard";
    public static final String getStorageStatus = "getStorageStatus";
    public static final String SetRequestWithTwoParam = "SetRequestWithTwoParam";
    public static final String GetCameraModelNumber = "GetCameraModelNumber";
    public static final String RegisterLocation = "RegisterLocation";
    public static final String updateApp = "updateApp";
    public static final String generateQrCode = "generateQrCode";
    public static final String GetRegToken = "GetRegToken";
    public static final String probeDeviceAnd = "probeDeviceAnd";
    /**
     * This is the last name, at index 59 of methods. A new operation appended after it would take
     * index 60 and needs a matching case 60 in execute, with its own count check and casts.
     */
    public static final String getFullSerialAnd = "getFullSerialAnd";

    /**
     * Starts null and holds whatever array the most recent getClasses call built. Nothing else in
     * this class reads it.
     */
    Library libs[] = null;

    @Override
    public Library[] getClasses() {
         // A zero-length array registers no script classes, so only the flat functions named in
         // methods are exposed. A new array is allocated on every call instead of reusing the
         // previous one.
         libs = new Library[0];
         return libs;

    }

    /**
     * Returns the same literal for every instance and every call. Together with getMethods, it is
     * all the naming this class gives the runtime.
     */
    @Override
    public String getNameSpace()

    {

        return "SignalR";

    }

    /**
     * Position is the contract: for every i from 0 to 59, case i in execute calls the wrapper
     * named by methods[i]. For example, methods[7] is Disconnect and case 7 calls Disconnect.
     * Reordering, inserting or removing an entry without renumbering the cases would send script
     * calls to the wrong wrapper with the wrong argument checks.
     */
    String methods[] = {TokenAuthentication,Connect,GetResponseWithParams,SetRequest,GetResponse,AndroidBrightnessActivity_2,GetRefreshTokenResponse,Disconnect,LogOut,RegistrationOTP,getDHCPGateway,registerPN,deletePN,ResetPassword,getWifiScanList,ConectToWifi,enableLocationCall,GetScreenBrightness,getConnectedWifi,RegisterBroadcast,UnregisterBroadcast,setPermissionsForSettings,RegisterNewThermostat,SaveUserDetails,SavePassword,ValidateOTP,ExecuteGET,RemoveThermostatFromUser,PostDealerContactInfo,GetDealerContactInfo,DeleteDealerContactInfo,UpdateUserTSTATName,GetForgotUsername,GetHelpText,GetUserLocations,determineIfGPSEnabled,GetEnergySavingsReportInPDF,SetReportDeliveryPreferences,GetReportDeliveryPreferences,GetMonthlyEnergyReport,GetResponseWithTwoParams,GetSavingsHistory,registerForCrashes,GetUtilitySignup,showScanBarcodeActivity,startCameraActivity,startWifiConfig,stopWifiConfig,initSDKNSetSubAccessToken,setVideoQuality,formatSdCard,getStorageStatus,SetRequestWithTwoParam,GetCameraModelNumber,RegisterLocation,updateApp,generateQrCode,GetRegToken,probeDeviceAnd,getFullSerialAnd};

    /**
     * Returns the field itself, not a copy. A caller that writes into the returned array changes
     * the names this instance reports from then on.
     */
    @Override
    public String[] getMethods() {
        return methods;
    }

    /**
     * Dispatches on index, then compares len with the exact count its wrapper takes. Each slot is
     * then converted: both null and LuaNil.nil become Java null, and any other value is cast to
     * the String, Function or Double the wrapper expects. A value of another type makes the cast
     * throw ClassCastException. Nothing here catches that exception or any exception thrown by a
     * forwarded call, so both propagate to the caller of execute.
     */
    @Override
    public Object[] execute(int index, Object[] parameters)
    {

        // Read once before the switch, which requires parameters to be a non-null array. Each case
        // compares this count with its own fixed number. Both too few and too many arguments fail;
        // no case uses a prefix of the arguments or pads missing slots with nil.
        int len = parameters.length;

        // Stays null only when index matches no case, because every case returns from inside the
        // switch.
        Object[] rt = null;

        // The cases cover 0 through 59 and there is no default. A negative index, or one of 60 or
        // more, skips the whole switch.
        switch (index) {

            /*
             *Input Params:  strClientIdField
             *Input Params:  strClientSecretField
             *Input Params:  strPasswordField
             *Input Params:  strGrantTypeField
             *Input Params:  strUserNameField
             *Input Params:  strClientId
             *Input Params:  strClientSecret
             *Input Params:  strPassword
             *Input Params:  strGrantType
             *Input Params:  strUserName
             *Input Params:  strTokenUrl
             *Input Params:  strMethodCallback
             *Input Params:  fc
                  */
            case 0 : 
                // Exactly thirteen slots are required. A call with twelve, leaving out the
                // Function, returns the error array, and SentinelConnectorMain.TokenAuthentication
                // is never reached.
                if (len != 13){
                    // The error array puts the number 100 first and the message second, the
                    // reverse of every success array, which has the result first and 0 second. A
                    // caller reading slot 1 therefore gets "Invalid Params" on a count mismatch
                    // and 0.0 after a dispatched call.
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };
                }

                

                // Slots 0 to 11 are cast to String and slot 12 to Function. A script nil for any
                // of them, such as the client secret, reaches the connector as Java null, never as
                // the LuaNil.nil object.
                rt = TokenAuthentication((parameters[0] != null && parameters[0] != LuaNil.nil) ? (String)parameters[0] : null,(parameters[1] != null && parameters[1] != LuaNil.nil) ? (String)parameters[1] : null,(parameters[2] != null && parameters[2] != LuaNil.nil) ? (String)parameters[2] : null,(parameters[3] != null && parameters[3] != LuaNil.nil) ? (String)parameters[3] : null,(parameters[4] != null && parameters[4] != LuaNil.nil) ? (String)parameters[4] : null,(parameters[5] != null && parameters[5] != LuaNil.nil) ? (String)parameters[5] : null,(parameters[6] != null && parameters[6] != LuaNil.nil) ? (String)parameters[6] : null,(parameters[7] != null && parameters[7] != LuaNil.nil) ? (String)parameters[7] : null,(parameters[8] != null && parameters[8] != LuaNil.nil) ? (String)parameters[8] : null,(parameters[9] != null && parameters[9] != LuaNil.nil) ? (String)parameters[9] : null,(parameters[10] != null && parameters[10] != LuaNil.nil) ? (String)parameters[10] : null,(parameters[11] != null && parameters[11] != LuaNil.nil) ? (String)parameters[11] : null,(parameters[12] != null && parameters[12] != LuaNil.nil) ? (Function)parameters[12] : null);
                return rt;

            // Requires five arguments: four strings in Connect's parameter order, then the
            // Function at index 4.
            case 1:if (len != 5)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 // Only the count is checked before the casts. A string passed at slot 4 instead
                 // of a function therefore throws ClassCastException from this line rather than
                 // returning the error array.
                 rt = Connect((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (Function) parameters[4] : null);  
                return rt;

						case 2:
                    // Requires three arguments: two strings, then the Function at index 2.
                    if (len != 3)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetResponseWithParams((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null);  
                return rt;

						case 3:
                    // Here the callback is not last: index 2 is the callback and index 3 is a
                    // string. Index 1 is not cast, so a table, number or string passes
                    // without a type check.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                 // Slot 3 comes after the callback but is still cast to String, so a number or
                 // table there throws instead of being passed on the way slot 1 is.
                 rt = SetRequest((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null);  
                return rt;

						case 4:
                    // Requires two arguments: the strCallback string, then the Function. This is
                    // the shortest of the callback request forms, with no parameter beyond
                    // strCallback.
                    if (len != 2)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetResponse((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (Function) parameters[1] : null);  
                return rt;

						case 5:
                    // Slot 1 is cast to Double, not String, so the value must arrive as a Double
                    // object or the cast fails. Among the cases with more than one argument, only
                    // this one puts the Function at index 0.
                    if (len != 2)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                 // A nil level in slot 1 becomes null here, and the wrapper then calls intValue on
                 // it.
                 rt = AndroidBrightnessActivity((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (Function) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (Double) parameters[1] : null);  
                return rt;

						case 6:
                    // Eleven strings and the callback at index 11. The order differs from
                    // TokenAuthentication: the user name's field comes first and the refresh
                    // token's second, so arguments cannot be reused positionally between the two.
                    if (len != 12)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 // The eleven string casts run left to right. A wrong type in an early slot throws
                 // before any later slot is examined.
                 rt = GetRefreshTokenResponse((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (String) parameters[4] : null,(parameters[5]!= null && parameters[5]!= LuaNil.nil) ? (String) parameters[5] : null,(parameters[6]!= null && parameters[6]!= LuaNil.nil) ? (String) parameters[6] : null,(parameters[7]!= null && parameters[7]!= LuaNil.nil) ? (String) parameters[7] : null,(parameters[8]!= null && parameters[8]!= LuaNil.nil) ? (String) parameters[8] : null,(parameters[9]!= null && parameters[9]!= LuaNil.nil) ? (String) parameters[9] : null,(parameters[10]!= null && parameters[10]!= LuaNil.nil) ? (String) parameters[10] : null,(parameters[11]!= null && parameters[11]!= LuaNil.nil) ? (Function) parameters[11] : null);  
                return rt;

						// Takes no arguments, so parameters must be an empty array. A length of 1
						// or more returns the error array, and SentinelConnectorMain.Disconnect is
						// not called.
						case 7:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = Disconnect();  
                return rt;

						case 8:
                    // Requires four arguments with the Function second, between strMethodCallback
                    // and the token. The URL comes last, the reverse of cases 22 to 31, where the
                    // URL is the first slot.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = LogOut((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (Function) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null);  
                return rt;

						case 9:
                    // Requires four arguments: URL, callback-method string and JSON, then the
                    // Function last. Unlike RegisterNewThermostat, this form has no token slot.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = RegistrationOTP((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						// Takes no arguments. The gateway string comes back directly in the first
						// slot of the result, not through a callback.
						case 10:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = getDHCPGateway();  
                return rt;

						case 11:
                    // Requires four arguments with the Function third. Slot 1 is left uncast, as
                    // in SetRequest, while slots 0 and 3 are both cast to String and forwarded as
                    // strCID and strCID2.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                 rt = registerPN((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null);  
                return rt;

						case 12:
                    // Same shape as registerPN, but every slot other than the callback is cast to
                    // String. A table in slot 1 throws here, where registerPN would pass it
                    // through.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                 rt = deletePN((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null);  
                return rt;

						case 13:
                    // Requires three arguments: URL and user name as strings, then the Function.
                    // There is no token slot.
                    if (len != 3)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = ResetPassword((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null);  
                return rt;

						case 14:
                    // Requires one argument, the Function. A slot holding LuaNil.nil still counts
                    // toward len, so it passes the check and reaches WifiManager as null.
                    if (len != 1)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = getWifiScanList((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (Function) parameters[0] : null);  
                return rt;

						case 15:
                    // Requires three arguments. Either string given as nil reaches WifiManager as
                    // null rather than as an empty string.
                    if (len != 3)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = ConectToWifi((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null);  
                return rt;

						case 16:
                    // Requires one argument, the Function, which is handed to
                    // AndroidLocationActivity unchanged apart from the nil-to-null mapping.
                    if (len != 1)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                 rt = enableLocationCall((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (Function) parameters[0] : null);  
                return rt;

						// Takes no arguments. The brightness comes back in the first slot as a
						// Double.
						case 17:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = GetScreenBrightness();  
                return rt;

						// Takes no arguments. The name of the connected network comes back in the
						// first slot as a string, or as Java null if WifiManager returns null.
						case 18:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = getConnectedWifi();  
                return rt;

						// Takes no arguments. It registers the receiver that case 20 unregisters,
						// and this class tracks neither call, so any pairing is left to the
						// script.
						case 19:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = RegisterBroadcast();  
                return rt;

						// Takes no arguments. Nothing here checks whether case 19 ran first; the
						// call is forwarded either way.
						case 20:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = UnregisterBroadcast();  
                return rt;

						// Takes no arguments and returns nil with 0 once WifiManager's call
						// returns.
						case 21:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = setPermissionsForSettings();  
                return rt;

						case 22:
                    // Requires five arguments: URL, token, JSON and callback-method string, then
                    // the Function. Cases 28, 31 and 54 use the same five-slot order.
                    if (len != 5)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = RegisterNewThermostat((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (Function) parameters[4] : null);  
                return rt;

						case 23:
                    // Requires four arguments: URL, JSON and token, then the Function. The JSON
                    // precedes the token here, and there is no callback-method string.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = SaveUserDetails((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 24:
                    // Requires six arguments, all strings except the Function at index 5. A call
                    // that leaves out the old password has five, fails the count check and returns
                    // the error array.
                    if (len != 6)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = SavePassword((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (String) parameters[4] : null,(parameters[5]!= null && parameters[5]!= LuaNil.nil) ? (Function) parameters[5] : null);  
                return rt;

						case 25:
                    // Requires four arguments: URL, token and callback-method string, then the
                    // Function. Cases 26, 27, 29, 30, 34, 36, 38, 39, 41, 43 and 53 take this same
                    // four-slot order.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = ValidateOTP((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 26:
                    // Same four-slot URL, token, callback-method and Function order as case 25. A
                    // script nil for the token is forwarded as null.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = ExecuteGET((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 27:
                    // Same four-slot order as case 25. Count and casts are the only checks made
                    // before forwarding.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = RemoveThermostatFromUser((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 28:
                    // Requires five arguments in the order URL, token, JSON, callback-method
                    // string and Function, matching case 22.
                    if (len != 5)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = PostDealerContactInfo((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (Function) parameters[4] : null);  
                return rt;

						case 29:
                    // Same four-slot order as case 25. The contact data is read, not sent, so
                    // there is no JSON slot.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetDealerContactInfo((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 30:
                    // Same four-slot order as case 25, with no JSON slot.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = DeleteDealerContactInfo((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 31:
                    // Requires five arguments in the same URL, token, JSON, callback-method and
                    // Function order as case 22.
                    if (len != 5)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = UpdateUserTSTATName((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (Function) parameters[4] : null);  
                return rt;

						case 32:
                    // Requires three arguments: URL and callback-method string, then the Function.
                    // There is no token slot.
                    if (len != 3)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetForgotUsername((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null);  
                return rt;

						case 33:
                    // Same three-slot shape as case 32: URL and callback-method string, then the
                    // Function.
                    if (len != 3)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetHelpText((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null);  
                return rt;

						case 34:
                    // Same four-slot order as case 25.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetUserLocations((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 35:
                    // Requires one argument, the Function, which is passed to
                    // AndroidLocationActivity, the same target as case 16.
                    if (len != 1)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = determineIfGPSEnabled((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (Function) parameters[0] : null);  
                return rt;

						case 36:
                    // Same four-slot order as case 25. This wrapper forwards a request only and
                    // returns no report data of its own.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetEnergySavingsReportInPDF((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 37:
                    // Requires five arguments, all strings but the last. The slots are forwarded
                    // in the order they arrive, so a script must follow this wrapper's order
                    // rather than case 28's.
                    if (len != 5)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = SetReportDeliveryPreferences((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (Function) parameters[4] : null);  
                return rt;

						case 38:
                    // Same four-slot order as case 25.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetReportDeliveryPreferences((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 39:
                    // Same four-slot order as case 25.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetMonthlyEnergyReport((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 40:
                    // Requires four arguments: three strings, then the Function. This is case 2
                    // with one more string before the callback.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetResponseWithTwoParams((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 41:
                    // Same four-slot order as case 25.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetSavingsHistory((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						// Takes no arguments and forwards straight to Utility.
						case 42:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = registerForCrashes();  
                return rt;

						case 43:
                    // Same four-slot order as case 25.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetUtilitySignup((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 44:
                    // Requires one argument, the Function, which CameraClick receives as the
                    // callback for its scan activity.
                    if (len != 1)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = showScanBarcodeActivity((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (Function) parameters[0] : null);  
                return rt;

						case 45:
                    // Requires six arguments: five strings, then the Function. The sleep and
                    // status values must be strings, so a boolean or number from the script throws
                    // at the cast.
                    if (len != 6)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = startCameraActivity((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (String) parameters[4] : null,(parameters[5]!= null && parameters[5]!= LuaNil.nil) ? (Function) parameters[5] : null);  
                return rt;

						case 46:
                    // Requires four arguments: SSID, password and device serial as strings, then
                    // the Function.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = startWifiConfig((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						// Takes no arguments and forwards to CameraClick's stop call, which stands
						// opposite case 46.
						case 47:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = stopWifiConfig();  
                return rt;

						case 48:
                    // Requires five arguments: four strings, then the Function. The server port is
                    // cast to String, so a port passed as a script number such as 443 throws
                    // ClassCastException instead of being converted.
                    if (len != 5)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = initSDKNSetSubAccessToken((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (Function) parameters[4] : null);  
                return rt;

						case 49:
                    // Requires four arguments: three strings, then the Function. The quality and
                    // video level must be strings too; a numeric level such as 2 fails the cast.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = setVideoQuality((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 50:
                    // Requires two arguments: the device ID string, then the Function.
                    if (len != 2)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = formatSdCard((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (Function) parameters[1] : null);  
                return rt;

						case 51:
                    // Same two-slot shape as case 50: device ID, then the Function.
                    if (len != 2)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = getStorageStatus((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (Function) parameters[1] : null);  
                return rt;

						case 52:
                    // Requires five arguments. This is case 3 with a second trailing string: slot
                    // 1 uncast, the Function at index 2, and strings at 0, 3 and 4.
                    if (len != 5)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = SetRequestWithTwoParam((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (String) parameters[4] : null);  
                return rt;

						case 53:
                    // Same four-slot order as case 25, forwarded to SentinelConnectorMain rather
                    // than CameraClick, although the name refers to a camera.
                    if (len != 4)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = GetCameraModelNumber((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (Function) parameters[3] : null);  
                return rt;

						case 54:
                    // Same five-slot order as case 22: URL, token, JSON, callback-method string,
                    // Function.
                    if (len != 5)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = RegisterLocation((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (String) parameters[2] : null,(parameters[3]!= null && parameters[3]!= LuaNil.nil) ? (String) parameters[3] : null,(parameters[4]!= null && parameters[4]!= LuaNil.nil) ? (Function) parameters[4] : null);  
                return rt;

						case 55:
                    // Requires one argument, the Function, which is passed to
                    // UpdateCheck.registerUpdate.
                    if (len != 1)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = updateApp((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (Function) parameters[0] : null);  
                return rt;

						case 56:
                    // Requires three arguments: SSID and password strings, then the Function. The
                    // wrapper returns nil, not the generated data.
                    if (len != 3)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = generateQrCode((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null);  
                return rt;

						// Takes no arguments. The token string comes back directly in the first
						// slot of the result.
						case 57:if (len != 0)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                 rt = GetRegToken();  
                return rt;

						case 58:
                    // Requires three arguments: serial and device-type strings, then the Function.
                    if (len != 3)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = probeDeviceAnd((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null);  
                return rt;

						case 59:
                    // Same three-slot shape as case 58, forwarded to a different CameraClick
                    // method.
                    if (len != 3)
                    return new Object[] {
                        new Double(100), "Invalid Params"
                    };

                
                
                
                
                 rt = getFullSerialAnd((parameters[0]!= null && parameters[0]!= LuaNil.nil) ? (String) parameters[0] : null,(parameters[1]!= null && parameters[1]!= LuaNil.nil) ? (String) parameters[1] : null,(parameters[2]!= null && parameters[2]!= LuaNil.nil) ? (Function) parameters[2] : null);  
                return rt;

        }
        // Reached only for an index outside 0 to 59, where rt is still null. The caller then gets
        // null, not the error array.
        return rt;
    }

    /**
     * Passes all thirteen values to SentinelConnectorMain in the order received. The {nil, 0}
     * array is built after that call returns, so it shows only that the call was made, not whether
     * authentication succeeded.
     */
    final public Object[] TokenAuthentication (String strClientIdField,String strClientSecretField,String strPasswordField,String strGrantTypeField,String strUserNameField,String strClientId,String strClientSecret,String strPassword,String strGrantType,String strUserName,String strTokenUrl,String strMethodCallback,Function fc){
         SentinelConnectorMain .TokenAuthentication( strClientIdField,strClientSecretField,strPasswordField,strGrantTypeField,strUserNameField,strClientId,strClientSecret,strPassword,strGrantType,strUserName,strTokenUrl,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards URL, hub proxy, token, callback-method string and fc unchanged. The fixed 0 in the
     * result does not depend on whether the connection was made.
     */
    final public Object[] Connect (String strUrl,String strHubProxy,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .Connect( strUrl,strHubProxy,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards both strings and fc, then returns nil with 0. The wrapper produces no response data
     * itself.
     */
    final public Object[] GetResponseWithParams (String strCallback,String strParam,Function fc){
         SentinelConnectorMain .GetResponseWithParams( strCallback,strParam,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * objParam is passed through without any cast or conversion, so whatever value the
     * script supplied at index 1 reaches SetRequest as is.
     */
    final public Object[] SetRequest (String strCallback,Object objParam,Function fc,String strParam1){
         SentinelConnectorMain .SetRequest( strCallback,objParam,fc,strParam1);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards strCallback and fc, then returns nil with 0 as soon as the forwarded call returns.
     */
    final public Object[] GetResponse (String strCallback,Function fc){
         SentinelConnectorMain .GetResponse( strCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * The only wrapper that converts a value before forwarding: the Double level becomes an int.
     */
    final public Object[] AndroidBrightnessActivity (Function fc,Double value){
        
        // intValue truncates toward zero, so 127.9 becomes 127 and -0.5 becomes 0. The int is what
        // adjustBrightness receives.
        AndroidBrightnessActivity . adjustBrightness(fc, value.intValue());
        
        return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the twelve values in the order case 6 built them, so the field names reach the
     * connector before the values they pair with.
     */
    final public Object[] GetRefreshTokenResponse (String strUserNameField,String strRefreshTokenField,String strClientIdField,String strClientSecretField,String strGrantTypeField,String strUserName,String strClientId,String strClientSecret,String strRefreshToken,String strTokenUrl,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetRefreshTokenResponse( strUserNameField,strRefreshTokenField,strClientIdField,strClientSecretField,strGrantTypeField,strUserName,strClientId,strClientSecret,strRefreshToken,strTokenUrl,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Takes nothing and returns nil with 0 once SentinelConnectorMain.Disconnect returns.
     */
    final public Object[] Disconnect (){
         SentinelConnectorMain .Disconnect();
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Keeps case 8's order, so the Function sits second in the forwarded call as well, ahead of
     * the token and URL.
     */
    final public Object[] LogOut (String strMethodCallback,Function fc,String strToken,String strUrl){
         SentinelConnectorMain .LogOut( strMethodCallback,fc,strToken,strUrl);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * The JSON string follows the callback-method string in the forwarded call, the same order as
     * the script supplied them.
     */
    final public Object[] RegistrationOTP (String strUrl,String strMethodCallback,String strJson,Function fc){
         SentinelConnectorMain .RegistrationOTP( strUrl,strMethodCallback,strJson,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * The string from WifiManager is returned as is. If it is null, the first slot holds Java
     * null, not LuaNil.nil.
     */
    final public Object[] getDHCPGateway (){
         String strDHCPGateway = WifiManager . getDHCPGateway();
         return new Object[] {
            strDHCPGateway, new Double(0)

        };
    }

    /**
     * Forwards to SentinelConnectorMain.RegisterPN, whose name differs in case from this
     * wrapper's. objJSON is handed on with no cast.
     */
    final public Object[] registerPN (String strCID,Object objJSON,Function fc,String strCID2){
         SentinelConnectorMain .RegisterPN( strCID,objJSON,fc,strCID2);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards to SentinelConnectorMain.DeletePN with all four values in the order received.
     */
    final public Object[] deletePN (String strCID,String strPNName,Function fc,String strRequest){
         SentinelConnectorMain .DeletePN( strCID,strPNName,fc,strRequest);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards URL, user name and fc, with no token.
     */
    final public Object[] ResetPassword (String strUrl,String strUsername,Function fc){
         SentinelConnectorMain .ResetPassword( strUrl,strUsername,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Hands only fc to WifiManager. Any scan data this wrapper returns is nil, since the wrapper
     * itself returns nil.
     */
    final public Object[] getWifiScanList (Function fc){
         WifiManager .getWifiScanList(fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the SSID, password and fc to WifiManager in that order.
     */
    final public Object[] ConectToWifi (String strWifiSSID,String strWifiPWD,Function fc){
         WifiManager. ConectToWifi( strWifiSSID,strWifiPWD,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards fc to AndroidLocationActivity and returns nil with 0 without waiting on anything
     * further.
     */
    final public Object[] enableLocationCall (Function fc){
         AndroidLocationActivity .enableLocationCall(fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Reads the brightness directly and returns it rather than using a callback.
     */
    final public Object[] GetScreenBrightness (){
         
        // The int is widened into a Double for the result, so a brightness of 200 is returned as
        // 200.0.
        int nBrightness = AndroidBrightnessActivity .getScreenBrightness();
        
        return new Object[] {
            new Double(nBrightness), new Double(0)

        };
    }

    /**
     * Returns WifiManager's string in the first slot, unchanged.
     */
    final public Object[] getConnectedWifi (){
         String strConnectedWifi = WifiManager. getConnectedWifi();
         return new Object[] {
            strConnectedWifi, new Double(0)

        };
    }

    /**
     * Forwards to WifiManager.registerNetworkBroadcastReceiver, under a shorter script name.
     */
    final public Object[] RegisterBroadcast (){
        
        WifiManager .registerNetworkBroadcastReceiver();
        
        return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards to WifiManager.unRegisterBroadcastReceiver, the counterpart of RegisterBroadcast.
     */
    final public Object[] UnregisterBroadcast (){
        
        WifiManager .unRegisterBroadcastReceiver();
        
        return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Takes no arguments and forwards to WifiManager's method of the same name.
     */
    final public Object[] setPermissionsForSettings (){
        
        WifiManager .setPermissionsForSettings();
        
        return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards all five values in the order URL, token, JSON, callback-method string and fc.
     */
    final public Object[] RegisterNewThermostat (String strUrl,String strToken,String strJson,String strMethodCallback,Function fc){
         SentinelConnectorMain .RegisterNewThermostat( strUrl,strToken,strJson,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards to SentinelConnectorMain.SaveUserProfile, whose name differs from this wrapper's,
     * keeping the JSON-before-token order.
     */
    final public Object[] SaveUserDetails (String strUrl,String strJson,String strToken,Function fc){
         SentinelConnectorMain .SaveUserProfile( strUrl,strJson,strToken,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Six arguments are forwarded positionally; the token comes after both passwords.
     */
    final public Object[] SavePassword (String strUrl,String strUsername,String strNewPassword,String strOldPassword,String strToken,Function fc){
         SentinelConnectorMain .SavePassword( strUrl,strUsername,strNewPassword,strOldPassword,strToken,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards URL, token, callback-method string and fc in the order received.
     */
    final public Object[] ValidateOTP (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .ValidateOTP( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the four values unchanged. The fixed 0 status does not reflect the outcome of the
     * request.
     */
    final public Object[] ExecuteGET (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .ExecuteGET( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the four values to SentinelConnectorMain's method of the same name.
     */
    final public Object[] RemoveThermostatFromUser (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .RemoveThermostatFromUser( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * The token precedes the JSON in the forwarded call, matching case 28's slot order.
     */
    final public Object[] PostDealerContactInfo (String strUrl,String strToken,String strJson,String strMethodCallback,Function fc){
         SentinelConnectorMain .PostDealerContactInfo( strUrl,strToken,strJson,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards URL, token, callback-method string and fc in the order received.
     */
    final public Object[] GetDealerContactInfo (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetDealerContactInfo( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the four values unchanged and returns nil with 0.
     */
    final public Object[] DeleteDealerContactInfo (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .DeleteDealerContactInfo( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the five values in the order URL, token, JSON, callback-method string and fc.
     */
    final public Object[] UpdateUserTSTATName (String strUrl,String strToken,String strJson,String strMethodCallback,Function fc){
         SentinelConnectorMain .UpdateUserTSTATName( strUrl,strToken,strJson,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards URL, callback-method string and fc, with no token.
     */
    final public Object[] GetForgotUsername (String strUrl,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetForgotUsername( strUrl,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Same three-value forwarding as GetForgotUsername, to SentinelConnectorMain.GetHelpText.
     */
    final public Object[] GetHelpText (String strUrl,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetHelpText( strUrl,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the four values in the order received.
     */
    final public Object[] GetUserLocations (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetUserLocations( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Hands fc to AndroidLocationActivity. The returned nil carries no answer about GPS.
     */
    final public Object[] determineIfGPSEnabled (Function fc){
         AndroidLocationActivity .determineIfGPSEnabled(fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the four values. The wrapper itself returns nil, not any report data.
     */
    final public Object[] GetEnergySavingsReportInPDF (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetEnergySavingsReportInPDF( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Unlike PostDealerContactInfo, the JSON comes before the token; the callback is last.
     */
    final public Object[] SetReportDeliveryPreferences (String strUrl,String strJson,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .SetReportDeliveryPreferences( strUrl,strJson,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards URL, token, callback-method string and fc unchanged.
     */
    final public Object[] GetReportDeliveryPreferences (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetReportDeliveryPreferences( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the four values to SentinelConnectorMain's method of the same name.
     */
    final public Object[] GetMonthlyEnergyReport (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetMonthlyEnergyReport( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards three strings and fc in the order received.
     */
    final public Object[] GetResponseWithTwoParams (String strCallback,String strParam1,String strParam2,Function fc){
         SentinelConnectorMain .GetResponseWithTwoParams( strCallback,strParam1,strParam2,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the four values unchanged and returns nil with 0.
     */
    final public Object[] GetSavingsHistory (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetSavingsHistory( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Takes no arguments and forwards to Utility.registerForCrashes.
     */
    final public Object[] registerForCrashes (){
        
        Utility .registerForCrashes();
        
        return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards URL, token, callback-method string and fc in the order received.
     */
    final public Object[] GetUtilitySignup (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetUtilitySignup( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards fc to CameraClick.startScanActivity, whose name differs from this wrapper's.
     */
    final public Object[] showScanBarcodeActivity (Function fc){
         CameraClick .startScanActivity(fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * The camera's serial, name, status, sleep flag and verify code are forwarded as strings,
     * unchanged and unvalidated, in the order they arrived.
     */
    final public Object[] startCameraActivity (String deviceSerial,String deviceName,String status,String sleep,String verifyCode,Function fc){
         CameraClick .startCameraActivity( deviceSerial,deviceName,status,sleep,verifyCode,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards SSID, password and device serial in that order, with fc last.
     */
    final public Object[] startWifiConfig (String ssid,String password,String deviceSerial,Function fc){
         CameraClick .startWifiConfig( ssid,password,deviceSerial,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards to CameraClick.stopWifiConfig with no arguments.
     */
    final public Object[] stopWifiConfig (){
         CameraClick .stopWifiConfig();
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the app key, sub-account token, server URL and server port strings unchanged, with
     * fc last.
     */
    final public Object[] initSDKNSetSubAccessToken (String appKey,String subToken,String serverUrl,String serverPort,Function fc){
        
        CameraClick .initSDKNSetSubAccessToken( appKey,subToken,serverUrl,serverPort,fc);
        
        return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the three strings and fc to CameraClick's method of the same name.
     */
    final public Object[] setVideoQuality (String deviceID,String quality,String videoLevel,Function fc){
         CameraClick .setVideoQuality( deviceID,quality,videoLevel,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the device ID and fc. No confirmation step is performed in this class.
     */
    final public Object[] formatSdCard (String deviceID,Function fc){
         CameraClick .formatSdCard( deviceID,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the device ID and fc. The status is not returned here; the wrapper returns nil.
     */
    final public Object[] getStorageStatus (String deviceID,Function fc){
         CameraClick .getStorageStatus( deviceID,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * objParam is passed through as the script supplied it, without a cast; the callback is third, as
     * in case 52.
     */
    final public Object[] SetRequestWithTwoParam (String strCallback,Object objParam,Function fc,String strParam1,String strParam2){
         SentinelConnectorMain .SetRequestWithTwoParam( strCallback,objParam,fc,strParam1,strParam2);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards to SentinelConnectorMain, not CameraClick, with the four values in the order
     * received.
     */
    final public Object[] GetCameraModelNumber (String strUrl,String strToken,String strMethodCallback,Function fc){
         SentinelConnectorMain .GetCameraModelNumber( strUrl,strToken,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards the five values in the order URL, token, JSON, callback-method string and fc.
     */
    final public Object[] RegisterLocation (String strUrl,String strToken,String strJson,String strMethodCallback,Function fc){
         SentinelConnectorMain .RegisterLocation( strUrl,strToken,strJson,strMethodCallback,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards fc to UpdateCheck.registerUpdate, whose name differs from this wrapper's.
     */
    final public Object[] updateApp (Function fc){
         UpdateCheck .registerUpdate(fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards SSID, password and fc to GenerateString.generateString. Nothing it might produce is
     * placed in the returned array.
     */
    final public Object[] generateQrCode (String ssid,String password,Function fc){
         GenerateString. generateString( ssid,password,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Returns SentinelConnectorMain's token string directly in the first slot; a null token shows
     * up as Java null.
     */
    final public Object[] GetRegToken (){
         String strToken = SentinelConnectorMain . GetRegToken();
         return new Object[] {
            strToken, new Double(0)

        };
    }

    /**
     * Forwards to CameraClick.probeDevice, a name without this wrapper's And suffix.
     */
    final public Object[] probeDeviceAnd (String serialN,String devType,Function fc){
         CameraClick .probeDevice( serialN,devType,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

    /**
     * Forwards to CameraClick.getFullSerial with the same serial, device-type and fc order as
     * probeDeviceAnd.
     */
    final public Object[] getFullSerialAnd (String serialN,String devType,Function fc){
         CameraClick .getFullSerial( serialN,devType,fc);
         return new Object[] {
            LuaNil.nil, new Double(0)

        };
    }

}
