/*
 * Android service that exposes the injected SyncAdapter to the sync framework through its binder.
 */
package com.evtetec.wdpro.commons.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evtetec.wdpro.commons.di.CommonsComponentProvider;
import com.evtetec.wdpro.dlog.DLog;

public class SyncService extends Service {

	public SyncAdapter syncAdapter;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(final Intent intent) {
		// The adapter is fetched on every bind. The Application must implement
		// CommonsComponentProvider, otherwise the cast throws ClassCastException.
		syncAdapter = ((CommonsComponentProvider) getApplication()).getCommonsComponent().getSyncAdapter();
		return syncAdapter.getSyncAdapterBinder();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		DLog.d("Sync Service created");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		DLog.d("Sync Service destroyed");
	}
}
