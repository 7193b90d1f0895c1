/*
 * Binds the list-with-button layout. On a rebind it sets the button's click listener and, on a
 * full invalidation only, the button's content description. setClickListener marks bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings reads and clears both bits under the lock, then acts
 * only on the groups they select.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.evtetec.play.R;

public class ListButtonBindingImpl extends ListButtonBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The label and list are found by id into slots 2 and 3. The button in slot 1 and the root
        // in slot 0 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    // clickListener
    private long mDirtyFlags = -1L;

    public ListButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout in 0, the button in 1, and the label and list in 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (Button) bindings[1]
                , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 0x1 stands for the click listener; 0x2 is reserved for invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (68 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
        // clickListener
        final View.OnClickListener clickListener = mClickListener;

        // Only invalidateAll sets 0x2, so the close-button description is applied on a full pass
        // and not when only the listener changes.
        if ((dirtyFlags & 0x2L) != 0) {
            // The description is set only when getBuildSdkInt reports 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.button.setContentDescription(this.button.getResources().getString(R.string.close_button));
            }
        }
        // 0x3 matches either bit. After setClickListener alone the flags are 0x1, so only the
        // listener is set again; a null listener removes it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(clickListener);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
