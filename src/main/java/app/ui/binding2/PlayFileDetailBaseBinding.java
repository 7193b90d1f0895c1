/*
 * Abstract base that holds four views of a play-file detail row as public fields. It declares five
 * variables (title, action context, detail listener, items and enabled) that subclasses store in
 * the protected fields and bind. Only the action context has a getter here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import remotetext.BindingListener;

public abstract class PlayFileDetailBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView detailText;
    public final View divider;
    public final ConstraintLayout layout;
    protected CompositeDisposable playFile;
    protected String title;
    protected BindingListener detail;
    protected ArrayList<Object> items;
    /**
     * Boxed, so it can hold null as well as true or false.
     */
    protected Boolean enabled;

    protected PlayFileDetailBaseBinding(Object object, View view, int n, TextView textView, TextView textView2, View view2, ConstraintLayout constraintLayout) {
        super(object, view, n);
        this.titleText = textView;
        this.detailText = textView2;
        this.divider = view2;
        this.layout = constraintLayout;
    }

    /**
     * Returns the value a subclass's setPlayFile stored, or null until one is set.
     */
    public CompositeDisposable getPlayFile() {
        return this.playFile;
    }

    public abstract void setTitle(String title);

    public abstract void setPlayFile(CompositeDisposable playFile);

    public abstract void setDetail(BindingListener detail);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setItems(ArrayList<Object> items);
}
