/*
 * Holds the title and subtitle TextViews of a placeholder layout. The constructor receives the
 * layout's other views as well but keeps only these two as fields; PlaceholderBinding passes all
 * seven after locating them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    protected PlaceholderBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull FrameLayout iconFrame, @NonNull ImageView iconImage, @NonNull TextView titleView, @NonNull FrameLayout contentFrame, @NonNull TextView subtitleView, @NonNull View divider, @NonNull Space spacer) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
