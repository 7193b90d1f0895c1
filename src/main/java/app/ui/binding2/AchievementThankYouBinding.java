/*
 * Binds a layout of a label and four Lottie views. The label gets remote text for the fixed key
 * newAchievementEarned, using the view model, and each animation view loads a named animation from
 * the same asset folder through the ViewBinder. The only variable is the view model, so only the
 * label follows later changes, while the animations load only on a full invalidation.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;

import com.airbnb.lottie.LottieAnimationView;

public class AchievementThankYouBinding extends AbstractAchievementAnimationBinding {
  private long dirtyFlags = -1;

  public AchievementThankYouBinding(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 6, null, null));
  }

  private AchievementThankYouBinding(DataBindingComponent component, View view, Object[] bindings) {
    // The bindings array order differs from the parameter order. Slots 1 and 3 are the background
    // steps, slots 2 and 4 the chest steps, and slot 5 is the label.
    super(component, view, 0, (ConstraintLayout) bindings[0],
        (TextView) bindings[5],
        (LottieAnimationView) bindings[1],
        (LottieAnimationView) bindings[3],
        (LottieAnimationView) bindings[2],
        (LottieAnimationView) bindings[4]);
    ensureBindingComponentIsNotNull(ViewBinder.class);
    this.root.setTag(null);
    this.label.setTag(null);
    this.bgStepOneAnim.setTag(null);
    this.bgStepTwoAnim.setTag(null);
    this.chestStepOneAnim.setTag(null);
    this.chestStepTwoAnim.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks everything, and setViewModel adds 0x1.
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(CompositeDisposable viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (34 == variableId) {
      setViewModel((CompositeDisposable) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CompositeDisposable viewModel = this.viewModel;

    // 0x3 covers a view-model change or full invalidation. For example, setViewModel after the
    // first pass leaves 0x1, which rebinds the label here but fails the 0x2 check, so the
    // animations are not reloaded.
    if ((dirtyFlags & 0x3) != 0) {
      mBindingComponent.getViewBinder()
          .bindRemoteText(this.label, null, "newAchievementEarned",
              null, null, null, null, false, null, viewModel, false);
    }
    if ((dirtyFlags & 0x2) != 0) {
      mBindingComponent.getViewBinder()
          .loadLottieAnimation(bgStepOneAnim, "ANIM_achievement_thank_you_step_01_bg", "achievements/animations");
      mBindingComponent.getViewBinder()
          .loadLottieAnimation(bgStepTwoAnim, "ANIM_achievement_thank_you_step_02_bg", "achievements/animations");
      mBindingComponent.getViewBinder()
          .loadLottieAnimation(chestStepOneAnim, "ANIM_achievement_thank_you_step_01_chest", "achievements/animations");
      mBindingComponent.getViewBinder()
          .loadLottieAnimation(chestStepTwoAnim, "ANIM_achievement_thank_you_step_02_chest", "achievements/animations");
    }
  }
}
