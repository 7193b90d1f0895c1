/*
 * Binds one achievement card based on whether an item is set and whether its achievement is
 * earned. It shows either the icon or the card, toggles the Lottie view, then binds the rewards
 * list as remote text on the icon using the item's action context. Setters store a variable, mark
 * a dirty bit and request a rebind, and executeBindings applies only the groups of work whose bits
 * are set. Clicks on the icon go through a listener created once in the constructor, which calls
 * back into onClick and forwards the achievement to the current click handler.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.achievement.adapter.AchievementActions;
import io.reactivex.disposables.CompositeDisposable;
import app.ui.generated.callback.OnClickListener;
import app.notification2.ViewBinder;
import app.achievement.viewtype.AchievementItem;

import com.evtetec.play.api.database.achievement.model.Achievement;
import com.evtetec.play.ui.MaskedLottieAnimationView;

import java.util.ArrayList;

public class AchievementItemBinding5 extends AbstractAchievementCardBinding
    implements OnClickListener.ClickActionCallback {

  private final View.OnClickListener clickListener;
  /**
   * Bits: 0x1 rewards, 0x4 click handler, 0x8 item, 0x10 full invalidation.
   */
  private long dirtyFlags = -1;

  public AchievementItemBinding5(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 4, null, null));
  }

  private AchievementItemBinding5(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (ImageView) bindings[2],
        (CardView) bindings[1],
        (MaskedLottieAnimationView) bindings[3]);
    ensureBindingComponentIsNotNull(ViewBinder.class);
    iconImage.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    cardView.setTag(null);
    lottieView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Created once here and attached in the first full binding pass, it dispatches back to onClick
    // on this binding.
    clickListener = new OnClickListener(this, 1);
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
      dirtyFlags = 0x10;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setClickHandler(AchievementActions.Listener clickHandler) {
    // Bit 0x4 falls in none of the masks executeBindings checks, so no view changes. The new
    // handler still takes effect because onClick reads this field at click time.
    this.clickHandler = clickHandler;
    synchronized (this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(68);
    requestRebind();
  }

  @Override
  public void setRewards(ArrayList<Object> rewards) {
    this.rewards = rewards;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public void setItem(AchievementItem item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 8;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (68 == variableId) {
      setClickHandler((AchievementActions.Listener) variable);
    } else if (5 == variableId) {
      setRewards((ArrayList<Object>) variable);
    } else if (4 == variableId) {
      setItem((AchievementItem) variable);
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
    java.util.ArrayList<Object> rewards = this.rewards;
    AchievementItem item = this.item;

    int iconVisibility = 0;
    int cardVisibility;
    int lottieVisibility;
    CompositeDisposable itemActionContext;
    // 0x19 covers rewards, item or full invalidation, and 0x18 narrows that to item or full, the
    // cases where visibility is recomputed.
    if ((dirtyFlags & 0x19) != 0) {
      if ((dirtyFlags & 0x18) != 0) {
        boolean hasItem = item != null;
        if (hasItem) {
          dirtyFlags = dirtyFlags | 0x40 | 0x400;
        } else {
          dirtyFlags = dirtyFlags | 0x20 | 0x200;
        }
        Achievement achievement = (item != null) ? item.getAchievement() : null;
        // The icon shows when an item is set, the card when none is.
        int itemIconVisibility = hasItem ? View.VISIBLE : View.GONE;
        cardVisibility = hasItem ? View.GONE : View.VISIBLE;
        boolean earned;
        if (achievement != null) {
          earned = achievement.getEarned();
        } else {
          earned = false;
        }
        if ((dirtyFlags & 0x18) != 0) {
          dirtyFlags |= earned ? 0x100 : 0x80;
        }
        // Example: an item whose achievement is earned gives icon VISIBLE, card GONE and Lottie
        // VISIBLE. With no item the achievement is null and earned is false, so the result is icon
        // GONE, card VISIBLE and Lottie GONE.
        lottieVisibility = earned ? View.VISIBLE : View.GONE;
        iconVisibility = itemIconVisibility;
      } else {
        lottieVisibility = View.VISIBLE;
        cardVisibility = View.VISIBLE;
      }
      // Read even when only the rewards changed, so the text below is rebound with the current
      // item's action context.
      itemActionContext = (item != null) ? item.getActionContext() : null;
    } else {
      itemActionContext = null;
      lottieVisibility = View.VISIBLE;
      cardVisibility = View.VISIBLE;
    }

    // Attached only on a full invalidation, since the listener object stays the same for the
    // binding's lifetime.
    if ((dirtyFlags & 0x10) != 0) {
      this.iconImage.setOnClickListener(this.clickListener);
    }

    if ((dirtyFlags & 0x18) != 0) {
      this.iconImage.setVisibility(iconVisibility);
      this.cardView.setVisibility(cardVisibility);
      this.lottieView.setVisibility(lottieVisibility);
    }

    if ((dirtyFlags & 0x19) != 0) {
      mBindingComponent.getViewBinder()
          .bindRemoteText(this.iconImage, rewards,
              null, null, null, null, null, false, null, itemActionContext, false);
    }
  }

  @Override
  public final void onClick(int vmViewIndex, View view) {
    final AchievementActions.Listener clickHandler = this.clickHandler;
    final AchievementItem item = this.item;

    boolean clickHandlerBooleanValue0itemNotNull = false;

    // Both the handler and the item must be set, otherwise the click does nothing.
    clickHandlerBooleanValue0itemNotNull =
        ((((clickHandler != null)) ? (((item != null))) : (false)));
    if (((clickHandlerBooleanValue0itemNotNull))) {
      clickHandler.onAchievementClick(item.getAchievement());
    }
  }
}
