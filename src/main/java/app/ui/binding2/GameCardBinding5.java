/*
 * Abstract base for a game card binding that keeps the card's image view and declares setters for
 * a presenter and an item; the container and list given to the constructor are not kept as fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import gamecard.GameCardRow.ItemCallback;

public abstract class GameCardBinding5 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    // variables
    protected ItemCallback presenter;
    /**
     * GameCardDismissBinding2.setItem stores its argument in this field.
     */
    protected CompositeDisposable viewModel;

    protected GameCardBinding5(Object component, View root, int localFieldCount
        , ImageView imageView
        , CoordinatorLayout gameCardContainer
        , RecyclerView noItemsView
        ) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setPresenter(@Nullable ItemCallback presenter);
    public abstract void setItem(@Nullable CompositeDisposable item);
}
