/*
 * Binds the tag edit field. The edit text shows the tag name, and the input layout gets a content
 * description formatted from that name plus remote text for a fixed key. Edits are reported to the
 * text listener. Setters set dirty bits under the lock and request a rebind, and executeBindings()
 * takes and clears the bits and updates only the matching views, attaching the text watcher once
 * per full rebind.
 */
package app.ui.binding2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import playfile.PlayfileHeader;
import profile.ProfileRow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.generated.callback.TextChangeListener;
import com.evtetec.play.R;

public class PlayfileTagEditBinding extends PlayfileTagEditBaseBinding implements TextChangeListener.Callback {

  /**
   * Bits are 0x1 tag info, 0x2 view model, 0x4 text listener and 0x8 full rebind from invalidateAll().
   */
  private long dirtyFlags = -1L;

  private final TextViewBindingAdapter.AfterTextChanged textWatcher;

  public PlayfileTagEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }


  private PlayfileTagEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (TextInputLayout) bindings[0]
            );
    ensureBindingComponentIsNotNull(ViewBinder.class);
    this.editText.setTag(null);
    this.inputLayout.setTag(null);
    // tag the root view with its binding
    root.setTag(R.id.dataBinding, this);
    // The text watcher is created around this callback with id 1. It is installed on the edit text
    // only on a full rebind (bit 0x8).
    this.textWatcher = new TextChangeListener(this, 1);
    invalidateAll();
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
  public void setTagInfo(@Nullable PlayfileHeader p) {
    this.mTagInfo = p;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(67);
    requestRebind();
  }

  @Override
  public void setTextListener(@Nullable ProfileRow.ProfileListener l) {
    this.mTextListener = l;
    synchronized(this) {
      // Bit 0x4 is in no mask, so a new listener causes no view update. onTextChanged reads
      // mTextListener at each edit.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(68);
    requestRebind();
  }

  public final void onTextChanged(int index, Editable s) {
    ProfileRow.ProfileListener s0 = this.mTextListener;
    // Both the edited text and the listener must be non-null. The listener gets the text as a
    // String at the moment of each change, and the index argument is not used.
    boolean s0Null = s != null;
    if (s0Null) {
    if ((s0 != null)) {
      String b = s.toString();
      s0.onNameChanged(b);
    }
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (34 == variableId) {
      setViewModel((CompositeDisposable) variable);
    } else if (67 == variableId) {
      setTagInfo((PlayfileHeader) variable);
    } else if (68 == variableId) {
      setTextListener((ProfileRow.ProfileListener) variable);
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
    PlayfileHeader s = this.mTagInfo;
    CompositeDisposable s1 = this.mViewModel;

    // Mask 9 is tag info (0x1) or full rebind (0x8). A null tag info gives a null name, which goes
    // both to the edit text and to the format call.
    long dirtyFlagsAll2 = (tmpDirtyFlags & 9);
    String name1 = null;
    String description = null;
    if ((dirtyFlagsAll2 != 0)) {
      name1 = ((s) == (null) ? (null) : (s.getName()));
      description = String.format(inputLayout.getResources().getString(R.string.tag_format), name1);
    }
    // Mask 0xa is view model (0x2) or full rebind (0x8), and it guards the remote text call below.
    long dirtyFlagsAll3 = ((tmpDirtyFlags) & (0xaL));
    if ((dirtyFlagsAll2 != 0)) {
      TextViewBindingAdapter.setText(this.editText, name1);
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.inputLayout.setContentDescription(description);
      }
    }
    long dirtyFlagsAll4 = ((tmpDirtyFlags) & (8));

    if ((dirtyFlagsAll4 != 0)) {
      TextViewBindingAdapter.setTextWatcher(this.editText, null, null, this.textWatcher, null);
    }
    if ((dirtyFlagsAll3 != 0)) {
      mBindingComponent.getViewBinder().bindRemoteText(inputLayout, null, "playfileEditTagTitle", null, null, null, null, false, null, s1, false);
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
      // Every mask includes 0x8, so this one bit makes the next pass set the text, description,
      // watcher and remote text.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
