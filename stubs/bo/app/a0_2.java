// Stand-in for an internal class of the Appboy (Braze) SDK: hands an event to its subscriber.
package bo.app;

import com.appboy.events.IEventSubscriber;

public class a0_2 {
    public static <T> void a(IEventSubscriber<T> subscriber, T event) {
        subscriber.trigger(event);
    }
}
