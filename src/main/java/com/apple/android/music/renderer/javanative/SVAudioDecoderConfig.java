/*
 * Binds a native shared pointer to SVAudioDecoderConfig through JavaCPP and loads the library in a
 * static initializer. Both public create methods rewind the ByteBuffer to position 0 for the
 * native call and pass the original position as an argument. Afterwards they restore that
 * position, so the caller sees the buffer unchanged. Each method maps to a std::make_shared
 * overload.
 */
package com.apple.android.music.renderer.javanative;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.javacpp.Pointer;
import org.bytedeco.javacpp.annotation.ByRef;
import org.bytedeco.javacpp.annotation.ByVal;
import org.bytedeco.javacpp.annotation.Cast;
import org.bytedeco.javacpp.annotation.Const;
import org.bytedeco.javacpp.annotation.Name;
import org.bytedeco.javacpp.annotation.Namespace;
import org.bytedeco.javacpp.annotation.Platform;

@Platform(
        include = { "SVAudioDecoderConfig.h" }, link = { "androidappmusic" }
)
public class SVAudioDecoderConfig {

    static { Loader.load(); }

    @Name("std::shared_ptr<SVAudioDecoderConfig>")
    @Namespace("")
    public static class SVAudioDecoderConfigSRef extends Pointer {

        /**
         * JavaCPP offsets the native pointer by the buffer's position, so rewinding hands native
         * code the buffer's start. The earlier position then travels as the third argument; for
         * example, position 12 is sent as 12 and restored afterwards. Casting to Buffer calls
         * Buffer.position(int), avoiding the ByteBuffer override that older runtimes lack.
         */
        public static SVAudioDecoderConfigSRef create(int val, ByteBuffer buf) {
            int position = buf.position();
            ((Buffer) buf).position(0);
            SVAudioDecoderConfigSRef ret = createSharedPtr(val, buf, position);
            ((Buffer) buf).position(position);
            return ret;
        }

        /**
         * Same rewind and restore. The buffer's saved position, the caller's position and the
         * caller's limit go as separate arguments. For example, a buffer at 4 with position 10 and
         * limit 50 sends 4, 10, 50.
         */
        public static SVAudioDecoderConfigSRef create(ByteBuffer buf, int position, int limit) {
            int bufPosition = buf.position();
            ((Buffer) buf).position(0);
            SVAudioDecoderConfigSRef ret =  createSharedPtr(buf, bufPosition, position, limit);
            ((Buffer) buf).position(bufPosition);
            return ret;
        }

        /**
         * Each int is cast to uint32_t and passed by const reference, so a negative Java value
         * becomes a large unsigned one.
         */
        public static native @ByVal
        @Namespace("")
        @Name("std::make_shared<SVAudioDecoderConfig>")
        SVAudioDecoderConfigSRef createSharedPtr(@ByRef @Cast("uint32_t") @Const int val, @Cast("const uint8_t*") ByteBuffer buf, @ByRef @Cast("uint32_t") @Const int position);

        public static native @ByVal
        @Namespace("")
        @Name("std::make_shared<SVAudioDecoderConfig>")
        SVAudioDecoderConfigSRef createSharedPtr(@Cast("const uint8_t*") ByteBuffer buf, @ByRef @Cast("uint32_t") @Const int bufPosition, @ByRef @Cast("uint32_t") @Const int position, @ByRef @Cast("uint32_t") @Const int limit);
    }

}
