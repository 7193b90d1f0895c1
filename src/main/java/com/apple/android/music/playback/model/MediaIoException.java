/*
 * Final IOException subtype with a no-argument constructor and a detail-message constructor.
 */
package com.apple.android.music.playback.model;

import java.io.IOException;

public final class MediaIoException extends IOException {
  public MediaIoException() {
    super();
  }

  public MediaIoException(String detailMessage) {
    super(detailMessage);
  }
}
