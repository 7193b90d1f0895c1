/*
 * Declares the views and variables of an achievement item layout. The views are an icon, a
 * container and title and description texts. The variables are a count, an index, a deep-link
 * listener, an Achievement and a view model. Only the views are set here, in the constructor; the
 * variables keep their Java defaults until a subclass assigns them. setTint() has no backing field
 * in this class.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.achievement.model.Achievement;

import app.achievement.ui.DeepLinkDelegate;
import remotetext.BindingListener;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseAchievementItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView descriptionView;

    /**
     * Starts at 0, like index, until assigned.
     */
    protected int count;

    protected DeepLinkDelegate.DeepLinkListener achievementHandler;

    protected Achievement achievement;

    protected int index;

    protected CompositeDisposable viewModel;

    protected BaseAchievementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, ConstraintLayout container, TextView titleView,
            TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setTint(@Nullable BindingListener tint);

    public abstract void setCount(int count);

    public abstract void setHandler(@Nullable DeepLinkDelegate.DeepLinkListener achievementHandler);

    public abstract void setAchievement(@Nullable Achievement achievement);

    public abstract void setIndex(int index);

    public abstract void setViewModel(@Nullable CompositeDisposable viewModel);

}
