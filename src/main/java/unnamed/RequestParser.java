/*
 * Checks JSON request bodies and turns them into plain values, and builds JSON status responses.
 * Each static parser first compares the object's key set with the expected keys, then reads one
 * field and checks its type and range. Bad input goes either to BridgeLog.warn, after which the
 * fallback return is false, 0 or null, or to SwitchableHandler.throwIllegalArgument.
 * parseTimerRequest chains getNonBlankString and parseTimeRange with its own checks to build a
 * NativeSchedule. Instances keep the connector, the device manufacturer and two helpers;
 * unsupportedObservation reads the manufacturer to describe a capability that is not supported.
 */
package unnamed;

import android.os.Build;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestParser {
    /**
     * Fixed name sets. parseStringInSet accepts a value only when the set it is given contains it,
     * and validateFields compares whole key sets against sets like these.
     */
    public static final Set connectFieldNames = Keys.setOf(new String[]{"connectorId", "capabilityKey", "testMode"});
    public static final Set messageFieldNames = Keys.setOf(new String[]{"type", "payload"});
    public static final Set supportedProtocols = Keys.setOf(new String[]{"samsung-tizen-product-api", "samsung-mdc", "hisense-hidb-local", "hisense-ip", "android-generic"});
    public static final Set commandNames = Keys.setOf(new String[]{"POWER_ON", "POWER_OFF", "REBOOT", "SET_INPUT", "SET_VOLUME", "SET_DEFAULT_VOLUME", "SET_MAX_VOLUME", "SET_MUTE", "SET_STARTUP_INPUT", "SET_BRIGHTNESS", "SET_CONTRAST", "SET_BACKLIGHT", "SET_SATURATION", "SET_GAMMA", "SET_DYNAMIC_CONTRAST", "SET_COLOR_TEMPERATURE", "SET_BOOT_MODE", "SET_ORIENTATION", "SYNC_CLOCK", "APPLY_NATIVE_SCHEDULE"});
    public static final Set inputSources = Keys.setOf(new String[]{"INTERNAL_SIGNAGE_PLAYER", "CUSTOM_APP", "HDMI_1", "HDMI_2", "HDMI_3", "DISPLAYPORT_1", "DVI_1", "USB_MEDIA", "VGA_1"});
    public static final Set orientations = Keys.setOf(new String[]{"LANDSCAPE", "PORTRAIT"});
    public static final Set bootModes = Keys.setOf(new String[]{"DIRECT", "LAST_STATE", "STANDBY"});
    /**
     * The exact key set of a timer request; parseTimerRequest also accepts these keys plus
     * timerPair.
     */
    public static final Set timerFieldNames = Keys.setOf(new String[]{"scheduleId", "enabled", "timezone", "powerOnTime", "powerOffTime", "weekdays"});
    /**
     * 24-hour HH:MM with two-digit hours 00 to 23 and minutes 00 to 59, so "07:30" passes while
     * "7:30" and "24:00" fail.
     */
    public static final Regex timePattern = new Regex("(?:[01]\\d|2[0-3]):[0-5]\\d");
    public final String manufacturer;
    public final DisplayConnector connector;
    public final Function0 displayTimezone;
    public final OnResultCallback scheduleLog;

    public RequestParser(DisplayConnector connector) {
        String buildManufacturer = Build.MANUFACTURER;
        DefaultTimezone displayTimezone = new DefaultTimezone();
        ScheduleLog scheduleLog = new ScheduleLog();
        // getClass() makes a null connector fail with NullPointerException before any field is
        // assigned.
        connector.getClass();
        // A null Build.MANUFACTURER is stored as an empty string.
        String manufacturer = buildManufacturer == null ? "" : buildManufacturer;
        this.connector = connector;
        this.manufacturer = manufacturer;
        this.displayTimezone = displayTimezone;
        this.scheduleLog = scheduleLog;
    }

    /**
     * The response always has status; errorCode, errorMessage and result are added only when
     * non-null, so a plain success can be just {"status": ...}.
     */
    public static JSONObject createResponse(String status, String errorCode, String errorMessage, JSONObject result) throws JSONException {
        JSONObject response = new JSONObject().put("status", status);
        if (errorCode != null) {
            response.put("errorCode", errorCode);
        }
        if (errorMessage != null) {
            response.put("errorMessage", errorMessage);
        }
        if (result != null) {
            response.put("result", result);
        }
        response.getClass();
        return response;
    }

    /**
     * Each set bit in mask drops one argument: bit 2 drops errorCode, bit 4 drops errorMessage,
     * bit 8 drops result, and status is always kept. Example: mask 6 with code "E1" and message
     * "bad" yields status plus result only.
     */
    public static JSONObject createResponseDefaults(RequestParser requestParser, String status, String errorCode, String errorMessage, JSONObject result, int mask) throws JSONException {
        requestParser.getClass();
        String str4 = (mask & 2) != 0 ? null : errorCode;
        String str5 = (mask & 4) != 0 ? null : errorMessage;
        if ((mask & 8) != 0) {
            result = null;
        }
        return createResponse(status, str4, str5, result);
    }

    /**
     * The object should hold only a value key, and that value must be a JSON boolean; a string
     * such as "true" is not a Boolean, so it takes the warning path with false as the fallback.
     */
    public static boolean parseBooleanValue(JSONObject json) {
        validateFields(json, Keys.singletonSet("value"));
        Object opt = json.opt("value");
        Boolean bool = opt instanceof Boolean ? (Boolean) opt : null;
        if (bool != null) {
            return bool.booleanValue();
        }
        BridgeLog.warn("Invalid value.");
        return false;
    }

    /**
     * Needs key as the only field, a non-blank string value and membership in allowed; a value
     * outside allowed hands "Invalid ", key and "." to SwitchableHandler.throwIllegalArgument,
     * with null as the fallback.
     */
    public static String parseStringInSet(JSONObject json, String key, Set allowed) {
        validateFields(json, Keys.singletonSet(key));
        String nonBlankString = getNonBlankString(key, json);
        if (allowed.contains(nonBlankString)) {
            return nonBlankString;
        }
        SwitchableHandler.throwIllegalArgument("Invalid ", key, ".");
        return null;
    }

    /**
     * The key set must equal set exactly, so both an extra key and a missing key cause a mismatch.
     * A mismatch only reaches BridgeLog.warn; nothing is returned to the caller.
     */
    public static void validateFields(JSONObject json, Set set) {
        Iterator<String> keys = json.keys();
        keys.getClass();
        if (SequenceUtils.toSet(SequenceUtils.asSequence(keys)).equals(set)) {
            return;
        }
        BridgeLog.warn("Invalid request fields.");
    }

    /**
     * Accepts any JSON number that is a finite whole number inside range, with both ends included.
     * Example: 7 or 7.0 with range 0..10 gives 7, while 7.5 or 11 goes to the warning with 0 as
     * the fallback.
     */
    public static int parseIntInRange(JSONObject json, IntRange range) {
        Double d;
        validateFields(json, Keys.singletonSet("value"));
        Object opt = json.opt("value");
        Number number = opt instanceof Number ? (Number) opt : null;
        if (number != null) {
            d = Double.valueOf(number.doubleValue());
        } else {
            d = null;
        }
        // NaN and the infinities fail the absolute-value test, and fractions fail the remainder
        // test.
        if (d != null && Math.abs(d.doubleValue()) <= Double.MAX_VALUE && d.doubleValue() % 1.0d == 0.0d) {
            int min = range.first;
            int max = range.last;
            // The range is checked on the value after the int cast, which clamps large doubles;
            // 1e12 becomes Integer.MAX_VALUE and fails any range that ends below it.
            int intValue = (int) d.doubleValue();
            if (min <= intValue && intValue <= max) {
                return (int) d.doubleValue();
            }
        }
        BridgeLog.warn("Invalid value.");
        return 0;
    }

    /**
     * Checks run in a fixed order: key set, scheduleId, timerPair, enabled, timezone, both times,
     * weekdays, then the on-to-off gap. The first failure ends the parse.
     */
    public static NativeSchedule parseTimerRequest(JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();
        keys.getClass();
        Set keySet = SequenceUtils.toSet(SequenceUtils.asSequence(keys));
        Set set = timerFieldNames;
        // timerPair is the only optional key; any other extra or missing key fails the request.
        if (!keySet.equals(set)) {
            set.getClass();
            Set linkedHashSet = new LinkedHashSet(MapUtils.mapCapacity(set.size() + 1));
            linkedHashSet.addAll(set);
            linkedHashSet.add("timerPair");
            if (!keySet.equals(linkedHashSet)) {
                BridgeLog.warn("Invalid request fields.");
                return null;
            }
        }
        // UUID.fromString rejects a malformed id. Formatting it again stores the canonical
        // lower-case form, so "ABCD…" and "abcd…" give the same scheduleId.
        String scheduleId = UUID.fromString(getNonBlankString("scheduleId", json)).toString();
        scheduleId.getClass();
        // With no timerPair key the pair is 3; a given value must lie from 1 to 3. getInt throws
        // JSONException when the value cannot be read as a number.
        int i = 3;
        if (json.has("timerPair")) {
            i = json.getInt("timerPair");
        }
        if (1 <= i && i < 4) {
            Object opt = json.opt("enabled");
            Boolean bool = null;
            if (opt instanceof Boolean) {
                bool = (Boolean) opt;
            }
            if (bool != null) {
                String nonBlankString = getNonBlankString("timezone", json);
                // ZoneId.of is only used to reject an unknown or malformed zone id; the original
                // string is what gets stored.
                ZoneId.of(nonBlankString);
                TimeOfDay powerOnTime = parseTimeRange("powerOnTime", json);
                TimeOfDay powerOffTime = parseTimeRange("powerOffTime", json);
                JSONArray weekdays = json.optJSONArray("weekdays");
                if (weekdays != null) {
                    int length = weekdays.length();
                    // The list must hold 1 to 7 entries, each a number from 0 to 6.
                    if (1 <= length && length < 8) {
                        int length2 = weekdays.length();
                        ArrayList arrayList = new ArrayList(length2);
                        int i2 = 0;
                        while (i2 < length2) {
                            int i3 = weekdays.getInt(i2);
                            if (i3 < 0 || i3 >= 7) {
                                BridgeLog.warn("Invalid weekdays.");
                                return null;
                            } else {
                                arrayList.add(Integer.valueOf(i3));
                                i2++;
                            }
                        }
                        // The list is rejected when it holds a weekday twice.
                        if (SequenceUtils.toSet(arrayList).size() != arrayList.size()) {
                            BridgeLog.warn("Invalid weekdays.");
                            return null;
                        }
                        // The gap wraps past midnight. Example: on at 1320 (22:00) and off at 60 gives
                        // (60-1320+1440)%1440 = 180. Equal times give 0, and any gap under 5 is
                        // rejected.
                        int i4 = ((powerOffTime.totalMinutes - powerOnTime.totalMinutes) + 1440) % 1440;
                        if (i4 >= 5) {
                            return new NativeSchedule(scheduleId, i, bool, nonBlankString, powerOnTime, powerOffTime, arrayList);
                        }
                        BridgeLog.warn("Invalid timer interval.");
                        return null;
                    }
                    BridgeLog.warn("Invalid weekdays.");
                    return null;
                }
                BridgeLog.warn("Invalid weekdays.");
                return null;
            }
            BridgeLog.warn("Invalid enabled.");
            return null;
        }
        BridgeLog.warn("Invalid timer pair.");
        return null;
    }

    /**
     * The 0 to 100 bounds are checked on the double before the cast, so 100.0 gives 100 while 150
     * or -1 goes to the warning with 0 as the fallback.
     */
    public static int parsePercentage(JSONObject json) {
        Double d;
        validateFields(json, Keys.singletonSet("value"));
        Object opt = json.opt("value");
        Number number = opt instanceof Number ? (Number) opt : null;
        if (number != null) {
            d = Double.valueOf(number.doubleValue());
        } else {
            d = null;
        }
        if (d != null && Math.abs(d.doubleValue()) <= Double.MAX_VALUE && d.doubleValue() % 1.0d == 0.0d) {
            double doubleValue = d.doubleValue();
            if (doubleValue >= 0.0d && doubleValue <= 100.0d) {
                return (int) d.doubleValue();
            }
        }
        BridgeLog.warn("Invalid value.");
        return 0;
    }

    /**
     * A valid value is returned as it is, without trimming.
     */
    public static String getNonBlankString(String key, JSONObject json) {
        Object opt = json.opt(key);
        String value = opt instanceof String ? (String) opt : null;
        // Values that are not strings, and blank strings, are rejected.
        if (value != null && !StringUtils.isBlank(value)) {
            return value;
        }
        SwitchableHandler.throwIllegalArgument("Invalid ", key, ".");
        return null;
    }

    /**
     * After a non-blank check and a timePattern match, the text is split at ":" into hours and
     * minutes. Example: "07:30" gives TimeOfDay(7, 30), and "7:30" does not match.
     */
    public static TimeOfDay parseTimeRange(String key, JSONObject json) {
        String nonBlankString = getNonBlankString(key, json);
        String[] delimiters = {":"};
        if (timePattern.matches(nonBlankString)) {
            if (delimiters.length == 1) {
                String str2 = delimiters[0];
                if (str2.length() != 0) {
                    List parts = StringUtils.split(nonBlankString, str2);
                    ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(parts));
                    Iterator it = parts.iterator();
                    while (it.hasNext()) {
                        arrayList.add(Integer.valueOf(Integer.parseInt((String) it.next())));
                    }
                    return new TimeOfDay(((Number) arrayList.get(0)).intValue(), ((Number) arrayList.get(1)).intValue());
                }
            }
        }
        SwitchableHandler.throwIllegalArgument("Invalid ", key, ".");
        return null;
    }

    /**
     * Fills the status with "UNSUPPORTED", the second status field with "NONE", a fixed client
     * label, a detail string and an empty map. Example: an empty manufacturer gives the detail
     * "manufacturer=;privileged=false".
     */
    public final ConnectorObservation unsupportedObservation(String connectorId, String capabilityKey, String code) {
        return new ConnectorObservation(connectorId, capabilityKey, "UNSUPPORTED", "NONE", code, "android-wrapper-0.2.6", "manufacturer=" + this.manufacturer + ";privileged=false", EmptyMap.INSTANCE);
    }
}
