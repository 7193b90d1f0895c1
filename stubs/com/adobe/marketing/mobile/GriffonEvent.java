// Stand-in for the Adobe Griffon SDK's event: vendor, type, payload and its JSON form on the socket.
package com.adobe.marketing.mobile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

class GriffonEvent {
    final String vendor;
    final String type;
    final String eventID;
    final long timestamp;
    final JSONObject payload;

    GriffonEvent(String vendor, String type, Map<String, Object> payload) {
        this.vendor = vendor;
        this.type = type;
        this.eventID = UUID.randomUUID().toString();
        this.timestamp = System.currentTimeMillis();
        this.payload = payload == null ? new JSONObject() : new JSONObject(payload);
    }

    GriffonEvent(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        vendor = json.getString("vendor");
        type = json.getString("type");
        eventID = json.optString("eventID", UUID.randomUUID().toString());
        timestamp = json.optLong("timestamp", System.currentTimeMillis());
        payload = json.optJSONObject("payload") != null ? json.optJSONObject("payload") : new JSONObject();
    }

    String getJSONRepresentation() {
        try {
            return new JSONObject()
                    .put("eventID", eventID)
                    .put("vendor", vendor)
                    .put("type", type)
                    .put("timestamp", timestamp)
                    .put("payload", payload)
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
