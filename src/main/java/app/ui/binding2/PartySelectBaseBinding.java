/*
 * Declares the two text views of a party selection row, along with the item and model that a
 * concrete binding stores through its setters and binds in its own pass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import remotetext.BindingListener;
import io.reactivex.disposables.CompositeDisposable;

public abstract class PartySelectBaseBinding extends ViewDataBinding {

    public final TextView partyText;
    public final TextView warningText;
    /**
     * PartySelectBinding passes this item as the text argument for partyText.
     */
    protected BindingListener item;
    protected CompositeDisposable viewModel;

    protected PartySelectBaseBinding(Object component, View root, int index, TextView textView0, TextView textView1, ImageView imageView) {
        super(component, root, index);
        this.partyText = textView0;
        this.warningText = textView1;

    }

    public abstract void setItem(BindingListener item);

    public abstract void setViewModel(CompositeDisposable viewModel);
}
