/*
 * Abstract binding for an image-selector layout holding the add-player listener and player
 * variables. In AddPlayerBinding2, setPlayer rebinds the title text, and a click on the root
 * layout calls selector.onAddPlayer when a selector is set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import players.PlayerAdapter;

public abstract class ImageSelectorBinding extends ViewDataBinding {

    protected PlayerAdapter.AddPlayerListener selector;
    protected CompositeDisposable player;

    protected ImageSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSelector(PlayerAdapter.AddPlayerListener selector);
    public abstract void setPlayer(CompositeDisposable player);

}
