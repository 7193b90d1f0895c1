package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;

/**
 * Callback result object
 */
public interface Callback<T> {
    /**
     * On success callback
     *
     * @param result
     */
    void onSuccess(T result);

    /**
     * On failure callback
     *
     * @param error
     */
    void onFailure(UmError error);
}
