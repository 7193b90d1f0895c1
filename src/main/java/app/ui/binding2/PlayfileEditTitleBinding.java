/*
 * Binds the header view inherited from ListBaseBinding to remote text for the fixed key
 * playfileEditTitle, with the view model as context, through the ViewBinder from the binding
 * component. The view model is kept in the inherited mViewModel field. Setting it marks bit 0x1
 * and a full invalidation marks bit 0x2, and either one makes executeBindings rebind the header
 * text.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;

import com.evtetec.wdpro.support.widget.SnowballHeader;

public class PlayfileEditTitleBinding extends ListBaseBinding {
    /**
     * Maps the list's view id to slot 2 of the bindings array, so mapBindings can place that view
     * by id.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.list, 2);
    }

    // Bit set of bindings still to be applied; -1 marks everything as pending.
    private long dirtyFlags = -1;

    public PlayfileEditTitleBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, null, viewIdMap));
    }

    // Receives the layout's views, mapped once by the public constructor.
    private PlayfileEditTitleBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 is the RecyclerView placed through viewIdMap and slot 1 the header. Slot 0, the
        // LinearLayout root, is used only to clear its tag.
        super(component, view, 0, (RecyclerView) bindings[2], (SnowballHeader) bindings[1]);
        ensureBindingComponentIsNotNull(ViewBinder.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.header.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(CompositeDisposable viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(34);
        requestRebind();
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
        // The snapshot taken under the lock always overwrites this initial 0.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CompositeDisposable viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.header, null, "playfileEditTitle", null, null, null, null, false, null, viewModel, false);
        }
    }
}
