// Stand-in for the Apple MusicKit SDK's PlayActivityEvent: one play event (item, kind, time), passed by intent to ReportingService.
package com.apple.android.music.playback.reporting;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayActivityEvent implements Parcelable {
    public static final int TYPE_PLAY_START = 0;
    public static final int TYPE_PLAY_END = 1;

    private final String itemId;
    private final int eventType;
    private final long timestamp;

    public PlayActivityEvent(String itemId, int eventType, long timestamp) {
        this.itemId = itemId;
        this.eventType = eventType;
        this.timestamp = timestamp;
    }

    public String getItemId() {
        return itemId;
    }

    public int getEventType() {
        return eventType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeInt(eventType);
        dest.writeLong(timestamp);
    }

    public static final Creator<PlayActivityEvent> CREATOR = new Creator<PlayActivityEvent>() {
        @Override
        public PlayActivityEvent createFromParcel(Parcel in) {
            return new PlayActivityEvent(in.readString(), in.readInt(), in.readLong());
        }

        @Override
        public PlayActivityEvent[] newArray(int size) {
            return new PlayActivityEvent[size];
        }
    };
}
