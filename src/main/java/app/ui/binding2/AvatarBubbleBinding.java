/*
 * Declares the views and variables of an avatar bubble layout for subclasses to bind. The
 * constructor keeps five views as public fields. The abstract setters receive the avatar, the
 * selected state and the click listener, which are stored in the protected fields that isSelected
 * reads back.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.playfile.model.Avatar;
import com.evtetec.play.ui.util.AnimatedBubble;
import com.evtetec.play.ui.util.NavigationViewButton;

public abstract class AvatarBubbleBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView label;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final ImageView tertiaryImage;
    protected Avatar avatar;
    protected boolean selected;
    protected View.OnClickListener clickListener;

    /**
     * Of the fifteen views passed in, this keeps only the constraint layout, the text view and the
     * last three image views. The first imageView parameter does not become primaryImage.
     */
    protected AvatarBubbleBinding(Object object, View view, int n, AnimatedBubble animatedBubble, ImageSwitcher imageSwitcher, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, FrameLayout frameLayout3, ConstraintLayout constraintLayout, FrameLayout frameLayout4, NavigationViewButton navigationViewButton, TextView textView, ImageView imageView2, ImageView imageView3, ImageView imageView4, View view2, View view3) {
        super(object, view, n);
        this.container = constraintLayout;
        this.label = textView;
        this.primaryImage = imageView2;
        this.secondaryImage = imageView3;
        this.tertiaryImage = imageView4;
    }

    /**
     * Returns whatever setSelected stored, which is false until a subclass sets it.
     */
    public boolean isSelected() {
        return this.selected;
    }

    public abstract void setAvatar(Avatar avatar);

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setSelected(boolean selected);
}
