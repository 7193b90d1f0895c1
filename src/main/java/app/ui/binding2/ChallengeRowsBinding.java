/*
 * Abstract base for a layout with a title TextView and four rows, each a RelativeLayout with its
 * own icon ImageView and label TextView. All are public final fields assigned once in the
 * constructor. Four variables live in protected fields filled by a subclass's setters: a
 * ChallengeActions listener, a GameRequirementsViewType group, an AchievementCardItem and a view
 * model.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.challenges.ChallengeActions;
import app.challenges.model.AchievementCardItem;
import app.challenges.model.GameRequirementsViewType;

public abstract class ChallengeRowsBinding extends ViewDataBinding {
    public final RelativeLayout rowOne;
    public final ImageView iconOne;
    public final TextView labelOne;
    public final TextView titleText;
    public final RelativeLayout rowTwo;
    public final ImageView iconTwo;
    public final TextView labelTwo;
    public final RelativeLayout rowThree;
    public final ImageView iconThree;
    public final TextView labelThree;
    public final RelativeLayout rowFour;
    public final ImageView iconFour;
    public final TextView labelFour;
    protected ChallengeActions.Listener handler;
    protected GameRequirementsViewType mGroup;
    protected AchievementCardItem item;
    protected CompositeDisposable viewModel;

    protected ChallengeRowsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rowOne, ImageView iconOne, TextView labelOne,
            TextView titleText, RelativeLayout rowTwo, ImageView iconTwo, TextView labelTwo, RelativeLayout rowThree, ImageView iconThree, TextView labelThree,
            RelativeLayout rowFour, ImageView iconFour, TextView labelFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowOne = rowOne;
        this.iconOne = iconOne;
        this.labelOne = labelOne;
        this.titleText = titleText;
        this.rowTwo = rowTwo;
        this.iconTwo = iconTwo;
        this.labelTwo = labelTwo;
        this.rowThree = rowThree;
        this.iconThree = iconThree;
        this.labelThree = labelThree;
        this.rowFour = rowFour;
        this.iconFour = iconFour;
        this.labelFour = labelFour;
    }

    /**
     * Returns whatever a subclass last stored through setItem, or null before that. The item is
     * the only one of the four variables readable from outside.
     */
    public AchievementCardItem getItem() {
        return item;
    }

    public abstract void setViewModel(CompositeDisposable viewModel);

    public abstract void setGroup(GameRequirementsViewType group);

    public abstract void setHandler(ChallengeActions.Listener handler);

    public abstract void setItem(AchievementCardItem item);
}
