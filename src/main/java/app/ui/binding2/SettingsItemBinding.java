/*
 * Base binding for an item with a title TextView, a CompositeDisposable view model and a
 * BindingListener named settings; subclasses set the last two through the abstract setters.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import remotetext.BindingListener;

public abstract class SettingsItemBinding extends ViewDataBinding {
    protected BindingListener settings;
    public final TextView titleView;
    protected CompositeDisposable viewModel;

    /**
     * i is passed on to ViewDataBinding as the count of observed local fields.
     */
    protected SettingsItemBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.titleView = textView;
    }

    public abstract void setViewModel(@Nullable CompositeDisposable actionContext);

    public abstract void setSettings(@Nullable BindingListener bindingListener);
}
