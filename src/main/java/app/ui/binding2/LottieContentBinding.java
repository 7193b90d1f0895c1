/*
 * Abstract binding for a notification layout showing a Lottie animation above a title and
 * subtitle. Subclasses receive the notification through setContent and the adapter callbacks
 * through setListener, keeping them in the protected fields content and listener.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.notification.PlayNotification;
import notificationlist.NotificationAdapter;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieContentBinding extends ViewDataBinding {

    // views
    public final LottieAnimationView animation;
    public final TextView title;
    public final TextView subtitle;
    protected PlayNotification content;
    protected NotificationAdapter.Listener listener;

    protected LottieContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animation
        , Guideline animationTopGuideline
        , TextView title
        , TextView subtitle
        , Guideline subtitleTopGuideline
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animation = animation;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Both setters are abstract, so how and when the views change is left to the concrete binding.
     */
    public abstract void setListener(NotificationAdapter.Listener listener);
    public abstract void setContent(PlayNotification content);

}
