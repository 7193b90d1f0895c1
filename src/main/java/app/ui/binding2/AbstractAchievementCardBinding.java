/*
 * Abstract base for an achievement card binding with an icon image, a CardView and a masked Lottie
 * view, each a public final field filled once by the constructor. Three variables live in
 * protected fields: a click listener, a rewards list and the achievement item. A concrete subclass
 * assigns them in its setters and reads them in its own binding pass and click handling.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.achievement.adapter.AchievementActions;
import app.achievement.viewtype.AchievementItem;

import com.evtetec.play.ui.MaskedLottieAnimationView;

import java.util.ArrayList;

public abstract class AbstractAchievementCardBinding extends ViewDataBinding {
  public final ImageView iconImage;
  public final CardView cardView;
  public final MaskedLottieAnimationView lottieView;
  protected AchievementActions.Listener clickHandler;
  protected ArrayList<Object> rewards;
  protected AchievementItem item;

  protected AbstractAchievementCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, CardView cardView,
      MaskedLottieAnimationView lottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.lottieView = lottieView;
  }

  public abstract void setClickHandler(AchievementActions.Listener clickHandler);

  public abstract void setRewards(ArrayList<Object> rewards);

  public abstract void setItem(AchievementItem item);
}
