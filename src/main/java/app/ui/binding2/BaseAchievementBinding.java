/*
 * Holds the icon, description and title views of an achievement row, along with two variables: the
 * item and the award item handler. Subclasses such as AchievementItemBinding3 assign these fields
 * in their setters and read them both when binding views and when a click arrives.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.achievement.award.AchievementAwards;
import app.achievement.viewtype.AchievementItem;

public abstract class BaseAchievementBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView titleView;

    /**
     * Null until a setter assigns it; AchievementItemBinding3 checks for null before using it.
     */
    protected AchievementItem achievementItem;

    protected AchievementAwards.ItemHandler itemHandler;

    protected BaseAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView descriptionView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    public abstract void setAchievementItem(@Nullable AchievementItem achievementItem);

    public abstract void setItemHandler(@Nullable AchievementAwards.ItemHandler itemHandler);

}
