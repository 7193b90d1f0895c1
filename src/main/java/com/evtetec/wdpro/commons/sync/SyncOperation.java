/*
 * Base for a single sync task whose timing state is persisted per subclass. startSync restores the
 * saved status, stamps the run time, and then decides whether to sync: shouldSync enforces the
 * minimum interval since the last success, and shouldKeepRetrying caps consecutive attempts. If
 * both allow it, performSync runs and syncComplete records the success. The status is saved in
 * every case.
 */
package com.evtetec.wdpro.commons.sync;

import android.content.Context;

import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility;

import java.io.IOException;

public abstract class SyncOperation {

	public static final int MAX_NUMBER_OF_RETRIES = 3;

	public final long syncFrequency;

	public final long retryFrequency;

	public SyncStatus syncStatus;

	/**
	 * A frequency of -1 makes shouldSync always true.
	 */
	public SyncOperation() {
		this(-1);
	}

	public SyncOperation(final long syncFrequency) {
		this.syncFrequency = syncFrequency;
		this.retryFrequency = syncFrequency;
		this.syncStatus = new SyncStatus();
	}

	public SyncOperation(final long syncFrequency, final long retryFrequency) {
		this.syncFrequency = syncFrequency;
		this.retryFrequency = retryFrequency;
		this.syncStatus = new SyncStatus();
	}

	public abstract void performSync() throws IOException;

	/**
	 * Cleans the synchronization status of the operation for a clean synchronization.
	 */
	public void cleanStatus(final Context context) {
		syncStatus = new SyncStatus();
		storeSyncStatus(context);
	}

	public void restoreSyncStatus(final Context context) {
		// The key is the subclass's full name plus ".status", so each operation class keeps one
		// saved status. If nothing is saved, the in-memory status is kept.
		SyncStatus savedStatus = (SyncStatus) SharedPreferenceUtility.getObject(context, getClass().getName() + ".status",
				null, SyncStatus.class);
		if (savedStatus != null) {
			syncStatus = savedStatus;
			// previousRun keeps the time of the prior attempt, before startSync overwrites lastRun
			// with the current time.
			syncStatus.previousRun = syncStatus.lastRun;
		}
	}

	/**
	 * numberOfRetries counts attempts since the last success, because syncComplete resets it to 0.
	 * Example with retryFrequency 60000 and three attempts already used: if lastSync is 1000 and
	 * lastRun is 50000, then 50000 is not greater than 61000, so this returns false. If lastRun is
	 * 70000, the count resets to 1 and the attempt goes ahead.
	 */
	public boolean shouldKeepRetrying() {
		if (syncStatus.numberOfRetries < MAX_NUMBER_OF_RETRIES) {
			syncStatus.numberOfRetries++;
		} else {
			if (syncStatus.lastRun > syncStatus.lastSync + retryFrequency) {
				syncStatus.numberOfRetries = 1;
			} else {
				return false;
			}
		}

		return true;
	}

	public boolean shouldSync() {
		long syncInterval = syncFrequency;

		// The operation syncs when no frequency is set or when it has never succeeded. Example
		// with a frequency of 3600000 and lastSuccess 1000: a run at 2000 is skipped, and a run at
		// 3601001 syncs. A lastRun earlier than lastSuccess also syncs.
		if (syncInterval == -1 || syncStatus.lastSuccess == -1) {
			return true;
		} else if (syncStatus.lastRun >= syncStatus.lastSuccess
				&& syncStatus.lastRun <= syncStatus.lastSuccess + syncInterval) {
			return false;
		}
		return true;
	}

	public void startSync(final Context context) throws IOException {
		restoreSyncStatus(context);
		syncStatus.lastRun = System.currentTimeMillis();

		try {
			// Because && short-circuits, the retry counter only advances when a sync is actually
			// due.
			if (shouldSync() && shouldKeepRetrying()) {
				// lastSync is set before performSync, so a failed attempt still starts the retry
				// window.
				syncStatus.lastSync = syncStatus.lastRun;

				performSync();

				syncComplete();
			}
		} catch (IOException e) {
			throw e;
		} finally {
			// The status is saved even when performSync throws; syncComplete runs only if
			// performSync returns normally.
			storeSyncStatus(context);
		}
	}

	public void storeSyncStatus(final Context context) {
		SharedPreferenceUtility.putObject(context, getClass().getName() + ".status",
				syncStatus, SyncStatus.class);
	}

	/**
	 * Method called when the operation has completed its synchronization. Records the success and resets the retry
	 * count.
	 */
	public void syncComplete() {
		syncStatus.lastSuccess = syncStatus.lastRun;
		syncStatus.numberOfRetries = 0;
	}

	public class SyncStatus {
		public long lastRun = -1;

		public long previousRun = -1;

		public long lastSuccess = -1;

		public long lastSync = -1;

		public long numberOfRetries = 0;
	}
}
