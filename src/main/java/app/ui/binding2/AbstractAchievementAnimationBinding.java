/*
 * Abstract base for a binding whose ConstraintLayout root holds a label and four Lottie animation
 * views, split into background and chest steps. The constructor takes the views once and keeps
 * them in public final fields. The single view-model variable sits in a protected field that a
 * subclass fills through setViewModel and reads when it rebinds.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractAchievementAnimationBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public final TextView label;
  public final LottieAnimationView bgStepOneAnim;
  public final LottieAnimationView bgStepTwoAnim;
  public final LottieAnimationView chestStepOneAnim;
  public final LottieAnimationView chestStepTwoAnim;
  /**
   * Null until setViewModel stores a value. A CompositeDisposable serves as the view model here,
   * and the subclass hands it on to the view binder.
   */
  protected CompositeDisposable viewModel;

  protected AbstractAchievementAnimationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, TextView label,
      LottieAnimationView bgStepOneAnim, LottieAnimationView bgStepTwoAnim,
      LottieAnimationView chestStepOneAnim, LottieAnimationView chestStepTwoAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.label = label;
    this.bgStepOneAnim = bgStepOneAnim;
    this.bgStepTwoAnim = bgStepTwoAnim;
    this.chestStepOneAnim = chestStepOneAnim;
    this.chestStepTwoAnim = chestStepTwoAnim;
  }

  public abstract void setViewModel(CompositeDisposable viewModel);
}
