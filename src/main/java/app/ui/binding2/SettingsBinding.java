/*
 * Binds a settings layout's title to remote text for the fixed key settings, with the view model
 * as context, through the ViewBinder from the binding component. The constructor maps four views,
 * two of them placed by id through viewIdMap, passes them to the base class and then queues a full
 * binding pass. setViewModel marks bit 0x1 and invalidateAll bit 0x2, and executeBindings rebinds
 * the title whenever either is set.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;

public class SettingsBinding extends AbstractSettingsListBinding {
  /**
   * Views found by id instead of by binding tag, each with the bindings-array slot it is stored
   * in.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.divider, 2);
    viewIdMap.put(R.id.guide, 3);
  }

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1;

  public SettingsBinding(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 4, null, viewIdMap));
  }

  private SettingsBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (ConstraintLayout) bindings[0],
        (View) bindings[2], (TextView) bindings[1],
        (RecyclerView) bindings[3]);
    // Fails early without a binding component, because executeBindings calls mBindingComponent.getViewBinder()
    // on every pass that rebinds the title.
    ensureBindingComponentIsNotNull(ViewBinder.class);
    this.root.setTag(null);
    this.titleText.setTag(null);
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
    // Snapshot and clear under the lock, so a setViewModel racing with this pass sets a new bit
    // and triggers another pass rather than being dropped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CompositeDisposable viewModel = this.viewModel;

    if ((dirtyFlags & 0x3) != 0) {
      mBindingComponent.getViewBinder()
          .bindRemoteText(this.titleText, null, "settings", null, null, null, null, false, null,
              viewModel, false);
    }
  }
}
