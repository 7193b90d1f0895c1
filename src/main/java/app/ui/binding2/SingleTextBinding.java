/*
 * Base binding that exposes a single TextView, label, set once in the constructor for subclasses
 * such as SimpleTextBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView label;

    protected SingleTextBinding(Object object, View view, int n, TextView textView) {
        super(object, view, n);
        this.label = textView;
    }
}
