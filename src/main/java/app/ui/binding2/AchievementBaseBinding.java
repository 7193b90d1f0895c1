/*
 * Holds the views and bound values for an achievement reveal card. The views are a root
 * ConstraintLayout, a title TextView and two LottieAnimationView instances, which the constructor
 * receives already located and stores as final fields. The three protected fields keep the last
 * values passed to the abstract setters. AchievementRevealBinding implements those setters by
 * storing the value, marking it dirty and requesting a rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AchievementBaseBinding extends ViewDataBinding {
    protected CompositeDisposable mCardData;
    protected boolean mFlag;
    protected int mIndex;
    @NonNull
    public final LottieAnimationView animationView1;
    @NonNull
    public final LottieAnimationView animationView2;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextView titleText;

    protected AchievementBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ConstraintLayout layoutRoot, @NonNull TextView titleText, @NonNull LottieAnimationView animationView1, @NonNull LottieAnimationView animationView2) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.titleText = titleText;
        this.animationView1 = animationView1;
        this.animationView2 = animationView2;
    }

    /**
     * AchievementRevealBinding passes the stored value to every bind of the title text.
     */
    public abstract void setCardData(@Nullable CompositeDisposable cardData);

    public abstract void setFlag(boolean flag);

    public abstract void setIndex(int index);
}
