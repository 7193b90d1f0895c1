/*
 * Holds an icon ImageView and a label TextView for an avatar item row, received already located in
 * the constructor. Protected fields keep the click listener, color, icon resource and AvatarItem,
 * and the four abstract setters are where a concrete binding stores those values and schedules
 * their rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import avatars.AvatarItem;

public abstract class ItemBaseBinding extends ViewDataBinding {
    protected View.OnClickListener mClickListener;
    protected int mColorRes;
    protected int mIconRes;
    protected AvatarItem mItemData;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;

    protected ItemBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageView iconView, @NonNull TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setColor(int color);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setIconRes(int iconRes);

    public abstract void setItem(@Nullable AvatarItem item);
}
