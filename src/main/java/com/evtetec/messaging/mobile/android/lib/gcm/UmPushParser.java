package com.evtetec.messaging.mobile.android.lib.gcm;

import com.evtetec.messaging.mobile.android.lib.model.errors.BadBroadcastFormatError;

import d.f.g.A;
import d.f.g.v;
import d.f.g.y;

/** This class will parse gcm "um" formatted payloads. */
public class UmPushParser {

  /** Returns the broadcastId or throws an exception if bad format. */
  public int parseBroadcastId(final String payload) {
    // A null payload throws BadBroadcastFormatError.
    boolean validPayload = false;
    if (payload != null) {
      v element = new A().a(payload);
      if (element.o() && element.d().a.b("bcastId") != null)
        validPayload = true;
    }
    if (!validPayload) {
      throw new BadBroadcastFormatError();
    } else {
      y umPushJson = new A().a(payload).d();
      // Number-format and cast failures on bcastId are turned into BadBroadcastFormatError, so
      // callers see one error type.
      try {
        return umPushJson.a("bcastId").b();
      } catch (NumberFormatException e) {
        throw new BadBroadcastFormatError();
      } catch (ClassCastException e) {
        throw new BadBroadcastFormatError();
      }
    }
  }
}
