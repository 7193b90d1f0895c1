/*
 * Binds a native SVData byte container and its shared-pointer wrapper through JavaCPP, using the
 * header and library named in the Platform annotation. SVDataPtr.create builds a native instance
 * from a Java byte array, and get() yields the SVDataNative view. toBytes and toString copy
 * getLength() bytes out of the native memory at getBytes().
 */
package com.apple.android.music.foothill.javanative;

import org.bytedeco.javacpp.Pointer;
import org.bytedeco.javacpp.annotation.ByVal;
import org.bytedeco.javacpp.annotation.Cast;
import org.bytedeco.javacpp.annotation.Const;
import org.bytedeco.javacpp.annotation.Name;
import org.bytedeco.javacpp.annotation.Namespace;
import org.bytedeco.javacpp.annotation.Platform;

@Platform(
        include = { "SVData.h" }, link = { "androidappmusic" }
)
public class SVData {

    @Name("SVData")
    public static class SVDataNative extends Pointer {

        public byte[] toBytes() {
            byte[] bytes = null;
            // Zero or negative length returns null, not an empty array.
            if (getLength() > 0) {
                bytes = new byte[(int) getLength()];
                // Starting at offset 0 and limiting to the length makes asByteBuffer span exactly
                // the data. For example, length 5 gives a 5-byte view that fills the array.
                getBytes().position(0).limit(bytes.length).asByteBuffer().get(bytes);
            }
            return bytes;
        }

        public String toString() {
            String content = null;
            if (getLength() > 0) {
                byte[] bytes = new byte[(int) getLength()];
                getBytes().position(0).limit(bytes.length).asByteBuffer().get(bytes);
                // Decodes with the platform default charset. Empty data returns null, as toBytes
                // does.
                content = new String(bytes);
            }

            return content;
        }

        public native long getLength();

        public native @Const
        @Name("bytes")
        Pointer getBytes();

    }

    @Name("std::shared_ptr<SVData>")
    public static class SVDataPtr extends Pointer {
        public native SVDataNative get();

        /**
         * Maps to the static SVData::create and returns the shared pointer by value. size is the
         * number of bytes read from data, and copy goes to native code unchanged.
         */
        public static native @ByVal
        @Namespace("")
        @Name("SVData::create")
        SVDataPtr create(@Cast("const void*") byte[] data, int size, boolean copy);
    }
}
