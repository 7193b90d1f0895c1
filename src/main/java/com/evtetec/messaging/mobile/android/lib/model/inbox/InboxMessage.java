/*
 * Holds an inbox message body, exposed through getBody.
 */
package com.evtetec.messaging.mobile.android.lib.model.inbox;

public class InboxMessage {

    public String body;

    public String getBody() {
        return body;
    }

}
