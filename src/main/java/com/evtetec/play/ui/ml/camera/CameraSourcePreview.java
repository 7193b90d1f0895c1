/*
 * A ViewGroup wrapping a single SurfaceView that shows a CameraSource preview scaled to fill the
 * view and center-cropped. Starting needs two conditions: start() records a request, and the
 * surface callback records that the surface exists. startIfReady runs the camera only when both
 * hold and then clears the request, so whichever event comes last triggers the start, and onLayout
 * retries it as well. stop halts the camera but keeps the reference, while release frees the
 * camera and drops it.
 */
package com.evtetec.play.ui.ml.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import app.play.ui.ml.vision.camera.CameraSource;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup
{
    public Context context;
    public SurfaceView surfaceView;
    /**
     * Set by start and cleared only after the camera has actually started, so each request starts
     * the camera at most once.
     */
    public boolean startRequested;
    /**
     * Follows the surface lifetime through the holder callback; the camera can only be started
     * into a surface that exists.
     */
    public boolean surfaceAvailable;
    public CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceAvailable = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolderCallback());
        addView(surfaceView);
    }

    private class SurfaceHolderCallback
            implements SurfaceHolder.Callback
    {
        private SurfaceHolderCallback() {}

        @Override
        public void surfaceCreated(SurfaceHolder surface)
        {
            // Set before startIfReady so that a start requested earlier runs now; an IOException
            // from starting is logged.
            surfaceAvailable = true;
            try
            {
                startIfReady();
            }
            catch (IOException e)
            {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface)
        {
            // The camera is not stopped here; further starts are only blocked until a new surface
            // is created.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
    }

    @SuppressLint({"MissingPermission"})
    public final void startIfReady()
            throws IOException
    {
        // If cameraSource.start throws, startRequested stays true, so a later surface or layout
        // event tries again.
        if ((startRequested) && (surfaceAvailable))
        {
            cameraSource.start(surfaceView.getHolder());
            startRequested = false;
        }
    }

    public void start(CameraSource cameraSource)
            throws IOException
    {
        // With null, the previous source is stopped (not released) and then replaced by null, so
        // no start is requested.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (this.cameraSource != null)
        {
            startRequested = true;
            startIfReady();

            // Triggers onLayout so sizes are recomputed from the new source's previewSize.
            requestLayout();
        }
    }

    public void stop()
    {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release()
    {
        if (cameraSource != null)
        {
            cameraSource.release();
            cameraSource = null;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // A 320x240 fallback is used until a source with a known previewSize is set.
        int previewWidth = 320;
        int previewHeight = 240;
        if ((cameraSource != null) && (cameraSource.previewSize != null))
        {
            previewWidth = cameraSource.previewSize.getWidth();
            previewHeight = cameraSource.previewSize.getHeight();
        }
        int orientation = context.getResources().getConfiguration().orientation;
        // Outside portrait the dimensions are swapped, so previewHeight always maps to the view's
        // width.
        boolean isPortraitMode = orientation == Configuration.ORIENTATION_PORTRAIT;
        int tmp;
        if (!isPortraitMode)
        {
            tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }
        int viewWidth = right - left;
        int viewHeight = bottom - top;

        // Scale the preview to fill the view and center it, cropping the overflow
        float widthRatio = (float) viewWidth / previewHeight;
        float heightRatio = (float) viewHeight / previewWidth;
        int newWidth = viewWidth;
        int newHeight = viewHeight;
        int xOffset = 0;
        int yOffset = 0;
        // The larger ratio wins so the scaled preview covers both dimensions. Example in portrait
        // with preview 640x480 and view 1080x1920: widthRatio = 1080/480 = 2.25 and heightRatio =
        // 1920/640 = 3.0, so the else branch gives newWidth = 480*3.0 = 1440 and xOffset =
        // (1440-1080)/2 = 180.
        if (widthRatio > heightRatio)
        {
            newHeight = (int) (previewWidth * widthRatio);
            yOffset = (newHeight - viewHeight) / 2;
        }
        else
        {
            newWidth = (int) (previewHeight * heightRatio);
            xOffset = (newWidth - viewWidth) / 2;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Negative offsets push the overflow equally past both edges; in the example the child
            // spans -180 to 1260 horizontally.
            getChildAt(i).layout(-1 * xOffset, -1 * yOffset, newWidth - xOffset, newHeight - yOffset);
        }
        try
        {
            // Retries a start that is still pending; an IOException is logged.
            startIfReady();
        }
        catch (IOException e)
        {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }
}
