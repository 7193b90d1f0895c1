/*
 * Describes one inbox message header: id, subject, sender, a timestamp string and a Flags object
 * for read state. Every read-state method delegates to readFlag, so it must be set before isRead,
 * markRead, markUnread or setRead is called.
 */
package com.evtetec.messaging.mobile.android.lib.model.inbox;

import android.text.format.DateUtils;

public class InboxMessageHeader {

    public String messageId;
    public String subject;
    public String sender;
    public String timestamp;
    public Flags readFlag;

    public CharSequence getRelativeTime() {
        CharSequence formattedDate = null;
        String timestamp = getTimestamp();
        if (timestamp != null) {
            // The timestamp must be a decimal string of epoch milliseconds, or Long.parseLong
            // throws NumberFormatException. A null timestamp returns null instead of a formatted
            // span.
            formattedDate = DateUtils.getRelativeTimeSpanString(Long.parseLong(timestamp));
        }
        return formattedDate;
    }

    public String getSubject() {
        return subject;
    }

    public String getSender() {
        return sender;
    }

    public boolean isRead() {
        return readFlag.getEnabled();
    }

    public void markRead() {
        readFlag.setEnabled(true);
    }

    public void markUnread() {
        readFlag.setEnabled(false);
    }

    /**
     * @param read true: marks as read, false: marks as unread
     */
    public void setRead(boolean read) {
        if (read) markRead(); else markUnread();
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
