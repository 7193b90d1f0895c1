/*
 * Declares the view handles and bindable variables for an achievement row, and leaves the variable
 * setters to a subclass that turns them into view updates. The constructor receives nine views but
 * keeps only seven as public fields; the content container and right divider arguments are
 * received and not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.achievement.model.Achievement;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AchievementBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final ImageView checkIcon;

  public final ImageView rewardIcon;

  public final ConstraintLayout container;

  public final TextView dateView;

  protected String mEarnedOnText;

  protected Achievement mAchievement;

  protected CompositeDisposable mViewModel;

  protected AchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, TextView subtitleView, FrameLayout contentContainer,
      ImageView checkIcon, ImageView rewardIcon, ImageView rightDividerView,
      ConstraintLayout container, TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.checkIcon = checkIcon;
    this.rewardIcon = rewardIcon;
    this.container = container;
    this.dateView = dateView;
  }

  /**
   * Each setter is expected to store its value in the matching protected field and then schedule a
   * rebind, which is what the subclass in this package does.
   */
  public abstract void setEarnedOnText(String earnedOnText);

  public abstract void setAchievement(Achievement achievement);

  public abstract void setViewModel(CompositeDisposable viewModel);
}
