/*
 * Abstract binding for a header layout that keeps only the title view and a player variable, which
 * subclasses set through setPlayer.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

public abstract class HeaderBinding extends ViewDataBinding {

    // views
    public final TextView title;
    protected CompositeDisposable player;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView addPlayer
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setPlayer(CompositeDisposable player);

}
