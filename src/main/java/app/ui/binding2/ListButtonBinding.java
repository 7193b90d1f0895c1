/*
 * Declares the views of a layout with a list, a button and a label, plus a click listener
 * variable. The constructor stores each resolved view in a public final field. The listener
 * changes only through setClickListener, and the implementation attaches it to the button.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListButtonBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView label;
    @Bindable
    protected View.OnClickListener mClickListener;

    protected ListButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RecyclerView list, @NonNull Button button, @NonNull TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.button = button;
        this.label = label;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
