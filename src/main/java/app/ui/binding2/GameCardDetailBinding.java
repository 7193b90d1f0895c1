/*
 * Binds a game card whose layout declares no variables, so executeBindings() chooses its work from
 * mDirtyFlags alone. invalidateAll() and onFieldChange() are the only sources of those bits. The
 * title and play button get their text through the ViewBinder's bindRemoteText with string keys.
 * The thumbnail visibility, the container's enabled state and the bottom row's visibility are set
 * to fixed values. Each view group has its own mask, so one property change refreshes only the
 * groups whose mask holds its bit.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.challenges.model.AchievementCardItem;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

/**
 * Game card with title, thumbnail, container, play button and a bottom row. Bits 1 and 8 to 512
 * come from AchievementCardItem properties (see onFieldChange()), and 1024 is the full rebind. onFieldChange() never sets
 * bits 2 or 4.
 */
public class GameCardDetailBinding extends GameCardBinding4 {

    /**
     * Bottom row LinearLayout at slot 4; its visibility is set under mask 1921.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Slot 3; bound to the gamecardButtonPlay key.
     */
    @NonNull
    private final TextView playButton;
    /**
     * Guarded by this; executeBindings() reads and clears it in one locked step.
     */
    private long mDirtyFlags;

    public GameCardDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 6 tagged views, including the play button at slot 3 and the
        // bottom row at slot 4, which this class keeps privately.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // bindings holds the views mapped from the layout, indexed by their binding tag
    private GameCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 5 is the title, 2 the thumbnail, 1 the container and 0 the root LinearLayout. The
        // 1 is the observed local-field count, matching slot 0 in onFieldChange().
        super(bindingComponent, root, 1, (TextView) bindings[5], (ImageView) bindings[2], (FrameLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        // Every view update in executeBindings() goes through getViewBinder(), so a binding
        // component is required.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.playButton = (TextView) bindings[3];
        this.playButton.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[4];
        this.mboundView1.setTag(null);
        this.container.setTag(null);
        // Lets the binding be retrieved from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    /**
     * Accepts every id and stores nothing, so rebinds come only from invalidateAll() and
     * onFieldChange().
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits set by onFieldChange() while this pass runs stay in the field for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String noConnectionKey = null;
        int thumbnailVisibility = 0;
        boolean z;
        // Mask 2045 covers every bit from 1 to 1024 except 2.
        if ((dirtyFlags & 2045) != 0) {
            if ((dirtyFlags & 1921) != 0) {
                dirtyFlags |= 33554432;
            }
            if ((dirtyFlags & 1285) != 0) {
                if ((dirtyFlags & 524288) != 0) {
                    dirtyFlags |= 2048;
                }
                if ((dirtyFlags & 1285) != 0) {
                    dirtyFlags |= 32768;
                }
                // Under mask 1285 = 1024|256|4|1 the title key is set; the title is bound under
                // the same mask, so a null key is never sent.
                noConnectionKey = "gamecardNoDataConnectionFound";
            }
            // Mask 1273 = 1024|128|64|32|16|8|1. z is true exactly when this mask matches, so each
            // time the thumbnail and container are updated below, the thumbnail is GONE and the
            // container enabled.
            if ((dirtyFlags & 1273) != 0) {
                z = true;
                dirtyFlags |= 16384;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        if ((dirtyFlags & 67117056) != 0) {
            if ((dirtyFlags & 8192) != 0) {
                dirtyFlags |= 536870912;
            }
            if ((dirtyFlags & 67108864) != 0) {
                dirtyFlags |= 1048576;
            }
        }
        if ((dirtyFlags & 1074266112) != 0) {
            if ((dirtyFlags & 524288) != 0) {
                dirtyFlags |= 2048;
                if ((dirtyFlags & 1285) != 0) {
                    dirtyFlags |= 32768;
                }
            }
        }
        if ((dirtyFlags & 8192) != 0) {
            dirtyFlags |= 134217728;
        }
        if ((dirtyFlags & 8192) != 0) {
            dirtyFlags |= 131072;
        }
        int bottomVisibility;
        // Mask 1921 = 1024|512|256|128|1; the bottom row is updated only under this mask, and then
        // always to GONE.
        if ((dirtyFlags & 1921) != 0) {
            dirtyFlags |= 2147483648L;
            bottomVisibility = View.GONE;
        } else {
            bottomVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 8192) != 0) {
            dirtyFlags |= 8388608;
        }
        if ((dirtyFlags & 1273) != 0) {
            dirtyFlags |= z ? 4194304 : 2097152;
            if (z) {
                thumbnailVisibility = View.GONE;
            }
        } else {
            z = false;
        }
        // Example: property 62 sets bit 256, which is in 1285 and 1921 but not 1273. That change
        // re-binds the title and hides the bottom row, while the thumbnail and container stay
        // untouched.
        if ((dirtyFlags & 1285) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, noConnectionKey, null, null, null, null, false, null, null, false);
        }
        if ((dirtyFlags & 1273) != 0) {
            // thumbnailVisibility was set to GONE under this same mask above.
            this.thumbnail.setVisibility(thumbnailVisibility);
            this.mBindingComponent.getViewBinder().setViewEnabled(this.container, z);
        }
        // Mask 1028 = 1024|4. Since onFieldChange() never sets bit 4, the play button text is bound only on
        // full rebinds.
        if ((dirtyFlags & 1028) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.playButton, null, "gamecardButtonPlay", null, null, null, null, false, null, null, false);
        }
        if ((dirtyFlags & 1921) != 0) {
            this.mboundView1.setVisibility(bottomVisibility);
        }
        // Mask 1030 = 1024|4|2, so like the play button this runs only on full rebinds; every text
        // argument is null.
        if ((dirtyFlags & 1030) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.container, null, null, null, null, null, null, false, null, null, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is in every mask tested, so all views are bound again.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int fieldId) {
        // Only local field slot 0 is handled; other slots return false.
        if (localFieldId != 0) {
            return false;
        }
        AchievementCardItem item = (AchievementCardItem) var;
        // fieldId 0 marks bit 1, which is in every mask except 1028 and 1030. A whole-item change
        // therefore refreshes title, thumbnail, container state and bottom row. An unmatched id
        // marks nothing and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId != 22) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
    }
}
