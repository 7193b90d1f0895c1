/*
 * Declares the binding contract for a layout whose root is a LinearLayout. It holds a challenge
 * actions listener, a requirements section, a disposable container and an achievement card item as
 * bindable values. The setters are abstract, so a concrete binding controls when each change
 * reaches the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.challenges.ChallengeActions.Listener;
import app.challenges.model.GameRequirementsSection;
import app.challenges.model.AchievementCardItem;
import io.reactivex.disposables.CompositeDisposable;

public abstract class LinearLayoutActionsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected Listener mHandler;
    @Bindable
    protected GameRequirementsSection mActions;
    @Bindable
    protected CompositeDisposable mModel;
    @Bindable
    protected AchievementCardItem mPresenter;

    public abstract void setActions(@Nullable GameRequirementsSection actions);

    public abstract void setHandler(@Nullable Listener handler);

    public abstract void setModel(@Nullable CompositeDisposable model);

    public abstract void setPresenter(@Nullable AchievementCardItem presenter);

    /**
     * Only the container view is resolved here. All four bindable values start as null until their
     * setters run.
     */
    protected LinearLayoutActionsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
