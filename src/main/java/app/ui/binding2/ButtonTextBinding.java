/*
 * Binds a layout that has a single label view and three bindable variables: a selection handler, a
 * link item and a disposable container. The setters are abstract, so each concrete binding decides
 * how a change is flagged and pushed to the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.rows.SelectionRowDelegate.SelectionListener;
import app.rows.model.LinkItem;
import io.reactivex.disposables.CompositeDisposable;

public abstract class ButtonTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @Bindable
    protected SelectionListener mClickHandler;
    @Bindable
    protected LinkItem mItem;
    @Bindable
    protected CompositeDisposable mModel;

    public abstract void setHandler(@Nullable SelectionListener handler);

    public abstract void setItem(@Nullable LinkItem item);

    public abstract void setModel(@Nullable CompositeDisposable model);

    /**
     * The label must already be resolved by the subclass's view lookup, because it is a final
     * field and is only assigned here.
     */
    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = bind;
    }
}
