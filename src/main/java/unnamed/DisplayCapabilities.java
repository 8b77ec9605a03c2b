package unnamed;

import java.util.List;

/**
 * The display capabilities a connector can report on, one for each executeDisplayDeviceCommand
 * type, in the order of RequestParser.commandNames.
 */
public final class DisplayCapabilities {
    public static final List KEYS = ArrayUtils.asList(new String[]{"powerOn", "powerOff", "deviceReboot", "setInput", "setVolume", "setDefaultVolume", "setMaxVolume", "mute", "setStartupInput", "setBrightness", "setContrast", "setBacklight", "setSaturation", "setGamma", "setDynamicContrast", "setColorTemperature", "setBootMode", "setOrientation", "syncClock", "nativeSchedule"});

    private DisplayCapabilities() {
    }
}
