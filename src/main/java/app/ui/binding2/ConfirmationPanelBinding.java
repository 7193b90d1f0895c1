/*
 * Abstract binding for a confirmation screen: it holds final references to the title, confirmation
 * panel, container, button, header, divider and a nested tag binding, plus three variables that
 * subclasses fill through the abstract setters. In EditPlayerBinding each setter stores its value,
 * sets a dirty bit and requests a rebind, and executeBindings then pushes the values onto these
 * views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import playfile.PlayfileHeader;

import com.evtetec.wdpro.support.widget.SnowballHeader;
import com.evtetec.play.ui.util.ConfirmationPanelView;

public abstract class ConfirmationPanelBinding extends ViewDataBinding {

    // views
    public final TextView title;
    public final ConfirmationPanelView panel;
    public final FrameLayout container;
    public final Button button;
    public final SnowballHeader header;
    /**
     * Nested binding for the included tag layout; EditPlayerBinding registers it as contained and
     * runs its pending bindings at the end of its own pass.
     */
    public final PlayfileTagEditBaseBinding tagBinding;
    public final View dividerView;
    protected PlayfileHeader viewModel;
    protected View.OnClickListener clickListener;
    protected CompositeDisposable player;

    protected ConfirmationPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , ConfirmationPanelView panel
        , FrameLayout container
        , Button button
        , SnowballHeader header
        , PlayfileTagEditBaseBinding tagBinding
        , View dividerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.panel = panel;
        this.container = container;
        this.button = button;
        this.header = header;
        this.tagBinding = tagBinding;
        this.dividerView = dividerView;
    }

    public abstract void setViewModel(PlayfileHeader viewModel);
    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setPlayer(CompositeDisposable player);

}
