/*
 * Base binding for a layout with a CoordinatorLayout and a RecyclerView that exposes one
 * ImageView. It holds a CompositeDisposable view model and a GameCardDelegate.DismissListener,
 * both set through abstract setters. The constructor stores only the image view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import app.gamecard.GameCardDelegate;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final ImageView imageView;
    protected GameCardDelegate.DismissListener itemListener;
    protected CompositeDisposable viewModel;

    protected CoordinatorBinding(Object obj, View view, int i, ImageView imageView2, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
        super(obj, view, i);
        this.imageView = imageView2;
    }

    public abstract void setViewModel(@Nullable CompositeDisposable actionContext);

    public abstract void setItemListener(@Nullable GameCardDelegate.DismissListener itemCallback);
}
