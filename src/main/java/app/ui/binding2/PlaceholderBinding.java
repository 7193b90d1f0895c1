/*
 * Binds a placeholder layout that has no variables. On each pass it clears the title's text and
 * content description, removes the subtitle background, hides the subtitle and passes it to
 * bindRemoteText with null arguments. mDirtyFlags is private and set only by the constructor and
 * invalidateAll, so every pass applies this same fixed state.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification2.ViewBinder;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evtetec.play.R;

public class PlaceholderBinding extends PlaceholderBaseBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iconImage, 3);
        sViewsWithIds.put(R.id.iconFrame, 4);
        sViewsWithIds.put(R.id.spacer, 5);
        sViewsWithIds.put(R.id.contentFrame, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    public PlaceholderBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8, null, sViewsWithIds));
    }

    private PlaceholderBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(dataBindingComponent, root, 0, (FrameLayout) bindings[4], (ImageView) bindings[3], (TextView) bindings[1], (FrameLayout) bindings[6], (TextView) bindings[2], (View) bindings[7], (Space) bindings[5]);
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both the 7 and the 6 masks in executeBindings, so it drives every step
            // there.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int subtitleVisibility = 0;
        // Trace of a full rebind: 4 & 7 adds 8, 4 & 6 adds 128 and 2048, then 0x888 adds 32 and
        // 512, and 4 & 6 sets subtitleVisibility to GONE. These additions change only the local
        // copy; mDirtyFlags stays cleared.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= 8;
            }
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags = dirtyFlags | 128 | 2048;
            }
        }
        if ((dirtyFlags & 0x888L) != 0) {
            if ((dirtyFlags & 8) != 0) {
                dirtyFlags |= 32;
            }
            if ((dirtyFlags & 2048) != 0) {
                dirtyFlags |= 512;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= 8192;
            }
            subtitleVisibility = View.GONE;
        }
        if ((dirtyFlags & 6) != 0) {
            // setContentDescription exists only from API level 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(null);
            }
            TextViewBindingAdapter.setText(this.titleView, null);
            this.subtitleView.setBackground(null);
            // GONE on every pass, because bit 4 always matches mask 6; the subtitle is hidden
            // before its text bind below runs.
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 7) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.subtitleView, null, null, null, null, null, null, false, null, null, false);
        }
    }
}
