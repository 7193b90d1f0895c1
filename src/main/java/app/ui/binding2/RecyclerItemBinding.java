/*
 * Base binding that exposes a title TextView and holds a CompositeDisposable view model set
 * through the abstract setViewModel(). The constructor keeps only the TextView; the RecyclerView
 * and separator view it receives are not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class RecyclerItemBinding extends ViewDataBinding {
    public final TextView titleView;
    protected CompositeDisposable viewModel;

    protected RecyclerItemBinding(Object obj, View view, int i, RecyclerView recyclerView, View separatorView, TextView textView) {
        super(obj, view, i);
        this.titleView = textView;
    }

    public abstract void setViewModel(@Nullable CompositeDisposable actionContext);
}
