/*
 * Exception carrying an integer type code from the TYPE_ constants and an optional map of string
 * info, with Externalizable serialization. writeExternal writes the type, the cause and the info
 * map in that order. readExternal reads them back in the same order and restores the cause through
 * initCause.
 */
package com.apple.android.music.playback.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;

public final class MediaPlayerException extends Exception implements Externalizable {
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_IO = 1;
  public static final int TYPE_DRM = 2;
  public static final int TYPE_PLAYBACK_QUEUE = 3;

  /**
   * Stays null until addInfo is first called, so readers must handle a null map.
   */
  public Map<String, String> info;
  public int type = TYPE_UNKNOWN;

  public MediaPlayerException() {

  }

  public MediaPlayerException(int type, Throwable cause) {
    super(cause);

    this.type = type;
  }

  /**
   * Creates the map lazily. A repeated key overwrites the earlier value.
   */
  public void addInfo(String key, String value) {
    if (info == null) {
      info = new HashMap<>();
    }

    info.put(key, value);
  }

  public int getType() {
    return type;
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException,
          ClassNotFoundException {
    type = in.readInt();

    try {
      Throwable cause = (Throwable) in.readObject();
      // A map written as null reads back as null.
      info = (HashMap<String, String>) in.readObject();

      // Skipping null matters because initCause may succeed only once. The no-argument constructor
      // used during deserialization leaves the cause unset, so this first call is allowed.
      if (cause != null) {
        initCause(cause);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeInt(type);

    try {
      out.writeObject(getCause());
      out.writeObject(info);
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
  }
}
