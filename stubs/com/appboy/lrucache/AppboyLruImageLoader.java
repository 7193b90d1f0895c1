// Stand-in for Appboy's (Braze's) image loader; c_2 is its short-named bitmap callback holder that the app's merged runnables call.
package com.appboy.lrucache;

import android.graphics.Bitmap;

public class AppboyLruImageLoader {

    public static class c_2 {
        private Bitmap bitmap;

        public static void a(c_2 target, Bitmap bitmap) {
            target.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
