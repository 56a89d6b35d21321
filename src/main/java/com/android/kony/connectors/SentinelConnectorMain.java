/*
 * Exposes static entry points that scripts call with a `Function` callback, and hands each request
 * to a helper object that does the work. Token, logout and account calls build a manager and call
 * `execute()`. Live thermostat requests build a `CallbacksInvoker`, choose a request mode from the
 * callback name, and start it with `initCallbacks()`. `Connect` starts `SignalRService` with the
 * hub settings packed into Intent extras and keeps the script callback in the inherited static
 * `m_objCallback`, which `Disconnect` leaves untouched. `showDeviceID` and `GetRegToken` read
 * device and stored values without any network call.
 */
package com.android.kony.connectors;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.android.kony.Reports.GetEnergySavingsReportInPDF;
import com.android.sentinel.Listeners.CallbacksInvoker;
import com.android.sentinel.managers.DeleteDealerContactInfo;
import com.android.sentinel.managers.EditUserProfile;
import com.android.sentinel.managers.GETExecution;
import com.android.sentinel.managers.GetCameraModelNumber;
import com.android.sentinel.managers.GetDealerContactInfo;
import com.android.sentinel.managers.GetForgotUsername;
import com.android.sentinel.managers.GetHelpText;
import com.android.sentinel.managers.GetMonthlyEnergyReport;
import com.android.sentinel.managers.GetReportDeliveryPreferences;
import com.android.sentinel.managers.GetSavingsHistory;
import com.android.sentinel.managers.GetUserLocations;
import com.android.sentinel.managers.GetUtilitySignup;
import com.android.sentinel.managers.LogOutManager;
import com.android.sentinel.managers.NewThermostatRequest;
import com.android.sentinel.managers.PostDealerContactInfo;
import com.android.sentinel.managers.RegisterLocation;
import com.android.sentinel.managers.RemoveThermostat;
import com.android.sentinel.managers.ResetPassword;
import com.android.sentinel.managers.ResetPwd;
import com.android.sentinel.managers.SetReportDeliveryPreferences;
import com.android.sentinel.managers.TokenManager;
import com.android.sentinel.managers.UpdateUserTSTATName;
import com.android.sentinel.managers.ValidateOTP;
import com.android.sentinel.managers.ValidateRegistration;
import com.android.sentinel.signalrwebconnectors.HubConnectionFactory;
import com.android.sentinel.signalrwebconnectors.IHubConnection;
import com.android.sentinel.signalrwebconnectors.SignalRService;
import com.android.sentinel.utilities.Constants;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

/**
 * Every member is static. The class extends `IHubConnection` only to reach the shared
 * `m_objCallback` field that `Connect` assigns, since that field is not declared here.
 */
public class SentinelConnectorMain extends IHubConnection {
    /**
     * The field is public and not final, so other code can replace it. Only `Connect` uses it
     * here, as the tag of its single log line.
     */
    public static String LOG_TAG = "HubConnectionFactory";
    private static BroadcastReceiver m_objBroadcast;
    /**
     * Request code handed to `requestPermissions`. Android returns it with the permission result
     * to the activity's result callback, so that handler must check for the same value.
     */
    private static int PERMISSION_READ_PHONE_STATE = 1;
    /**
     * `imeiNumber1` is written only by `showDeviceID` and is never returned. Callers read the
     * result from this static field, not from a return value.
     */
    private static String imeiNumber1, imeiNumber2;

    /**
     * The manager reads its eleven arguments by position, and this order differs from the
     * parameter order above: the user name, password, grant type, client id and client secret
     * fields first, then their values in the same order, then the token URL. Reordering either list
     * changes which value the manager sees in each slot. The false flag separates this call from
     * GetRefreshTokenResponse.
     */
    public static void TokenAuthentication(String strClientIdField, String strClientSecretField, String strPasswordField, String strGrantTypeField, String strUserNameField, String strClientId
            , String strClientSecret, String strPassword, String strGrantType, String strUserName, String strTokenUrl, String strCallback, Function callback) {
        TokenManager manager = new TokenManager(strCallback, callback, false);
        manager.execute(strUserNameField,strPasswordField,strGrantTypeField,strClientIdField,strClientSecretField,strUserName, strPassword,strGrantType,strClientId,strClientSecret, strTokenUrl);
    }

    /**
     * This uses the same positional execute call as TokenAuthentication, but with the constructor
     * flag set to true. The fields sent are the grant type, client id, client secret, user name
     * and refresh token; the refresh token field's name is also the grant type's value.
     */
    public static void GetRefreshTokenResponse(String strUserNameField, String strRefreshTokenField, String strClientIdField, String strClientSecretField, String strGrantTypeField, String strUserName
            , String strClientId, String strClientSecret, String strRefreshToken, String strTokenUrl, String strCallback, Function callback) {
        TokenManager manager = new TokenManager(strCallback, callback, true);
        manager.execute(strGrantTypeField,strClientIdField,strClientSecretField,strUserNameField, strRefreshTokenField, strRefreshTokenField, strClientId,strClientSecret,strUserName,strRefreshToken,strTokenUrl);
    }


    /**
     * Packs the hub settings into Intent extras under the keys "url", "HubProxy", "Token" and
     * "MethodCallback". The service must read exactly these keys, so renaming one on either side
     * silently drops that value.
     */
    public static void Connect(String url, String hubProxy, String token, String callBackResponse, Function callback) {

        Intent intent = new Intent(KonyMain.getAppContext(), SignalRService.class);
        intent.putExtra("url", url);
        intent.putExtra("HubProxy", hubProxy);
        intent.putExtra("Token", token);
        intent.putExtra("MethodCallback", callBackResponse);
        // The callback lives in one static field, so only one connection callback exists at a
        // time. A second `Connect` overwrites the first caller's callback. It is set before
        // `startService` so the field already holds it when the service starts.
        m_objCallback = callback;
        Log.i(LOG_TAG, "startService in Connect method");
        // If the service is already running, Android does not create a second instance; it
        // delivers this new Intent to the running service's `onStartCommand`.
        KonyMain.getAppContext().startService(intent);

    }

    /**
     * Sends one parameter in `GETWITHPARAM` mode. The callback name in `strCallback` tells the
     * invoker which response to produce.
     */
    public static void GetResponseWithParams(String strCallback, String strParam, Function callback) {
        CallbacksInvoker objCall = new CallbacksInvoker(callback, strCallback, strParam,Constants.GETWITHPARAM);
        objCall.initCallbacks();

    }

    /**
     * Uses the same `GETWITHPARAM` mode as `GetResponseWithParams`. The invoker constructor is
     * picked by argument count, so the second parameter is what separates the two.
     */
    public static void GetResponseWithTwoParams(String strCallback, String strParam1, String strParam2, Function callback) {

        CallbacksInvoker objCall = new CallbacksInvoker(callback, strCallback, strParam1 ,strParam2 ,Constants.GETWITHPARAM);
        objCall.initCallbacks();

    }

    /**
     * On API 23 and later, READ_PHONE_STATE is a runtime permission. When it is missing, this call
     * only requests it and returns without reading an id, so the caller must call again after the
     * user grants it. Below API 23 the permission is granted at install, so the id is read
     * directly.
     */
    public static void showDeviceID() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            if (KonyMain.getActivityContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(KonyMain.getActivityContext(),
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_READ_PHONE_STATE);
            } else {

                TelephonyManager telephonyManager = ((TelephonyManager) (KonyMain.getActivityContext()).getSystemService(Context.TELEPHONY_SERVICE));
                // Slot indexes start at 0, so index 1 reads the device id of the second SIM slot.
                imeiNumber1 = telephonyManager.getDeviceId(1);
            }

        } else {
            TelephonyManager telephonyManager = ((TelephonyManager) (KonyMain.getActivityContext()).getSystemService(Context.TELEPHONY_SERVICE));
            imeiNumber1 = telephonyManager.getDeviceId(1);
        }
    }

    /**
     * The plain read path: a callback name with no parameters, sent in `GET` mode.
     */
    public static void GetResponse(String strCallback, Function callback) {

        CallbacksInvoker objCall = new CallbacksInvoker(callback, strCallback, Constants.GET);
        objCall.initCallbacks();

    }


    /**
     * `objParam` is never read. Every named case and the default build the same `SET_VALUE`
     * invoker from both strings, except "DeleteCameraSchedule". A null `strCallback` throws
     * `NullPointerException` at the switch, because Java switches on a String by calling
     * `hashCode`.
     */
    public static void SetRequestWithTwoParam(String strCallback, Object objParam, Function callback, String strParam1, String strParam2) {
        switch (strCallback) {
            case "SetAlertPN":
                CallbacksInvoker objCallSetAltPN = new CallbacksInvoker(callback, strCallback,strParam1,strParam2 ,Constants.SET_VALUE);
                objCallSetAltPN.initCallbacks();
                break;
            case "SetCameraActivityPNv2":
                CallbacksInvoker objCallAltPN = new CallbacksInvoker(callback, strCallback,strParam1,strParam2 ,Constants.SET_VALUE);
                objCallAltPN.initCallbacks();
                break;
            case "SetCameraSchedule":
                CallbacksInvoker objCall = new CallbacksInvoker(callback, strCallback,strParam1,strParam2 ,Constants.SET_VALUE);
                objCall.initCallbacks();

                break;
            // The only branch that changes the mode: "DeleteCameraSchedule" uses
            // `DELETE_WITHPARAMS` with the same two parameters.
            case "DeleteCameraSchedule":
                CallbacksInvoker objCallDelete = new CallbacksInvoker(callback, strCallback,strParam1,strParam2 ,Constants.DELETE_WITHPARAMS);
                objCallDelete.initCallbacks();

                break;
            case "Settime_zone":
                CallbacksInvoker objCallTimeZone = new CallbacksInvoker(callback, strCallback,strParam1,strParam2 ,Constants.SET_VALUE);
                objCallTimeZone.initCallbacks();

                break;
            // Matches the named `SET_VALUE` cases exactly, so any unlisted callback name behaves
            // the same as a listed one.
            default:
                CallbacksInvoker objCal = new CallbacksInvoker(callback, strCallback,strParam1,strParam2 ,Constants.SET_VALUE);
                objCal.initCallbacks();
                break;
        }
    }


    /**
     * Listed names send `strParam1` in `SET_VALUE` mode, and any other name sends
     * `objParam.toString()` in `SET` mode. For example, "Setdeadband" sends `strParam1`, while an
     * unlisted "SetFoo" ignores `strParam1` and sends the object's text. On the default path a
     * null `objParam` throws `NullPointerException`.
     */
    public static void SetRequest(String strCallback, Object objParam, Function callback, String strParam1) {

        switch (strCallback) {
            case "SetSchedules":
            case "Sethold_state":
            case "Setcurrent_activity":
            case "Setuser_mode":
            case "Setfan_override":
            case "Setfan_constant":
            case "Setfilter_reminder":
            case "Sethum_pad_reminder":
            case "Setuv_lights_reminder":
            case "SetProfiles":
            case "Setscreen_lockout":
            case "Settemperature_units":
            // "getweatherbyzip" is not a setter, but it shares this group and is still sent in
            // `SET_VALUE` mode with `strParam1`.
            case "getweatherbyzip":
            case "Setsmart_setback_enable":
            case "Setnotification":
            case "Setnormal_moisture":
            case "Setalert_temp_high_value":
            case "Setalert_temp_low_value":
            case "Setalert_hum_low_value":
            case "Setalert_hum_high_value":
            case "Setoffset_iat":
            case "Setoffset_hum":
            case "Setui_furnace_staging":
            case "Setdeadband":
            case "Setoffset_oat":
            case "Setdry_contact_config":
            case "Setheat_upper_limit":
            case "Setcool_lower_limit":
            case "Setaux_heat_lockout":
            case "Setheat_pump_lockout":
            case "Setsmart_recovery":
            case "Setair_circulation":
            case "Sethigh_heat_latch":
            case "Sethigh_cool_latch":
            case "Setcycles_per_hour":
            case "Setroom_air_source":
            case "Setaux_heat_stage_up_time":
            // Builds the same invoker as the `RegisterPN` method, so a "RegisterPN" request gives
            // the same result through either entry point.
            case "RegisterPN":
            case "Setprogrammable":
            case "Setaccessory_reminder":
            case "Sethvac_maint_reminder":
            case "Setbacklight":
            case "Sethh_furnace_latch":
            case "Sethum_with_fan":
            case "Setthree_stage_aux_heat":
            case "Setzoning_system":
            case "Setcooling_lockout":
            case "Setfan_programmable":
            case "Setmobile_cache":
            case "Setalert_aux_runtime_hours":
            case "Sethold_preference":
            case "Setunit_type":
            case "Setauto_available":
            case "Setnumber_of_periods":
            case "Setvariable_speed_blower":
            case "Setsuper_dehum":
            case "Setcomfort_heat":
            case "Setadvanced_ventilation":
            case "SetTSTAT_Geofence_State":
            case "SetLocation":
            case "Setdevice_user":
            case "Setgeo_fence_event":
            case "Setrvs_valve":
            case "Setutility_preferences":
            case "Setutility_event_status":
                CallbacksInvoker objSetSchedule = new CallbacksInvoker(callback, strCallback,strParam1  ,Constants.SET_VALUE);
                objSetSchedule.initCallbacks();
                break;
            // These three cases build exactly the same invoker as the grouped list above. Moving a
            // name between them changes nothing.
            case "SetProfile":
                CallbacksInvoker objSetProfile = new CallbacksInvoker(callback, strCallback,strParam1  ,Constants.SET_VALUE);
                objSetProfile.initCallbacks();
                break;
            case "SetAlertPN":
                CallbacksInvoker objSetAltPN = new CallbacksInvoker(callback, strCallback,strParam1  ,Constants.SET_VALUE);
                objSetAltPN.initCallbacks();
                break;

            case "SetCameraSchedule":
                CallbacksInvoker objCameraSchedule = new CallbacksInvoker(callback, strCallback,strParam1  ,Constants.SET_VALUE);
                objCameraSchedule.initCallbacks();
                break;


            // The only path that reads `objParam` and the only one that uses `SET` rather than
            // `SET_VALUE`.
            default:
                CallbacksInvoker objCall = new CallbacksInvoker(callback, strCallback,objParam.toString() , Constants.SET);
                objCall.initCallbacks();
                break;
        }

    }


    /**
     * `strRequest` becomes the callback name and `strPNName` the payload, sent in `SET` mode.
     * `SetRequest` uses that mode only in its default branch.
     */
    public static void DeletePN(String strCID, String strPNName, Function callback, String strRequest) {
        CallbacksInvoker objDeletePN = new CallbacksInvoker(callback, strRequest,strPNName , Constants.SET);
        objDeletePN.initCallbacks();

    }

    /**
     * strCallback is used as the callback name and strParam1 as the payload. Both are sent with
     * SET_VALUE.
     */
    public static void RegisterPN(String strCallback, Object objParam, Function objCallback, String strParam1) {
        // Matches the "RegisterPN" case in `SetRequest`: the same mode, the same payload slot and
        // the same callback-name slot.
        CallbacksInvoker obj = new CallbacksInvoker(objCallback, strCallback,strParam1  ,Constants.SET_VALUE);
        obj.initCallbacks();

    }

    /**
     * The manager receives the token first and strURL second, so this order must match what
     * LogOutManager expects by position.
     */
    public static void LogOut(String strMethodCallback, Function callback, String strToken, String strURL) {
        // The constructor takes the callback name and `Function`, while the token and URL go
        // through `execute`. This split is the reverse of most account calls below, which pass
        // everything to the constructor.
        LogOutManager logOutManager = new LogOutManager(strMethodCallback, callback);
        logOutManager.execute(strToken, strURL);

    }

    /**
     * Stops the hub through a newly built `HubConnectionFactory`. It does not clear
     * `m_objCallback`, so the callback stored by `Connect` remains until the next `Connect`
     * replaces it.
     */
    public static void Disconnect() {
        HubConnectionFactory obj = new HubConnectionFactory();
        obj.stopConnection();
    }

    /**
     * All inputs, including the JSON body, go to the constructor, and `execute()` takes no
     * arguments.
     */
    public static void RegistrationOTP(String strURL,String strMethodCallback,String strJson, Function objCallback) {
        ValidateRegistration obj = new ValidateRegistration(strURL,strMethodCallback, strJson, objCallback);
        obj.execute();
    }

    public static void RegisterNewUser(String strNewB64String, String strURL,Function objCallback) {

    }

    /**
     * This entry point uses the `ResetPwd` class, while `SavePassword` below uses the
     * `ResetPassword` class. The method name and the class it calls do not match, so check the
     * target class before editing either one.
     */
    public static void ResetPassword(String strURL, String strUserName,Function objCallback) {
        ResetPwd obj = new ResetPwd(strURL, strUserName, objCallback);
        obj.execute();
    }

    /**
     * Argument order is URL, user name, new password, old password, access token. It is passed
     * through unchanged, so swapping the two passwords would swap them in the request.
     */
    public static void SavePassword(String strURL, String strUserName, String strNewPassword, String strOldPassword, String strAccessToken ,Function objCallback) {
        ResetPassword obj = new ResetPassword(strURL, strUserName, strNewPassword, strOldPassword, strAccessToken ,objCallback);
        obj.execute();
    }

    /**
     * The JSON comes before the token here. `PostDealerContactInfo` and `UpdateUserTSTATName` take
     * the token first, so callers must follow each method's own order.
     */
    public static void SaveUserProfile(String strURL, String strJson, String strToken, Function objCallback) {
        EditUserProfile obj = new EditUserProfile(strURL, strJson, strToken, objCallback);
        obj.execute();
    }

    /**
     * Order is URL, token, JSON, callback name, `Function`, matching the order the
     * `NewThermostatRequest` constructor receives.
     */
    public static void RegisterNewThermostat(String strURL, String strToken, String strJson, String strMethodCallback, Function callback) {
        NewThermostatRequest  obj = new NewThermostatRequest(strURL, strToken, strJson, strMethodCallback,callback);
        obj.execute();
    }

    /**
     * Needs no body: only the URL, token and callback name go to the manager.
     */
    public static void RemoveThermostatFromUser(String strURL, String strToken, String strMethodCallback, Function callback) {
        RemoveThermostat  obj = new RemoveThermostat(strURL, strToken,strMethodCallback,callback);
        obj.execute();
    }

    /**
     * The method and the class share the name `ValidateOTP`. Java keeps method names and type
     * names in separate namespaces, so `new ValidateOTP(...)` refers to the imported class, not to
     * this method.
     */
    public static void ValidateOTP(String strURL, String strToken, String strMethodCallback, Function callback) {
        ValidateOTP obj = new ValidateOTP(strURL, strToken, strMethodCallback,callback);
        obj.execute();
    }

    /**
     * A general GET path that takes any URL and token. It reports back under whatever callback
     * name the caller supplies.
     */
    public static void ExecuteGET(String strURL, String strToken, String strMethodCallback, Function callback) {
        GETExecution obj = new GETExecution(strURL, strToken, strMethodCallback,callback);
        obj.execute();
    }

    /**
     * Token before JSON, the opposite of `SaveUserProfile` and `SetReportDeliveryPreferences`.
     */
    public static void PostDealerContactInfo(String strURL,String strToken, String strJson,String strMethodCallback,Function callback) {
        PostDealerContactInfo obj = new PostDealerContactInfo(strURL, strToken, strJson,strMethodCallback,callback);
        obj.execute();
    }

    public static void GetDealerContactInfo(String strURL, String strToken, String strMethodCallback, Function callback) {
        GetDealerContactInfo obj = new GetDealerContactInfo(strURL,strToken, strMethodCallback,callback);
        obj.execute();
    }

    public static void DeleteDealerContactInfo(String strURL, String strToken, String strMethodCallback, Function callback) {
        DeleteDealerContactInfo obj = new DeleteDealerContactInfo(strURL, strToken,strMethodCallback, callback);
        obj.execute();
    }

    public static void UpdateUserTSTATName(String strURL, String strToken, String strJson, String strMethodCallback, Function callback) {
        UpdateUserTSTATName obj = new UpdateUserTSTATName(strURL, strToken, strJson, strMethodCallback,callback);
        obj.execute();
    }

    /**
     * JSON before token, like `SaveUserProfile`. Each value is passed straight to the matching
     * constructor slot.
     */
    public static void SetReportDeliveryPreferences(String strURL, String strJson, String strToken, String strMethodCallback, Function callback) {
        SetReportDeliveryPreferences obj = new SetReportDeliveryPreferences(strURL, strJson, strToken, strMethodCallback,callback);
        obj.execute();
    }

    public static void GetReportDeliveryPreferences(String strURL, String strToken, String strMethodCallback, Function callback) {
        GetReportDeliveryPreferences obj = new GetReportDeliveryPreferences(strURL, strToken, strMethodCallback,callback);
        obj.execute();
    }

    /**
     * The only manager taken from the `com.android.kony.Reports` package rather than
     * `com.android.sentinel.managers`. It still uses the same URL, token, callback-name and
     * `Function` pattern.
     */
    public static void GetEnergySavingsReportInPDF(String strURL, String strToken, String strMethodCallback, Function callback) {
        GetEnergySavingsReportInPDF obj = new GetEnergySavingsReportInPDF(strURL, strToken,strMethodCallback,callback);
        obj.execute();
    }

    public static void GetMonthlyEnergyReport(String strURL, String strToken, String strMethodCallback, Function callback) {
        GetMonthlyEnergyReport obj = new GetMonthlyEnergyReport(strURL, strToken,strMethodCallback,callback);
        obj.execute();
    }

    public static void GetSavingsHistory(String strURL, String strToken, String strMethodCallback, Function callback) {
        GetSavingsHistory obj = new GetSavingsHistory(strURL, strToken,strMethodCallback,callback);
        obj.execute();
    }

    /**
     * Takes no token, unlike the other lookup calls. Only the URL and callback name go to the
     * manager.
     */
    public static void GetForgotUsername(String strURL,String strMethodCallback,Function callback){
        GetForgotUsername obj = new GetForgotUsername(strURL,strMethodCallback,callback);
        obj.execute();
    }

    /**
     * Like `GetForgotUsername`, this sends no token, so the manager receives only the URL and the
     * callback pair.
     */
    public static void GetHelpText(String strURL,String strMethodCallback,Function callback)
    {
        GetHelpText obj = new GetHelpText(strURL,strMethodCallback,callback);
        obj.execute();
    }

    /**
     * Follows the four-argument pattern: URL, token, callback name, `Function`.
     */
    public static void GetUserLocations(String strURL,String strToken,String strMethodCallback,Function callback)
    {
        GetUserLocations obj = new GetUserLocations(strURL,strToken,strMethodCallback,callback);
        obj.execute();
    }

    public static void GetUtilitySignup(String strURL,String strToken,String strMethodCallback,Function callback)
    {
        GetUtilitySignup obj = new GetUtilitySignup(strURL,strToken,strMethodCallback,callback);
        obj.execute();
    }

    /**
     * Same four-argument pattern as `GetUserLocations`, handed unchanged to the
     * `GetCameraModelNumber` constructor.
     */
    public static void GetCameraModelNumber(String strURL,String strToken,String strMethodCallback,Function callback)
    {
        GetCameraModelNumber obj = new GetCameraModelNumber(strURL,strToken,strMethodCallback,callback);
        obj.execute();
    }

    /**
     * Reads "REG_ID" from the private "UUIPref" preferences. It returns an empty string when the
     * key is absent, and also on any exception, such as a null app context, because `strToken`
     * keeps its initial "" value.
     */
    public static String GetRegToken() {

        String strToken = "";
        try {
            SharedPreferences prefs = KonyMain.getAppContext().getSharedPreferences("UUIPref", Context.MODE_PRIVATE);
            strToken = prefs.getString("REG_ID", "");
            // Only the length is logged, so the token text itself never appears in logcat.
            Log.i("FCM", "Token read, length " + strToken.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strToken;
    }

    /**
     * The JSON follows the token, the same order as `NewThermostatRequest`.
     */
    public static void RegisterLocation(String strURL,String strToken,String strJson,String strMethodCallback,Function callback)
    {
        RegisterLocation obj = new RegisterLocation(strURL,strToken,strJson,strMethodCallback,callback);
        obj.execute();
    }

}
