/*
 * Declares the four text views of a feedback card (description, button, policy and title labels)
 * and its two variables. One variable is a state object for remote text lookups and the other is a
 * feedback listener. The constructor stores the resolved views in public fields, and both
 * variables change only through the abstract setters.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.rows.FeedbackRowDelegate;

public abstract class PlayfileFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionLabel;
    @NonNull
    public final TextView buttonLabel;
    @NonNull
    public final TextView policyLabel;
    @NonNull
    public final TextView titleLabel;
    @Bindable
    protected CompositeDisposable mState;
    /**
     * The implementation reads this at click time, not while binding, so changing it needs no view
     * update.
     */
    @Bindable
    protected FeedbackRowDelegate.FeedbackListener mListener;

    protected PlayfileFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView descriptionLabel, @NonNull TextView buttonLabel, @NonNull TextView policyLabel, @NonNull TextView titleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionLabel = descriptionLabel;
        this.buttonLabel = buttonLabel;
        this.policyLabel = policyLabel;
        this.titleLabel = titleLabel;
    }

    public abstract void setState(@Nullable CompositeDisposable state);

    public abstract void setListener(@Nullable FeedbackRowDelegate.FeedbackListener listener);

}
