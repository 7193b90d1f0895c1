/*
 * Base binding that exposes three views of a game card layout as public final fields: a title
 * TextView, a thumbnail ImageView and a FrameLayout container, all assigned once in the
 * constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GameCardBinding4 extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView titleText;
    public final ImageView thumbnail;

    protected GameCardBinding4(Object obj, View view, int i, TextView textView, ImageView imageView, FrameLayout frameLayout) {
        super(obj, view, i);
        this.titleText = textView;
        this.thumbnail = imageView;
        this.container = frameLayout;
    }
}
