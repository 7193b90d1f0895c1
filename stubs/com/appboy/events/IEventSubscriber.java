// Stand-in for Appboy's (Braze's) event subscriber.
package com.appboy.events;

public interface IEventSubscriber<T> {
    void trigger(T event);
}
