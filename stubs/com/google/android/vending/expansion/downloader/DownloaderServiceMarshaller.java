// Stand-in for the APK expansion downloader's service marshaller: service requests as Messenger messages, and the service's stub that turns them back into calls.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class DownloaderServiceMarshaller {
    public static final int MSG_REQUEST_ABORT_DOWNLOAD = 1;
    public static final int MSG_REQUEST_PAUSE_DOWNLOAD = 2;
    public static final int MSG_SET_DOWNLOAD_FLAGS = 3;
    public static final int MSG_REQUEST_CONTINUE_DOWNLOAD = 4;
    public static final int MSG_REQUEST_DOWNLOAD_STATE = 5;
    public static final int MSG_REQUEST_CLIENT_UPDATE = 6;
    public static final String PARAMS_FLAGS = "flags";
    public static final String PARAM_MESSENGER = DownloaderClientMarshaller.PARAM_MESSENGER;

    public static IDownloaderService CreateProxy(Messenger messenger) {
        return new IDownloaderService() {
            private void send(int what, Bundle params) {
                Message m = Message.obtain(null, what);
                m.setData(params);
                try {
                    messenger.send(m);
                } catch (RemoteException e) {
                    // the service is gone; nothing to ask
                }
            }

            @Override
            public void requestAbortDownload() {
                send(MSG_REQUEST_ABORT_DOWNLOAD, new Bundle());
            }

            @Override
            public void requestPauseDownload() {
                send(MSG_REQUEST_PAUSE_DOWNLOAD, new Bundle());
            }

            @Override
            public void requestContinueDownload() {
                send(MSG_REQUEST_CONTINUE_DOWNLOAD, new Bundle());
            }

            @Override
            public void setDownloadFlags(int flags) {
                Bundle params = new Bundle();
                params.putInt(PARAMS_FLAGS, flags);
                send(MSG_SET_DOWNLOAD_FLAGS, params);
            }

            @Override
            public void requestDownloadStatus() {
                send(MSG_REQUEST_DOWNLOAD_STATE, new Bundle());
            }

            @Override
            public void onClientUpdated(Messenger clientMessenger) {
                Bundle params = new Bundle();
                params.putParcelable(PARAM_MESSENGER, clientMessenger);
                send(MSG_REQUEST_CLIENT_UPDATE, params);
            }
        };
    }

    public static IStub CreateStub(IDownloaderService service) {
        return new IStub() {
            private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_REQUEST_ABORT_DOWNLOAD:
                            service.requestAbortDownload();
                            break;
                        case MSG_REQUEST_PAUSE_DOWNLOAD:
                            service.requestPauseDownload();
                            break;
                        case MSG_SET_DOWNLOAD_FLAGS:
                            service.setDownloadFlags(msg.getData().getInt(PARAMS_FLAGS));
                            break;
                        case MSG_REQUEST_CONTINUE_DOWNLOAD:
                            service.requestContinueDownload();
                            break;
                        case MSG_REQUEST_DOWNLOAD_STATE:
                            service.requestDownloadStatus();
                            break;
                        case MSG_REQUEST_CLIENT_UPDATE:
                            service.onClientUpdated((Messenger) msg.getData().getParcelable(PARAM_MESSENGER));
                            break;
                        default:
                            super.handleMessage(msg);
                    }
                }
            });

            @Override
            public Messenger getMessenger() {
                return messenger;
            }

            @Override
            public void connect(Context c) {
            }

            @Override
            public void disconnect(Context c) {
            }
        };
    }
}
