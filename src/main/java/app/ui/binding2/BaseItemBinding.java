/*
 * Base for bindings whose only variable is a CompositeDisposable view model, kept in a protected
 * field that subclasses fill through setViewModel().
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseItemBinding extends ViewDataBinding {
    protected CompositeDisposable viewModel;

    protected BaseItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setViewModel(@Nullable CompositeDisposable actionContext);
}
