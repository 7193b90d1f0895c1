// Stand-in for the Apple MusicKit SDK's playback environment on Android: device, network and storage facts read from the system; no Apple account or server here.
package com.apple.android.music.playback.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.apple.android.music.playback.model.PlayerMediaItem;

import java.io.File;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidPlaybackEnvironment implements PlaybackEnvironment {

    private final Context context;
    private final CopyOnWriteArrayList<EnvironmentListener> listeners = new CopyOnWriteArrayList<>();
    private final String sessionId = UUID.randomUUID().toString();
    private String language = Locale.getDefault().toLanguageTag();

    public AndroidPlaybackEnvironment(Context context) {
        this.context = context;
    }

    @Override
    public boolean canPlay(PlayerMediaItem item) {
        return item != null && isConnected();
    }

    @Override
    public void addListener(EnvironmentListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EnvironmentListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getAgent() {
        return System.getProperty("http.agent", "");
    }

    @Override
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    @Override
    public boolean isStreaming() {
        return isConnected();
    }

    @Override
    public boolean isOffline() {
        return !isConnected();
    }

    @Override
    public boolean isPrepared() {
        return true;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void setLocale(String localeCode) {
        language = localeCode;
    }

    @Override
    public int getBitrate() {
        return 256;
    }

    @Override
    public boolean isDebug() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDiskCapacity() {
        return context.getFilesDir().getUsableSpace();
    }

    @Override
    public long getPosition() {
        return 0;
    }

    /** No Apple developer account is configured here. */
    @Override
    public String getApiKey() {
        return null;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getStorefront() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }

    /** Playback would talk to Apple's servers; none is reachable here. */
    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public File getDownloadDir() {
        return dir("downloads");
    }

    @Override
    public File getCacheDir() {
        return context.getCacheDir();
    }

    @Override
    public File getDataDir() {
        return context.getFilesDir();
    }

    @Override
    public File getTempDir() {
        return dir("tmp");
    }

    @Override
    public boolean isCached(String path) {
        return new File(getCacheDir(), path).exists();
    }

    @Override
    public boolean hasFile(String path) {
        return new File(path).exists();
    }

    private File dir(String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }
}
