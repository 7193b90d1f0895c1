/*
 * Declares the views of a trophy case card and one item variable that supplies all its content.
 * The views are a list, a title, an icon, a subtitle and an achievements label, and each is kept
 * as a public final field. The constructor receives every resolved view from the implementation.
 * The item changes only through setItem, and the implementation turns each change into a full
 * rebind of the card.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.achievement.viewtype.AchievementCaseSpecialViewType;

public abstract class TrophyCaseBinding4 extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView achievementsLabel;
    /**
     * Every text, color, image and visibility on the card comes from this one item.
     */
    @Bindable
    protected AchievementCaseSpecialViewType mItem;

    protected TrophyCaseBinding4(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ConstraintLayout layout, @NonNull RecyclerView list, @NonNull TextView title, @NonNull Barrier barrier, @NonNull Guideline guideline, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView achievementsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.achievementsLabel = achievementsLabel;
    }

    public abstract void setItem(@Nullable AchievementCaseSpecialViewType item);

}
