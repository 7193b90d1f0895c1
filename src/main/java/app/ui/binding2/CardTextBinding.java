/*
 * Base binding that exposes a title TextView; of the two views the constructor receives, only the
 * TextView is kept.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
    public final TextView titleView;

    protected CardTextBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.titleView = textView;
    }
}
