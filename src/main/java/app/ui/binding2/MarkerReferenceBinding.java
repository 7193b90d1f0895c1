/*
 * Abstract base for a marker entry binding, holding a view model and an accessibility listener
 * that subclasses set through the two abstract setters; MarkerReferenceBindingImpl fills them and
 * binds the title.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import accessibility.MarkerAccessibilityAdapter.MarkerAccessibilityListener;

import com.evtetec.play.ui.gameboard.model.MarkerReferenceViewModel;

public abstract class MarkerReferenceBinding extends ViewDataBinding {
    // variables
    protected MarkerAccessibilityListener listener;
    protected MarkerReferenceViewModel viewModel;

    protected MarkerReferenceBinding(Object component, View root, int localFieldCount
        ) {
        super(component, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable MarkerReferenceViewModel viewModel);
    public abstract void setListener(@Nullable MarkerAccessibilityListener listener);
}
