/*
 * Abstract binding base holding a land reference view model and an accessibility listener for
 * subclasses to set. It stores no views, and its constructor passes its arguments straight to
 * ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evtetec.play.ui.gameboard.model.LandReferenceViewModel;

import accessibility.LandAccessibilityAdapter;

public abstract class LandReferenceBinding extends ViewDataBinding {

    protected LandAccessibilityAdapter.LandAccessibilityListener landListener;
    protected LandReferenceViewModel landReference;

    protected LandReferenceBinding(Object object, View view, int n) {
        super(object, view, n);
    }

    public abstract void setLandReference(LandReferenceViewModel landReference);

    public abstract void setLandState(LandAccessibilityAdapter.LandAccessibilityListener listener);
}
