package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import actions.ActionContext;

/**
 * Minimal binding that only carries a view model.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    protected ActionContext viewModel;

    protected BaseItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setViewModel(@Nullable ActionContext actionContext);
}
