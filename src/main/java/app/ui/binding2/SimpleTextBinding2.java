/*
 * Declares the binding contract for a single-label detail row. It holds a detail listener, a
 * DetailOption item and a disposable container. The setters are abstract, so a concrete binding
 * controls how each change is marked and rebound.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.rows.DetailRowDelegate.DetailListener;
import app.rows.model.DetailOption;
import io.reactivex.disposables.CompositeDisposable;

public abstract class SimpleTextBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @Bindable
    protected DetailListener mClickHandler;
    @Bindable
    protected DetailOption mItem;
    @Bindable
    protected CompositeDisposable mModel;

    public abstract void setHandler(@Nullable DetailListener handler);

    public abstract void setItem(@Nullable DetailOption item);

    public abstract void setModel(@Nullable CompositeDisposable model);

    /**
     * The label is final and must come from the subclass's view lookup before this constructor
     * runs.
     */
    protected SimpleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView bind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = bind;
    }
}
