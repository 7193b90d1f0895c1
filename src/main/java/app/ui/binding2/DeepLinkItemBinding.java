/*
 * Binds a deep link item. The title text view shows the tag list and gets a content description
 * made of the joined tags plus a fixed resource string. Clicks on it are forwarded to the action
 * handler along with the current deep link. Changes are recorded as bits in dirtyFlags under the
 * instance lock, and requestRebind() schedules a pass. executeBindings() then swaps the flags to
 * zero and applies only the views whose masks match.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.deeplink.model.DeepLink;

import deeplink.DeepLinkActionHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringUtils;
import app.ui.generated.callback.OnClickListener;
import com.evtetec.play.R;

public class DeepLinkItemBinding extends DeepLinkItemBaseBinding implements OnClickListener.ClickActionCallback {

  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * Bit 0x8 is the full rebind set by invalidateAll(). executeBindings() also reads bit 0x1 for the text.
   */
  private long dirtyFlags = -1L;

  public DeepLinkItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private DeepLinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
    this.titleView.setTag(null);
    // tag the root view with its binding
    root.setTag(R.id.dataBinding, this);
    // The listener is built around this callback with id 1 and created once. executeBindings()
    // attaches it to the title view only on a full rebind (bit 0x8).
    this.clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int id, @Nullable View v) {
    // The handler and deep link are read when the click happens, not during binding, so a click
    // uses whatever the fields hold at that moment. With no handler the click is ignored.
    DeepLinkActionHandler s0 = this.mActionHandler;
    DeepLink s1 = this.mDeepLink;
    boolean s2 = s0 != null;
    if (s2) {
      s0.onDeepLink(s1);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // the layout declares no variables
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
    String s2 = this.mTagList;

    // Mask 9 is bits 0x1 and 0x8, so the text and description are rebuilt on a full rebind from
    // invalidateAll() as well as on a text change.
    long dirtyFlagsAll2 = (tmpDirtyFlags & 9);
    String accessibility = null;
    if ((dirtyFlagsAll2 != 0)) {
      // tag list followed by a fixed resource suffix
      accessibility = new StringBuilder(StringUtils.join(s2, ","))
          .append(titleView.getResources().getString(R.string.opens_other_app)).toString();
    }
    long dirtyFlagsAll3 = ((tmpDirtyFlags) & (8));

    if ((dirtyFlagsAll3 != 0)) {
      this.titleView.setOnClickListener(clickListener);
    }
    if ((dirtyFlagsAll2 != 0)) {
      TextViewBindingAdapter.setText(this.titleView, s2);
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.titleView.setContentDescription(accessibility);
      }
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
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
