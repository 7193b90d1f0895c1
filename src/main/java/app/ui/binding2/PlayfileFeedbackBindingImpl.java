/*
 * Binds the feedback card. Its four labels get remote text from fixed keys with the current state,
 * and the button and policy labels get content descriptions and click callbacks. Clicks go through
 * two OnClickListener objects built in the constructor with ids 1 and 2, which match the cases
 * onClick switches on. In onClick the current listener is read and told to submit or cancel. The
 * setters mark a dirty bit and request a rebind, and executeBindings takes the bits under the lock
 * and redoes only the matching work.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import app.rows.FeedbackRowDelegate;
import app.ui.generated.callback.OnClickListener;
import com.evtetec.play.R;

public class PlayfileFeedbackBindingImpl extends PlayfileFeedbackBinding implements OnClickListener.ClickActionCallback {
    /**
     * Created with id 2, the onClick case that calls onFeedbackCancel; executeBindings sets it on
     * policyLabel.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Created with id 1, the onClick case that calls onFeedbackSubmit; executeBindings sets it on
     * buttonLabel.
     */
    private final View.OnClickListener mCallback1;
    // listener, state
    private long mDirtyFlags = -1L;

    public PlayfileFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so none of the five slots is located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private PlayfileFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // executeBindings calls mBindingComponent.getViewBinder(), so a missing component fails at
        // construction.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.descriptionLabel.setTag(null);
        this.buttonLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.policyLabel.setTag(null);
        this.titleLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Both callbacks are built once here and reused, so each full pass sets the same listener
        // objects on the labels.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // The full invalidation makes the first pass bind the texts, descriptions and click
        // callbacks.
        invalidateAll();
    }


    @Override
    public void setListener(@Nullable FeedbackRowDelegate.FeedbackListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 0x1 stands for the listener, 0x2 for state and 0x4 for a full invalidation. The
            // listener bit matches no branch of executeBindings. Clicks still reach the new
            // listener because onClick reads mListener on every click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setState(@Nullable CompositeDisposable state) {
        this.mState = state;
        synchronized (this) {
            // Marking the state bit makes the four text bindings run again with the new object.
            // The descriptions and callbacks are left unchanged.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    /**
     * Reads mListener once per click, so a listener set after binding is used without a rebind. A
     * null listener makes both cases do nothing.
     */
    @Override
    public final void onClick(int __methodErrCode, View __view) {
        // localize variables for thread safety
        // listener
        final FeedbackRowDelegate.FeedbackListener listener = mListener;
        // listener != null
        final boolean listenerJavaLangObjectNull = (listener) != (null);

        // Ids other than 1 and 2 match no case and have no effect.
        switch (__methodErrCode) {
            case 2: {
                if (listenerJavaLangObjectNull) {
                    listener.onFeedbackCancel();
                }
                break;
            }
            case 1: {
                if (listenerJavaLangObjectNull) {
                    listener.onFeedbackSubmit();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (68 == variableId) {
            setListener((FeedbackRowDelegate.FeedbackListener) variable);
        } else if (34 == variableId) {
            setState((CompositeDisposable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // state
        final CompositeDisposable state = mState;

        // 0x6 means state or invalidation, so a listener-only change (0x1) skips these four
        // lookups.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(
                this.descriptionLabel,
                null,
                "playfileFeedbackDescription",
                null,
                null,
                null,
                null,
                false,
                null,
                state,
                false
            );
            mBindingComponent.getViewBinder().bindRemoteText(
                this.buttonLabel,
                null,
                "playfileFeedbackButtonTitle",
                null,
                null,
                null,
                null,
                false,
                null,
                state,
                false
            );
            mBindingComponent.getViewBinder().bindRemoteText(
                this.policyLabel,
                null,
                "playfileFeedbackSubmissionPolicyLink",
                null,
                null,
                null,
                null,
                false,
                null,
                state,
                false
            );
            mBindingComponent.getViewBinder().bindRemoteText(
                this.titleLabel,
                null,
                "playfileFeedbackTitle",
                null,
                null,
                null,
                null,
                false,
                null,
                state,
                false
            );
        }
        // Only a full invalidation sets 0x4, so descriptions and click callbacks are applied once
        // per invalidateAll and not on state or listener changes.
        if ((dirtyFlags & 0x4L) != 0) {
            if (getBuildSdkInt() >= 4) {
                // Each description joins two string resources with ", " between them:
                // send_feedback or privacy_policy first, then card_label. It is set only when
                // getBuildSdkInt reports 4 or higher.
                this.buttonLabel.setContentDescription(this.buttonLabel.getResources().getString(R.string.send_feedback) + ", "
                        + this.buttonLabel.getResources().getString(R.string.card_label));
                this.policyLabel.setContentDescription(this.policyLabel.getResources().getString(R.string.privacy_policy) + ", "
                        + this.policyLabel.getResources().getString(R.string.card_label));
            }
            // The button label reaches case 1 (submit) in onClick, and the policy label reaches
            // case 2 (cancel).
            this.buttonLabel.setOnClickListener(mCallback1);
            this.policyLabel.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x4 selects the description and callback branch. 0x4 is
            // also inside 0x6, so the four texts are bound as well.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
