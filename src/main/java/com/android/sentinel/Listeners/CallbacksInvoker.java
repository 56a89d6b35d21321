/*
 * Sends one call to a SignalR hub and hands every message the connection receives to registered
 * listeners, along with a script callback and the hub method name. A caller builds an instance
 * with the hub method name, a mode string and up to two payload strings, then calls initCallbacks.
 * initCallbacks adds a CallbackListener, hooks the connection's received handler to
 * processResponse and runs invokeMethod. invokeMethod uses the mode to decide how the payload goes
 * out: as a raw string, with no arguments, as one or two strings, or as a typed object built by
 * Utility in parseData. The hub proxy and connection are inherited from IHubConnection, and the
 * listener list is read and written under the instance lock.
 */
package com.android.sentinel.Listeners;

import com.android.sentinel.managers.AccessoryReminder;
import com.android.sentinel.managers.Activity;
import com.android.sentinel.managers.AdvancedVentilation;
import com.android.sentinel.managers.AirCirculation;
import com.android.sentinel.managers.AlertAuxRuntime;
import com.android.sentinel.managers.AlertHumHighValue;
import com.android.sentinel.managers.AlertHumLowValue;
import com.android.sentinel.managers.AlertTempValue;
import com.android.sentinel.managers.AutoAvailable;
import com.android.sentinel.managers.AuxHeatLockout;
import com.android.sentinel.managers.BackLight;
import com.android.sentinel.managers.ComfortHeat;
import com.android.sentinel.managers.CoolingLockout;
import com.android.sentinel.managers.CyclesPerHr;
import com.android.sentinel.managers.Deadband;
import com.android.sentinel.managers.DeviceRegistration;
import com.android.sentinel.managers.DoLocation;
import com.android.sentinel.managers.DryContacts;
import com.android.sentinel.managers.FanConstant;
import com.android.sentinel.managers.FanMode;
import com.android.sentinel.managers.FanProgrammable;
import com.android.sentinel.managers.FilterReminder;
import com.android.sentinel.managers.FurnanceStaging;
import com.android.sentinel.managers.HHFurnaceLatch;
import com.android.sentinel.managers.HVACReminder;
import com.android.sentinel.managers.HeatPumpLockout;
import com.android.sentinel.managers.HighCoolLatch;
import com.android.sentinel.managers.HighHeatLatch;
import com.android.sentinel.managers.HoldPreference;
import com.android.sentinel.managers.HoldState;
import com.android.sentinel.managers.HumPadReminder;
import com.android.sentinel.managers.HumWithFan;
import com.android.sentinel.managers.Moisture;
import com.android.sentinel.managers.Notification;
import com.android.sentinel.managers.NumberOfPeriods;
import com.android.sentinel.managers.OffsetHumidity;
import com.android.sentinel.managers.Profile;
import com.android.sentinel.managers.Programable;
import com.android.sentinel.managers.ReverseValue;
import com.android.sentinel.managers.RoomAirSource;
import com.android.sentinel.managers.Schedule;
import com.android.sentinel.managers.ScheduleCache;
import com.android.sentinel.managers.ScreenLockOut;
import com.android.sentinel.managers.SetCamCustSchedule;
import com.android.sentinel.managers.SetCamerAlertPN;
import com.android.sentinel.managers.SetCameraActivityPN;
import com.android.sentinel.managers.SetLocation;
import com.android.sentinel.managers.SetTSTAT_Geofence_State;
import com.android.sentinel.managers.Setdevice_user;
import com.android.sentinel.managers.Setgeo_fence_event;
import com.android.sentinel.managers.Settime_zone;
import com.android.sentinel.managers.SmartRecovery;
import com.android.sentinel.managers.SmartSetback;
import com.android.sentinel.managers.SuperDehum;
import com.android.sentinel.managers.Temperature;
import com.android.sentinel.managers.ThreeStageAuxHeat;
import com.android.sentinel.managers.TimeBtwnStages;
import com.android.sentinel.managers.UVLightsReminder;
import com.android.sentinel.managers.UnitType;
import com.android.sentinel.managers.UserMode;
import com.android.sentinel.managers.UtilityEventStatus;
import com.android.sentinel.managers.UtilityPreferences;
import com.android.sentinel.managers.VariableSpeedBlower;
import com.android.sentinel.managers.Weather;
import com.android.sentinel.managers.Zoning;
import com.android.sentinel.signalrwebconnectors.IHubConnection;
import com.android.sentinel.utilities.Constants;
import com.android.sentinel.utilities.Utility;
import com.google.gson.JsonElement;
import com.solvavo.vm.Function;

import java.util.ArrayList;
import java.util.List;

import com.github.signalr4j.client.MessageReceivedHandler;
import com.github.signalr4j.client.hubs.SubscriptionHandler1;

/**
 * Each instance carries one request: this class sets its method name, mode and payloads in a
 * constructor and never changes them afterwards, so a call with other data needs a new instance.
 */
public class CallbacksInvoker extends IHubConnection {

    /**
     * This invoker's script callback, which processResponse hands to its listeners.
     */
    Function m_objCallback;

    /**
     * Listeners that processResponse feeds. addKonyListener writes the list and processResponse
     * reads it, both while holding this instance's lock, and dispatch works on a copy.
     */
    private ArrayList<KonyAgentListeners> objKonyListenersList = new ArrayList<KonyAgentListeners>();
    /**
     * First payload. SET, GETWITHPARAM and DELETE_WITHPARAMS pass it through unchanged, while
     * SET_VALUE and the location lookup have Utility parse it. It stays null when the
     * three-argument constructor is used.
     */
    String m_strRequestData;
    /**
     * Second payload, null unless the five-argument constructor set it. Under GETWITHPARAM,
     * whether it is null picks a one- or two-argument call. DELETE_WITHPARAMS and four SET_VALUE
     * cases pass it as it stands, null included.
     */
    String m_strRequestData1;
    /**
     * Mode that invokeMethod compares against Constants to choose how the request goes out; a
     * value that matches none of them sends nothing.
     */
    String m_strGetSet;
    /**
     * Name of the hub method to invoke, also handed to every listener with each message. parseData
     * matches it case-sensitively, while the location branch in invokeMethod ignores case.
     */
    String m_strMethodCallback;
    public static String LOG_TAG = "CallbacksInvoker";
    /**
     * Leaves both payloads null, so it suits the GET mode, which sends no arguments. Unlike the
     * other two constructors it registers no hub handlers until invokeMethod runs.
     */
    public CallbacksInvoker(Function fncKonyCallback, String methodName, String strGetSet)
    {
        m_objCallback = fncKonyCallback;
        m_strGetSet = strGetSet;
        m_strMethodCallback = methodName;
        m_strRequestData1 = null;
    }
    /**
     * Registers the hub handlers immediately; invokeMethod registers them again, in their place,
     * when called.
     */
    public CallbacksInvoker(Function fncKonyCallback, String methodName, String data1, String strGetSet)
    {
        m_objCallback = fncKonyCallback;
        m_strRequestData = data1;
        m_strGetSet = strGetSet;
        m_strMethodCallback = methodName;
        m_strRequestData1 = null;
        this.invokeOnChangeCallback();
    }



    /**
     * Like the four-argument form plus the second payload, which is needed for DELETE_WITHPARAMS,
     * for two-argument GETWITHPARAM calls and for the SET_VALUE cases that send an extra argument.
     */
    public CallbacksInvoker(Function fncKonyCallback, String methodName, String data1, String data2, String strGetSet)
    {
        m_objCallback = fncKonyCallback;
        m_strRequestData = data1;
        m_strRequestData1 = data2;
        m_strGetSet = strGetSet;
        m_strMethodCallback = methodName;
        this.invokeOnChangeCallback();
    }


    //registers the default listener, starts receiving responses and invokes the hub method
    public void initCallbacks()
    {
        // The listener and the receive handler go in before any message can arrive, because
        // processResponse returns at once while the list is empty, and an answer that comes
        // before the handler is lost.
        addKonyListener(new CallbackListener());
        setReceiveCallback();
        // invokeMethod registers the hub handlers again before sending, so with the two
        // data-carrying constructors they are registered twice, the second replacing the first.
        invokeMethod();



    }
    //adds the listener unless it is already registered
    public synchronized void addKonyListener(KonyAgentListeners objListener)
    {
        // contains compares with equals, so passing the same listener again leaves a single entry
        // and it still gets each message once.
        if(!objKonyListenersList.contains(objListener))
            objKonyListenersList.add(objListener);
    }


    /**
     * Re-registers the hub handlers and then sends the request in the shape the mode asks for. The
     * future returned by invoke is not kept, so the outcome of the call itself is not checked
     * here. Anything the hub sends back reaches listeners through the handler set in
     * setReceiveCallback.
     */
    public void invokeMethod()
    {
        invokeOnChangeCallback();
        // SET sends the payload string exactly as given, with no parsing.
        if(Constants.SET.equals(m_strGetSet))
        {
            m_objHubProxy.invoke(m_strMethodCallback,m_strRequestData);
        }
        else if(Constants.SET_VALUE.equals(m_strGetSet)){

            // SET_VALUE first turns the payload into a typed object chosen by method name, then
            // sends that object.
            parseData();

        }
        else if(Constants.GETWITHPARAM.equals(m_strGetSet))
        {
            // This one name is matched ignoring case, so getassociated_TSTATLocation also takes
            // this branch; the hub call still uses the name exactly as it was given.
            if(m_strMethodCallback.equalsIgnoreCase("Getassociated_tstatlocation"))
            {
                // The argument sent is the DoLocation object Utility builds from the payload, not
                // the string itself.
                DoLocation m_locationcallback = new Utility().parseLocation(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_locationcallback);
            }
            else if(m_strRequestData1 != null){
                m_objHubProxy.invoke(m_strMethodCallback, m_strRequestData, m_strRequestData1);
            }
            else {
                m_objHubProxy.invoke(m_strMethodCallback, m_strRequestData);
            }
        }
        else if(Constants.GET.equals(m_strGetSet))
            m_objHubProxy.invoke(m_strMethodCallback);
        else if(Constants.DELETE_WITHPARAMS.equals(m_strGetSet))
            m_objHubProxy.invoke(m_strMethodCallback,m_strRequestData, m_strRequestData1);
    }

    /**
     * Maps the method name to one Utility parser and sends the parsed object as the call's
     * argument. The switch is case-sensitive and a name with no case sends nothing and reports
     * nothing. A null name makes the switch throw NullPointerException. A new Utility is made on
     * each call, and every parser here reads only m_strRequestData.
     */
    private void parseData(){
        Utility objUtility = new Utility();

        switch (m_strMethodCallback){

            // This case and SetProfiles send a list of parsed items rather than a single object.
            case "SetSchedules":
                List<Schedule> m_objSchedule = objUtility.parseJson(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objSchedule);
                break;
            case "Setbacklight":
                BackLight m_objBackLight = objUtility.parseBackLight(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objBackLight);
                break;
            case "SetProfile":
                Profile m_objProfile = objUtility.parseProfileJson(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objProfile);
                break;
            case "SetProfiles":
                List<Profile> m_objProfiles = objUtility.parseProfilesJson(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objProfiles);
                break;
            case "Setuser_mode":
                UserMode m_objUserMode = objUtility.parseUserModeJson(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objUserMode);
                break;
            case "Setscreen_lockout":
                ScreenLockOut m_objLockOut = objUtility.parseScreenLockOutJson(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objLockOut);
                break;
            case "Setfan_override":
                FanMode m_objFanMode = objUtility.parseFanModeJson(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objFanMode);
                break;
            case "Setfan_programmable":
                FanProgrammable m_objFanProgrammable = objUtility.parseFanProgrammable(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objFanProgrammable);
                break;
            case "Sethold_state":
                HoldState m_objHoldState = objUtility.parseHoldStateJson(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objHoldState);
                break;
            case "Setdevice_user":
                Setdevice_user m_objSetdevice_user = objUtility.parseSetdevice_user(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objSetdevice_user);
                break;
            case "Setcurrent_activity":
                Activity m_objActivity = objUtility.parseGetCurrentActivity(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objActivity);
                break;

            case "Setfilter_reminder":
                FilterReminder m_objFilterReminder = objUtility.parseFilterReminder(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objFilterReminder);
                break;
            case "Setnotification":
                Notification m_objNotification = objUtility.parseNotificationJson(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objNotification);
                break;

            case "Setuv_lights_reminder":
                UVLightsReminder m_objUVLightsReminder = objUtility.parseUVLightsReminder(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objUVLightsReminder);
                break;
            case "Setaccessory_reminder":
                AccessoryReminder m_objAccessoryReminder = objUtility.parseAccessoryReminder(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objAccessoryReminder);
                break;

            case "Sethvac_maint_reminder":
                HVACReminder m_objHVACReminder = objUtility.parseHVACReminder(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objHVACReminder);
                break;
            case "Sethum_pad_reminder":
                HumPadReminder m_objHumPadReminder = objUtility.parseHumPadReminder(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objHumPadReminder);
                break;
            // Sits among the setters although its name starts with get, so it is reached only when
            // the mode is SET_VALUE, not GET or GETWITHPARAM.
            case "getweatherbyzip":
                Weather m_objWather = objUtility.parseWeatherZip(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objWather);
                break;
            case "Setsmart_setback_enable":
                SmartSetback m_objSmartSetback = objUtility.parseSmartSetback(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objSmartSetback);
                break;
            case "Setfan_constant":
                FanConstant m_objFanConstant = objUtility.parseFanConstantJson(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objFanConstant);
                break;
            case "Setnormal_moisture":
                Moisture m_objnormal_moisture = objUtility.parseMoisture(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objnormal_moisture);
                break;

            case "Setprogrammable":
                Programable m_objProgramable = objUtility.parseProgramableFan(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objProgramable);
                break;
            case "Settemperature_units":
                Temperature m_objTemperature = objUtility.parseTempUnits(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objTemperature);
                break;
            case "Setrvs_valve":
                ReverseValue m_objReverseValue = objUtility.parseRvsValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objReverseValue);
                break;


            case "Setalert_aux_runtime_hours":
                AlertAuxRuntime m_objAlertAuxRuntime = objUtility.parseAlertAuxRuntime(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objAlertAuxRuntime);
                break;


            // Six names share parseAlertTempValue and the AlertTempValue type: the high and low
            // temperature alerts, the iat and oat offsets, the cool lower limit and the heat upper
            // limit. Each still sends under its own method name.
            case "Setalert_temp_high_value":
                AlertTempValue m_objTempValue = objUtility.parseAlertTempValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objTempValue);
                break;
            case "Setalert_temp_low_value":
                AlertTempValue m_objLowTempVal = objUtility.parseAlertTempValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objLowTempVal);
                break;
            case "Setalert_hum_low_value":
                AlertHumLowValue objAlertHumLowValue = objUtility.parseAlertHumLowValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,objAlertHumLowValue);
                break;

            case "Setalert_hum_high_value":
                AlertHumHighValue m_objAlertHumHighValue = objUtility.parseAlertHumHighValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objAlertHumHighValue);
                break;
            case "Setoffset_iat":
                AlertTempValue m_objOffsetIat = objUtility.parseAlertTempValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objOffsetIat);
                break;
            case "Setoffset_hum":
                OffsetHumidity m_objOffsetHumidity = objUtility.parseOffsetHumidity(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objOffsetHumidity);
                break;
            case "Setui_furnace_staging":
                FurnanceStaging m_objFurnanceStaging = objUtility.parseFurnanceStaging(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objFurnanceStaging);
                break;
            case "Setdeadband":
                Deadband m_objDeadband = objUtility.parseDeadbandValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objDeadband);
                break;
            case "Setdry_contact_config":
                DryContacts m_objDryContacts = objUtility.parseDryContacts(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objDryContacts);
                break;
            case "Setcool_lower_limit":
                AlertTempValue m_objCoolLower = objUtility.parseAlertTempValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objCoolLower);
                break;
            case "Setheat_upper_limit":
                AlertTempValue m_objHeatUpper = objUtility.parseAlertTempValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objHeatUpper);
                break;
            case "Setoffset_oat":
                AlertTempValue m_objOffsetOat = objUtility.parseAlertTempValue(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objOffsetOat);
                break;
            case "Setaux_heat_lockout":
                AuxHeatLockout m_objAuxHeatLockout = objUtility.parseAuxHeatLockout(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objAuxHeatLockout);
                break;
            case "Setheat_pump_lockout":
                HeatPumpLockout m_objHeatPumpLockout = objUtility.parseHeatPumpLockout(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objHeatPumpLockout);
                break;
            case "Setsmart_recovery":
                SmartRecovery m_objSmartRecovery = objUtility.parseSmartRecovery(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objSmartRecovery);
                break;
            case "Setair_circulation":
                AirCirculation m_objAirCirculation = objUtility.parseAirCirculation(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objAirCirculation);
                break;
            case "Setcooling_lockout":
                CoolingLockout m_objCoolingLockout = objUtility.parseCoolingLockout(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objCoolingLockout);
                break;
            case "Sethigh_heat_latch":
                HighHeatLatch m_objHighHeatLatch = objUtility.parseHighHeatLatch(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objHighHeatLatch);
                break;
            case "Sethigh_cool_latch":
                HighCoolLatch m_objHighCoolLatch = objUtility.parseHighCoolLatch(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objHighCoolLatch);
                break;
            case "Setcycles_per_hour":
                CyclesPerHr m_objCyclesPerHr = objUtility.parseCyclesPerHr(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objCyclesPerHr);
                break;
            case "Setroom_air_source":
                RoomAirSource m_objRoomAirSource = objUtility.parseRoomAirSource(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objRoomAirSource);
                break;
            case "Setaux_heat_stage_up_time":
                TimeBtwnStages m_objTimeBtwnStages = objUtility.parseTimeBtwnStages(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objTimeBtwnStages);
                break;
            case "Setmobile_cache":
                ScheduleCache m_objScheduleCache = objUtility.parseScheduleCache(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objScheduleCache);
                break;
            case "Sethh_furnace_latch":
                HHFurnaceLatch m_objHHFurnaceLatch = objUtility.parseHHFurnaceLatch(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objHHFurnaceLatch);
                break;
            case "Sethum_with_fan":
                HumWithFan m_objHumWithFan = objUtility.parseHumWithFan(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objHumWithFan);
                break;
            case "Setthree_stage_aux_heat":
                ThreeStageAuxHeat m_objThreeStageAuxHeat = objUtility.parseThreeStageAuxHeat(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objThreeStageAuxHeat);
                break;
            case "Setzoning_system":
                Zoning m_objZoning = objUtility.parseZoning(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objZoning);
                break;
            case "Setunit_type":
                UnitType m_objUnitType = objUtility.parseUnitType(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objUnitType);
                break;
            case "Setauto_available":
                AutoAvailable m_objAutoAvailable = objUtility.parseAutoAvailable(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objAutoAvailable);
                break;
            case "Setnumber_of_periods":
                NumberOfPeriods m_objNumberOfPeriods = objUtility.parseNumberPeriod(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objNumberOfPeriods);
                break;
            case "Setvariable_speed_blower":
                VariableSpeedBlower m_objVariableSpeedBlower = objUtility.parseVariableBlowSpeed(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objVariableSpeedBlower);
                break;
            case "Setsuper_dehum":
                SuperDehum m_objSuperDehum  = objUtility.parseSuperDehum(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objSuperDehum );
                break;
            case "Setcomfort_heat":
                ComfortHeat m_objComfortHeat  = objUtility.parseComfortHeat(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objComfortHeat);
                break;
            case "Setadvanced_ventilation":
                AdvancedVentilation m_objAdvancedVentilation  = objUtility.parseAdvancedVent(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objAdvancedVentilation);
                break;
            case "Setutility_preferences":

                UtilityPreferences m_objUtilityPreferences  = objUtility.parseUtilityPreferences(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objUtilityPreferences);
                break;
            case "Setutility_event_status":
                UtilityEventStatus m_objUtilityEventStatus  = objUtility.parseUtilityEventStatus(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objUtilityEventStatus);
                break;
            // This case, SetCameraSchedule, Settime_zone and SetCameraActivityPNv2 add
            // m_strRequestData1 as a second argument, which is null unless the five-argument
            // constructor was used.
            case "SetAlertPN":
                SetCamerAlertPN m_objSetCamerAlertPN  = objUtility.parseSetCamerAlertPN(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objSetCamerAlertPN, m_strRequestData1 );
                break;
            case "RegisterPN":
                DeviceRegistration m_objDeviceRegistration = objUtility.parseDeviceRegistration(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objDeviceRegistration);
                break;
            case "SetCameraSchedule":
                SetCamCustSchedule m_objSetCamCustomSchedule  = objUtility.parseSetCamCustSchedule(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback, m_objSetCamCustomSchedule, m_strRequestData1);
                break;
            case "Setgeo_fence_event":
                Setgeo_fence_event m_objsetgeo_fence_event = objUtility.parseSetgeo_fence_event(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objsetgeo_fence_event);
                break;
            case "SetLocation":
                SetLocation m_objSetLocation = objUtility.parseSetLocation(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objSetLocation);
                break;

            case "SetTSTAT_Geofence_State":
                SetTSTAT_Geofence_State m_objSetTSTAT_Geofence_State = objUtility.parseSetTSTAT_Geofence_State(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objSetTSTAT_Geofence_State);
                break;

            case "Sethold_preference":
                HoldPreference m_objsethold_preference = objUtility.parseHoldPreference(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback,m_objsethold_preference);
                break;
            case "Settime_zone":
                Settime_zone m_objSettime_zone = objUtility.parseSettime_zone(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback, m_objSettime_zone, m_strRequestData1);
                break;

            // The label carries the v2 suffix while the parser and type do not; the name sent to
            // the hub is the label as written, suffix included.
            case "SetCameraActivityPNv2":
                SetCameraActivityPN m_objSetCameraActivityPN  = objUtility.parseSetCameraActivityPN(m_strRequestData);
                m_objHubProxy.invoke(m_strMethodCallback, m_objSetCameraActivityPN, m_strRequestData1);
                break;

        }
    }
    // Registers the hub message handlers, in place of those registered before
    public void invokeOnChangeCallback()
    {
          // Drops any earlier NewMessage subscription first, so repeated calls from the
          // constructors and invokeMethod leave one handler for that name instead of adding
          // another each time.
          m_objHubProxy.removeSubscription("NewMessage");
          m_objHubProxy.on("NewMessage",
                new SubscriptionHandler1<String>() {
                    @Override
                    public void run(String value) {
                    }
                }, String.class);

         // subscribe hooks the object's public newMessage method, which takes six string
         // parameters, as a handler for the hub event of that name. Delivery to listeners does not
         // pass through these handlers but through setReceiveCallback.
         m_objHubProxy.subscribe(new Object() {
                // Use regular method to subscribe server callback

                public void newMessage(String myParam1, String myParam2, String myParam3, String myParam4, String myParam5, String myParam6) {
                }
            });

    }

    /**
     * Hooks processResponse to every message the connection reports, not only replies to this
     * call, and each goes to listeners tagged with this instance's method name. With no connection
     * it returns quietly and no listener is ever called.
     */
    public void setReceiveCallback()
    {

        if(m_objHubConnection != null)
        {
            m_objHubConnection.received(new MessageReceivedHandler() {
                @Override
                public void onMessageReceived(JsonElement json) {
                    // Runs on whatever thread the connection delivers on, while addKonyListener
                    // may run on another, hence the lock inside processResponse.
                    processResponse(json);
                }
            });
        }
    }

    //passes the received message to every registered listener
    private void processResponse(JsonElement json)
    {
        ArrayList<KonyAgentListeners> alListeners;
        synchronized(this) {    // synchronize with the addListener method as the list is accessed by both the mehtods
            if(objKonyListenersList.size() == 0)
                return;
            alListeners = (ArrayList<KonyAgentListeners>) objKonyListenersList.clone(); //clones to avoid the thread race

        }
        KonyAgentListeners objKony;
        // Iterates the copy outside the lock, so a slow listener does not hold up addKonyListener.
        // A listener added during this loop first receives the next message.
        for(int i =0;i<alListeners.size();i++) {
            objKony = alListeners.get(i);
            // Every listener receives the same JsonElement, along with this instance's callback
            // and method name.
            objKony.sendCallback(json,m_objCallback,m_strMethodCallback);
        }
    }

}
