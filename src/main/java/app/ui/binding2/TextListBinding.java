/*
 * Declares the binding contract for a titled list layout. It holds an entries list and a
 * disposable container as bindable values around a single title view. The setters are abstract, so
 * a concrete binding decides how changes reach the title.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

public abstract class TextListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @Bindable
    protected ArrayList<Object> mEntries;
    @Bindable
    protected CompositeDisposable mModel;

    public abstract void setEntries(@Nullable ArrayList<Object> entries);

    public abstract void setModel(@Nullable CompositeDisposable model);

    /**
     * The title view is final, so it must be resolved before this constructor is called.
     */
    protected TextListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = textLabel;
    }
}
