/*
 * Holds a score card's title, icon and container views together with its theme, detail model and
 * value variables. A subclass implements the three setters and the binding pass that reads these
 * fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.challenges.model.AchievementCardItem;
import io.reactivex.disposables.CompositeDisposable;

public abstract class ScoreCardBindingBase extends ViewDataBinding {

    // views
    public final android.widget.TextView titleView;
    public final android.widget.ImageView iconView;
    public final android.widget.FrameLayout container;
    // variables
    protected CompositeDisposable theme;
    protected AchievementCardItem detailModel;
    /**
     * Typed Object, so the setter accepts a value of any type, or null.
     */
    protected Object value;

    protected ScoreCardBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        , android.widget.ImageView iconView
        , android.widget.FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.container = container;
    }

    public abstract void setTheme(CompositeDisposable Theme);

    public abstract void setDetailModel(AchievementCardItem DetailModel);

    public abstract void setValue(Object Value);

}
