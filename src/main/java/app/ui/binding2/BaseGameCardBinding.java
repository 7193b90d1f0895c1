/*
 * Declares a game card's label view and its variables: the card data, a full-screen flag, a player
 * list and a view model, each with an abstract setter. The constructor keeps only the label as a
 * view field; the icon it receives is not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import app.challenges.model.GamePlayersViewType;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseGameCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    protected GamePlayersViewType cardData;

    /**
     * Defaults to false until a setter assigns it.
     */
    protected boolean fullScreen;

    protected ArrayList<Object> playerList;

    protected CompositeDisposable viewModel;

    protected BaseGameCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public abstract void setViewModel(@Nullable CompositeDisposable viewModel);

    public abstract void setFullScreen(boolean fullScreen);

    public abstract void setCardData(@Nullable GamePlayersViewType cardData);

    public abstract void setPlayerList(@Nullable ArrayList<Object> playerList);

}
