/*
 * Sync adapter that chooses which group of SyncOperation objects to run, based on the extras of
 * each sync request. After the operations run, it records the current time in shared preferences.
 */
package com.evtetec.wdpro.commons.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility;
import com.evtetec.wdpro.dlog.DLog;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncAdapter extends AbstractThreadedSyncAdapter {

	public static final String SYNC_ADAPTER_EXECUTION_KEY = "syncKey";

	public static final String SYNC_ADAPTER_FORCE_BACKGROUND = "forceBackground";

	public final SyncOperationsGroup operationsGroup;

	@Inject
	public SyncAdapter(final Context context, final SyncOperationsGroup operationsGroup) {
		super(context, true);
		this.operationsGroup = operationsGroup;
	}

	/**
	 * Operations run in list order. An IOException is logged, counted in
	 * syncResult.stats.numIoExceptions, and the loop moves on to the next operation. Any other
	 * exception ends the loop, so the remaining operations in that list are skipped.
	 */
	private void runOperations(final List<SyncOperation> operations, final SyncResult syncResult) {
		try {
			for (SyncOperation operation : operations) {
				try {
					operation.startSync(getContext());
				} catch (IOException e) {
					DLog.e(e, "IOException syncing %s", operation.getClass().getSimpleName());
					syncResult.stats.numIoExceptions++;
				}
			}
		} catch (Exception e) {
			DLog.e(e, "IOException Running Sync Adapter");
		}

	}

	@Override
	public void onPerformSync(final Account account, final Bundle extras, final String authority,
			final ContentProviderClient provider, final SyncResult syncResult) {
		DLog.d("Beginning synchronization");
		DLog.d("Extras %s", extras);
		DLog.d("Before %s", syncResult);

		boolean run = false;

		// Bundle.getBoolean returns false for a missing key, so a request counts as foreground
		// only when both the manual and the expedited extras are true.
		if (extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL) && extras.getBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED)) {
			run = true;
		}

		if (run) {
			DLog.d("Running foreground operations");
			runOperations(operationsGroup.getForegroundSyncOperations(), syncResult);
		}

		// Example: a manual, expedited request runs only the foreground operations, and runs both
		// groups if forceBackground is also true. Any other request runs only the background
		// operations.
		if (!run || extras.getBoolean(SYNC_ADAPTER_FORCE_BACKGROUND)) {
			DLog.d("Running background operations");
			runOperations(operationsGroup.getBackgroundOperations(), syncResult);
		}

		DLog.d("Ending synchronization");
		DLog.d("After %s", syncResult);
		if (DLog.isDebugEnabled()) {
			DLog.d(syncResult.toDebugString());
		}

		// Stored after both groups run, whether or not individual operations failed, as
		// Date.toString text under syncKey.
		SharedPreferenceUtility.putString(getContext(), SYNC_ADAPTER_EXECUTION_KEY, new Date().toString());
	}
}
