/*
 * Binds a party selection row: the party text comes from the BindingListener item and the warning
 * text from a fixed key, with the model passed to the ViewBinder for both. Each setter sets a
 * dirty bit and requests a rebind. executeBindings snapshots and clears the bits and rebinds only
 * the texts whose mask matches.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;
import remotetext.BindingListener;
import io.reactivex.disposables.CompositeDisposable;

public class PartySelectBinding extends PartySelectBaseBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The arrow image is found by id rather than by binding tag and is stored at index 3,
        // which is why four bindings are mapped.
        sViewsWithIds.put(R.id.playerPresetArrow, 3);
    }

    /**
     * Bits: 0x1 model, 0x2 item, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public PartySelectBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private PartySelectBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Index 2 is the party text, index 1 the warning text and index 3 the arrow.
        super(component, root, 0, (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[3]);
        ensureBindingComponentIsNotNull(ViewBinder.class);

        this.partyText.setTag(null);
        this.warningText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setViewModel(CompositeDisposable value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setItem(BindingListener value) {
        this.item = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (84 == variableId) {
            setItem((BindingListener) variable);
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

        final CompositeDisposable viewModel = this.viewModel;
        final BindingListener item = this.item;
        // Mask 0x7 covers every bit. The item goes in the argument where the other bindings pass a
        // key string.
        if ((dirtyFlags & 0x7L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.partyText, null, item, null, null, null, null, false, null, viewModel, false);
        }
        // Mask 0x5 leaves out the item bit, so setItem alone (flags 0x2) does not rebind the
        // warning, whose key is fixed.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.warningText, null, "playerManagementPartySelectPartyTooLarge", null, null, null, null, false, null, viewModel, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0)
                    ;
        }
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
