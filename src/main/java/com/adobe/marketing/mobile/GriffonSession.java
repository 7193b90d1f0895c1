package com.adobe.marketing.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class which manages and is responsible for the core work of a Griffon session.
 */
class GriffonSession implements GriffonWebViewSocketHandler {

    /**
     * Compared against the simple class name so the takeover activity does not relaunch itself.
     */
    private static final String FULLSCREEN_TAKEOVER_ACTIVITY_CLASSNAME = "GriffonFullScreenTakeoverActivity";

    // Griffon Session variables
    private final WeakReference<Application> appContextReference;
    /**
     * Drained only by OutboundEventWorker, and only while the socket is OPEN.
     */
    private final LinkedBlockingQueue<GriffonEvent> outboundEventsQueue;
    private final LinkedBlockingQueue<GriffonEvent> inboundEventsQueue;
    /**
     * Maps a vendor string to every plugin registered for it. The concurrent queue lets addPlugin
     * run while workers iterate.
     */
    private final ConcurrentHashMap<String, ConcurrentLinkedQueue<Griffon.Plugin>> plugins;
    private GriffonSessionURLProvider urlProvider = null;

    private static final int SOCKET_RECONNECT_TIME_DELAY = 5000;
    private static final int THREAD_YIELD_TIME_MS = 50;
    /**
     * Set on the first 1006 close and cleared only by a successful connect. It chooses between the
     * immediate retry and SOCKET_RECONNECT_TIME_DELAY.
     */
    private boolean isAttemptingToReconnect = false;
    private final HandlerThread handlerThread;
    private final Handler reconnectHandler;

    // Floating Button UI
    private final GriffonFloatingButton button;

    // Local Connection Status UI
    private final GriffonConnectionStatusUI statusUI;
    /**
     * Guards statusUI between logLocalUI and the log clearing on a normal disconnect.
     */
    private final Object statusUIMutex = new Object();

    // Currently resumed activity
    private final AtomicReference<Activity> currentActivity;

    // WebSocket
    private final GriffonWebViewSocket socket;
    private String sessionId;
    private GriffonConstants.Environment environment;

    /**
     * Class constructor.  The context parameter should be the application context for the current app.
     */
    GriffonSession(Application appContext) {
        appContextReference = new WeakReference<>(appContext);
        outboundEventsQueue = new LinkedBlockingQueue<>();
        inboundEventsQueue = new LinkedBlockingQueue<>();

        plugins = new ConcurrentHashMap<>();

        // The listener reads statusUI at click time, after the constructor has assigned it.
        button = new GriffonFloatingButton(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusUI.show();
            }
        });
        statusUI = new GriffonConnectionStatusUI(this);

        currentActivity = new AtomicReference<>(null);
        // @TODO: Close up the open threads.

        new OutboundEventWorker().start();
        new InboundEventWorker().start();
        appContext.registerActivityLifecycleCallbacks(new ApplicationLifecycleHandler());

        socket = new GriffonWebViewSocket(appContext, this);

        // getLooper blocks until the thread has started, so start must come first.
        handlerThread = new HandlerThread("AttemptReconnectThread");
        handlerThread.start();

        Looper looper = handlerThread.getLooper();
        reconnectHandler = new Handler(looper);
    }

    // ========================================================================
    // Private Helpers
    // ========================================================================

    /**
    * extract and save sessionId from the connection url
    */
    private void extractAndSaveSessionId(final String connectionURL) {
        // A null URL leaves the previous sessionId unchanged. A URL without a sessionId parameter
        // sets it to null.
        if (connectionURL != null) {
            Uri connectionUri = Uri.parse(connectionURL);
            sessionId = connectionUri.getQueryParameter("sessionId");
        }
    }

    /**
     * Load the connection URL and environment persisted in SharedPreferences.
     * @return the loaded connection URL in the case the loading is successful, null otherwise.
     */
    private String getSavedConnectionURLAndLoadEnvironment() {
        Context context = appContextReference.get();
        if (context == null) {
            Log.error("Griffon", "Unable to get connection URL from persistence, AppContext instance is null");
            return null;
        }

        SharedPreferences prefs = context.getSharedPreferences("com.adobe.griffon.preferences", context.MODE_PRIVATE);
        if (prefs == null) {
            Log.error("Griffon", "Unable to get connection URL from persistence, SharedPreference instance is null");
            return null;
        }

        // A missing key leaves environment null. Otherwise the stored string is mapped back via
        // Environment.get.
        String environmentString = (String)prefs.getString("environment", null);
        if (environmentString == null) {
            environment = null;
        } else {
            environment = GriffonConstants.Environment.get(environmentString);
        }

        String connectionURL = prefs.getString("reconnection.url", null);

        return connectionURL;
    }

    /**
     * Notify all associated plugins of the event which was received from the socket.
     * @param event the inbound event received from the socket
     */
    private void notifyPlugins(GriffonEvent event) {
        // Events whose vendor has no registered plugin are dropped after a debug log.
        ConcurrentLinkedQueue<Griffon.Plugin> plugins = this.plugins.get(event.vendor);

        if (plugins == null) {
            Log.debug("Griffon", "Plugin for the vendor is null");
            return;
        }

        for (Griffon.Plugin p : plugins) {
            p.onEventReceived(event);
        }
    }

    /**
     * Notify all associated plugins that a session has been successfully connected.
     */
    private void notifyPluginsOnConnect() {
        // Vendors are visited in map iteration order, which is unspecified.
        for (ConcurrentLinkedQueue<Griffon.Plugin> plugins : this.plugins.values()) {
            for (Griffon.Plugin p : plugins) {
                p.onSessionConnected();
            }
        }
    }

    /**
     * Notify all associated plugins that the session has been disconnected.
     * @param closeCode Unique integer assigned to each close event by the type of close.
     */
    private void notifyPluginsOnDisconnect(int closeCode) {
        for (ConcurrentLinkedQueue<Griffon.Plugin> plugins : this.plugins.values()) {
            for (Griffon.Plugin p : plugins) {
                p.onSessionDisconnected(closeCode);
            }
        }
    }

    /**
     * Called from disconnect after the button is removed and the persisted config is cleared.
     */
    private void notifyPluginsOnGriffonUIRemoved() {
        for (ConcurrentLinkedQueue<Griffon.Plugin> plugins : this.plugins.values()) {
            for (Griffon.Plugin p : plugins) {
                p.onGriffonUIRemoved();
            }
        }
    }

    /**
     * Persist the connection URL received from the Griffon cloud service.
     * @param connectionURL the connection URL received from the Griffon cloud service.
     * @param environment the environment which the connection URL is from.
     */
    private void saveConnectionURLAndEnvironment(final String connectionURL, final GriffonConstants.Environment environment) {
        Context context = appContextReference.get();
        if (context == null) {
            Log.error("Griffon", "Unable to get connection URL from persistence," +
                    "AppContext instance is null");
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("com.adobe.griffon.preferences", context.MODE_PRIVATE);
        if (prefs == null) {
            Log.error("Griffon", "Unable to get connection URL from persistence, SharedPreference instance is null");
            return;
        }

        SharedPreferences.Editor edit = prefs.edit();
        if (edit == null) {
            Log.error("Griffon", "Unable to get connection URL from persistence, SharedPreference Editor instance is null");
            return;
        }

        // Passing null removes the key, which makes attemptReconnect a no-op after disconnect.
        edit.putString("reconnection.url", connectionURL);

        // A null environment removes the key, so loading it back yields null.
        if (environment == null) {
            edit.remove("environment");
        } else {
            edit.putString("environment", environment.stringValue());
        }

        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        edit.apply();
    }

    // ========================================================================
    // Griffon Session Management
    // ========================================================================

    /**
     * Adds a plugin to listen for events of a specific vendor string.
     * @param plugin the instance of the plugin to register.
     */
    void addPlugin(final Griffon.Plugin plugin) {
        String vendor = plugin.getVendor();

        // Attempt one put, if a value is already mapped to that vendor then we want to use the list.
        ConcurrentLinkedQueue<Griffon.Plugin> pluginSet = new ConcurrentLinkedQueue<Griffon.Plugin>();
        // putIfAbsent is atomic, so two plugins of the same vendor registered at once end up in
        // one shared queue.
        ConcurrentLinkedQueue<Griffon.Plugin> result = this.plugins.putIfAbsent(vendor, pluginSet);
        if (result == null) {
            pluginSet.add(plugin);
        } else {
            result.add(plugin);
        }

        // Called after the plugin is in the map, so inbound events may reach it as early as this
        // call.
        plugin.onRegistered(this);
    }

    /**
     * Attempt to reconnect to the saved reconnection URL.
     */
    void attemptReconnect() {
        // As a side effect this restores the persisted environment into the field, which sendBlob
        // uses to build the upload host.
        String connectionURL = getSavedConnectionURLAndLoadEnvironment();

        // Nothing is persisted before a first connect or after disconnect, so there is nothing to
        // retry.
        if (StringUtils.isNullOrEmpty(connectionURL)) {
            return;
        }
        socket.connect(connectionURL);
    }

    /**
     * Connects a Griffon session using the given URL provider.
     * @param urlProvider an implementation of the GriffonSessionURLProvider abstract class which will
     * be used to receive the session connection URL.
     */
    void connectWithURLProvider(final GriffonSessionURLProvider urlProvider) {
        // Stored before the callback runs because the callback reads it through
        // GriffonSession.this.
        this.urlProvider = urlProvider;
        urlProvider.getAuthorizedSessionURL(new AuthorizedSessionURLCallback() {
            @Override
            public void run(final String connectionURL, final GriffonConstants.Environment env) {
                environment = env;
                // Runs even when the URL is empty, and the environment is already replaced by
                // then.
                GriffonSession.this.urlProvider.onConnectionInitialized();
                if (StringUtils.isNullOrEmpty(connectionURL)) {
                    Log.error("Griffon", "Connection failed, url is null");
                    return;
                }

                socket.connect(connectionURL);
            }
        });
    }

    /**
     * Disconnect the Griffon session.
     */
    void disconnect() {
        // Remove the floating button.
        button.remove();

        // Destroy the socket connection.
        socket.disconnect();
        this.sessionId = null;

        this.environment = null;
        // Update states so that it is no longer in session.
        Griffon.shareGriffonSharedState();

        // Clear the persisted config.
        saveConnectionURLAndEnvironment(null, null);

        Log.debug("Griffon", "Griffon session disconnected");
        notifyPluginsOnGriffonUIRemoved();
    }

    /**
     * Returns a reference to the Application object for which this GriffonSession was instantiated with.
     * @return reference to the Application object for which this GriffonSession was instantiated with.
     */
    Application getAppContext() {
        return appContextReference.get();
    }

    /**
     * Returns the current activity
     * @return the current activity
     */
    Activity getCurrentActivity() {
        return this.currentActivity.get();
    }

    /**
     * Returns the environment for this session
     * @return the environment which this session is in.
     */
    GriffonConstants.Environment getEnvironment() {
        return this.environment;
    }

    /**
     * @return the sessionId associated with the current connection URL.
     */
    String getSessionId() {
        return this.sessionId;
    }

        /**
     * Add a log message to the local connection status UI with a set visibility level.
     * @param visibilityLevel level of visibility of this log message, the caller can can decide whether or not this log
     * should be shown in the Local Connection Status UI.
     * @param message text to display in the UI.
     */
    synchronized void logLocalUI(final Griffon.UILogColorVisibility visibilityLevel, final String message) {
        synchronized (statusUIMutex) {
            statusUI.addUILog(visibilityLevel, message);
        }
    }

    // ========================================================================
    // GriffonWebViewSocketHandler Protocol Implementations
    // ========================================================================

    @Override
    public void onSocketConnected(GriffonWebViewSocket socket) {
        // urlProvider stays null when the connection came only from attemptReconnect.
        if (urlProvider != null) {
            urlProvider.onConnectionSucceeded();
        }

        // Resetting here means the next abnormal close retries immediately, not after the 5000 ms
        // delay.
        isAttemptingToReconnect = false;


        button.setCurrentGraphic(GriffonFloatingButtonView.Graphic.CONNECTED);

        // Display the floating UI.
        button.display();

        HashMap<String, Object> sessionStart = new HashMap<String, Object>();
        sessionStart.put("session", "start");
        GriffonEvent session = new GriffonEvent("com.adobe.griffon", "GriffonEvent", sessionStart);

        // extract the sessionId from the connection url
        extractAndSaveSessionId(socket.getConnectionURL());

        Griffon.shareGriffonSharedState();

        // Persists the URL the socket actually used so attemptReconnect can reuse it after an
        // abnormal close.
        saveConnectionURLAndEnvironment(socket.getConnectionURL(), environment);

        // Queued, not sent directly. The socket is open here, so the outbound worker picks it up.
        sendEvent(session);

        logLocalUI(Griffon.UILogColorVisibility.LOW, "Griffon connection established.");

        notifyPluginsOnConnect();
    }

    @Override
    public void onSocketDataReceived(GriffonWebViewSocket socket, String data) {
        try {
            GriffonEvent event = new GriffonEvent(data);
            // The queue is unbounded, so offer always succeeds. Parsing happens on the socket
            // callback thread, and plugin callbacks run on InboundEventWorker.
            inboundEventsQueue.offer(event);

        } catch (UnsupportedCharsetException usce) {
            Log.error("Griffon", String.format("Unable to marshal inbound event due to encoding. Error - %s",
                    usce.getLocalizedMessage()));
        } catch (JSONException jsone) {
            Log.error("Griffon", String.format("Unable to marshal inbound event due to json format. Error - %s",
                    jsone.getLocalizedMessage()));
        }
    }

    @Override
    public void onSocketDisconnected(GriffonWebViewSocket socket, String reason, int closeCode) {
        // The provider is told of a failure only when a reason string is given.
        if (urlProvider != null && reason != null) {
            urlProvider.onConnectionFailed(reason);
        }

        // Normal closure of the connection.
        if (closeCode == 1000) {
            synchronized (statusUIMutex) {
                statusUI.clearLogs();
            }
            Griffon.logLocalUI(Griffon.UILogColorVisibility.LOW, "Griffon disconnected.");
            button.setCurrentGraphic(GriffonFloatingButtonView.Graphic.DISCONNECTED);
            notifyPluginsOnDisconnect(closeCode);
        } else if (closeCode == 1006) { // Attempt automatic reconnection, close code is 1006 abnormal connection.
            int reconnectInMS = 0;
            if (isAttemptingToReconnect) {
                reconnectInMS = SOCKET_RECONNECT_TIME_DELAY;
            }

            // The UI and plugins hear about the disconnect only once per reconnect cycle, not on
            // every failed retry.
            if (!isAttemptingToReconnect) {
                isAttemptingToReconnect = true;
                Griffon.logLocalUI(Griffon.UILogColorVisibility.LOW, "Griffon disconnected, attempting to reconnect ...");
                button.setCurrentGraphic(GriffonFloatingButtonView.Graphic.DISCONNECTED);
                notifyPluginsOnDisconnect(closeCode);
            }

            Log.warning("Griffon", String.format("Griffon socket connection disconnected with close code - %s. Attempting to reconnect.", closeCode));

            // The retry runs on the AttemptReconnectThread looper, not on the socket callback
            // thread.
            reconnectHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    attemptReconnect();
                }
            }, reconnectInMS);
        } else {
            // Any other close code neither reconnects nor notifies plugins.
            Log.warning("Griffon", String.format("Griffon disconnected with close code - %s.",
                    closeCode));
        }
    }

    @Override
    public void onSocketStateChange(GriffonWebViewSocket socket, GriffonWebViewSocket.SocketReadyState readyState) {
        this.button.setCurrentGraphic(readyState == GriffonWebViewSocket.SocketReadyState.OPEN ?
                GriffonFloatingButtonView.Graphic.CONNECTED:
                GriffonFloatingButtonView.Graphic.DISCONNECTED);
    }

    // ========================================================================
    // Event sending, management of the socket blob, queueing of inbound/outbound events.
    // ========================================================================

    /**
     * Sends a blob to a file storage server.
     * @param blobData the blob to send to the file storage server
     * @param mimeType The type of the blob being sent
     * @param callback callback containing either a blobId or a error containing the reason why the blob posting failed.
     */
    void sendBlob(final byte[] blobData, final String mimeType, final Griffon.SendBlobCallback callback) {
        // A null blob returns without invoking the callback.
        if (blobData == null) {
            Log.error("Griffon", "Sending Blob failed, blobData is null");
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The host comes from the current environment. The sessionId query parameter
                    // is sent empty when no session id is set.
                    String fileStorageURL = String.format("https://blob%s.griffon.adobe.com",
                            GriffonUtil.getURLFormatForEnvironment(environment));

                    Uri.Builder fileUriBuilder = new Uri.Builder().encodedPath(fileStorageURL);
                    fileUriBuilder.appendPath("api").appendPath("FileUpload")
                        .appendQueryParameter("validationSessionId", sessionId != null && !sessionId.isEmpty() ? sessionId : "");

                    URL url = new URL(fileUriBuilder.build().toString());
                    // The connection passes through New Relic's URLConnection instrumentation
                    // before use.
                    HttpURLConnection httpConnection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
                    httpConnection.setDoInput(true);
                    httpConnection.setDoOutput(true);
                    httpConnection.setUseCaches(false);

                    httpConnection.setRequestMethod("POST");
                    httpConnection.setRequestProperty("Content-Type", "application/octet-stream");
                    httpConnection.setRequestProperty("File-Content-Type", mimeType);
                    // The header is the byte count as text, for example a 1024-byte blob gives
                    // "1024".
                    httpConnection.setRequestProperty("Content-Length", "" + blobData.length);
                    httpConnection.setRequestProperty("Accept", "application/json");

                    DataOutputStream request = new DataOutputStream(httpConnection.getOutputStream());
                    BufferedReader response = null;
                    StringBuilder builder = new StringBuilder();
                    try {
                        request.write(blobData);
                        // Reading the response code forces the request to be sent. For an HTTP error
                        // status, getInputStream throws IOException, which ends in onFailure.
                        httpConnection.getResponseCode();
                        httpConnection.getResponseMessage();

                        response = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
                        String line;

                        while ((line = response.readLine()) != null) {
                            builder.append(line);
                        }

                        request.flush();
                    } finally {
                        if (response != null) {
                            response.close();
                        }
                        request.close();
                        httpConnection.disconnect();
                    }


                    // With a null callback the response is read and discarded.
                    if (callback != null) {
                        try {
                            JSONObject responseJSON = new JSONObject(builder.toString());

                            // An empty error string is not treated as a failure and falls through
                            // to the id check.
                            if (responseJSON.has("error")) {
                                String fileError = responseJSON.getString("error");

                                if (!fileError.isEmpty()) {
                                    callback.onFailure("Error occurred when posting blob, error - " + fileError);
                                    return;
                                }
                            }

                            // A response with neither a non-empty error nor an id invokes no
                            // callback.
                            if (responseJSON.has("id")) {
                                String blobId = responseJSON.getString("id");

                                if (blobId.isEmpty()) {
                                    callback.onFailure("Invalid BlobId returned from the fileStorage server");
                                    return;
                                }
                                callback.onSuccess(blobId);
                            }

                        } catch (JSONException e) {
                            Log.error("Griffon", "Sending Blob failed, Json exception while parsing response", e);
                            callback.onFailure("Sending Blob failed, Json exception while parsing response, Error - " + e);
                            return;
                        }
                    }

                } catch (MalformedURLException e) {
                    if (callback != null) {
                        Log.error("Griffon", "Sending Blob failed, MalformedURLException %s", e);
                        callback.onFailure(e.getLocalizedMessage());
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        Log.error("Griffon", "Sending Blob failed, MalformedURLException %s", e);
                        callback.onFailure(e.getLocalizedMessage());
                    }
                }
            }
        });

        thread.start();
    }

    /**
     * Send an event through the Griffon interface.
     * @param event the event to be sent.
     */
    void sendEvent(final GriffonEvent event) {
        // Null events are dropped with a warning and never queued.
        if (event == null) {
            Log.warning("Griffon", "Griffon cannot send event, event cannot be null.");
            return;
        }
        outboundEventsQueue.offer(event);
    }

    // ========================================================================
    // Background worker thread to handle the queueing and sending of events over the socket
    // ========================================================================
    private class OutboundEventWorker extends Thread {

        @Override
        public void run() {
            while (!Thread.interrupted()) {
                try {
                    // Events are taken only while the socket reports OPEN, so events queued before
                    // a connect wait in the queue. The socket null check covers the time in the
                    // constructor before socket is assigned, since this worker is already started
                    // then.
                    while (socket != null && socket.getState() == GriffonWebViewSocket.SocketReadyState.OPEN) {
                        // take() blocks until an event arrives. The socket state is checked again
                        // before each take.
                        GriffonEvent event = outboundEventsQueue.take();
                        Log.trace("Griffon", "Sending JSON Event: %s", event.getJSONRepresentation());
                        socket.sendData(event.getJSONRepresentation().getBytes(Charset.forName("UTF-8")));
                    }
                    // While the socket is not open, the state is polled every 50 ms.
                    Thread.sleep(THREAD_YIELD_TIME_MS);
                } catch (InterruptedException e) {
                    Log.error("Griffon", "Background worker thread(OutboundEventWorker) interrupted: "
                            + e.getLocalizedMessage());
                } catch (UnsupportedCharsetException e) {
                    Log.error("Griffon", String.format("Unable to marshal event: %s", e.getLocalizedMessage()));
                }
            }
        }
    }

    private class InboundEventWorker extends Thread {
        @Override
        public void run() {
            while (!Thread.interrupted()) {
                try {
                    // Blocks until an event arrives. Plugins are called one at a time on this
                    // thread, in arrival order.
                    GriffonEvent event = inboundEventsQueue.take();
                    notifyPlugins(event);
                } catch (InterruptedException e) {
                    Log.error("Griffon", "Background worker thread(InboundEventWorker) interrupted: "
                            + e.getLocalizedMessage());
                }
            }
        }
    }

    // ========================================================================
    // Application's Activity Lifecycle Callback handler.
    // ========================================================================

    private class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks {

        private int activityReferences = 0;
        private boolean isActivityChangingConfigurations = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            // Attempt to create the connection from Deep Link - If a Deep Link exists.
            Uri deepLink = activity.getIntent().getData();
            // Any created activity whose intent carries data passes that URI string to
            // Griffon.startSession.
            if (deepLink != null) {
                Griffon.startSession(deepLink.toString());
            }

            Log.trace("Griffon", "Session Activity Hook - onActivityCreated called " + activity.getClass().getCanonicalName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.trace("Griffon", "Session Activity Hook - onActivityDestroyed called " + activity.getClass().getCanonicalName());
            button.onActivityDestroyed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.trace("Griffon", "Session Activity Hook - onActivityPaused called " + activity.getClass().getCanonicalName());

            // currentActivity is null between a pause and the next resume.
            currentActivity.set(null);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.trace("Griffon", "Session Activity Hook - onActivityResumed called " + activity.getClass().getCanonicalName());

            currentActivity.set(activity);

            button.onActivityResumed(activity);

            // Handle Pin-code deferral
            GriffonPinCodeEntryURLProvider pinCodeEntryURLProvider = (GriffonPinCodeEntryURLProvider)urlProvider;
            if (pinCodeEntryURLProvider != null) {
                Runnable runnable = pinCodeEntryURLProvider.deferredActivityRunnable;
                if (runnable != null) {
                    // Trigger the pending pin dialog.
                    Log.debug("Griffon", "Session Activity Hook - Deferred connection dialog found, triggering.");
                    runnable.run();
                    pinCodeEntryURLProvider.deferredActivityRunnable = null;
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Log.trace("Griffon", "Session Activity Hook - onActivitySaveInstanceState called");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.trace("Griffon", "Session Activity Hook - onActivityStarted called " + activity.getClass().getCanonicalName());

            // While the takeover is displayed, any other activity that starts brings it back to
            // the front.
            if (GriffonFullScreenTakeoverActivity.isDisplayed && !FULLSCREEN_TAKEOVER_ACTIVITY_CLASSNAME.equals(activity.getClass().getSimpleName())) {
                Intent intent = new Intent(activity, GriffonFullScreenTakeoverActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                // Together with FLAG_ACTIVITY_NO_ANIMATION this suppresses the transition in both
                // directions.
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.trace("Griffon", "Session Activity Hook - onActivityStopped called " + activity.getClass().getCanonicalName());
        }
    }
}
