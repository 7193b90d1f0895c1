/*
 * Interface for a sink that accepts ByteBuffer writes, returning an int, and can flush.
 */
package com.apple.android.music.playback.renderer.sink;

import java.nio.ByteBuffer;

public interface BufferSink {
    int write(ByteBuffer buffer);

    void flush();
}
