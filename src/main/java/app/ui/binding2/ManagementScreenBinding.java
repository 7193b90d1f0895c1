/*
 * Binds the player management screen. The title view and sign-in button share one click listener,
 * and the title also takes the description, the enabled state and player-model text. The sign-in
 * button and header get remote text keyed by fixed strings together with the view model. Each
 * setter stores its value, sets its own dirty bit under the lock and requests a rebind.
 * executeBindings() swaps the bits to zero and tests them against one mask per view property, so
 * only properties whose inputs changed are reapplied.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.support.widget.SnowballHeader;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import remotetext.BindingListener;
import com.evtetec.play.R;

public class ManagementScreenBinding extends ManagementScreenBaseBinding {

  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    // Maps the list view's id to slot 4 of the five-slot array filled by mapBindings; the
    // constructor reads it there as the RecyclerView.
    sViewIds.put(R.id.listView, 4);
  }

  /**
   * Bits are 0x2 view model, 0x4 enabled, 0x8 player model, 0x10 click listener, 0x20 description
   * and 0x40 full rebind from invalidateAll().
   */
  private long dirtyFlags = -1L;

  public ManagementScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private ManagementScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (SnowballHeader) bindings[1]
            );
    // executeBindings() calls getViewBinder() on mBindingComponent, so a missing component fails at construction.
    ensureBindingComponentIsNotNull(ViewBinder.class);
    this.titleView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.signInButton.setTag(null);
    this.header.setTag(null);
    // tag the root view with its binding
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setDescription(@Nullable String s) {
    this.mDescription = s;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable CompositeDisposable s) {
    this.mViewModel = s;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener listener) {
    this.mClickListener = listener;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(68);
    requestRebind();
  }

  @Override
  public void setPlayerModel(@Nullable BindingListener l) {
    this.mPlayerModel = l;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(81);
    requestRebind();
  }

  @Override
  public void setEnabled(boolean v) {
    this.mEnabled = v;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(95);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (27 == variableId) {
      setDescription((String) variable);
    } else if (34 == variableId) {
      setViewModel((CompositeDisposable) variable);
    } else if (68 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (81 == variableId) {
      setPlayerModel((BindingListener) variable);
    } else if (95 == variableId) {
      // Casting to Boolean and then unboxing means a null value for id 95 throws a
      // NullPointerException instead of setting false.
      setEnabled((Boolean) variable);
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
    boolean m = this.mEnabled;
    BindingListener bindingListener = this.mPlayerModel;
    View.OnClickListener onClickListener = this.mClickListener;
    String b = this.mDescription;
    // Each mask pairs a property with the full-rebind bit 0x40: 0x4a is player model or view
    // model, 0x44 is enabled, 0x60 is description and 0x50 is click listener. Example:
    // setEnabled(false) leaves only 0x4, which matches only 0x44, so only titleView.setEnabled
    // runs.
    long dirtyFlagsAll3 = ((tmpDirtyFlags) & (0x4aL));
    long dirtyFlagsAll4 = ((tmpDirtyFlags) & (0x44L));
    long dirtyFlagsAll5 = ((tmpDirtyFlags) & (0x60L));
    long dirtyFlagsAll6 = ((tmpDirtyFlags) & (0x50L));

    if ((dirtyFlagsAll6 != 0)) {
      this.titleView.setOnClickListener(onClickListener);
      this.signInButton.setOnClickListener(onClickListener);
    }
    if ((dirtyFlagsAll5 != 0) && ViewDataBinding.getBuildSdkInt() >= 4) {
      this.titleView.setContentDescription(b);
    }
    if ((dirtyFlagsAll4 != 0)) {
      this.titleView.setEnabled(m);
    }
    if ((dirtyFlagsAll3 != 0)) {
      // The title's remote text takes the player model where the other calls pass a text key,
      // along with the view model. It is therefore rebound when either of them changes.
      mBindingComponent.getViewBinder().bindRemoteText(titleView, null, bindingListener, null, null, null, null, false, null, s, false);
    }
    // Mask 0x42 is view model or full rebind. The sign-in button and header texts depend only on
    // the view model and their fixed keys.
    long dirtyFlagsAll7 = ((tmpDirtyFlags) & (0x42L));
    if ((dirtyFlagsAll7 != 0)) {
      mBindingComponent.getViewBinder().bindRemoteText(signInButton, null, "playerManagementSignInButton", null, null, null, null, false, null, s, false);
      mBindingComponent.getViewBinder().bindRemoteText(header, null, "playerManagementPartySelectTitle", null, null, null, null, false, null, s, false);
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
      // The flags are replaced with 0x40, not combined with it. Every mask includes 0x40, so this
      // alone makes the next pass reapply everything.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
