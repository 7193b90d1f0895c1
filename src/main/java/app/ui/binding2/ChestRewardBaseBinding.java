/*
 * Holds the views of a chest reward card: a Lottie animation, an icon, and title and subtitle
 * TextViews, all received already located in the constructor. mRewardData keeps the last
 * TutorialPageViewModel given to setReward, and ChestRewardBinding draws both texts from that
 * model.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import tutorial.TutorialPageViewModel;

public abstract class ChestRewardBaseBinding extends ViewDataBinding {
    protected TutorialPageViewModel mRewardData;
    @NonNull
    public final LottieAnimationView chestAnimation;
    @NonNull
    public final ImageView chestIcon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    protected ChestRewardBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull LottieAnimationView chestAnimation, @NonNull ImageView chestIcon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.chestAnimation = chestAnimation;
        this.chestIcon = chestIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations keep the value in mRewardData; ChestRewardBinding accepts null and then
     * binds both texts with null keys.
     */
    public abstract void setReward(@Nullable TutorialPageViewModel reward);
}
