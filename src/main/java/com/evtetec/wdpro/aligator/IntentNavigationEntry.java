/*
 * Wraps an Intent as a destination that starts an activity, with an optional activity-options
 * Bundle. The Parcel holds the intent, then the NavigationEntry fields, then the options. The
 * parcel constructor reads the intent inside its super() call, before NavigationEntry reads its
 * own fields. The Builder can start from an existing entry, and its flag methods change the target
 * intent in place.
 */
package com.evtetec.wdpro.aligator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A destination that starts an activity. Parcel order is intent, NavigationEntry fields, options.
 */
public class IntentNavigationEntry extends NavigationEntry<Intent> {

    public static final Parcelable.Creator<IntentNavigationEntry> CREATOR = new Parcelable.Creator<IntentNavigationEntry>() {
        @Override
        public IntentNavigationEntry createFromParcel(Parcel source) {
            return new IntentNavigationEntry(source);
        }

        @Override
        public IntentNavigationEntry[] newArray(int size) {
            return new IntentNavigationEntry[size];
        }
    };

    private final Bundle activityOptions;

    public IntentNavigationEntry(Builder builder) {
        super(builder);
        activityOptions = builder.activityOptions;
    }

    public IntentNavigationEntry(Parcel in) {
        // The intent is read with Intent's class loader so its value can be unparcelled; this must
        // happen before super() reads the common fields.
        super(in, (Intent) in.readValue(Intent.class.getClassLoader()));
        // Read after the common fields, matching writeToParcel; a null written with writeBundle
        // comes back as null.
        activityOptions = in.readBundle(getClass().getClassLoader());
    }

    /** Options for startActivity, e.g. a scene transition; null when none. */
    public Bundle getActivityOptions() {
        return activityOptions;
    }

    /** Activity options carry the shared element transition of the start. */
    public boolean hasSharedElementTransition() {
        return activityOptions != null;
    }

    @Override
    public Class<?> getInternalTargetClass() throws ClassNotFoundException {
        // Only an explicit component names a class; an implicit intent (action only) throws here.
        if (getTarget().getComponent() == null) {
            throw new ClassNotFoundException("Intent has no explicit component");
        }
        return Class.forName(getTarget().getComponent().getClassName());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Intent first, options last, in the order the parcel constructor reads them.
        dest.writeValue(getTarget());
        super.writeToParcel(dest, flags);
        dest.writeBundle(activityOptions);
    }

    public static class Builder extends NavigationEntry.Builder<Builder, Intent> {
        private Bundle activityOptions;

        public Builder(Intent target) {
            super(null, target);
        }

        public Builder(Navigator navigator, Intent target) {
            super(navigator, target);
        }

        /**
         * Copies every field, but reuses the same Intent object, so flags added through this
         * builder also change the original entry's intent.
         */
        public Builder(IntentNavigationEntry entry) {
            super(entry);
            activityOptions = entry.getActivityOptions();
        }

        public Builder withActivityOptions(Bundle activityOptions) {
            this.activityOptions = activityOptions;
            return this;
        }

        public Builder clearTop() {
            // Changes the target intent directly rather than builder state, so the change applies
            // even before build().
            getTarget().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return this;
        }

        public Builder singleTop() {
            getTarget().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return this;
        }

        public Builder addFlags(int flags) {
            getTarget().addFlags(flags);
            return this;
        }

        @Override
        public Builder self() {
            return this;
        }

        @Override
        public IntentNavigationEntry build() {
            return new IntentNavigationEntry(this);
        }
    }
}
