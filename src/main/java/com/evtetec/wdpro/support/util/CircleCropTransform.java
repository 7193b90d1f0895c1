package com.evtetec.wdpro.support.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * This class permits to render a picasso target with a circle cropped image.
 */
public class CircleCropTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        // Firstly creates a square image.
        int size = Math.min(source.getWidth(), source.getHeight());

        // Centres the square crop; a 400x300 source gives size 300, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can hand back the source itself when the crop covers all of it, so recycle
        // only a distinct copy.
        if (squaredBitmap != source) {
            source.recycle();
        }

        // The result of the rendering that is a circle shaped image.
        Bitmap result = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Sets on the canvas a circle region.
        BitmapShader bitmapShader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader
                .TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);

        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // The square copy is no longer needed once drawn into result.
        squaredBitmap.recycle();
        return result;
    }

    /**
     * Picasso uses this key in its cache keys, so it must change if the output does.
     */
    @Override
    public String key() {
        return "circle";
    }
}
