// Stand-in for ARCore's AugmentedImageDatabase: the named images a session looks for, kept in memory.
package com.google.ar.core;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AugmentedImageDatabase {
    private final List<String> names = new ArrayList<>();

    public AugmentedImageDatabase(Session session) {
    }

    /** ARCore's serialized database format is native to ARCore, which is not on this machine. */
    public static AugmentedImageDatabase deserialize(Session session, InputStream inputStream) throws IOException {
        throw new IOException("ARCore image databases cannot be read without ARCore");
    }

    public synchronized int addImage(String name, Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        names.add(name);
        return names.size() - 1;
    }

    public synchronized int getNumImages() {
        return names.size();
    }
}
