/*
 * A NavigationEntry whose target is a DialogFragment with an optional tag, and which can be
 * written to and rebuilt from a Parcel. The fragment itself is not parceled: writeToParcel stores
 * its class and arguments Bundle, then the base entry data, then the tag. The Parcel constructor
 * reads these back in the same order and creates a fresh fragment instance by reflection. The
 * Builder collects the navigator, target and tag, and build() creates the entry.
 */
package com.evtetec.wdpro.aligator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.DialogFragment;

import com.evtetec.wdpro.dlog.DLog;

public class DialogFragmentNavigationEntry extends NavigationEntry<DialogFragment>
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
        // restoreFragment has to run first because the fragment's class and arguments sit before
        // the base data in the parcel.
        super(in, restoreFragment(in));

        tag = ((String)in.readValue(null));
    }

    /**
     * Both values are read before instantiating, so the parcel position stays aligned even when
     * instantiation fails. On InstantiationException or IllegalAccessException the error is logged
     * and null is returned, so the entry is rebuilt with a null target.
     */
    public static DialogFragment restoreFragment(Parcel in)
    {
        DialogFragment fragment = null;
        try
        {
            Class<?> fragmentClass = (Class)in.readValue(null);
            Bundle arguments = (Bundle)in.readValue(null);
            fragment = (DialogFragment) fragmentClass.newInstance();
            fragment.setArguments(arguments);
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
        // Returns the runtime class of the current target; nothing here throws
        // ClassNotFoundException.
        return getTarget().getClass();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        DialogFragment fragment = getTarget();
        storeFragment(fragment, dest);
        super.writeToParcel(dest, flags);
        // Written last to match the read order in the Parcel constructor.
        dest.writeValue(tag);
    }

    public static class Builder
            extends NavigationEntry.Builder<Builder, DialogFragment>
    {
        public String tag;

        public Builder(DialogFragment target)
        {
            // An entry built this way has no navigator.
            super(null, target);
        }

        public Builder(Navigator navigator, DialogFragment target)
        {
            super(navigator, target);
        }

        public Builder(DialogFragmentNavigationEntry entry)
        {
            super(entry);
            // Copying the tag keeps it when an existing entry is rebuilt through the builder.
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
