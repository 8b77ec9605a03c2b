/*
 * Carries out one display-control request as a deferred call: invoke reads the request JSON,
 * checks it with RequestParser helpers and returns a response JSONObject built by RequestParser.
 * Mode 0 answers a connector check by choosing a ConnectorObservation from connectorId,
 * capabilityKey and the device manufacturer, and for ACTIVE test mode on a Hisense device by
 * running an active capability check on the DisplayConnector. Any other mode runs a named command:
 * on devices whose manufacturer is not Hisense it only validates the command's payload and answers
 * UNSUPPORTED, otherwise it calls the matching connector write and maps its OemWriteResult to
 * SUCCEEDED or UNSUPPORTED. Both paths take the parser, connector and manufacturer from the
 * bridge's displayControl.
 */
package unnamed;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DisplayCommand implements Function0 {
    /**
     * 0 selects the connector check; every other value, negatives included, selects the command
     * handler in the default branch.
     */
    public final int mode;
    public final NativeBridge context;
    public final JSONObject payload;

    /**
     * Arguments come in bridge, payload, mode order; the constructor does no checking, so an
     * invalid payload surfaces only when invoke runs.
     */
    public DisplayCommand(NativeBridge nativeBridge, JSONObject payload, int mode) {
        this.mode = mode;
        this.context = nativeBridge;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Every Throwable from the body, checked or not, leaves invoke as the same object with its
        // original type; nothing is caught to produce an error response.
        try {
            switch (this.mode) {
                case 0: {
                    ConnectorObservation connectorObservation;
                    // Position for the linear search over observeAll below; it only advances, so
                    // the first matching observation wins.
                    int index = 0;
                    NativeBridge nativeBridge = this.context;
                    JSONObject request = this.payload;
                    // Parser, connector and manufacturer are read from the bridge's displayControl
                    // once, at the start of each invoke.
                    RequestParser requestParser = nativeBridge.displayControl;
                    DisplayConnector connector = requestParser.connector;
                    String manufacturer = requestParser.manufacturer;
                    // Key validation against connectFieldNames happens before the three values are
                    // read and checked.
                    RequestParser.validateFields(request, RequestParser.connectFieldNames);
                    String connectorId = RequestParser.getNonBlankString("connectorId", request);
                    String capabilityKey = RequestParser.getNonBlankString("capabilityKey", request);
                    String testMode = RequestParser.getNonBlankString("testMode", request);
                    // Checks run in this order and the first failure throws, so a request with
                    // several bad fields reports only the first one.
                    if (!RequestParser.supportedProtocols.contains(connectorId)) {
                        BridgeLog.warn("Invalid connectorId.");
                        return null;
                    } else if (!DisplayCapabilities.KEYS.contains(capabilityKey)) {
                        BridgeLog.warn("Invalid capabilityKey.");
                        return null;
                    } else if (!testMode.equals("PASSIVE") && !testMode.equals("ACTIVE")) {
                        BridgeLog.warn("Invalid testMode.");
                        return null;
                    } else {
                        // Chooses the observation for the passive answer. Example: connectorId
                        // hisense-hidb-local on a device whose manufacturer is HiSense (case
                        // ignored) searches the live observations; the same id on another
                        // manufacturer gets CONNECTOR_DEVICE_MISMATCH; android-generic gets
                        // ANDROID_GENERIC_DISPLAY_CONTROL_UNSUPPORTED; any other id that passed
                        // the supportedProtocols check gets CONNECTOR_PLATFORM_UNSUPPORTED.
                        if (connectorId.equals("hisense-hidb-local")) {
                            if (manufacturer.equalsIgnoreCase("hisense")) {
                                // observeAll is called on each mode-0 request that reaches this
                                // branch; an empty list ends the loop at once with no match.
                                ArrayList observations = connector.observeAll();
                                int size = observations.size();
                                while (true) {
                                    if (index >= size) {
                                        connectorObservation = null;
                                        break;
                                    }
                                    Object obj = observations.get(index);
                                    index++;
                                    // Match is by equal capabilityKey only; if several
                                    // observations share the key, the earliest in the list is
                                    // returned.
                                    if (Intrinsics.areEqual(((ConnectorObservation) obj).capabilityKey, capabilityKey)) {
                                        connectorObservation = (ConnectorObservation) obj;
                                        break;
                                    }
                                }
                                // No observation carries the requested key, even though it is a
                                // known capability key, so an unsupported observation with
                                // HISENSE_CAPABILITY_OBSERVATION_MISSING takes its place.
                                if (connectorObservation == null) {
                                    connectorObservation = requestParser.unsupportedObservation(connectorId, capabilityKey, "HISENSE_CAPABILITY_OBSERVATION_MISSING");
                                }
                            } else {
                                connectorObservation = requestParser.unsupportedObservation(connectorId, capabilityKey, "CONNECTOR_DEVICE_MISMATCH");
                            }
                        } else if (!connectorId.equals("android-generic")) {
                            connectorObservation = requestParser.unsupportedObservation(connectorId, capabilityKey, "CONNECTOR_PLATFORM_UNSUPPORTED");
                        } else {
                            connectorObservation = requestParser.unsupportedObservation(connectorId, capabilityKey, "ANDROID_GENERIC_DISPLAY_CONTROL_UNSUPPORTED");
                        }
                        // ACTIVE mode replaces the passive answer. Only the Hisense local
                        // connector on a Hisense device runs checkActive, and that branch ignores
                        // the observation chosen above; every other combination answers
                        // UNSUPPORTED using that observation.
                        if (testMode.equals("ACTIVE")) {
                            if (connectorId.equals("hisense-hidb-local") && manufacturer.equalsIgnoreCase("hisense")) {
                                // checkActive's result supplies availability, a reason and the
                                // state snapshots reported below.
                                CapabilityState capabilityState = connector.checkActive(capabilityKey);
                                // Either unavailability or a missing observation gives UNSUPPORTED
                                // with the check's reason as the code; state snapshots are not
                                // included in that case.
                                if (!capabilityState.available || capabilityState.observation == null) {
                                    return RequestParser.createResponseDefaults(requestParser, "UNSUPPORTED", capabilityState.reason, "Active display control verification is unavailable for this capability.", null, 8);
                                }
                                // Each of the four state values is wrapped in a new JSONObject,
                                // alongside the observation and the restored flag.
                                return RequestParser.createResponseDefaults(requestParser, "SUCCEEDED", null, null, new JSONObject().put("connectorObservation", ConnectorObservation.toJson(capabilityState.observation)).put("restored", capabilityState.restored).put("stateBefore", new JSONObject(capabilityState.stateBefore)).put("stateApplied", new JSONObject(capabilityState.stateApplied)).put("stateReadback", new JSONObject(capabilityState.stateReadback)).put("stateRestored", new JSONObject(capabilityState.stateRestored)), 6);
                            }
                            // Uses createResponse rather than createResponseDefaults; the code is
                            // the chosen observation's code, for example CONNECTOR_DEVICE_MISMATCH
                            // for the Hisense id on another manufacturer.
                            return RequestParser.createResponse("UNSUPPORTED", connectorObservation.code, "Active display control verification is unavailable on this device.", new JSONObject().put("connectorObservation", ConnectorObservation.toJson(connectorObservation)));
                        }
                        // PASSIVE mode answers SUCCEEDED whatever observation was chosen, so an
                        // unsupported observation is still reported under SUCCEEDED and its code
                        // travels inside connectorObservation.
                        return RequestParser.createResponseDefaults(requestParser, "SUCCEEDED", null, null, new JSONObject().put("connectorObservation", ConnectorObservation.toJson(connectorObservation)), 6);
                    }
                }
                // Command path: the request needs a type and a payload object; the three value
                // sets are read here for the string-valued commands.
                default: {
                    NativeBridge nativeBridge = this.context;
                    JSONObject request = this.payload;
                    RequestParser requestParser = nativeBridge.displayControl;
                    Set bootModes = RequestParser.bootModes;
                    Set orientations = RequestParser.orientations;
                    Set inputSources = RequestParser.inputSources;
                    DisplayConnector connector = requestParser.connector;
                    // Top-level keys are checked against messageFieldNames before type is read.
                    RequestParser.validateFields(request, RequestParser.messageFieldNames);
                    String commandType = RequestParser.getNonBlankString("type", request);
                    // optJSONObject gives null both when payload is absent and when it is not a
                    // JSON object, and both lead to the Invalid payload warning.
                    JSONObject commandPayload = request.optJSONObject("payload");
                    if (commandPayload != null) {
                        // Type is checked only after payload is known to be an object, so a
                        // request with a bad type and no payload reports the payload.
                        if (RequestParser.commandNames.contains(commandType)) {
                            // Manufacturer match ignores case, as in the connector check, so
                            // HISENSE and hisense both reach the write path.
                            if (!requestParser.manufacturer.equalsIgnoreCase("hisense")) {
                                // Still validate the payload before reporting that the device is unsupported.
                                switch (commandType) {
                                    // Each case here parses exactly as its twin in the write
                                    // switch below, so a payload rejected on a Hisense device is
                                    // also rejected elsewhere; change both together.
                                    case "REBOOT":
                                        RequestParser.validateFields(commandPayload, EmptySet.INSTANCE);
                                        break;
                                    case "APPLY_NATIVE_SCHEDULE":
                                        RequestParser.parseTimerRequest(commandPayload);
                                        break;
                                    case "SET_GAMMA":
                                        RequestParser.parseIntInRange(commandPayload, new IntRange(0, 2, 1));
                                        break;
                                    case "POWER_OFF":
                                        RequestParser.validateFields(commandPayload, EmptySet.INSTANCE);
                                        break;
                                    case "SET_BRIGHTNESS":
                                        RequestParser.parsePercentage(commandPayload);
                                        break;
                                    case "SET_INPUT":
                                        RequestParser.parseStringInSet(commandPayload, "input", inputSources);
                                        break;
                                    case "SET_MUTE":
                                        RequestParser.parseBooleanValue(commandPayload);
                                        break;
                                    case "POWER_ON":
                                        RequestParser.validateFields(commandPayload, EmptySet.INSTANCE);
                                        break;
                                    case "SET_ORIENTATION":
                                        RequestParser.parseStringInSet(commandPayload, "value", orientations);
                                        break;
                                    case "SET_MAX_VOLUME":
                                        RequestParser.parsePercentage(commandPayload);
                                        break;
                                    case "SET_VOLUME":
                                        RequestParser.parsePercentage(commandPayload);
                                        break;
                                    case "SET_DYNAMIC_CONTRAST":
                                        RequestParser.parseBooleanValue(commandPayload);
                                        break;
                                    case "SET_DEFAULT_VOLUME":
                                        RequestParser.parsePercentage(commandPayload);
                                        break;
                                    case "SET_COLOR_TEMPERATURE":
                                        RequestParser.parseIntInRange(commandPayload, new IntRange(0, 4, 1));
                                        break;
                                    case "SET_BACKLIGHT":
                                        RequestParser.parsePercentage(commandPayload);
                                        break;
                                    case "SET_CONTRAST":
                                        RequestParser.parsePercentage(commandPayload);
                                        break;
                                    // Clock sync allows only timezone and instant; the parsed
                                    // Instant is discarded, the parse only rejects malformed text
                                    // with DateTimeParseException.
                                    case "SYNC_CLOCK":
                                        RequestParser.validateFields(commandPayload, Keys.setOf("timezone", "instant"));
                                        RequestParser.getNonBlankString("timezone", commandPayload);
                                        Instant.parse(RequestParser.getNonBlankString("instant", commandPayload));
                                        break;
                                    case "SET_BOOT_MODE":
                                        RequestParser.parseStringInSet(commandPayload, "value", bootModes);
                                        break;
                                    case "SET_STARTUP_INPUT":
                                        RequestParser.parseStringInSet(commandPayload, "input", inputSources);
                                        break;
                                    case "SET_SATURATION":
                                        RequestParser.parsePercentage(commandPayload);
                                        break;
                                }
                                // Every command type, once its payload parses, gets this same code
                                // and message on non-Hisense devices.
                                return RequestParser.createResponseDefaults(requestParser, "UNSUPPORTED", "ANDROID_GENERIC_DISPLAY_CONTROL_UNSUPPORTED", "Display control is unavailable on this device.", null, 8);
                            }
                            // Assigned by every case that breaks out; the schedule case builds and
                            // returns its own response instead.
                            OemWriteResult oemWriteResult;
                            switch (commandType) {
                                case "REBOOT":
                                    RequestParser.validateFields(commandPayload, EmptySet.INSTANCE);
                                    oemWriteResult = connector.reboot();
                                    break;
                                case "SET_BRIGHTNESS":
                                    oemWriteResult = connector.setBrightness(RequestParser.parsePercentage(commandPayload));
                                    break;
                                // A schedule becomes two native power timers written in order
                                // through setPowerTimer; the first rejection stops the loop.
                                case "APPLY_NATIVE_SCHEDULE": {
                                    NativeSchedule parseTimerRequest = RequestParser.parseTimerRequest(commandPayload);
                                    String scheduleId = parseTimerRequest.scheduleId;
                                    boolean enabled = parseTimerRequest.enable;
                                    // displayTimezone is a supplier invoked here; when its value
                                    // differs from the schedule's timezone the request fails with
                                    // FAILED before any timer is written.
                                    if (!Intrinsics.areEqual((String) requestParser.displayTimezone.invoke(), parseTimerRequest.timezone)) {
                                        return RequestParser.createResponseDefaults(requestParser, "FAILED", "HISENSE_TIMER_TIMEZONE_MISMATCH", "The display timezone does not match the native timer schedule.", null, 8);
                                    }
                                    // Indexes of timers the connector accepted, in write order;
                                    // returned on both success and failure.
                                    ArrayList acknowledgedSlots = new ArrayList();
                                    int slot = parseTimerRequest.slot;
                                    TimeOfDay start = parseTimerRequest.start;
                                    int startMinutes = start.totalMinutes;
                                    TimeOfDay end = parseTimerRequest.end;
                                    int endMinutes = end.totalMinutes;
                                    ArrayList weekdays = parseTimerRequest.weekdays;
                                    ArrayList shiftedWeekdays;
                                    // The second timer moves to the following weekday when start is not after end.
                                    if (startMinutes <= endMinutes) {
                                        // Example: weekdays [5, 6], start 08:00 (480 min) and end
                                        // 22:00 (1320 min) give 480 <= 1320, so the shifted list
                                        // is [6, 0], with 6 wrapping to 0 through % 7. Start 22:00
                                        // and end 06:00 keep [5, 6] unchanged.
                                        shiftedWeekdays = new ArrayList(CollectionUtils.sizeOrDefault(weekdays));
                                        int size = weekdays.size();
                                        int position = 0;
                                        while (position < size) {
                                            Object day = weekdays.get(position);
                                            position++;
                                            shiftedWeekdays.add(Integer.valueOf((((Number) day).intValue() + 1) % 7));
                                        }
                                    } else {
                                        shiftedWeekdays = weekdays;
                                    }
                                    // First timer: index slot - 1, the end time and the original
                                    // weekdays. Example: slot 1, end 22:30 on [5, 6] gives index
                                    // 0, hour 22, minute 30.
                                    boolean firstEnable = parseTimerRequest.enable;
                                    int firstIndex = slot - 1;
                                    // When the schedule is disabled, type, hour and minute are all
                                    // 0 and the week list is empty, so both timers are still
                                    // written, each with its enable flag false.
                                    int firstType = firstEnable ? NativeSchedule.weekdayMask(weekdays) : 0;
                                    int firstHour = enabled ? end.hour : 0;
                                    int firstMinute = enabled ? end.minute : 0;
                                    List emptyList = Collections.emptyList();
                                    List firstWeeks = enabled ? weekdays : emptyList;
                                    TimerSlot timerSlot = new TimerSlot(false, firstEnable, firstIndex, firstType, firstHour, firstMinute, firstWeeks);
                                    boolean secondEnable = parseTimerRequest.enable;
                                    // Second timer: index slot + 2, the start time and the shifted
                                    // weekdays; slot 1 gives indexes 0 and 3, slot 2 gives 1 and
                                    // 4.
                                    int secondIndex = slot + 2;
                                    int secondType = secondEnable ? NativeSchedule.weekdayMask(shiftedWeekdays) : 0;
                                    int secondHour = enabled ? start.hour : 0;
                                    int secondMinute = enabled ? start.minute : 0;
                                    List secondWeeks = enabled ? shiftedWeekdays : emptyList;
                                    // Order matters: the end-time timer is always sent first, and
                                    // a rejection of it stops the loop before the start-time timer
                                    // is sent.
                                    for (TimerSlot currentSlot : ArrayUtils.asList(new TimerSlot[]{timerSlot, new TimerSlot(true, secondEnable, secondIndex, secondType, secondHour, secondMinute, secondWeeks)})) {
                                        List manualWeeks = currentSlot.manualWeeks;
                                        int minute = currentSlot.minute;
                                        int hour = currentSlot.hour;
                                        int timerType = currentSlot.type;
                                        boolean isPowerOff = currentSlot.isPowerOff;
                                        int timerIndex = currentSlot.index;
                                        boolean slotEnabled = currentSlot.enable;
                                        // manualWeeks is sent as a JSON array only for an enabled
                                        // timer of type 6; otherwise the key holds
                                        // JSONObject.NULL, which org.json keeps as an explicit
                                        // null, whereas put with a Java null would remove the key.
                                        OemWriteResult timerResult = connector.setPowerTimer(new JSONObject().put("isPowerOff", isPowerOff).put("enable", slotEnabled).put("index", timerIndex).put("type", timerType).put("hour", hour).put("minute", minute).put("manualWeeks", slotEnabled && timerType == 6 ? new JSONArray(manualWeeks) : JSONObject.NULL).toString());
                                        boolean accepted = timerResult.accepted;
                                        OnResultCallback logger = requestParser.scheduleLog;
                                        String power = isPowerOff ? "OFF" : "ON";
                                        String joinedWeekdays = CollectionUtils.joinToString(manualWeeks, ",");
                                        String evidenceCode = timerResult.evidenceCode;
                                        // One log line per timer, written before the acceptance
                                        // check so rejected attempts are logged too; %02d pads, so
                                        // hour 7 and minute 5 print as time=07:05.
                                        logger.onResult("scheduleId=" + scheduleId + " enabled=" + enabled + " timerSlot=" + timerIndex + " power=" + power + " type=" + timerType + " time=" + String.format("%02d:%02d", hour, minute) + " weekdays=" + joinedWeekdays + " accepted=" + accepted + " evidence=" + evidenceCode);
                                        if (!accepted) {
                                            // The failure response lists only slots accepted
                                            // before the rejection; for slot 1 with the second
                                            // timer rejected it holds [0], since earlier writes
                                            // are not undone.
                                            return RequestParser.createResponse("FAILED", evidenceCode, "The Hisense system API rejected the native timer schedule.", new JSONObject().put("scheduleId", scheduleId).put("enabled", enabled).put("acknowledgedSlots", new JSONArray(acknowledgedSlots)));
                                        }
                                        acknowledgedSlots.add(Integer.valueOf(timerIndex));
                                    }
                                    // Both timers accepted: acknowledgedSlots holds both indexes,
                                    // for slot 1 [0, 3], with a fixed evidence code.
                                    return RequestParser.createResponseDefaults(requestParser, "SUCCEEDED", null, null, new JSONObject().put("evidenceCode", "HISENSE_NATIVE_SCHEDULE_ACKNOWLEDGED").put("scheduleId", scheduleId).put("enabled", enabled).put("acknowledgedSlots", new JSONArray(acknowledgedSlots)), 6);
                                }
                                case "POWER_OFF":
                                    RequestParser.validateFields(commandPayload, EmptySet.INSTANCE);
                                    oemWriteResult = connector.powerOff();
                                    break;
                                case "SET_STARTUP_INPUT":
                                    oemWriteResult = connector.setStartupInput(RequestParser.parseStringInSet(commandPayload, "input", inputSources));
                                    break;
                                case "SET_MUTE":
                                    oemWriteResult = connector.setMute(RequestParser.parseBooleanValue(commandPayload));
                                    break;
                                case "SET_BOOT_MODE":
                                    oemWriteResult = connector.setBootMode(RequestParser.parseStringInSet(commandPayload, "value", bootModes));
                                    break;
                                case "SET_ORIENTATION":
                                    oemWriteResult = connector.setOrientation(RequestParser.parseStringInSet(commandPayload, "value", orientations));
                                    break;
                                case "SET_MAX_VOLUME":
                                    oemWriteResult = connector.setMaxVolume(RequestParser.parsePercentage(commandPayload));
                                    break;
                                case "SET_VOLUME":
                                    oemWriteResult = connector.setVolume(RequestParser.parsePercentage(commandPayload));
                                    break;
                                case "SET_DYNAMIC_CONTRAST":
                                    oemWriteResult = connector.setDynamicContrast(RequestParser.parseBooleanValue(commandPayload));
                                    break;
                                case "SET_DEFAULT_VOLUME":
                                    oemWriteResult = connector.setDefaultVolume(RequestParser.parsePercentage(commandPayload));
                                    break;
                                case "SET_COLOR_TEMPERATURE":
                                    oemWriteResult = connector.setColorTemperature(RequestParser.parseIntInRange(commandPayload, new IntRange(0, 4, 1)));
                                    break;
                                case "SET_BACKLIGHT":
                                    oemWriteResult = connector.setBacklight(RequestParser.parsePercentage(commandPayload));
                                    break;
                                case "SET_CONTRAST":
                                    oemWriteResult = connector.setContrast(RequestParser.parsePercentage(commandPayload));
                                    break;
                                case "SYNC_CLOCK": {
                                    RequestParser.validateFields(commandPayload, Keys.setOf("timezone", "instant"));
                                    String timezone = RequestParser.getNonBlankString("timezone", commandPayload);
                                    String instant = RequestParser.getNonBlankString("instant", commandPayload);
                                    // The instant is validated before the write, but the original
                                    // string, not the parsed value, is passed to syncClock.
                                    Instant.parse(instant);
                                    oemWriteResult = connector.syncClock(timezone, instant);
                                    break;
                                }
                                case "SET_INPUT":
                                    oemWriteResult = connector.setInput(RequestParser.parseStringInSet(commandPayload, "input", inputSources));
                                    break;
                                case "SET_GAMMA":
                                    oemWriteResult = connector.setGamma(RequestParser.parseIntInRange(commandPayload, new IntRange(0, 2, 1)));
                                    break;
                                case "SET_SATURATION":
                                    oemWriteResult = connector.setSaturation(RequestParser.parsePercentage(commandPayload));
                                    break;
                                case "POWER_ON":
                                    RequestParser.validateFields(commandPayload, EmptySet.INSTANCE);
                                    oemWriteResult = connector.powerOn();
                                    break;
                                // Reached only if commandNames gains a name that has no case here.
                                // BridgeLog.error throws IllegalStateException.
                                default:
                                    BridgeLog.error("Unreachable display command type.");
                                    return null;
                            }
                            // A rejected write is reported as UNSUPPORTED with the connector's
                            // evidence code, unlike the schedule path, which reports FAILED.
                            if (!oemWriteResult.accepted) {
                                return RequestParser.createResponseDefaults(requestParser, "UNSUPPORTED", oemWriteResult.evidenceCode, "Display control is unavailable on this device.", null, 8);
                            }
                            // Accepted writes echo the evidence code and wrap the connector's
                            // readback in a new JSONObject.
                            return RequestParser.createResponseDefaults(requestParser, "SUCCEEDED", null, null, new JSONObject().put("evidenceCode", oemWriteResult.evidenceCode).put("readback", new JSONObject(oemWriteResult.readback)), 6);
                        }
                        // Reached when the type is not in commandNames; the payload is not parsed.
                        BridgeLog.warn("Invalid display command type.");
                    } else {
                        BridgeLog.warn("Invalid payload.");
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Written as throw rethrow(...) so the compiler treats the catch as ending the method;
            // rethrow itself never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so no ClassCastException can
        // occur and the original Throwable is thrown as is.
        throw (T) thrown;
    }
}
