package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionContext;
import app.notification2.ViewBinder;

/**
 * List item whose only bound value is the title text. Dirty bits: 1 viewModel, 2 full rebind.
 */
public class TrophyIssuanceBinding extends RecyclerItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // These views are found by resource id rather than by a binding tag, mapped to their index
        // in bindings (2 and 3).
        sViewsWithIds.put(2131362165, 2);
        sViewsWithIds.put(2131361848, 3);
    }

    public TrophyIssuanceBinding(@NonNull e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 4, null, TrophyIssuanceBinding.sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed by their binding tag
    private TrophyIssuanceBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // Index 3 is the RecyclerView, 2 the separator and 1 the title. Index 0 is the root
        // ConstraintLayout. 0 observed local fields fits x() always returning false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (View) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        j(ViewBinder.class);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131362130, this);
        t();
    }

    @Override // app.ui.binding2.RecyclerItemBinding
    public void setViewModel(@Nullable ActionContext viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        d(34);
        A();
    }

    /**
     * Mask 3 = viewModel (1) | full rebind (2); either one rebinds the title with the fixed key
     * "trophyIssuanceTitle".
     */
    @Override
    protected void k() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActionContext viewModel = this.viewModel;
        if ((dirtyFlags & 3) != 0) {
            this.j.f().bindRemoteText(this.titleView, null, "trophyIssuanceTitle", null, null, null, null, false, null, viewModel, false);
        }
    }

    @Override
    public boolean s() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void t() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        A();
    }

    /**
     * Returns false for every change, so only setViewModel and t() mark this binding dirty.
     */
    @Override
    protected boolean x(int localFieldId, Object var, int fieldId) {
        return false;
    }
}
