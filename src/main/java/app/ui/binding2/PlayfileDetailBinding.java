/*
 * Binds the playfile detail screen, whose header is an included layout with its own binding. The
 * playfile and click listener set here are passed on to that header binding, which then runs its
 * own pending bindings inside this binding's pass. Dirty bits are set under the lock, and
 * invalidateAll() and hasPendingBindings() also reach the header binding. onFieldChange() marks
 * this binding dirty when the header reports a change.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.play.api.database.playfile.model.Playfile;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evtetec.play.R;

public class PlayfileDetailBinding extends PlayfileDetailBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include sits inside the view in slot 1, the collapsing toolbar layout. Its binding is
    // stored in slot 2, which the constructor casts to PlayfileCardBinding.
    sIncludes.setIncludes(1, new String[] {"header_playfile"}, new int[] {2}, new int[] {R.layout.header_playfile});
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.listView2, 3);
    sViewIds.put(R.id.appbarLayout, 4);
    sViewIds.put(R.id.detailToolbar, 5);
  }

  /**
   * Bits are 0x1 header binding changed, 0x2 playfile, 0x8 click listener and 0x10 full rebind
   * from invalidateAll().
   */
  private long mDirtyFlags = -1L;

  public PlayfileDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
  }

  private PlayfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 matches the single local field id, 0, that onFieldChange() handles
    // as the header binding.
    super(bindingComponent, root, 1
            , (AppBarLayout) bindings[4]
            , (CollapsingToolbarLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (PlayfileCardBinding) bindings[2]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[5]
            );
    this.toolbarLayout.setTag(null);
    this.coordinator.setTag(null);
    setContainedBinding(headerBinding);
    // tag the root view with its binding
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(68);
    requestRebind();
  }

  @Override
  public void setPlayfile(@Nullable Playfile s) {
    this.mPlayfile = s;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(98);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (68 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (98 == variableId) {
      setPlayfile((Playfile) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long tmpDirtyFlags;
    synchronized(this) {
      tmpDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    // field localization
    Playfile s = this.mPlayfile;
    View.OnClickListener clickListener = this.mClickListener;
    // Mask 0x12 is playfile or full rebind, and mask 0x18 is click listener or full rebind.
    // executeBindingsOn runs on every pass, so the header applies whatever it has pending even
    // when neither mask matches.
    long dirtyFlagsAll2 = (tmpDirtyFlags & 0x18L);
    long dirtyFlagsAll3 = ((tmpDirtyFlags) & (0x12L));
    if ((dirtyFlagsAll3 != 0)) {
      headerBinding.setPlayfile(s);
    }
    if ((dirtyFlagsAll2 != 0)) {
      headerBinding.setClickListener(clickListener);
    }
    executeBindingsOn(headerBinding);
  }


  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts as pending here, since this binding's pass is what
    // executes the header's bindings.
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    // Invalidating the header as well makes a full rebind reach the nested views, not just the
    // values this binding forwards.
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderBinding((PlayfileCardBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeaderBinding(PlayfileCardBinding headerBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 is in neither mask, so after a header change the next pass only calls
        // executeBindingsOn(headerBinding). Returning true reports the change as relevant to this
        // binding.
        mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }
}
