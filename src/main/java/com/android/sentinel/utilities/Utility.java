/*
 * Turns JSON text from the thermostat service into model objects from the managers package, with
 * one parser per setting, and registers crash and metrics reporting. Each parser builds an
 * org.json object or array from the string and reads a fixed set of keys with the lenient opt
 * getters. An absent key therefore falls back to "", 0, NaN or false instead of failing, and the
 * values go straight into one model constructor. A parse failure is printed and swallowed, so
 * callers get null, or an empty or shortened list from the two array parsers, rather than an
 * exception. The parsers share no state; only the static fields and registerForCrashes touch
 * anything beyond their own arguments.
 */
package com.android.sentinel.utilities;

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
import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.metrics.MetricsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

	private static final String LOG_TAG = "Utility";
	/**
	 * Public and static, so any part of the app can read, replace or run it; no method in this
	 * class assigns it.
	 */
	public static Runnable connectivityBeeper;
	static ScheduledExecutorService scheduleTaskExecutor;
	/**
	 * Built during class initialization, and a java.util.Timer starts its own task thread when it
	 * is constructed, so first use of Utility, even just to call a parser, starts that thread.
	 */
	static Timer timer = new Timer();
	/**
	 * Public and static, so the scheduled task it refers to can be cancelled from anywhere; it
	 * stays null until some other code assigns it.
	 */
	public static ScheduledFuture beeperHandle;

	/**
	 * Expects a JSON array of per-day objects and returns one Schedule per non-empty element, in
	 * array order. For example, [{"day":"MO","wake_hr":6,"wake_min":30},{}] gives a single
	 * Schedule for MO with wake 6:30 and every other hour and minute 0, because optInt falls back
	 * to 0 and the empty object is skipped. Text that is not an array gives an empty list. An
	 * element that is not an object makes getJSONObject throw, which ends the loop with only the
	 * earlier days kept.
	 */
	public List<Schedule> parseJson(String jsonResult) {
		Schedule scheduleModel = null;
		List<Schedule> listofSchedule = new ArrayList<>();

		JSONObject dayObject;
		JSONArray array;
		try {
			array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				dayObject = array.getJSONObject(i);
				// An empty object {} is skipped, so a placeholder day never becomes an all-zero
				// Schedule in the list.
				if (dayObject != null && dayObject.length() > 0) {
					String dayName = dayObject.optString("day");
					int home_hr = dayObject.optInt("home_hr");
					int home_min = dayObject.optInt("home_min");
					int sleep_hr = dayObject.optInt("sleep_hr");
					int sleep_min = dayObject.optInt("sleep_min");
					int wake_hr = dayObject.optInt("wake_hr");
					int wake_min = dayObject.optInt("wake_min");
					int away_hr = dayObject.optInt("away_hr");
					int away_min = dayObject.optInt("away_min");

					scheduleModel = new Schedule(dayName, home_hr, home_min,
							sleep_hr, sleep_min, wake_hr, wake_min, away_hr,
							away_min);
					listofSchedule.add(scheduleModel);
				}
			}
		} catch (JSONException e) {
			// The exception is only printed and the list built so far is still returned, so a
			// caller cannot tell a partial parse from a complete one.
			e.printStackTrace();

		}

		return listofSchedule;
	}

	/**
	 * Reads one location object. The loop runs once per key and rebuilds the same SetLocation from
	 * the same keys each time, so the result equals a single pass. An empty object {} never enters
	 * the loop and returns null, as does text that is not a JSON object. Example:
	 * {"name":"Home","radius":150} has two keys, builds twice, and returns name Home, radius 150,
	 * and "" for the street, city, latitude and other string fields.
	 */
	public SetLocation parseSetLocation(String jsonResult) {
		SetLocation location = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String name = jsonObject.optString("name");
					String country = jsonObject.optString("country");
					String street1 = jsonObject.optString("street1");
					String street2 = jsonObject.optString("street2");
					String city = jsonObject.optString("city");
					String state = jsonObject.optString("state");
					String postal = jsonObject.optString("postal");
					// Latitude and longitude stay strings as sent; nothing here parses them or
					// checks their range, so the model gets exactly the server text.
					String latitude = jsonObject.optString("latitude");
					String longitude = jsonObject.optString("longitude");
					// A missing radius becomes 0, and a fractional one is truncated by optInt,
					// e.g. 150.7 gives 150.
					int radius = jsonObject.optInt("radius");
					String fence_state = jsonObject.optString("fence_state");
					location = new SetLocation(name, country, street1, street2,
							city, state, postal, latitude, longitude, radius,
							fence_state);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return location;
	}

	/**
	 * Builds a geofence event using the same single-object pattern as parseSetLocation: null for
	 * malformed text or {}, otherwise the fields from the last loop pass, which match every other
	 * pass.
	 */
	public Setgeo_fence_event parseSetgeo_fence_event(String jsonResult) {
		Setgeo_fence_event fence_event = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String user_id = jsonObject.optString("user_id");
					String device_id = jsonObject.optString("device_id");
					String event_name = jsonObject.optString("event_name");
					// event_time is read as an int. An absent value gives 0, which the model
					// cannot tell apart from a real zero time.
					int event_time = jsonObject.optInt("event_time");
					String location_name = jsonObject
							.optString("location_name");
					String serial_number = jsonObject
							.optString("serial_number");
					fence_event = new Setgeo_fence_event(user_id, device_id,
							event_name, event_time, location_name,
							serial_number);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fence_event;

	}

	/**
	 * Builds a Setdevice_user from one object. dev_enabled and dev_status stay strings rather than
	 * being turned into booleans or codes, so whatever the server sends reaches the model
	 * unchanged, including "" for an absent key.
	 */
	public Setdevice_user parseSetdevice_user(String jsonResult) {
		Setdevice_user user = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String userId = jsonObject.optString("user_id");
					String devId = jsonObject.optString("dev_id");
					String devEnb = jsonObject.optString("dev_enabled");
					String devStatus = jsonObject.optString("dev_status");
					// last_communicated_date is read with optInt, so an absent or non-numeric
					// value becomes 0.
					int lastCommunicated_date = jsonObject
							.optInt("last_communicated_date");
					String devState = jsonObject.optString("dev_state");

					user = new Setdevice_user(userId, devId, devEnb, devStatus,
							lastCommunicated_date, devState);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * Reads the pairing of thermostat serial number and geofence status. Malformed text or {}
	 * returns null. An object holding only one of the two keys still produces a result, with ""
	 * for the missing one.
	 */
	public SetTSTAT_Geofence_State parseSetTSTAT_Geofence_State(
			String jsonResult) {
		SetTSTAT_Geofence_State geofenceState = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {
					String serialnumber = jsonObject.optString("serial_number");
					String geo_fence_stat = jsonObject
							.optString("geo_fence_status");
					geofenceState = new SetTSTAT_Geofence_State(
							serialnumber, geo_fence_stat);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return geofenceState;
	}

	/**
	 * Parses a hold description into type, end time and profile name. end_seconds falls back to 0
	 * when absent, so from this result alone a missing end time looks the same as an explicit 0.
	 */
	public HoldState parseHoldStateJson(String jsonResult) {
		HoldState holdstate = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String type = jsonObject.optString("type");
					int end_seconds = jsonObject.optInt("end_seconds");
					String profile = jsonObject.optString("profile");

					holdstate = new HoldState(type, end_seconds, profile);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return holdstate;
	}

	/**
	 * Wraps current_activity in an Activity. Example: {"current_activity":"wake"} gives an
	 * Activity holding "wake". {"other":1} still returns an Activity, holding "", because the
	 * object is not empty even though the key is absent.
	 */
	public Activity parseGetCurrentActivity(String jsonResult) {
		Activity activity = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String currentActivity = jsonObject
							.optString("current_activity");
					activity = new Activity(currentActivity);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return activity;
	}

	/**
	 * Returns a Zoning holding zoning_system as text. The result is null only when the JSON is
	 * malformed or the object has no keys.
	 */
	public Zoning parseZoning(String jsonResult) {
		Zoning zoning = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String zoning_system = jsonObject
							.optString("zoning_system");

					zoning = new Zoning(zoning_system);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return zoning;
	}

	/**
	 * Reads only location_name into a DoLocation. Any other keys are ignored, though each extra
	 * key adds one more identical pass through the loop.
	 */
	public DoLocation parseLocation(String jsonResult) {
		DoLocation location = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String location_name = jsonObject
							.optString("location_name");

					location = new DoLocation(location_name);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return location;
	}

	/**
	 * Returns unit_type as a string model. optString converts non-string values to text, so
	 * {"unit_type":2} reaches UnitType as "2".
	 */
	public UnitType parseUnitType(String jsonResult) {
		UnitType unitType = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {
					String unit_type = jsonObject.optString("unit_type");

					unitType = new UnitType(unit_type);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return unitType;
	}

	/**
	 * auto_available is kept as text. A JSON boolean true reaches AutoAvailable as the string
	 * "true" through optString, and an absent key as "".
	 */
	public AutoAvailable parseAutoAvailable(String jsonResult) {
		AutoAvailable autoavailable = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {
					String auto_available = jsonObject
							.optString("auto_available");

					autoavailable = new AutoAvailable(auto_available);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return autoavailable;
	}

	/**
	 * number_of_periods is read with optString, not optInt, so NumberOfPeriods receives text such
	 * as "4". Any numeric conversion happens in the model or its users.
	 */
	public NumberOfPeriods parseNumberPeriod(String jsonResult) {
		NumberOfPeriods numberperiod = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {
					String number_of_periods = jsonObject
							.optString("number_of_periods");
					numberperiod = new NumberOfPeriods(number_of_periods);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return numberperiod;
	}

	/**
	 * Reads variable_speed_blower as text. Malformed JSON or {} gives null; any other object gives
	 * a VariableSpeedBlower, even one missing this key.
	 */
	public VariableSpeedBlower parseVariableBlowSpeed(String jsonResult) {
		VariableSpeedBlower blowerSpeed = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {
					String variable_speed_blower = jsonObject
							.optString("variable_speed_blower");
					blowerSpeed = new VariableSpeedBlower(variable_speed_blower);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return blowerSpeed;
	}

	/**
	 * Same one-key pattern for super_dehum, which is kept as a string with "" when absent.
	 */
	public SuperDehum parseSuperDehum(String jsonResult) {
		SuperDehum superDehum = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {
					String super_dehum = jsonObject.optString("super_dehum");
					superDehum = new SuperDehum(super_dehum);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return superDehum;
	}

	/**
	 * Builds a ComfortHeat from the comfort_heat string. Text that does not parse as a JSON object
	 * yields null instead of an exception.
	 */
	public ComfortHeat parseComfortHeat(String jsonResult) {
		ComfortHeat comfortHeat = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String comfort_heat = jsonObject.optString("comfort_heat");
					comfortHeat = new ComfortHeat(comfort_heat);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comfortHeat;
	}

	/**
	 * Reads hum_with_fan as text into a HumWithFan; null comes back only for malformed input or
	 * {}.
	 */
	public HumWithFan parseHumWithFan(String jsonResult) {
		HumWithFan humWithFan = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String hum_with_fan = jsonObject.optString("hum_with_fan");
					humWithFan = new HumWithFan(hum_with_fan);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return humWithFan;
	}

	/**
	 * three_stage_aux_heat is read as a string. Its value is not checked against any allowed set
	 * here, so the model receives whatever text the server sent.
	 */
	public ThreeStageAuxHeat parseThreeStageAuxHeat(String jsonResult) {
		ThreeStageAuxHeat threeStageAuxHeat = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String three_stage_aux_heat = jsonObject
							.optString("three_stage_aux_heat");
					threeStageAuxHeat = new ThreeStageAuxHeat(
							three_stage_aux_heat);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return threeStageAuxHeat;
	}

	/**
	 * Single-key parser for hh_furnace_latch, kept as text. This differs from parseHighHeatLatch
	 * and parseHighCoolLatch, which read their latch values as ints.
	 */
	public HHFurnaceLatch parseHHFurnaceLatch(String jsonResult) {
		HHFurnaceLatch hhFurnaceLatch = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String hh_furnace_latch = jsonObject
							.optString("hh_furnace_latch");
					hhFurnaceLatch = new HHFurnaceLatch(hh_furnace_latch);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hhFurnaceLatch;
	}

	/**
	 * cooling_lockout is read with optString, unlike heat_pump_lockout and aux_heat_lockout, which
	 * use optInt, so this model gets text such as "55" rather than a number.
	 */
	public CoolingLockout parseCoolingLockout(String jsonResult) {
		CoolingLockout coolingLockout = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String cooling_lockout = jsonObject
							.optString("cooling_lockout");
					coolingLockout = new CoolingLockout(cooling_lockout);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return coolingLockout;
	}

	/**
	 * Reads alert_aux_runtime_hours as an int. Example: {"alert_aux_runtime_hours":4} gives 4; an
	 * absent key gives 0; 4.5 is truncated to 4.
	 */
	public AlertAuxRuntime parseAlertAuxRuntime(String jsonResult) {
		AlertAuxRuntime alertAuxRuntime = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int alert_aux_runtime_hours = jsonObject
							.optInt("alert_aux_runtime_hours");
					alertAuxRuntime = new AlertAuxRuntime(
							alert_aux_runtime_hours);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return alertAuxRuntime;
	}

	/**
	 * Returns hold_preference as a string. The loop and null rules match the other single-object
	 * parsers.
	 */
	public HoldPreference parseHoldPreference(String jsonResult) {
		HoldPreference holdPreference = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String hold_preference = jsonObject
							.optString("hold_preference");
					holdPreference = new HoldPreference(hold_preference);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return holdPreference;
	}

	/**
	 * Wraps fan_programmable as text. Compare parseProgramableFan, which reads a different key,
	 * "programmable", into a different model.
	 */
	public FanProgrammable parseFanProgrammable(String jsonResult) {
		FanProgrammable fanProgrammable = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String fan_programmable = jsonObject
							.optString("fan_programmable");
					fanProgrammable = new FanProgrammable(fan_programmable);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fanProgrammable;
	}

	/**
	 * Reads five brightness-style integers keyed by schedule period plus active. Example:
	 * {"wake":5,"sleep":1} gives wake 5, sleep 1, and 0 for away, home and active. Each absent key
	 * defaults independently.
	 */
	public BackLight parseBackLight(String jsonResult) {
		BackLight backLight = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int wake = jsonObject.optInt("wake");
					int away = jsonObject.optInt("away");
					int home = jsonObject.optInt("home");
					int sleep = jsonObject.optInt("sleep");
					int active = jsonObject.optInt("active");
					// The constructor's argument order is wake, away, home, sleep, active. Because
					// all five are ints, swapping two here would still compile, so the order must
					// be kept by hand.
					backLight = new BackLight(wake, away, home, sleep, active);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return backLight;
	}

	/**
	 * Reads the key "programmable", not "fan_programmable", into a Programable. Sending the other
	 * key leaves the field "".
	 */
	public Programable parseProgramableFan(String jsonResult) {
		Programable programable = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String fan = jsonObject.optString("programmable");
					programable = new Programable(fan);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return programable;
	}

	/**
	 * Reads both temperature scales as doubles. An absent key yields NaN, not 0, from optDouble.
	 * Example: {"tempF":50} gives tempF 50.0 and tempC NaN, so callers comparing with == will
	 * never match the missing value.
	 */
	public AlertTempValue parseAlertTempValue(String jsonResult) {
		AlertTempValue alertTempValue = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					Double tempF = jsonObject.optDouble("tempF");
					Double tempC = jsonObject.optDouble("tempC");
					alertTempValue = new AlertTempValue(tempF, tempC);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return alertTempValue;
	}

	/**
	 * Reads the high humidity alert threshold as an int, with 0 when absent or non-numeric.
	 */
	public AlertHumHighValue parseAlertHumHighValue(String jsonResult) {
		AlertHumHighValue alertHumHighValue = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int alert_hum_high_value = jsonObject
							.optInt("alert_hum_high_value");
					alertHumHighValue = new AlertHumHighValue(
							alert_hum_high_value);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return alertHumHighValue;
	}

	/**
	 * Low humidity counterpart of parseAlertHumHighValue. It reads alert_hum_low_value with the
	 * same defaults and the same null rules.
	 */
	public AlertHumLowValue parseAlertHumLowValue(String jsonResult) {
		AlertHumLowValue alertHumLowValue = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int alert_hum_low_value = jsonObject
							.optInt("alert_hum_low_value");
					alertHumLowValue = new AlertHumLowValue(alert_hum_low_value);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return alertHumLowValue;
	}

	/**
	 * Reads the deadband in both scales as doubles, with NaN for a missing scale. Nothing derives
	 * one scale from the other, so a payload carrying only degreesF leaves degreesC NaN.
	 */
	public Deadband parseDeadbandValue(String jsonResult) {
		Deadband deadband = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					Double degreesF = jsonObject.optDouble("degreesF");
					Double degreesC = jsonObject.optDouble("degreesC");
					deadband = new Deadband(degreesF, degreesC);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return deadband;
	}

	/**
	 * Reads the key ui_furnace_staging, which differs from the class name, into a FurnanceStaging
	 * as text.
	 */
	public FurnanceStaging parseFurnanceStaging(String jsonResult) {
		FurnanceStaging furnanceStaging = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String ui_furnace_staging = jsonObject
							.optString("ui_furnace_staging");
					furnanceStaging = new FurnanceStaging(ui_furnace_staging);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return furnanceStaging;
	}

	/**
	 * offset_hum is read as an int and passed on without range checks, so negative offsets such as
	 * -3 reach the model as -3.
	 */
	public OffsetHumidity parseOffsetHumidity(String jsonResult) {
		OffsetHumidity offsetHumidity = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int offset_hum = jsonObject.optInt("offset_hum");
					offsetHumidity = new OffsetHumidity(offset_hum);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return offsetHumidity;
	}

	/**
	 * Reads a dry contact setting string plus ventilation minutes per period. Each minutes value
	 * defaults to 0 independently. Example: {"setting":"vent","home_vent_minutes":20} gives 20 for
	 * home and 0 for wake, away and sleep.
	 */
	public DryContacts parseDryContacts(String jsonResult) {
		DryContacts dryContacts = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String setting = jsonObject.optString("setting");
					int wake_vent_minutes = jsonObject
							.optInt("wake_vent_minutes");
					int away_vent_minutes = jsonObject
							.optInt("away_vent_minutes");
					int home_vent_minutes = jsonObject
							.optInt("home_vent_minutes");
					int sleep_vent_minutes = jsonObject
							.optInt("sleep_vent_minutes");
					// The argument order is wake, away, home, sleep; these are four adjacent ints,
					// so a reorder would compile silently.
					dryContacts = new DryContacts(setting, wake_vent_minutes,
							away_vent_minutes, home_vent_minutes,
							sleep_vent_minutes);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dryContacts;
	}

	/**
	 * Reads cycles_per_hour as an int, 0 when absent. The value is not bounded here.
	 */
	public CyclesPerHr parseCyclesPerHr(String jsonResult) {
		CyclesPerHr cyclesperhr = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int cycles_per_hour = jsonObject.optInt("cycles_per_hour");
					cyclesperhr = new CyclesPerHr(cycles_per_hour);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cyclesperhr;
	}

	/**
	 * Reads the push registration Platform and Handle, whose keys start with capitals, unlike
	 * every other key in this class. This method catches every Exception rather than only
	 * JSONException, so any runtime failure here also comes back as null.
	 */
	public DeviceRegistration parseDeviceRegistration(String jsonResult) {
		DeviceRegistration registration = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {
					String platform = jsonObject.optString("Platform");
					String handle = jsonObject.optString("Handle");
					// A fresh empty tag list is made on every pass; no tags are read from the
					// JSON, so the registration always starts with none.
					ArrayList<String> tags = new ArrayList<>();
					registration = new DeviceRegistration(platform, handle,
							tags);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return registration;
	}

	/**
	 * Reads aux_heat_stage_up_time as an int into TimeBtwnStages, with 0 when the key is absent.
	 */
	public TimeBtwnStages parseTimeBtwnStages(String jsonResult) {
		TimeBtwnStages timeBtwnStages = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int aux_heat_stage_up_time = jsonObject
							.optInt("aux_heat_stage_up_time");
					timeBtwnStages = new TimeBtwnStages(aux_heat_stage_up_time);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return timeBtwnStages;
	}

	/**
	 * Reads circulation minutes for each of the four schedule periods. Absent periods default to 0
	 * independently, and the constructor takes them in wake, away, home, sleep order.
	 */
	public AirCirculation parseAirCirculation(String jsonResult) {
		AirCirculation airCirculation = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int wake_minutes = jsonObject.optInt("wake_minutes");
					int away_minutes = jsonObject.optInt("away_minutes");
					int home_minutes = jsonObject.optInt("home_minutes");
					int sleep_minutes = jsonObject.optInt("sleep_minutes");
					airCirculation = new AirCirculation(wake_minutes,
							away_minutes, home_minutes, sleep_minutes);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return airCirculation;
	}

	/**
	 * smart_recovery is read as an int, so a JSON boolean value would fall back to 0. Only a
	 * numeric value, or a string holding one, comes through.
	 */
	public SmartRecovery parseSmartRecovery(String jsonResult) {
		SmartRecovery smartRecovery = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int smart_recovery = jsonObject.optInt("smart_recovery");
					smartRecovery = new SmartRecovery(smart_recovery);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return smartRecovery;
	}

	/**
	 * Reads heat_pump_lockout as an int. Malformed JSON or {} gives null, and an absent key gives
	 * a model holding 0.
	 */
	public HeatPumpLockout parseHeatPumpLockout(String jsonResult) {
		HeatPumpLockout heatPumpLockout = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int heat_pump_lockout = jsonObject
							.optInt("heat_pump_lockout");
					heatPumpLockout = new HeatPumpLockout(heat_pump_lockout);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return heatPumpLockout;
	}

	/**
	 * Integer counterpart for aux_heat_lockout, following the same defaults as
	 * parseHeatPumpLockout.
	 */
	public AuxHeatLockout parseAuxHeatLockout(String jsonResult) {
		AuxHeatLockout auxHeatLockout = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int aux_heat_lockout = jsonObject.optInt("aux_heat_lockout");
					auxHeatLockout = new AuxHeatLockout(aux_heat_lockout);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return auxHeatLockout;
	}

	/**
	 * Reads high_cool_latch as an int, truncating any fractional part and defaulting to 0.
	 */
	public HighCoolLatch parseHighCoolLatch(String jsonResult) {
		HighCoolLatch highCoolLatch = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int high_cool_latch = jsonObject.optInt("high_cool_latch");
					highCoolLatch = new HighCoolLatch(high_cool_latch);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return highCoolLatch;
	}

	/**
	 * Reads high_heat_latch as an int with the same rules as parseHighCoolLatch.
	 */
	public HighHeatLatch parseHighHeatLatch(String jsonResult) {
		HighHeatLatch highHeatLatch = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int high_heat_latch = jsonObject.optInt("high_heat_latch");
					highHeatLatch = new HighHeatLatch(high_heat_latch);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return highHeatLatch;
	}

	/**
	 * Reads room_air_source as text into a RoomAirSource, with "" when absent.
	 */
	public RoomAirSource parseRoomAirSource(String jsonResult) {
		RoomAirSource roomAirSource = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String room_air_source = jsonObject
							.optString("room_air_source");
					roomAirSource = new RoomAirSource(room_air_source);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return roomAirSource;
	}

	/**
	 * Reads a single profile: activity and fan as text, and heat and cool setpoints in both scales
	 * as doubles. An absent setpoint becomes NaN. Unlike parseProfilesJson, the activity name is
	 * not lowercased here, so "Wake" stays "Wake".
	 */
	public Profile parseProfileJson(String jsonResult) {
		Profile profile = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String activity = jsonObject.optString("activity");
					Double heatF = jsonObject.optDouble("heatF");
					Double heatC = jsonObject.optDouble("heatC");
					Double coolF = jsonObject.optDouble("coolF");
					Double coolC = jsonObject.optDouble("coolC");
					String fan = jsonObject.optString("fan");
					profile = new Profile(activity, heatF, heatC, coolF, coolC,
							fan);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return profile;
	}

	/**
	 * Returns fan_constant as a string in a FanConstant. The null and default rules match the
	 * other single-key parsers.
	 */
	public FanConstant parseFanConstantJson(String jsonResult) {
		FanConstant fanConstant = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String fan_constant = jsonObject.optString("fan_constant");
					fanConstant = new FanConstant(fan_constant);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fanConstant;
	}

	/**
	 * Reads the key smart_setback_enable, not smart_setback, so a payload using the shorter key
	 * yields an object holding "".
	 */
	public SmartSetback parseSmartSetback(String jsonResult) {
		SmartSetback smartSetback = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String smart_setback = jsonObject
							.optString("smart_setback_enable");
					smartSetback = new SmartSetback(smart_setback);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return smartSetback;
	}

	/**
	 * Reads the key rvs_valve into a ReverseValue as text.
	 */
	public ReverseValue parseRvsValue(String jsonResult) {
		ReverseValue reverseValue = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String rvs_valve = jsonObject.optString("rvs_valve");
					reverseValue = new ReverseValue(rvs_valve);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reverseValue;
	}

	/**
	 * Returns user_mode as text. No mapping to known modes happens here, so an unknown mode string
	 * passes through unchanged.
	 */
	public UserMode parseUserModeJson(String jsonResult) {
		UserMode userMode = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String user_mode = jsonObject.optString("user_mode");
					userMode = new UserMode(user_mode);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userMode;
	}

	/**
	 * Reads fan active and state as two strings. Either may be "" when absent while the other is
	 * set.
	 */
	public FanMode parseFanModeJson(String jsonResult) {
		FanMode fanMode = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String active = jsonObject.optString("active");
					String state = jsonObject.optString("state");
					fanMode = new FanMode(active, state);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fanMode;
	}

	/**
	 * Reads filter_reminder as an int, 0 when absent.
	 */
	public FilterReminder parseFilterReminder(String jsonResult) {
		FilterReminder filterReminder = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int filter_reminder = jsonObject.optInt("filter_reminder");
					filterReminder = new FilterReminder(filter_reminder);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return filterReminder;
	}

	/**
	 * Integer reminder parser for hum_pad_reminder, following the same pattern as
	 * parseFilterReminder.
	 */
	public HumPadReminder parseHumPadReminder(String jsonResult) {
		HumPadReminder humPadReminder = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int hum_pad_reminder = jsonObject
							.optInt("hum_pad_reminder");
					humPadReminder = new HumPadReminder(hum_pad_reminder);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return humPadReminder;
	}

	/**
	 * Reads the key uv_lights_reminder as an int into a UVLightsReminder, defaulting to 0.
	 */
	public UVLightsReminder parseUVLightsReminder(String jsonResult) {
		UVLightsReminder uvLightsReminder = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int ultra_violet_reminder = jsonObject
							.optInt("uv_lights_reminder");
					uvLightsReminder = new UVLightsReminder(
							ultra_violet_reminder);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uvLightsReminder;
	}

	/**
	 * Reads a lock level and four separate digit fields as ints. Each absent digit becomes 0, so
	 * {"level":1} yields digits 0,0,0,0. Digits are not range-checked, so 12 would pass as a
	 * single digit value.
	 */
	public ScreenLockOut parseScreenLockOutJson(String jsonResult) {
		ScreenLockOut screenLockOut = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int level = jsonObject.optInt("level");
					int digit1 = jsonObject.optInt("digit1");
					int digit2 = jsonObject.optInt("digit2");
					int digit3 = jsonObject.optInt("digit3");
					int digit4 = jsonObject.optInt("digit4");

					screenLockOut = new ScreenLockOut(level, digit1, digit2,
							digit3, digit4);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return screenLockOut;
	}

	/**
	 * Array form of parseProfileJson that returns one Profile per non-empty element, in order.
	 * Element failures behave as in parseJson: an empty array or malformed text gives an empty
	 * list, and a non-object element stops the loop, keeping the profiles already added.
	 */
	public List<Profile> parseProfilesJson(String jsonResult) {
		Profile profileModel = null;
		List<Profile> listofProfiles = new ArrayList<>();
		JSONObject profileObject;
		JSONArray array;
		try {
			array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				profileObject = array.getJSONObject(i);
				if (profileObject != null && profileObject.length() > 0) {
					// The activity is lowercased here, unlike in the single-profile parser, so
					// "HOME" and "home" from the server both become "home" in the list.
					String activity = profileObject.optString("activity")
							.toLowerCase();
					Double heatF = profileObject.optDouble("heatF");
					Double heatC = profileObject.optDouble("heatC");
					Double coolF = profileObject.optDouble("coolF");
					Double coolC = profileObject.optDouble("coolC");
					String fan = profileObject.optString("fan");

					profileModel = new Profile(activity, heatF, heatC, coolF,
							coolC, fan);
					listofProfiles.add(profileModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}

		return listofProfiles;
	}

	/**
	 * Reads temperature_units as text into a Temperature. The text is not validated against
	 * specific unit letters.
	 */
	public Temperature parseTempUnits(String jsonResult) {
		Temperature temp = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String units = jsonObject.optString("temperature_units");
					temp = new Temperature(units);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Keeps postal_code as a string, so "02134" keeps its leading zero. A numeric 2134 in the JSON
	 * would become "2134" through optString.
	 */
	public Weather parseWeatherZip(String jsonResult) {
		Weather weather = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String postalCode = jsonObject.optString("postal_code");

					weather = new Weather(postalCode);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return weather;
	}

	/**
	 * Reads a notification's message, type, enable and active flags as strings, and code,
	 * object_id and epoch_time as ints. Each absent int becomes 0 and each absent string "", so a
	 * notification with no epoch_time appears to have time 0.
	 */
	public Notification parseNotificationJson(String jsonResult) {
		Notification notification = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {
					String message = jsonObject.optString("message");
					String type = jsonObject.optString("type");
					int code = jsonObject.optInt("code");
					int objectID = jsonObject.optInt("object_id");
					int epochTime = jsonObject.optInt("epoch_time");
					String enable = jsonObject.optString("enable");
					String active = jsonObject.optString("active");
					notification = new Notification(message, type, code,
							objectID, epochTime, enable, active);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notification;
	}

	/**
	 * Reads humidify and dehumidify modes as text and their setpoints and the current level as
	 * ints. Example: {"hum_mode":"auto","hum_stpt":40} gives hum_stpt 40, and 0 for hum_level and
	 * dehum_stpt.
	 */
	public Moisture parseMoisture(String jsonResult) {
		Moisture moisture = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {
					String humMode = jsonObject.optString("hum_mode");
					int humStpt = jsonObject.optInt("hum_stpt");
					int humLevel = jsonObject.optInt("hum_level");
					String dehumMode = jsonObject.optString("dehum_mode");
					int dehumStpt = jsonObject.optInt("dehum_stpt");
					moisture = new Moisture(humMode, humStpt, humLevel,
							dehumMode, dehumStpt);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return moisture;
	}

	/**
	 * Reads accessory_reminder as an int, 0 when absent.
	 */
	public AccessoryReminder parseAccessoryReminder(String jsonResult) {
		AccessoryReminder reminder = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int accessory_reminder = jsonObject
							.optInt("accessory_reminder");
					reminder = new AccessoryReminder(accessory_reminder);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reminder;
	}

	/**
	 * Reads the key hvac_maint_reminder as an int into an HVACReminder.
	 */
	public HVACReminder parseHVACReminder(String jsonResult) {
		HVACReminder hvac = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					int hvacReminder = jsonObject.optInt("hvac_maint_reminder");
					hvac = new HVACReminder(hvacReminder);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hvac;
	}

	/**
	 * Reads a cached schedule entry of serial number, key and value, all as strings. cache_value
	 * is not parsed further, so any nested JSON inside it stays text for the caller.
	 */
	public ScheduleCache parseScheduleCache(String jsonResult) {
		ScheduleCache scheduleCache = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String serial_number = jsonObject.optString("serial_number");
					String cache_key = jsonObject.optString("cache_key");
					String cache_value = jsonObject.optString("cache_value");

					scheduleCache = new ScheduleCache(serial_number, cache_key,
							cache_value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return scheduleCache;

	}

	/**
	 * Reads the ventilation purge flags and times, the free cooling flag, and the outdoor and
	 * setpoint limits. Temperature limits use optDouble and become NaN when absent; humidity and
	 * setpoint deltas use optInt and become 0.
	 */
	public AdvancedVentilation parseAdvancedVent(String jsonResult) {
		AdvancedVentilation advancedVentilation = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			if (jsonObject != null) {
				for (int i = 0; i < jsonObject.length(); i++) {

					String pre_purge = jsonObject.optString("pre_purge");
					String post_purge = jsonObject.optString("post_purge");
					int pre_purge_time = jsonObject.optInt("pre_purge_time");
					int post_purge_time = jsonObject.optInt("post_purge_time");
					String free_cooling = jsonObject.optString("free_cooling");
					Double max_outdoor_tempC = jsonObject	.optDouble("max_outdoor_tempC");
					Double max_outdoor_tempF = jsonObject	.optDouble("max_outdoor_tempF");
					int max_outdoor_hum = jsonObject.optInt("max_outdoor_hum");
					Double temp_deltaF = jsonObject	.optDouble("min_temp_deltaF");
					Double temp_deltaC = jsonObject	.optDouble("min_temp_deltaC");
					// The max setpoint deltas are read as ints even in Celsius, so 1.5 would be
					// truncated to 1.
					int maxsetpoint_deltaF = jsonObject.optInt("max_setpoint_deltaF");
					int maxsetpoint_deltaC = jsonObject.optInt("max_setpoint_deltaC");

					// The constructor takes max_outdoor_tempF before max_outdoor_tempC, the
					// reverse of the read order above. The F/C pairs are same-typed Doubles, so a
					// swap would compile, and the positions must follow the constructor.
					advancedVentilation = new AdvancedVentilation(pre_purge,
							post_purge, pre_purge_time, post_purge_time,
							free_cooling, max_outdoor_tempF, max_outdoor_tempC, max_outdoor_hum,temp_deltaF,
							temp_deltaC,maxsetpoint_deltaF,maxsetpoint_deltaC);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return	advancedVentilation;
	}

	/**
	 * Registers HockeyApp crash reporting with the application context, and metrics with the
	 * Application behind the current activity context. Any exception from these calls is printed
	 * and ignored, so startup continues without reporting. It is static, unlike the parsers.
	 */
	public static void registerForCrashes() {
		try {

			CrashManager.register(KonyMain.getAppContext());
			MetricsManager.register(KonyMain.getActContext()
					.getApplication());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the earlier parsers, this one has no per-key loop, so an empty object {} returns a
	 * UtilityPreferences with every string "" and every double NaN. Only text that is not a JSON
	 * object yields null.
	 */
	public UtilityPreferences parseUtilityPreferences(String jsonResult) {
		UtilityPreferences utilityPreferences = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);

			String enabled = jsonObject.optString("enabled");
			String price_response = jsonObject.optString("price_response");
			// Each price and demand value is optional on its own: an absent key becomes NaN, so a
			// caller must check each one rather than relying on the enabled flag.
			Double price_limit = jsonObject.optDouble("price_limit");
			Double price_offsetF = jsonObject	.optDouble("price_offsetF");
			Double price_offsetC = jsonObject	.optDouble("price_offsetC");
			Double price_ht_absF = jsonObject.optDouble("price_ht_absF");
			Double price_ht_absC = jsonObject.optDouble("price_ht_absC");
			Double price_cl_absF = jsonObject.optDouble("price_cl_absF");
			Double price_cl_absC = jsonObject.optDouble("price_cl_absC");
			String demand_response = jsonObject.optString("demand_response");
			Double demand_offsetF = jsonObject.optDouble("demand_offsetF");
			Double demand_offsetC = jsonObject.optDouble("demand_offsetC");
			Double demand_ht_absF = jsonObject.optDouble("demand_ht_absF");
			Double demand_ht_absC = jsonObject.optDouble("demand_ht_absC");
			Double demand_cl_absF = jsonObject.optDouble("demand_cl_absF");
			Double demand_cl_absC = jsonObject.optDouble("demand_cl_absC");
			Double min_limitF = jsonObject.optDouble("min_limitF");
			Double min_limitC = jsonObject.optDouble("min_limitC");
			Double max_limitF = jsonObject.optDouble("max_limitF");
			Double max_limitC = jsonObject.optDouble("max_limitC");
			String restore_defaults = jsonObject.optString("restore_defaults");

			// Twenty-one positional arguments, mostly adjacent Doubles in F then C pairs.
			// Reordering any two would still compile, so the order must follow the constructor
			// exactly.
			utilityPreferences = new UtilityPreferences(enabled,
					price_response, price_limit, price_offsetF,
					price_offsetC, price_ht_absF, price_ht_absC,
					price_cl_absF, price_cl_absC, demand_response,
					demand_offsetF, demand_offsetC, demand_ht_absF,
					demand_ht_absC, demand_cl_absF, demand_cl_absC,
					min_limitF, min_limitC, max_limitF, max_limitC,
					restore_defaults);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return	utilityPreferences;
	}

	/**
	 * Reads a utility event's ID and status as strings and mod_ID as an int. With no loop, {}
	 * returns an object with "" and 0 rather than null.
	 */
	public UtilityEventStatus parseUtilityEventStatus(String jsonResult) {
		UtilityEventStatus utilityEventStatus = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);

			String eventId = jsonObject.optString("event_ID");
			int modId = jsonObject.optInt("mod_ID");
			String status = jsonObject.optString("status");
			utilityEventStatus = new UtilityEventStatus(eventId, modId, status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return	utilityEventStatus;
	}
	/**
	 * Reads five camera alert flags and schedule settings, all as strings, so JSON booleans arrive
	 * as "true" or "false" text. An empty object gives an object full of "".
	 */
	public SetCamerAlertPN parseSetCamerAlertPN(String jsonResult) {
		SetCamerAlertPN setCamerAlertPN = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);

			String pushNotificationFlag = jsonObject.optString("pushNotificationFlag");
			String scheduleFlag = jsonObject.optString("scheduleFlag");
			String scheduleType = jsonObject.optString("scheduleType");
			String activeScheduleTstat = jsonObject.optString("activeScheduleTstat");
			String emailFlag = jsonObject.optString("emailFlag");
			setCamerAlertPN = new SetCamerAlertPN(pushNotificationFlag, scheduleFlag, scheduleType, activeScheduleTstat, emailFlag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return	setCamerAlertPN;
	}
	/**
	 * Reads a named custom schedule window as start and end hour and minute ints, plus one string
	 * per weekday under the two-letter keys MO through SU. Example:
	 * {"name":"Night","start_hr":22,"end_hr":6,"MO":"true"} gives 22:00 to 6:00 with "" for the
	 * other days. Nothing here checks that the end comes after the start.
	 */
	public SetCamCustSchedule parseSetCamCustSchedule(String jsonResult) {
		SetCamCustSchedule setCamCustSchedule = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);

			String name = jsonObject.optString("name");
			int startHr = jsonObject.optInt("start_hr");
			int startMin = jsonObject.optInt("start_min");
			int endHr = jsonObject.optInt("end_hr");
			int endMin = jsonObject.optInt("end_min");
			String mo = jsonObject.optString("MO");
			String tu = jsonObject.optString("TU");
			String we = jsonObject.optString("WE");
			String th = jsonObject.optString("TH");
			String fr = jsonObject.optString("FR");
			String sa = jsonObject.optString("SA");
			String su = jsonObject.optString("SU");
			setCamCustSchedule = new SetCamCustSchedule(name, startHr, startMin, endHr, endMin, mo, tu, we, th, fr, sa, su);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return	setCamCustSchedule;
	}
	/**
	 * Reads one boolean per schedule period with optBoolean, so an absent key or a non-boolean
	 * value gives false. A payload missing every key still succeeds, with all four periods off.
	 */
	public SetCameraActivityPN parseSetCameraActivityPN(String jsonResult) {
		SetCameraActivityPN setCameraActivityPN = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			boolean wake = jsonObject.optBoolean("WAKE");
			boolean away = jsonObject.optBoolean("AWAY");
			boolean home = jsonObject.optBoolean("HOME");
			boolean sleep = jsonObject.optBoolean("SLEEP");
			setCameraActivityPN = new SetCameraActivityPN(wake, away, home, sleep);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return	setCameraActivityPN;
	}
	/**
	 * Reads time_zone as text into a Settime_zone. The zone name is not validated, and only
	 * malformed JSON yields null.
	 */
	public Settime_zone parseSettime_zone(String jsonResult){
		Settime_zone settime_zone = null;
		 JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonResult);
			String time_zone = jsonObject.optString("time_zone");

			settime_zone = new Settime_zone(time_zone);
		} catch (JSONException e) {
			e.printStackTrace();
		}return settime_zone;
	}

}
