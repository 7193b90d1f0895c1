package com.evtetec.wdpro.support.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * The video view of AnimatedImageView: a media player drawn on a texture. With center crop on,
 * the video fills the view and the overflow is cut; otherwise it is stretched to the view.
 */
public class CroppableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean centerCrop;
    private Surface surface;

    public CroppableVideoView(Context context) {
        this(context, null);
    }

    public CroppableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> applyCrop(width, height));
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        mediaPlayer.reset();
        mediaPlayer.setDataSource(context, uri);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    /**
     * Prepares the video off the main thread; the listener starts it once it is ready.
     */
    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.prepareAsync();
    }

    private void applyCrop(int videoWidth, int videoHeight) {
        Matrix matrix = new Matrix();
        if (centerCrop && videoWidth > 0 && videoHeight > 0 && getWidth() > 0 && getHeight() > 0) {
            float scaleX = (float) videoWidth / getWidth();
            float scaleY = (float) videoHeight / getHeight();
            float scale = Math.max(getWidth() / (float) videoWidth, getHeight() / (float) videoHeight);
            matrix.setScale(scaleX * scale, scaleY * scale, getWidth() / 2f, getHeight() / 2f);
        }
        setTransform(matrix);
    }

    /**
     * Leaving the window frees the player's decoders; a video has to be set again to play.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mediaPlayer.reset();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyCrop(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        mediaPlayer.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
