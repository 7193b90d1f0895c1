// Stand-in for the APK expansion downloader's service: before any download it asks the licence server, whose stand-in always refuses, so the state ends at STATE_FAILED_UNLICENSED and nothing is fetched.
package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

public abstract class DownloaderService extends Service implements IDownloaderService {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int LVL_CHECK_REQUIRED = 1;
    public static final int DOWNLOAD_REQUIRED = 2;
    public static final String EXTRA_PENDING_INTENT = "EPI";

    private final IStub serviceStub = DownloaderServiceMarshaller.CreateStub(this);
    private IDownloaderClient client;
    private int state = IDownloaderClient.STATE_IDLE;
    private int flags;

    public abstract String getPublicKey();

    public abstract byte[] getSalt();

    public abstract String getAlarmReceiverClassName();

    /**
     * No expansion file has been delivered on this machine (the licence check never passes), so the
     * licence check is always required: the service is started to run it.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent pendingIntent, Class<?> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        context.startService(intent);
        return LVL_CHECK_REQUIRED;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serviceStub.getMessenger().getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkLicence();
        return START_NOT_STICKY;
    }

    private void checkLicence() {
        setState(IDownloaderClient.STATE_FETCHING_URL);
        new LicenseChecker(this, getPublicKey()).checkAccess(new LicenseCheckerCallback() {
            @Override
            public void allow(int reason) {
                // This stub only sets the state on an allowed licence and fetches nothing, whereas
                // the library would go on to fetch the file URLs and download.
                setState(IDownloaderClient.STATE_FETCHING_URL);
            }

            @Override
            public void dontAllow(int reason) {
                setState(IDownloaderClient.STATE_FAILED_UNLICENSED);
            }

            @Override
            public void applicationError(int errorCode) {
                setState(IDownloaderClient.STATE_FAILED_FETCHING_URL);
            }
        });
    }

    private void setState(int newState) {
        state = newState;
        if (client != null) {
            client.onDownloadStateChanged(newState);
        }
    }

    @Override
    public void requestAbortDownload() {
        setState(IDownloaderClient.STATE_FAILED_CANCELED);
        stopSelf();
    }

    @Override
    public void requestPauseDownload() {
        setState(IDownloaderClient.STATE_PAUSED_BY_REQUEST);
    }

    @Override
    public void requestContinueDownload() {
        // This stub reruns the licence check to continue, rather than resuming the paused download
        // as the library does.
        checkLicence();
    }

    @Override
    public void setDownloadFlags(int flags) {
        // This stub only keeps the flags in a field that nothing reads, whereas the library stores
        // them and uses them to decide whether to download over cellular.
        this.flags = flags;
    }

    @Override
    public void requestDownloadStatus() {
        setState(state);
    }

    @Override
    public void onClientUpdated(Messenger clientMessenger) {
        client = DownloaderClientMarshaller.CreateProxy(clientMessenger);
        client.onDownloadStateChanged(state);
    }
}
