/*
 * Binds a layout whose root is a RecyclerView and which has no variables to set. The binding only
 * exposes the list and has nothing to apply when it rebinds.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleListBinding extends AbstractRecyclerListBinding {
  private long dirtyFlags = -1;

  public SimpleListBinding(DataBindingComponent component, View view) {
    // mapBindings with a count of 1 returns a single slot, the root view, cast here to the
    // RecyclerView.
    super(component, view, 0, (RecyclerView) mapBindings(component, view, 1, null, null)[0]);
    this.list.setTag(null);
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
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // the layout declares no variables
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag makes hasPendingBindings return false once the first pass has run.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
