// Stand-in for the APK expansion downloader's client marshaller: client callbacks as Messenger messages, and the stub that binds the client to the service.
package com.google.android.vending.expansion.downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class DownloaderClientMarshaller {
    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
    public static final int MSG_ONDOWNLOADPROGRESS = 11;
    public static final int MSG_ONSERVICECONNECTED = 12;
    public static final String PARAM_NEW_STATE = "newState";
    public static final String PARAM_PROGRESS = "progress";
    public static final String PARAM_MESSENGER = "EMH";

    /** What the service uses to reach a client through the client's messenger. */
    public static IDownloaderClient CreateProxy(Messenger messenger) {
        return new IDownloaderClient() {
            private void send(int what, Bundle params) {
                Message m = Message.obtain(null, what);
                m.setData(params);
                try {
                    messenger.send(m);
                } catch (RemoteException e) {
                    // the client is gone; nothing to tell
                }
            }

            @Override
            public void onServiceConnected(Messenger m) {
            }

            @Override
            public void onDownloadStateChanged(int newState) {
                Bundle params = new Bundle();
                params.putInt(PARAM_NEW_STATE, newState);
                send(MSG_ONDOWNLOADSTATE_CHANGED, params);
            }

            @Override
            public void onDownloadProgress(DownloadProgressInfo progress) {
                Bundle params = new Bundle();
                params.putParcelable(PARAM_PROGRESS, progress);
                send(MSG_ONDOWNLOADPROGRESS, params);
            }
        };
    }

    /** The client's side: its messenger turns messages back into calls, and connect binds to the service. */
    public static IStub CreateStub(IDownloaderClient client, Class<?> downloaderService) {
        return new IStub() {
            private boolean bound;
            private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    Bundle data = msg.getData();
                    data.setClassLoader(DownloadProgressInfo.class.getClassLoader());
                    switch (msg.what) {
                        case MSG_ONDOWNLOADSTATE_CHANGED:
                            client.onDownloadStateChanged(data.getInt(PARAM_NEW_STATE));
                            break;
                        case MSG_ONDOWNLOADPROGRESS:
                            client.onDownloadProgress((DownloadProgressInfo) data.getParcelable(PARAM_PROGRESS));
                            break;
                        case MSG_ONSERVICECONNECTED:
                            client.onServiceConnected((Messenger) data.getParcelable(PARAM_MESSENGER));
                            break;
                        default:
                            super.handleMessage(msg);
                    }
                }
            });
            private final ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    if (service != null) {
                        client.onServiceConnected(new Messenger(service));
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };

            @Override
            public Messenger getMessenger() {
                return messenger;
            }

            @Override
            public void connect(Context c) {
                if (!bound) {
                    bound = c.bindService(new Intent(c, downloaderService), connection, Context.BIND_DEBUG_UNBIND);
                }
            }

            @Override
            public void disconnect(Context c) {
                if (bound) {
                    c.unbindService(connection);
                    bound = false;
                }
            }
        };
    }
}
