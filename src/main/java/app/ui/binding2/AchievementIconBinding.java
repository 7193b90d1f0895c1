/*
 * Binds an achievement icon, with the title and subtitle driving an image load (with a default
 * drawable) into the single ImageView. The items list and the view model drive a text binding on
 * that same view, both through the ViewBinder from the binding component. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings then snapshots and clears
 * the bits and reruns only the calls whose inputs changed. A full invalidation sets bit 0x10,
 * which both masks include, so the first pass runs both calls.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;

import java.util.ArrayList;

public class AchievementIconBinding extends AbstractThumbnailBinding {
  /**
   * Bits: 0x1 view model, 0x2 items, 0x4 title, 0x8 subtitle, 0x10 everything. The constructor's
   * invalidateAll replaces the -1 start.
   */
  private long dirtyFlags = -1;

  public AchievementIconBinding(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 2, null, null));
  }

  private AchievementIconBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (ImageView) bindings[1]);
    ensureBindingComponentIsNotNull(ViewBinder.class);
    this.imageView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
      dirtyFlags = 0x10;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(8);
    requestRebind();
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
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      dirtyFlags |= 0x8;
    }
    notifyPropertyChanged(51);
    requestRebind();
  }

  @Override
  public void setItems(ArrayList<Object> items) {
    this.items = items;
    synchronized (this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(101);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (8 == variableId) {
      setTitle((String) variable);
    } else if (34 == variableId) {
      setViewModel((CompositeDisposable) variable);
    } else if (51 == variableId) {
      setSubtitle((String) variable);
    } else if (101 == variableId) {
      setItems((ArrayList<Object>) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the bits under the lock means a setter running during this pass marks a
    // fresh rebind instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CompositeDisposable viewModel = this.viewModel;
    java.util.ArrayList<Object> items = this.items;
    String title = this.title;
    String subtitle = this.subtitle;

    // The same drawable resource is passed for both image resource arguments.
    int defaultImageResourceId = 0;
    // 0x1c covers title, subtitle or full invalidation. For example, setTitle alone leaves 0x4,
    // which passes here but fails the 0x13 check below, so only the image is reloaded.
    if ((dirtyFlags & 0x1c) != 0) {
      defaultImageResourceId = R.drawable.achievement_default_icon;
    }

    if ((dirtyFlags & 0x1c) != 0) {
      mBindingComponent.getViewBinder()
          .loadImageOrResource(this.imageView, defaultImageResourceId, title, subtitle,
              defaultImageResourceId);
    }
    if ((dirtyFlags & 0x13) != 0) {
      mBindingComponent.getViewBinder()
          .bindRemoteText(this.imageView, items, null, null, null, null, null, false, null,
              viewModel, false);
    }
  }
}
