/*
 * Keeps one view as root, typed Object so that either constructor can fill it: one takes a
 * RecyclerView, the other an ImageView. Callers must cast it back, as RecyclerBinding does with
 * its RecyclerView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final Object root;

    public BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}
