/*
 * Declares the title, icon and subtitle views of a game card entry and two variables, a player
 * list and a view model, whose setters subclasses implement. The views are fixed at construction;
 * the variables stay null until assigned.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseGameCardItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitleView;

    protected ArrayList<Object> playerList;

    protected CompositeDisposable viewModel;

    protected BaseGameCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, ImageView icon, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.icon = icon;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(@Nullable CompositeDisposable viewModel);

    public abstract void setPlayerList(@Nullable ArrayList<Object> playerList);

}
