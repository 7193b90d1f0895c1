package com.evtetec.wdpro.support.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.httpclient.Decoder;
import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.httpclient.OkHttpClientAdapter;
import com.evtetec.wdpro.httpclient.Response;
import com.evtetec.wdpro.support.R;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is the main class. It will be responsible for showing either image or animation.
 *
 * Given an url, depending on the supported file type, will begin the playback of the animation.
 * There are 3 types of animation:
 * GIF: It will be displayed with Glide as a normal image within the provided GIF image view.
 * LOTTIE animations: It will parse the json and play the animation through the provided Lottie Animation View.
 * VIDEO: It will play the file through a video view.
 */
public class AnimatedImageView extends FrameLayout {

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes of disk cache for the shared HTTP client.
     */
    public static final int MAX_CACHE_SPACE = 5 * 1024 * 1024;
    public static final int CONNECT_TIME_OUT = 15;
    public static final int READ_TIME_OUT = 20;
    public static final int WRITE_TIME_OUT = 20;
    public static final int GIF_DURATION_ANIMATION = 5000;

    public ImageView staticImageView;
    public ImageView gifImageView;
    /**
     * Static and shared by every instance: the first view to run init() builds it with its own
     * context's cache directory, and later views reuse that client and cache.
     */
    public static HttpApiClient httpApiClient;
    public LottieAnimationView lottieAnimationView;
    public CroppableVideoView videoView;
    private Animator.AnimatorListener lottieListener;
    private final Handler gifHandler = new Handler(Looper.getMainLooper());

    public AnimatedImageView(Context context) {
        super(context);
        init();
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the view and relevant references.
     * These component are part of the view, and some of them gets dynamically visibility.
     */
    private void init() {
        // In the layout editor nothing is inflated and no HTTP client is created, so the child
        // view fields stay null there.
        if (!this.isInEditMode()) {
            LayoutInflater assetInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            assetInflater.inflate(R.layout.animated_view_layout, this, true);

            staticImageView = (ImageView) findViewById(R.id.animated_view_static_image_view);
            gifImageView = (ImageView) findViewById(R.id.animated_view_gif_image_view);
            lottieAnimationView = (LottieAnimationView) findViewById(R.id.animated_view_lottie_view);
            videoView = (CroppableVideoView) findViewById(R.id.animated_view_video_view);

            initOkHttp();
        }
    }

    /**
     * Inits the OkHttpClient with special configurations for connections and cache.
     */
    private void initOkHttp() {
        // init() runs from the constructors, so only the first fully built instance creates the
        // client.
        if (httpApiClient == null) {
            final OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS);
            client.setReadTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
            client.setWriteTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS);
            client.setCache(new Cache(this.getContext().getCacheDir(), MAX_CACHE_SPACE));

            httpApiClient = new HttpApiClient(new OkHttpClientAdapter(client));
        }
    }

    /**
     * Handles gif loading and animation.
     *
     * @param url
     * @param options
     */
    private void setGifAnimation(String url, final Options options) {
        Glide.with(this.getContext()).clear(gifImageView);
        gifHandler.removeCallbacksAndMessages(null);
        // Clearing the drawable keeps the previous GIF from showing while the new one loads.
        gifImageView.setImageDrawable(null);
        gifImageView.setVisibility(View.VISIBLE);

        final RequestBuilder<GifDrawable> gifRequest = Glide.with(this.getContext()).asGif();
        gifRequest.apply(this.createGlideRequestOptions(options));
        gifRequest.load(url);
        gifRequest.listener(new GifRequest(options));
        gifRequest.into(gifImageView);
    }

    /**
     * Handles the lottie animation url pass as a parameter.
     * As lottie player requires a JSONObject for playing, it manually gets the JSON from url.
     * @param url
     * @param options
     */
    private void setLottieAnimation(String url, final Options options) {
        final String urlToLoad = url;
        // The request runs on its own thread because execute() blocks and Android does not allow
        // network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Response<JSONObject> response = httpApiClient.get(urlToLoad, JSONObject.class)
                            .withResponseDecoder(new Decoder.JSONObjectDecoder()).execute();

                    // Lottie view changes must be posted back to the main looper, since this code
                    // runs on the worker thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());

                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            lottieAnimationView.setAnimationFromJson(response.getPayload().toString(), null);
                            AnimatedImageViewListener animatedImageViewListener = options.getAnimatedImageViewListener();
                            // With no listener the animation always plays. If the listener returns
                            // false the view stays hidden and neither start nor end is reported.
                            if (animatedImageViewListener == null || animatedImageViewListener.onBeforeStartAnimation(lottieAnimationView.getDuration())) {
                                lottieAnimationView.setVisibility(View.VISIBLE);
                                lottieAnimationView.loop(options.isLooping());
                                lottieAnimationView.removeAnimatorListener(lottieListener);
                                lottieListener = new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        lottieAnimationView.setVisibility(GONE);
                                        animationEnded(options.getAnimatedImageViewListener());
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        animationStarted(options.getAnimatedImageViewListener(), lottieAnimationView.getDuration());
                                    }
                                };
                                lottieAnimationView.addAnimatorListener(lottieListener);
                                lottieAnimationView.playAnimation();
                            }
                        }
                    };
                    mainHandler.post(myRunnable);

                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            exception(options.getAnimatedImageViewListener());
                        }
                    });
                    DLog.d("Exception when loading lottie animation", e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Plays the video loaded into this view.
     * @param url
     * @param options
     */
    private void setVideoAnimation(final String url, final Options options) {
        // The view is shown before the data source is set, so every failure path below has to hide
        // it again.
        videoView.setVisibility(View.VISIBLE);

        try {
            videoView.setDataSource(this.getContext(), Uri.parse(url));
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion counts as the end only when the player has actually stopped, and
                    // only then is the view hidden.
                    if (!mp.isPlaying()) {
                        videoView.setVisibility(View.GONE);
                        animationEnded(options.getAnimatedImageViewListener());

                    }
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    videoView.setVisibility(View.GONE);
                    exception(options.getAnimatedImageViewListener());
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
            videoView.setCenterCrop(options.isCenterCrop());
            videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    AnimatedImageViewListener animatedImageViewListener = options.getAnimatedImageViewListener();
                    // MediaPlayer reports its duration as an int in milliseconds, which is widened
                    // to long for the listener.
                    if (animatedImageViewListener == null || animatedImageViewListener.onBeforeStartAnimation(player.getDuration())) {
                        player.setLooping(options.isLooping());
                        player.start();
                        animationStarted(options.getAnimatedImageViewListener(), player.getDuration());
                    }
                }
            });

        } catch (Exception e) {
            videoView.setVisibility(View.GONE);
            AnimatedImageViewListener animatedImageViewListener = options.getAnimatedImageViewListener();
            if (animatedImageViewListener != null) {
                animatedImageViewListener.onException();
            }
        }
    }

    public ImageView getStaticImageView() {
        return staticImageView;
    }

    /**
     * Sets an static image, it accepts any of the supported url files.
     * With default options.
     * @param url
     */
    public void setImage(String url) {
        setImage(url, new Options());
    }

    /**
     * Sets an static image, it accepts any of the supported url files.
     * @param url
     * @param options extra options, these options are listed int he {@link Options} class.
     */
    public void setImage(String url, Options options) {
        final RequestBuilder<Drawable> requestBuilder = Glide.with(this.getContext()).asDrawable();
        requestBuilder.load(url);
        requestBuilder.apply(this.createGlideRequestOptions(options));
        requestBuilder.into(staticImageView);
    }

    /**
     * Sets an static image, You can pass in a local resource representing an image to be displayed
     * with default options.
     * @param resource drawable int reference.
     */
    public void setImage(int resource) {
        setImage(resource, new Options());
    }

    /**
     * Sets an static image, You can pass in a local resource representing an image to be displayed
     * @param resource drawable int reference.
     * @param options extra options, these options are listed int he {@link Options} class.
     */
    public void setImage(int resource, Options options) {
        final RequestBuilder<Drawable> requestBuilder = Glide.with(this.getContext()).asDrawable();
        requestBuilder.load(Integer.valueOf(resource));

        requestBuilder.apply(createGlideRequestOptions(options));

        requestBuilder.into(staticImageView);
    }

    /**
     * This method plays a GIF file.
     * @param resource
     * @param options
     */
    public void setAnimationGif(int resource, final Options options) {
        Glide.with(this.getContext()).clear(gifImageView);
        gifHandler.removeCallbacksAndMessages(null);
        gifImageView.setImageDrawable(null);
        // Unlike the URL path, this entry point hides the other animated views itself before
        // showing the GIF view.
        videoView.setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.GONE);
        gifImageView.setVisibility(View.VISIBLE);

        final RequestBuilder<GifDrawable> gifRequest = Glide.with(this.getContext()).asGif();
        gifRequest.apply(this.createGlideRequestOptions(options));
        gifRequest.load(Integer.valueOf(resource));
        gifRequest.listener(new GifRequest(options));
        gifRequest.into(gifImageView);
    }

    /**
     * This method plays a GIF file.
     * @param resource
     */
    public void setAnimationGif(int resource) {
        this.setAnimationGif(resource, new Options());
    }

    /**
     * This method accepts an url and depending on the file type. It may play either a Lottie animation,
     * GIF, Video file or no-op.
     * @param url
     * @param options
     */
    public void setAnimationUrl(String url, final Options options) {
        // All three animated views are hidden first so that only the one for the detected type
        // becomes visible. The static image view is left as it is.
        lottieAnimationView.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        final AnimationType animationType = AnimationType.getFromUrl(url);

        switch (animationType) {
            case LOTTIE:
                setLottieAnimation(url, options);
                break;
            case GIF:
                setGifAnimation(url, options);
                break;
            case VIDEO:
                setVideoAnimation(url, options);
                break;
            case UNKNOWN:
                // Unknown types send no listener callback at all, not even onException.
                DLog.i("Unknown animation, no-op");
                break;
        }
    }

    /**
     * This method accepts an url and depending on the file type. It may play either a Lottie animation,
     * GIF, Video file or no-op.
     * @param url
     */
    public void setAnimationUrl(String url) {
        this.setAnimationUrl(url, new Options());
    }

    /**
     * This method plays a video file. Lottie and Gif are not allowed, for this reason
     * it hides the associated views.
     * @param resourceVideo
     * @param options
     */
    public void setAnimationVideo(int resourceVideo, final Options options) {
        lottieAnimationView.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);

        setVideoAnimation(String.format("android.resource://%s/%d", this.getContext().getPackageName(), resourceVideo), options);
    }

    /**
     * This method plays a video file. Lottie and Gif are not allowed, for this reason
     * it hides the associated views.
     * @param resourceVideo
     */
    public void setAnimationVideo(int resourceVideo) {
        this.setAnimationVideo(resourceVideo, new Options());
    }

    /**
     * These helpers let callbacks fire safely when Options has no listener.
     */
    final void animationStarted(AnimatedImageViewListener listener, long duration) {
        if (listener != null) {
            listener.onAnimationStarted(duration);
        }
    }

    final void animationEnded(AnimatedImageViewListener listener) {
        if (listener != null) {
            listener.onAnimationEnded();
        }
    }

    final void exception(AnimatedImageViewListener listener) {
        if (listener != null) {
            listener.onException();
        }
    }

    /**
     * A placeholder of 0 means none, since 0 is never a valid Android resource id.
     */
    private RequestOptions createGlideRequestOptions(Options options) {
        final RequestOptions requestOptions = new RequestOptions();
        if (options.getPlaceholderImage() != 0) {
            requestOptions.placeholder(options.getPlaceholderImage());
        }

        if (options.isCenterCrop()) {
            requestOptions.centerCrop();
        }
        return requestOptions;
    }

    /**
     * This {@link AnimatedImageViewListener} class will receive animation events.
     */
    public static abstract class AnimatedImageViewListener {
        /**
         * It will be called between the image is downloaded and the animation is start playing.
         * @return false, if no animation is desired to be played.
         */
        public abstract boolean onBeforeStartAnimation(long duration);

        /**
         * Callback to allow you know the animation has started.
         * @param duration
         */
        public void onAnimationStarted(long duration) {

        }

        /**
         * Callback to allow you know the animation has ended.
         */
        public void onAnimationEnded() {

        }

        /**
         * In case, one of the above options throws an exception. This callback will notify the exception.
         */
        public void onException() {

        }
    }

    private class GifRequest implements RequestListener<GifDrawable> {
        public final Options options;

        public GifRequest(Options options) {
            this.options = options;
        }

        @Override
        public boolean onLoadFailed(GlideException glideException, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            // A failed load is reported to the listener as onException.
            exception(options.getAnimatedImageViewListener());
            return false;
        }

        @Override
        public boolean onResourceReady(GifDrawable gifDrawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            AnimatedImageViewListener animatedImageViewListener = options.getAnimatedImageViewListener();
            // A GIF always reports a fixed GIF_DURATION_ANIMATION (5000 ms), whatever its real
            // length.
            if (animatedImageViewListener == null || animatedImageViewListener.onBeforeStartAnimation(GIF_DURATION_ANIMATION)) {
                if (options.isLooping()) {
                    // -1 loops forever
                    gifDrawable.setLoopCount(-1);
                } else {
                    gifDrawable.setLoopCount(1);
                }
                animationStarted(options.getAnimatedImageViewListener(), GIF_DURATION_ANIMATION);

                // This runs on the main looper. After 5000 ms
                // a non-looping GIF is hidden and its end is reported, even if the GIF is shorter
                // or longer than that.
                gifHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!options.isLooping()) {
                            gifImageView.setVisibility(View.GONE);
                            animationEnded(GifRequest.this.options.getAnimatedImageViewListener());
                        }
                    }
                }, GIF_DURATION_ANIMATION);
                return false;
            }
            // Reached only when the listener declines to start the animation.
            return true;
        }
    }

    /**
     * The purpose of this enum is determinate an animation type, depending on the url.
     */
    enum AnimationType {
        LOTTIE, GIF, VIDEO, UNKNOWN;

        public static final Map<String, AnimationType> fileTypes;

        /**
         * Matches a dot, 3 or 4 word characters, then end of string or '?', so query strings are
         * allowed; find() keeps the first match. For example "anim.JSON?v=2" gives "json"
         * (LOTTIE), "clip.mp4" gives VIDEO, while "photo.jpeg", "clip.mp4#t=1" and "clip.webm" all
         * give UNKNOWN.
         */
        public static final Pattern extensionPattern = Pattern.compile("\\.(\\w{3,4})($|\\?)", Pattern.CASE_INSENSITIVE);

        static {
            fileTypes = new HashMap<>();
            fileTypes.put("gif", GIF);
            fileTypes.put("json", LOTTIE);
            fileTypes.put("mp4", VIDEO);
        }

        public static AnimationType getFromUrl(String url) {
            // A null or empty URL keeps the empty extension, which is not a key in fileTypes, so
            // it resolves to UNKNOWN.
            String extension = "";
            if (!TextUtils.isEmpty(url)) {
                final Matcher m = extensionPattern.matcher(url);
                // This pattern always has exactly one group, so once find() succeeds the group
                // check always passes.
                if (m.find() && m.groupCount() >= 1) {
                    extension = m.group(1).toLowerCase();
                }
            }
            if (fileTypes.containsKey(extension)) {
                return fileTypes.get(extension);
            } else {
                return UNKNOWN;
            }
        }
    }

    /**
     * This class is used to provide a way to adding extras configurations.
     */
    public static class Options {

        /**
         * Defaults are no looping, no center crop, no placeholder (0) and no listener.
         */
        public boolean looping;
        public boolean centerCrop;
        public int placeholderImage;
        public AnimatedImageViewListener animatedImageViewListener;

        /**
         * Default is false: Indicates if the animation should be loop forever.
         * @param looping to enable or disable the loop.
         */
        public Options withLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        /**
         * Default is false: This will apply the CenterCrop transformation to the url.
         */
        public Options centerCrop() {
            this.centerCrop = true;
            return this;
        }

        /**
         * You can add a custom image placeholder. It will be displayed while the animation is loading.
         * @param placeholderImage drawable int reference.
         */
        public Options withPlaceholder(int placeholderImage) {
            this.placeholderImage = placeholderImage;
            return this;
        }

        /**
         * You can add a listener to get callback from the beginning and end of the animation.
         */
        public Options withListener(AnimatedImageViewListener listener) {
            this.animatedImageViewListener = listener;
            return this;
        }

        public boolean isLooping() {
            return looping;
        }

        public boolean isCenterCrop() {
            return centerCrop;
        }

        public int getPlaceholderImage() {
            return placeholderImage;
        }

        public AnimatedImageViewListener getAnimatedImageViewListener() {
            return animatedImageViewListener;
        }
    }
}
