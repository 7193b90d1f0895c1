/*
 * Abstract data binding for an achievement's button row. The constructor passes the binding
 * component, root and local field count to ViewDataBinding, then keeps the row's five views in
 * public final fields. Four abstract setters, one for each protected variable (position, theme,
 * item, listener), are left to a subclass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.achievement.ui.AchievementButtonItem;
import app.achievement.viewtype.AchievementButtonViewType;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base for an achievement's button row: its icon, button, text and description views, bound from
 * the button item, its position, the subscriptions of its texts and the button listener.
 */
public abstract class AchievementItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RelativeLayout buttonView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView descriptionIconView;

    @NonNull
    public final TextView descriptionView;

    protected int position;

    protected CompositeDisposable theme;

    protected AchievementButtonViewType item;

    protected AchievementButtonItem.ButtonListener listener;

    /**
     * Each view arrives as an argument; two ImageViews and two TextViews share types, so swapped
     * arguments still compile and bind the wrong views.
     */
    protected AchievementItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, RelativeLayout buttonView, TextView textView, ImageView descriptionIconView,
            TextView descriptionView) {
        // Java requires the super call first, so the view fields are assigned only after
        // ViewDataBinding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.buttonView = buttonView;
        this.textView = textView;
        this.descriptionIconView = descriptionIconView;
        this.descriptionView = descriptionView;
    }

    public abstract void setPosition(int position);

    public abstract void setTheme(@Nullable CompositeDisposable theme);

    public abstract void setItem(@Nullable AchievementButtonViewType item);

    public abstract void setListener(@Nullable AchievementButtonItem.ButtonListener listener);
}
