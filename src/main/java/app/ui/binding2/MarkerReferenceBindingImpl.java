/*
 * Binds a marker's title text from its view model and forwards taps on that text to an
 * accessibility listener along with the model. Each setter stores its value, sets a bit in
 * mDirtyFlags under the lock and requests a rebind. executeBindings takes and clears the bits,
 * reapplies the title for 0x1 or 0x4, and wires the click only for 0x4, which invalidateAll sets
 * and no setter does.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtetec.play.ui.gameboard.model.MarkerReferenceViewModel;
import com.evtetec.play.R;

public class MarkerReferenceBindingImpl extends MarkerReferenceBinding implements app.ui.generated.callback.OnClickListener.ClickActionCallback {

    // views
    @NonNull
    private final TextView titleText;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public MarkerReferenceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With one view and no id-only table, bindings holds only the title text at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root,  1, null, null));
    }
    private MarkerReferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[0];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created once, so the same instance is attached on every full refresh.
        this.mCallback5 = new app.ui.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable MarkerReferenceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
    mDirtyFlags |= 0x1L;
        }
        // Here setVariable sends id 67 to setViewModel.
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public void setListener(@Nullable accessibility.MarkerAccessibilityAdapter.MarkerAccessibilityListener listener) {
        // Bit 0x2 triggers no view change; the listener is read only when a tap arrives.
        this.listener = listener;
        synchronized(this) {
    mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.evtetec.play.ui.gameboard.model.MarkerReferenceViewModel viewModel = this.viewModel;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        accessibility.MarkerAccessibilityAdapter.MarkerAccessibilityListener listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        // A tap with no listener is ignored; with a listener the model goes along even if it is
        // null.
        if (listenerJavaLangObjectNull) {

            listener.onMarkerClicked(viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (67 == variableId) {
            setViewModel((MarkerReferenceViewModel) variable);
        } else if (68 == variableId) {
            setListener((accessibility.MarkerAccessibilityAdapter.MarkerAccessibilityListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
	synchronized(this) {
        // Read and reset under the setters' lock, so a bit set by a later setter waits for the
        // next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        com.evtetec.play.ui.gameboard.model.MarkerReferenceViewModel viewModel = null;
        java.lang.String viewModelTitle = null;

        viewModel = this.viewModel;

        // 0x5 means the model changed or every view is refreshed; without a model the title stays
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Bit 0x4 only comes from invalidateAll, so this runs on the first pass and on later
            // full refreshes.
            this.titleText.setOnClickListener(this.mCallback5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True between any setter or invalidateAll and the pass that clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones initial value with 0x4, matching both masks in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): listener
    flag mapping end*/
}
