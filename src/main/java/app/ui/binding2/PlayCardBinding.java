/*
 * Abstract binding for a play card overlay. It keeps eight view references and declares setters
 * for two visibility flags and a view model, which a subclass turns into view visibility and text.
 * Both flags default to false until their setters run.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetec.play.ui.gamedetail.view.PlayCardView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class PlayCardBinding extends ViewDataBinding {
  public final FrameLayout cardContainer;

  public final PlayCardView playCard;

  public final FrameLayout closeContainer;

  public final TextView closeButton;

  public final ImageView badgeIcon;

  public final LottieAnimationView animation;

  public final ImageView handIcon;

  public final RelativeLayout rootLayout;

  /**
   * The subclass reads mVisible and mForceVisible together, and mForceVisible only changes the
   * result while mVisible is false.
   */
  protected boolean mVisible;

  protected boolean mForceVisible;

  protected CompositeDisposable mViewModel;

  protected PlayCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardContainer, PlayCardView playCard, FrameLayout closeContainer,
      TextView closeButton, ImageView badgeIcon, LottieAnimationView animation,
      ImageView handIcon, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.playCard = playCard;
    this.closeContainer = closeContainer;
    this.closeButton = closeButton;
    this.badgeIcon = badgeIcon;
    this.animation = animation;
    this.handIcon = handIcon;
    this.rootLayout = rootLayout;
  }

  public abstract void setVisible(boolean visible);

  public abstract void setForceVisible(boolean forceVisible);

  public abstract void setViewModel(CompositeDisposable viewModel);
}
