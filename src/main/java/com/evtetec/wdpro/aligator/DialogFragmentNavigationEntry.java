package com.evtetec.wdpro.aligator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import b.c.i.a.f_2;

import com.evtetec.wdpro.dlog.DLog;

/**
 * Parcel order is fragment class, fragment arguments, NavigationEntry fields, then tag, and reads
 * must follow the same order.
 */
public class DialogFragmentNavigationEntry extends NavigationEntry<f_2>
{
    public static final Parcelable.Creator<DialogFragmentNavigationEntry> CREATOR = new Parcelable.Creator<DialogFragmentNavigationEntry>()
    {
        @Override
        public DialogFragmentNavigationEntry createFromParcel(Parcel source)
        {
            return new DialogFragmentNavigationEntry(source);
        }

        @Override
        public DialogFragmentNavigationEntry[] newArray(int size)
        {
            return new DialogFragmentNavigationEntry[size];
        }
    };
    public String tag;

    public DialogFragmentNavigationEntry(Builder builder)
    {
        super(builder);

        tag = builder.getTag();
    }

    public DialogFragmentNavigationEntry(Parcel in)
    {
        // restoreFragment must run before super reads its fields, since the fragment data comes
        // first in the parcel.
        super(in, restoreFragment(in));

        tag = ((String)in.readValue(null));
    }

    public static f_2 restoreFragment(Parcel in)
    {
        f_2 fragment = null;
        try
        {
            Class<?> fragmentClass = (Class)in.readValue(null);
            // Needs an accessible no-arg constructor, otherwise null is passed to super; other
            // exceptions, such as a failed cast, propagate.
            fragment = (f_2) fragmentClass.newInstance();
            fragment.setArguments((Bundle)in.readValue(null));
        }
        catch (InstantiationException e)
        {
            DLog.e(e, "Error restoring DialogFragment");
        }
        catch (IllegalAccessException e)
        {
            DLog.e(e, "Error restoring DialogFragment");
        }
        return fragment;
    }

    private void storeFragment(Fragment fragment, Parcel dest)
    {
        // Only the class and arguments are stored, not the fragment's saved state.
        dest.writeValue(fragment.getClass());
        dest.writeValue(fragment.getArguments());
    }

    public String getTag()
    {
        return tag;
    }

    @Override
    public Class<?> getInternalTargetClass()
            throws ClassNotFoundException
    {
        // Uses the held fragment's runtime class; this body never throws ClassNotFoundException.
        return getTarget().getClass();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        f_2 fragment = getTarget();
        storeFragment(fragment, dest);
        super.writeToParcel(dest, flags);
        // Written last because the Parcel constructor reads it after super.
        dest.writeValue(tag);
    }

    public static class Builder
            extends NavigationEntry.Builder<Builder, f_2>
    {
        public String tag;

        /**
         * Builds with no navigator.
         */
        public Builder(f_2 target)
        {
            super(null, target);
        }

        public Builder(Navigator navigator, f_2 target)
        {
            super(navigator, target);
        }

        public Builder(DialogFragmentNavigationEntry entry)
        {
            super(entry);
            tag = entry.getTag();
        }

        @Override
        public Builder self()
        {
            return this;
        }

        public String getTag()
        {
            return tag;
        }

        public Builder withTag(String tag)
        {
            this.tag = tag;
            return this;
        }

        @Override
        public DialogFragmentNavigationEntry build()
        {
            return new DialogFragmentNavigationEntry(this);
        }
    }
}
