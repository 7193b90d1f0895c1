/*
 * Binds the trophy case title text with a fixed key and the current view model, and exposes the
 * tab pager and tab layout to callers. setViewModel() marks bit 1 and invalidateAll() marks bit 2.
 * executeBindings() rebinds the title when either bit is set and leaves the tab views untouched.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class TrophyCaseTitleBinding extends BaseTabsBinding {

    /**
     * Places the tab layout at slot 2 and the tab pager at slot 3 of the four-slot bindings array;
     * slot 0 is the root LinearLayout and slot 1 is the title.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.tabPager, 3);
    }

    @NonNull
    private final TextView titleView;

    /**
     * Starts with every bit set. invalidateAll() then narrows it to the initial bit 2.
     */
    private long dirtyFlags = -1L;

    public TrophyCaseTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TrophyCaseTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[3], (TabLayout) bindings[2]);
        // Fails early without a binding component, since executeBindings() reaches the ViewBinder
        // through it.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        // Registers this binding on the root view so it can be found from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CompositeDisposable viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Reads and clears the bits together, so a setViewModel() call during the pass leads to
        // another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CompositeDisposable viewModel = this.viewModel;

        // Mask 3 is a new view model or a full invalidation. The text key never changes, only the
        // view model passed with it.
        if ((dirtyFlags & 3L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, "trophyCaseTitle", null, null, null, null, false, null, viewModel, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
