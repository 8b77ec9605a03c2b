package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Methods report through an OemWriteResult. Only readAll and parseValue declare checked
 * exceptions, which are IOException and JSONException.
 */
public interface JsonWriter2 {
  OemWriteResult writeUnquoted(String data);

  ArrayList readAll() throws IOException;

  OemWriteResult parseValue(String value) throws JSONException;

  OemWriteResult writeKeyValue(String s, String v);

  void flush();

  OemWriteResult setDynamicContrast(boolean enabled);

  OemWriteResult writeInt(int value);

  OemWriteResult writeString(String v);

  OemWriteResult nullValue();

  /**
   * Returns a CapabilityState for the given key rather than an OemWriteResult.
   */
  CapabilityState newValueReader(String key);

  OemWriteResult setColorTemperature(int value);

  OemWriteResult beginArray(int v);

  OemWriteResult endObject(int v1);

  OemWriteResult beginObject();

  boolean supportsSilentInstall();

  OemWriteResult writeBoolean(boolean value);

  OemWriteResult name(String str);

  void close();

  OemWriteResult writeRaw(String name, String raw);

  OemWriteResult stringValue(String str);

  OemWriteResult writeFloat(int value);

  OemWriteResult writeLong(int value);

  OemWriteResult peekToken();

  OemWriteResult writeDouble(int value);

  OemWriteResult endArray(int v1);

  OemWriteResult writeByte(int value);
}
