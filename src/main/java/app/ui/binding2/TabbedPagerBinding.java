/*
 * Binds a tab header to a label, a click listener and a disposable container. Setters set bits
 * (model 1, listener 2, label 4, full pass 8) and request a rebind. executeBindings clears the
 * bits and applies only the groups whose mask overlaps them. The listener goes to both the icon
 * and the container. The label goes to the title through the ViewBinder, with the model as
 * context.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;
import com.evtetec.play.R;

public class TabbedPagerBinding extends TabbedPagerBaseBinding {
    /**
     * Maps untagged views by resource id to binding slots 4 to 8: the action row, pager, scroller,
     * tab layout and icon.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.actionRow, 4);
        VIEWS_WITH_IDS.put(R.id.avatar, 5);
        VIEWS_WITH_IDS.put(R.id.scroller, 6);
        VIEWS_WITH_IDS.put(R.id.toolbar, 7);
        VIEWS_WITH_IDS.put(R.id.icon4, 8);
    }

    public TabbedPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root constraint layout, 1 is the tab icon, 2 is the tab container,
        // 3 is the title, and 4 to 8 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private TabbedPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[8], (TextView) bindings[3], (RelativeLayout) bindings[6], (TabLayout) bindings[7], (ViewPager) bindings[5]);
        // All bits are set until invalidateAll at the end narrows them to 8.
        this.mDirtyFlags = -1L;
        // Fails early without a binding component, because executeBindings reads the ViewBinder
        // from it.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.tabIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tabContainer.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks (10 and 13), so every view is rewritten.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.ui.binding2.TabbedPagerBaseBinding
    public void setModel(@Nullable CompositeDisposable Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 1 is in mask 13 only, so a new model rebinds the title text but not the
            // listeners.
            long flags = this.mDirtyFlags | 1;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override // app.ui.binding2.TabbedPagerBaseBinding
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 2 is in mask 10 only. A new listener is attached to both views without touching
            // the text.
            long flags = this.mDirtyFlags | 2;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override // app.ui.binding2.TabbedPagerBaseBinding
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized (this) {
            // Bit 4 is in mask 13 only. For example, setLabel gives 4 & 13 = 4, so the title is
            // rebound, while 4 & 10 = 0 leaves the listeners as they are.
            long flags = this.mDirtyFlags | 4;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and clear happen together under the lock, so a setter that runs during
            // binding sets bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CompositeDisposable actionContext = this.mModel;
        View.OnClickListener onClickListener = this.mClickListener;
        String modelTitle = this.mLabel;
        long clickFlags = 10 & dirtyFlags;
        long labelFlags = 13 & dirtyFlags;
        if (clickFlags != 0) {
            // The icon and the container receive the same listener object, so a click on either
            // runs the same code.
            this.tabIcon.setOnClickListener(onClickListener);
            this.tabContainer.setOnClickListener(onClickListener);
        }
        if (labelFlags != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, modelTitle, null, null, null, null, false, null, actionContext, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setModel((CompositeDisposable) variable);
        } else if (68 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (87 == variableId) {
            setLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

}
