/*
 * Binds a land entry's title text and routes taps on it to an accessibility listener together with
 * the current view model. Setters store the value, set a bit under the lock and request a rebind.
 * executeBindings copies and clears the bits, sets the title when the model bit 0x1 or the
 * full-refresh bit 0x4 is present, and attaches the click listener only on a full refresh.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtetec.play.ui.gameboard.model.LandReferenceViewModel;
import com.evtetec.play.R;

public class LandReferenceBinding2 extends LandReferenceBinding implements app.ui.generated.callback.OnClickListener.ClickActionCallback {

    // views
    @NonNull
    private final TextView titleText;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public LandReferenceBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One view, no includes and no id-only views, so the title text is the only entry in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root,  1, null, null));
    }
    private LandReferenceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[0];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is passed to onClick, which does not look at it.
        this.mCallback1 = new app.ui.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setLandReference(@Nullable LandReferenceViewModel landReference) {
        this.landReference = landReference;
        synchronized(this) {
    mDirtyFlags |= 0x1L;
        }
        // 67 is the id setVariable maps back to this setter.
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public void setLandState(@Nullable accessibility.LandAccessibilityAdapter.LandAccessibilityListener landState) {
        // A new listener needs no view work: 0x2 is in no mask, and onClick reads the field when a
        // tap arrives.
        this.landListener = landState;
        synchronized(this) {
    mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // landViewModel
        com.evtetec.play.ui.gameboard.model.LandReferenceViewModel landViewModel = this.landReference;
        // landState
        accessibility.LandAccessibilityAdapter.LandAccessibilityListener landState = this.landListener;
        // landState != null
        boolean landStateJavaLangObjectNull = false;



        landStateJavaLangObjectNull = (landState) != (null);
        // Only the listener is checked; a null view model is passed through as it is.
        if (landStateJavaLangObjectNull) {

            landState.onLandClicked(landViewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (67 == variableId) {
            setLandReference((LandReferenceViewModel) variable);
        } else if (68 == variableId) {
            // Unknown ids return false, and a value of the wrong type throws ClassCastException.
            setLandState((accessibility.LandAccessibilityAdapter.LandAccessibilityListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
	synchronized(this) {
        // Read and reset together under the lock, so no bit set by a concurrent setter is dropped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        com.evtetec.play.ui.gameboard.model.LandReferenceViewModel landViewModel = this.landReference;
        java.lang.String landViewModelTitle = null;

        // Without a model the title stays null, and the TextView is given null text.
        if ((dirtyFlags & 0x5L) != 0) {

                if (landViewModel != null) {
                    // read landViewModel.title
                    landViewModelTitle = landViewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The library adapter skips the update when the text equals what the view already
            // shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, landViewModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Bit 0x4 is set only by invalidateAll, so the listener is wired on the first pass and
            // after later full refreshes.
            this.titleText.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until the next pass clears the bits.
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
            // Replaces the all-ones starting flags with 0x4, which both masks in executeBindings
            // include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): landViewModel
        flag 1 (0x2L): landState
    flag mapping end*/
}
