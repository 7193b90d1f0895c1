/*
 * Declares the common shape of an avatar-picking binding: a public avatar ImageView and protected
 * fields for a row listener, a Playfile, a selected flag and a CompositeDisposable view model. A
 * concrete binding such as PlayfileEditBinding implements the abstract setters to store each value
 * and schedule a rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.playfile.model.Playfile;

import io.reactivex.disposables.CompositeDisposable;
import playfiles.PlayfileRow;

public abstract class AvatarPickBinding extends ViewDataBinding {
    public final ImageView avatarView;
    protected PlayfileRow.ItemListener listener;
    protected Playfile playfile;
    protected boolean selected;
    protected CompositeDisposable viewModel;

    /**
     * i is passed on to ViewDataBinding as the count of observed local fields.
     */
    protected AvatarPickBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.avatarView = imageView;
    }

    public abstract void setListener(@Nullable PlayfileRow.ItemListener itemListener);

    public abstract void setPlayfile(@Nullable Playfile playfile);

    public abstract void setSelected(boolean selected);

    public abstract void setViewModel(@Nullable CompositeDisposable baseObservable);
}
