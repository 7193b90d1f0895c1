package com.evtetec.wdpro.profile_ui.mvp;

/**
 * Immutable error description passed to LoadingIndicatorView.render. Retry is exposed through
 * enableRetry and cancelable through isCancelable.
 */
public class BaseErrorModel {

    public final Throwable throwable;
    public final String title;
    public final String message;
    public final boolean retry;
    public final boolean cancelable;

    public BaseErrorModel(Throwable th, String t, String m, boolean r, boolean cancel) {
        this.throwable = th;
        this.title = t;
        this.message = m;
        this.retry = r;
        this.cancelable = cancel;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean enableRetry() {
        return retry;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
