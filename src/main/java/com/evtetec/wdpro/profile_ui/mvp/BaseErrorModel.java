/*
 * Holds an error's cause, title and message, and whether retry and cancel are allowed, in final
 * fields set once by the constructor.
 */
package com.evtetec.wdpro.profile_ui.mvp;

public class BaseErrorModel {

    public final Throwable throwable;
    public final String title;
    public final String message;
    public final boolean retry;
    public final boolean cancelable;

    public BaseErrorModel(Throwable throwable, String title, String message, boolean retry, boolean cancelable) {
        this.throwable = throwable;
        this.title = title;
        this.message = message;
        this.retry = retry;
        this.cancelable = cancelable;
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

    /**
     * Returns the retry flag under a name that differs from its field; there is no isRetry getter.
     */
    public boolean enableRetry() {
        return retry;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
