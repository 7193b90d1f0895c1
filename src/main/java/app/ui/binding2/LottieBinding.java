/*
 * Abstract base for a card with an animation, a title and a subtitle. It keeps those three views
 * as fields and declares setters for an item, a palette and a message row listener. Two guidelines
 * are accepted by the constructor but not kept.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.messages.MessageRow;
import app.lottie.LottieCardContent;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    // variables
    protected CompositeDisposable item;
    protected MessageRow.Listener listener;
    protected LottieCardContent palette;

    protected LottieBinding(Object component, View root, int localFieldCount
        , LottieAnimationView animationView
        , Guideline guideline
        , TextView subtitleText
        , TextView titleText
        , Guideline topGuide
        ) {
        // localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
        // with it.
        super(component, root, localFieldCount);
        this.animationView = animationView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public abstract void setItem(@Nullable CompositeDisposable item);
    public abstract void setPalette(@Nullable LottieCardContent palette);
    public abstract void setListener(@Nullable MessageRow.Listener listener);
}
