// Stand-in for Appboy's (Braze's) value callback.
package com.appboy.events;

public interface IValueCallback<T> {
    void onSuccess(T value);

    void onError();
}
