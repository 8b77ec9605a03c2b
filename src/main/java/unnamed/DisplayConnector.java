/*
 * Drives one display: commands return whether the display accepted them, with an evidence code and
 * the state read back, while observeAll and checkActive report which capabilities work.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Methods report through an OemWriteResult. Only observeAll and setPowerTimer declare checked
 * exceptions, which are IOException and JSONException.
 */
public interface DisplayConnector {
  /**
   * input is a request name such as HDMI_1 or INTERNAL_SIGNAGE_PLAYER, which HisenseConnector maps
   * to a TV source id.
   */
  OemWriteResult setInput(String input);

  ArrayList observeAll() throws IOException;

  /**
   * Takes one timer as JSON with isPowerOff, enable, index, type, hour, minute and an optional
   * manualWeeks array.
   */
  OemWriteResult setPowerTimer(String timerJson) throws JSONException;

  OemWriteResult installSilently(String packageName, String apkPath);

  void warmUp();

  OemWriteResult setDynamicContrast(boolean enabled);

  OemWriteResult setBrightness(int brightness);

  OemWriteResult setOrientation(String orientation);

  OemWriteResult powerOff();

  CapabilityState checkActive(String key);

  OemWriteResult setColorTemperature(int mode);

  OemWriteResult setMaxVolume(int volume);

  OemWriteResult setGamma(int gamma);

  OemWriteResult reboot();

  boolean supportsSilentInstall();

  OemWriteResult setMute(boolean muted);

  OemWriteResult setStartupInput(String input);

  void close();

  /**
   * instant is an ISO-8601 instant; HisenseConnector refuses the sync when timezone differs from
   * the display's own zone.
   */
  OemWriteResult syncClock(String timezone, String instant);

  OemWriteResult setBootMode(String bootMode);

  OemWriteResult setBacklight(int backlight);

  OemWriteResult setSaturation(int saturation);

  OemWriteResult powerOn();

  OemWriteResult setDefaultVolume(int volume);

  OemWriteResult setVolume(int volume);

  OemWriteResult setContrast(int contrast);
}
