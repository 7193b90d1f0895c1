/*
 * Holds two lists of sync operations, background and foreground, that SyncAdapter runs depending
 * on the kind of request. Callers receive copies, and status resets are applied to every operation
 * in both lists.
 */
package com.evtetec.wdpro.commons.sync;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class SyncOperationsGroup {

	public final List<SyncOperation> backgroundSyncOperations;

	public final List<SyncOperation> foregroundSyncOperations;

	public SyncOperationsGroup() {
		backgroundSyncOperations = new ArrayList<SyncOperation>();
		foregroundSyncOperations = new ArrayList<SyncOperation>();
	}

	/**
	 * A null list throws NullPointerException. The lists are kept by reference, so operations
	 * added later also appear in the caller's lists.
	 */
	public SyncOperationsGroup(final List<SyncOperation> backgroundRingList, final List<SyncOperation> foregroundRingList) {
		if (backgroundRingList == null) {
			throw new NullPointerException();
		}
		backgroundSyncOperations = backgroundRingList;
		if (foregroundRingList == null) {
			throw new NullPointerException();
		}
		foregroundSyncOperations = foregroundRingList;
	}

	public void addBackgroundOperation(final SyncOperation operation) {
		backgroundSyncOperations.add(operation);
	}

	public void addForegroundOperation(final SyncOperation operation) {
		foregroundSyncOperations.add(operation);
	}

	public void cleanAllOperationsStatus(final Context context) {
		cleanOperationsStatus(backgroundSyncOperations, context);
		cleanOperationsStatus(foregroundSyncOperations, context);
	}

	/**
	 * Returns a snapshot, so operations added during a sync do not affect the loop in progress.
	 * ImmutableList.copyOf throws NullPointerException if the list holds a null operation.
	 */
	public List<SyncOperation> getBackgroundOperations() {
		return ImmutableList.copyOf(backgroundSyncOperations);
	}

	public List<SyncOperation> getForegroundSyncOperations() {
		return ImmutableList.copyOf(foregroundSyncOperations);
	}

	private void cleanOperationsStatus(final List<SyncOperation> list, final Context context) {
		for (SyncOperation operation : list) {
			operation.cleanStatus(context);
		}
	}
}
