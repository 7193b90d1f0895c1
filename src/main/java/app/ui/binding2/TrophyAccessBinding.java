/*
 * Fills a trophy access prompt with four fixed remote text keys and attaches one click listener to
 * both its cancel and continue views. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits and updates listeners and texts under separate masks.
 * The invalidateAll call in the constructor makes the first pass set both.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;

public class TrophyAccessBinding extends TrophyAccessBaseBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The cancel button and title image are located by id and stored at indexes 5 and 6,
        // giving seven mapped views.
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.titleImage, 6);
    }

    /**
     * Bits: 0x1 model, 0x2 click listener, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public TrophyAccessBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private TrophyAccessBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Index 3 is the cancel button, 4 the continue view, 2 the description and 1 the title.
        // Indexes 5 and 6 are the views found by id.
        super(component, root, 0, (FrameLayout) bindings[5], (Button) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (ImageView) bindings[6], (TextView) bindings[1]);
        ensureBindingComponentIsNotNull(ViewBinder.class);

        // Tags are cleared on the tagged views at indexes 3, 4, 2 and 1, and on the root layout at
        // index 0.
        Button cancelButton1 = (Button) bindings[3];
        cancelButton1.setTag(null);
        TextView textView3 = (TextView) bindings[4];
        textView3.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        textView2.setTag(null);
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[0];
        constraintLayout1.setTag(null);
        TextView textView1 = (TextView) bindings[1];
        textView1.setTag(null);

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
    public void setClickListener(View.OnClickListener value) {
        this.clickListener = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (68 == variableId) {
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

        final CompositeDisposable viewModel = this.viewModel;
        final View.OnClickListener clickListener = this.clickListener;
        // Mask 0x6 is listener or full rebind. Setting a null listener removes any earlier one
        // from both views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cancelButton.setOnClickListener(clickListener);
            this.continueButton.setOnClickListener(clickListener);
        }
        // Mask 0x5 is model or full rebind. The keys are fixed, so a listener change alone (0x2)
        // leaves the texts untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.cancelButton, null, "trophyIssuanceAccessCancelButton", null, null, null, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.continueButton, null, "trophyIssuanceAccessContinueButton", null, null, null, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.descriptionText, null, "trophyIssuanceAccessDescription", null, null, null, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, "trophyIssuanceAccessTitle", null, null, null, null, false, null, viewModel, false);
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
