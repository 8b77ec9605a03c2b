package unnamed;

import java.time.Instant;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one connector reports about one capability. constraints holds the connector's own details
 * (a current value, a range); connectorVersion and privilegesFingerprint are added to it in the JSON.
 */
public final class ConnectorObservation {
    public final String connectorId;
    public final String capabilityKey;
    public final String status;
    public final String verification;
    public final String code;
    public final String connectorVersion;
    public final String privilegesFingerprint;
    public final Map constraints;

    public ConnectorObservation(String connectorId, String capabilityKey, String status, String verification, String code, String connectorVersion, String privilegesFingerprint, Map constraints) {
        this.connectorId = connectorId;
        this.capabilityKey = capabilityKey;
        this.status = status;
        this.verification = verification;
        this.code = code;
        this.connectorVersion = connectorVersion;
        this.privilegesFingerprint = privilegesFingerprint;
        this.constraints = constraints;
    }

    // Stamped with the current time.
    public static JSONObject toJson(ConnectorObservation observation) throws JSONException {
        return observation.toJson(Instant.now().toString());
    }

    // Same shape as the generic entries of the capability report.
    public final JSONObject toJson(String observedAt) throws JSONException {
        return new JSONObject().put("connectorId", this.connectorId).put("capabilityKey", this.capabilityKey)
                .put("status", this.status).put("verification", this.verification).put("observedAt", observedAt)
                .put("evidenceCode", this.code)
                .put("constraints", new JSONObject(this.constraints).put("connectorVersion", this.connectorVersion)
                .put("privilegesFingerprint", this.privilegesFingerprint));
    }
}
