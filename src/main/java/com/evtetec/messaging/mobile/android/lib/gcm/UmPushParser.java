/*
 * Pulls the integer bcastId field out of a GCM "um" JSON payload and turns null input, non-object
 * JSON, a missing field or a non-numeric id into BadBroadcastFormatError.
 */
package com.evtetec.messaging.mobile.android.lib.gcm;

import com.evtetec.messaging.mobile.android.lib.model.errors.BadBroadcastFormatError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** This class will parse gcm "um" formatted payloads. */
public class UmPushParser {

  /** Returns the broadcastId or throws an exception if bad format. */
  public int parseBroadcastId(final String payload) {
    boolean validPayload = false;
    if (payload != null) {
      // Malformed JSON throws from parseString itself, and that exception is not converted here.
      JsonElement element = JsonParser.parseString(payload);
      if (element.isJsonObject() && element.getAsJsonObject().get("bcastId") != null)
        validPayload = true;
    }
    if (!validPayload) {
      throw new BadBroadcastFormatError();
    } else {
      JsonObject umPushJson = JsonParser.parseString(payload).getAsJsonObject();
      try {
        // {"bcastId":"12"} returns 12 because Gson's getAsInt also parses numeric strings, while
        // {"bcastId":"abc"} throws NumberFormatException and becomes BadBroadcastFormatError.
        return umPushJson.get("bcastId").getAsInt();
      } catch (NumberFormatException e) {
        throw new BadBroadcastFormatError();
      } catch (ClassCastException e) {
        throw new BadBroadcastFormatError();
      }
    }
  }
}
