/*
 * Declares the achievement item binding. The constructor receives three views and keeps them as
 * public final fields. A subclass fills three variables through the abstract setters and then
 * rebinds.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.achievement.viewtype.AchievementItem;

public abstract class AchievementItemBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitleText;

    // variables
    protected int textColor;
    /**
     * This is the item that supplies the texts, the theme colours and the click handler. It may be
     * null.
     */
    protected AchievementItem achievement;
    protected int backgroundColor;

    protected AchievementItemBinding2(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , LinearLayout container
            , LinearLayout container2
            , TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
    }


    public abstract void setBackgroundColor(int BackgroundColor);

    public abstract void setTextColor(int TextColor);

    public abstract void setAchievement(@Nullable AchievementItem Achievement);
}
