/*
 * Binds a view model to a title TextView in a layout that also holds a separator and a
 * RecyclerView. The title text comes from the ViewBinder's bindRemoteText under the
 * trophyIssuanceTitle key. setViewModel() marks bit 1 and invalidateAll() marks bit 2.
 * executeBindings() re-binds the title when either bit is set and passes the view model along with
 * the key.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class TrophyIssuanceBinding extends RecyclerItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 view model, bit 2 full rebind; guarded by this.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.separatorView, 2);
        sViewsWithIds.put(R.id.recyclerView2, 3);
    }

    public TrophyIssuanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, TrophyIssuanceBinding.sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed by their binding tag
    private TrophyIssuanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the RecyclerView, 2 the separator and 1 the title. Index 0 is the root
        // ConstraintLayout. 0 observed local fields fits onFieldChange() always returning false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (View) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // executeBindings() fetches the ViewBinder from the binding component, so one must be
        // supplied here.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.ui.binding2.RecyclerItemBinding
    public void setViewModel(@Nullable CompositeDisposable viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in mask 3, so each new view model, null included, re-binds the title.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 34 is the id setViewModel() notifies; any other id returns false.
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else {
            return false;
        }
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // A setViewModel() call during this pass leaves its bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CompositeDisposable viewModel = this.viewModel;
        // Mask 3 = 2|1: a full rebind or a new view model.
        if ((dirtyFlags & 3) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, "trophyIssuanceTitle", null, null, null, null, false, null, viewModel, false);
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
            // 2 is the full-rebind bit and lies inside mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Returns false for every change, so only setViewModel and invalidateAll() mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int fieldId) {
        return false;
    }
}
