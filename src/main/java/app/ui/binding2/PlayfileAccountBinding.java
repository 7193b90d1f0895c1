/*
 * Binds the playfile account row. The title and subtitle views get remote text for fixed keys
 * along with the view model, and a click on the subtitle goes through onClick to the action
 * listener. Setters store the value, set a dirty bit under the lock and request a rebind.
 * executeBindings() then clears the bits and applies only the parts whose masks match.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import ui.itembinding.ItemBinder;
import app.ui.generated.callback.OnClickListener;
import com.evtetec.play.R;

public class PlayfileAccountBinding extends TitleBaseBinding implements OnClickListener.ClickActionCallback {

  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * Bits are 0x1 view model, 0x2 action listener and 0x4 full rebind from invalidateAll().
   */
  private long dirtyFlags = -1L;

  public PlayfileAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private PlayfileAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
    // executeBindings() fetches the view binder from the binding component, so this check makes a
    // missing component fail when the binding is built.
    ensureBindingComponentIsNotNull(ViewBinder.class);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    // tag the root view with its binding
    root.setTag(R.id.dataBinding, this);
    // The listener wraps this binding as its callback with id 1. It is attached to the subtitle
    // only on a full rebind.
    this.clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable CompositeDisposable s) {
    this.mViewModel = s;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  public void setActionListener(@Nullable ItemBinder.ClickListener l) {
    this.mActionListener = l;
    synchronized(this) {
      // Bit 0x2 is in neither mask, so a new listener needs no view update. onClick reads
      // mActionListener when the click happens and does nothing if it is null.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(68);
    requestRebind();
  }

  @Override
  public final void onClick(int id, @Nullable View v) {
    ItemBinder.ClickListener s0 = this.mActionListener;
    boolean s0Null = s0 != null;
    if (s0Null) {
      s0.onClick();
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (34 == variableId) {
      setViewModel((CompositeDisposable) variable);
    } else if (68 == variableId) {
      setActionListener((ItemBinder.ClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long tmpDirtyFlags;
    synchronized(this) {
      tmpDirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    // field localization
    CompositeDisposable s = this.mViewModel;

    // Mask 5 is view model (0x1) or full rebind (0x4). A new view model therefore rebinds both
    // texts without reattaching the click listener.
    long dirtyFlagsAll2 = (tmpDirtyFlags & 5);
    if ((dirtyFlagsAll2 != 0)) {
      mBindingComponent.getViewBinder().bindRemoteText(titleView, null, "playfileAccountTitle", null, null, null, null, false, null, s, false);
      mBindingComponent.getViewBinder().bindRemoteText(subtitleView, null, "playfileAccountSignOut", null, null, null, null, false, null, s, false);
    }
    long dirtyFlagsAll3 = ((tmpDirtyFlags) & (4));
    if ((dirtyFlagsAll3 != 0)) {
      subtitleView.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
