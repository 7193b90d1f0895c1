/*
 * Binds the no-players party layout. Its only dynamic content is the title, which gets remote text
 * for a fixed key together with the player value stored by setPlayer. setPlayer and
 * invalidateAll() set dirty bits under the lock and request a rebind, and executeBindings()
 * applies the text when either bit is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class PartyNoPlayersBinding extends HeaderBinding {

  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    // Maps the add-player image's id to slot 2 of the three-slot bindings array. The constructor
    // passes that slot to the superclass as its image view.
    sViewIds.put(R.id.addPlayer, 2);
  }

  /**
   * Bits are 0x1 for the player and 0x2 for a full rebind from invalidateAll().
   */
  private long dirtyFlags = -1L;

  public PartyNoPlayersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
  }

  private PartyNoPlayersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
    // executeBindings() calls mBindingComponent.getViewBinder(), so a missing component fails here at construction rather
    // than on the first pass.
    ensureBindingComponentIsNotNull(ViewBinder.class);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.title.setTag(null);
    // tag the root view with its binding
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setPlayer(@Nullable CompositeDisposable s) {
    this.player = s;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 34 is the same id that setVariable routes to setPlayer.
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (34 == variableId) {
      setPlayer((CompositeDisposable) variable);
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
    CompositeDisposable s = this.player;

    // Mask 3 covers both bits, so a new player or a full rebind rebinds the title. With neither
    // bit set, the pass does nothing.
    long dirtyFlagsAll2 = (tmpDirtyFlags & 3);

    if ((dirtyFlagsAll2 != 0)) {
      mBindingComponent.getViewBinder().bindRemoteText(title, null, "playerManagementPartySelectNoPlayers", null, null, null, null, false, null, s, false);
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
      // The full-rebind bit 0x2 replaces any pending bits. Because mask 3 includes it, the next
      // pass still rebinds the title.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
