// Stand-in for the hybrid web-view library's command handler: gets the data a page posts under one command name.
package com.wdpr.ee.ra.rahybrid;

public abstract class MessageHandler<T> {

    protected abstract void onMessage(String commandName, T data);

    @SuppressWarnings("unchecked")
    public final void dispatch(String commandName, Object data) {
        onMessage(commandName, (T) data);
    }
}
