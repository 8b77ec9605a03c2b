package unnamed;

import java.util.ArrayList;

/**
 * The connector when the TV cannot be driven: another manufacturer, or the Hisense SDK failed to
 * start. Nothing is written; every write reports the evidence code, and each capability is
 * observed with the status given.
 */
public final class UnavailableConnector implements JsonWriter2 {
    public final String status;
    public final String evidenceCode;

    public UnavailableConnector(String status, String evidenceCode) {
        this.status = status;
        this.evidenceCode = evidenceCode;
    }

    private OemWriteResult refuse() {
        return new OemWriteResult(false, this.evidenceCode, EmptyMap.INSTANCE);
    }

    @Override
    public final ArrayList readAll() {
        ArrayList observations = new ArrayList();
        for (Object key : DisplayCapabilities.KEYS) {
            observations.add(new ConnectorObservation("hisense-hidb-local", (String) key, this.status, "NONE", this.evidenceCode, "unavailable", "privileged=false", EmptyMap.INSTANCE));
        }
        return observations;
    }

    @Override
    public final CapabilityState newValueReader(String key) {
        return CapabilityState.unavailable(this.evidenceCode);
    }

    // Nothing to warm up.
    @Override
    public final void flush() {
    }

    @Override
    public final void close() {
    }

    // No silent install without the TV's SDK.
    @Override
    public final boolean supportsSilentInstall() {
        return false;
    }

    @Override
    public final OemWriteResult writeUnquoted(String data) {
        return refuse();
    }

    @Override
    public final OemWriteResult parseValue(String value) {
        return refuse();
    }

    @Override
    public final OemWriteResult writeKeyValue(String s, String v) {
        return refuse();
    }

    @Override
    public final OemWriteResult setDynamicContrast(boolean enabled) {
        return refuse();
    }

    @Override
    public final OemWriteResult writeInt(int value) {
        return refuse();
    }

    @Override
    public final OemWriteResult writeString(String v) {
        return refuse();
    }

    @Override
    public final OemWriteResult nullValue() {
        return refuse();
    }

    @Override
    public final OemWriteResult setColorTemperature(int value) {
        return refuse();
    }

    @Override
    public final OemWriteResult beginArray(int v) {
        return refuse();
    }

    @Override
    public final OemWriteResult endObject(int v1) {
        return refuse();
    }

    @Override
    public final OemWriteResult beginObject() {
        return refuse();
    }

    @Override
    public final OemWriteResult writeBoolean(boolean value) {
        return refuse();
    }

    @Override
    public final OemWriteResult name(String str) {
        return refuse();
    }

    @Override
    public final OemWriteResult writeRaw(String name, String raw) {
        return refuse();
    }

    @Override
    public final OemWriteResult stringValue(String str) {
        return refuse();
    }

    @Override
    public final OemWriteResult writeFloat(int value) {
        return refuse();
    }

    @Override
    public final OemWriteResult writeLong(int value) {
        return refuse();
    }

    @Override
    public final OemWriteResult peekToken() {
        return refuse();
    }

    @Override
    public final OemWriteResult writeDouble(int value) {
        return refuse();
    }

    @Override
    public final OemWriteResult endArray(int v1) {
        return refuse();
    }

    @Override
    public final OemWriteResult writeByte(int value) {
        return refuse();
    }
}
