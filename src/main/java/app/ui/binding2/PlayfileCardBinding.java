/*
 * Base binding for a playfile card. It exposes a ConstraintLayout container, thumbnail and action
 * icon ImageViews and a title TextView. It holds a click listener, an items list, a
 * CompositeDisposable and a Playfile, each set through an abstract setter.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.playfile.model.Playfile;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

public abstract class PlayfileCardBinding extends ViewDataBinding {
    public final ImageView actionIcon;
    public final ConstraintLayout container;
    protected View.OnClickListener clickListener;
    protected ArrayList<Object> items;
    protected CompositeDisposable item;
    protected Playfile playfile;
    public final ImageView thumbnail;
    public final TextView titleText;

    /**
     * The first ImageView argument is not stored; the second becomes thumbnail and the third
     * actionIcon.
     */
    protected PlayfileCardBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView) {
        super(obj, view, i);
        this.container = constraintLayout;
        this.thumbnail = imageView2;
        this.actionIcon = imageView3;
        this.titleText = textView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setItem(@Nullable CompositeDisposable actionContext);

    public abstract void setItems(@Nullable ArrayList<Object> arrayList);

    public abstract void setPlayfile(@Nullable Playfile playfile);
}
