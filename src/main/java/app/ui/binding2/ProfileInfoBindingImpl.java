/*
 * Binds one label from a profile view type. On a rebind it reads the description key and the
 * description from the profile and passes them, with the state, to the ViewBinder's
 * bindRemoteText. setProfile, setState and invalidateAll each set their own bit in mDirtyFlags.
 * executeBindings copies and clears the bits under the lock, and any of the three bits causes the
 * label to be bound again.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.reactivex.disposables.CompositeDisposable;
import app.challenges.model.GameDescriptionViewType;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class ProfileInfoBindingImpl extends ProfileInfoBinding {
    // profile, state
    private long mDirtyFlags = -1L;

    public ProfileInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so both slots, the root layout in 0 and the label in 1, are filled
        // without an id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        // executeBindings calls mBindingComponent.getViewBinder(), so a missing component fails here.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.label.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void setProfile(@Nullable GameDescriptionViewType profile) {
        this.mProfile = profile;
        synchronized (this) {
            // Bit 0x1 stands for the profile, 0x2 for state and 0x4 for a full invalidation.
            mDirtyFlags |= 0x1L;
        }
        // 67 is the id that setVariable routes to setProfile; 34 routes to setState.
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public void setState(@Nullable CompositeDisposable state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (67 == variableId) {
            setProfile((GameDescriptionViewType) variable);
        } else if (34 == variableId) {
            setState((CompositeDisposable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // profile
        final GameDescriptionViewType profile = mProfile;
        // state
        final CompositeDisposable state = mState;

        // Both values stay null when the profile is null. bindRemoteText still runs, with a null
        // key, a null description and the current state.
        String profileDescriptionKey = null;
        String profileDescription = null;
        // 0x7 covers every bit, so any change reads the profile again. For example, after setState
        // alone the flags are 0x2, and the label is bound again with the same key and description
        // and the new state.
        if ((dirtyFlags & 0x7L) != 0 && profile != null) {
            profileDescriptionKey = profile.getDescriptionKey();
            profileDescription = profile.getDescription();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(
                this.label,
                null,
                profileDescriptionKey,
                null,
                profileDescription,
                null,
                null,
                false,
                null,
                state,
                false
            );
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
