package com.squareup.otto;

import com.evtetec.wdpro.sticky.StickyEventListener;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's bus: an Otto {@link Bus} that can also address an event to listeners by their sticky
 * id ({@link StickyEventListener}). A sticky event for a listener that is not registered is kept
 * and handed to it when it registers (e.g. an activity that is paused when a result comes in).
 */
public class StickyEventBus extends Bus {

    private final Map<String, Object> listenersById = new HashMap<>();
    private final Map<String, List<Object>> pendingEvents = new HashMap<>();

    @Override
    public void register(Object object) {
        super.register(object);
        String id = stickyId(object);
        if (id != null) {
            List<Object> pending;
            synchronized (this) {
                listenersById.put(id, object);
                pending = pendingEvents.remove(id);
            }
            if (pending != null) {
                for (Object event : pending) {
                    dispatch(object, event);
                }
            }
        }
    }

    @Override
    public void unregister(Object object) {
        super.unregister(object);
        String id = stickyId(object);
        if (id != null) {
            synchronized (this) {
                listenersById.remove(id);
            }
        }
    }

    /**
     * Delivers the event to each listener whose sticky id is in the set, now if it is registered,
     * otherwise when it registers.
     */
    public void postSticky(Object event, Set<?> listenerIds) {
        for (Object id : listenerIds) {
            Object listener;
            synchronized (this) {
                listener = listenersById.get(String.valueOf(id));
                if (listener == null) {
                    List<Object> pending = pendingEvents.get(String.valueOf(id));
                    if (pending == null) {
                        pending = new ArrayList<>();
                        pendingEvents.put(String.valueOf(id), pending);
                    }
                    pending.add(event);
                }
            }
            if (listener != null) {
                dispatch(listener, event);
            }
        }
    }

    private static String stickyId(Object object) {
        return object instanceof StickyEventListener ? ((StickyEventListener) object).getStickyListenerId() : null;
    }

    private static void dispatch(Object listener, Object event) {
        for (Map.Entry<Class<?>, Set<EventHandler>> handlers : HandlerFinder.ANNOTATED.findAllSubscribers(listener).entrySet()) {
            if (handlers.getKey().isInstance(event)) {
                for (EventHandler handler : handlers.getValue()) {
                    try {
                        handler.handleEvent(event);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException("Could not dispatch sticky event " + event, e.getCause());
                    }
                }
            }
        }
    }
}
