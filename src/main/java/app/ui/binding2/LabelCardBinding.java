/*
 * Binds a notification card. The title text view shows the notification message, and the subtitle
 * text view shows the notification title and is hidden when that title is null. The container gets
 * a combined content description and an accessibility importance that depends on whether the
 * notification is selectable. Setters record dirty bits under the lock and request a rebind, and
 * executeBindings() takes and clears the bits and updates only the matching views. Clicks on the
 * card go through onClick to the adapter listener with the current notification.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import notificationlist.NotificationAdapter;
import app.notification.PlayNotification;
import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringUtils;
import app.ui.generated.callback.OnClickListener;
import com.evtetec.play.R;

public class LabelCardBinding extends LottieContentBinding implements OnClickListener.ClickActionCallback {

  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.subtitleTopGuideline, 4);
    sViewIds.put(R.id.animation, 5);
    sViewIds.put(R.id.animationTopGuideline, 6);
  }

  @NonNull
  private final ConstraintLayout container;

  @NonNull
  private final CardView card;

  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * Bits are 0x1 for content, 0x2 for the listener and 0x4 for a full rebind set by invalidateAll(). The value
   * starts with every bit set, so hasPendingBindings() reports pending work until the constructor's invalidateAll() call.
   */
  private long dirtyFlags = -1L;

  public LabelCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's views into an array of seven slots, and the private constructor
    // casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
  }

  private LabelCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[5]
            , (Guideline) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (Guideline) bindings[4]
            );
    this.title.setTag(null);
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    this.container = (ConstraintLayout) bindings[1];
    this.container.setTag(null);
    this.subtitle.setTag(null);
    // tag the root view with its binding
    root.setTag(R.id.dataBinding, this);
    this.clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setContent(@Nullable PlayNotification s) {
    this.content = s;
    // The flags are only touched under this lock, so a concurrent executeBindings() cannot lose this bit.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 67 is the same id that setVariable routes to setContent, so observers see one id whichever
    // way the content is set.
    notifyPropertyChanged(67);
    requestRebind();
  }

  @Override
  public void setListener(@Nullable NotificationAdapter.Listener callback) {
    this.listener = callback;
    synchronized(this) {
      // Bit 0x2 appears in neither mask in executeBindings(), so a new listener triggers no view
      // update. onClick reads the field at click time instead.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(68);
    requestRebind();
  }

  @Override
  public final void onClick(int id, @Nullable View v) {
    PlayNotification s0 = this.content;
    NotificationAdapter.Listener b = this.listener;
    boolean listenerNull = b != null;
    if (listenerNull) {
      b.onItemClick(s0);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (67 == variableId) {
      setContent((PlayNotification) variable);
    } else if (68 == variableId) {
      setListener((NotificationAdapter.Listener) variable);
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
    PlayNotification s = this.content;

    // Mask 5 is bits 0x1 and 0x4. A content change or a full rebind rebuilds all text, visibility
    // and accessibility values, while a listener change alone leaves them untouched.
    long dirtyFlagsAll = (tmpDirtyFlags & 5);
    String titleText = null;
    String messageText = null;
    String contentDescription = null;
    int maxLines = 0;
    int subtitleVisibility = 0;
    int importance = 0;
    if ((dirtyFlagsAll != 0)) {
      boolean selected = false;
      // With null content all three strings stay null and selected stays false. The card then
      // shows empty text, hides the subtitle and uses importance 4.
      if ((s != null)) {
        titleText = s.getTitle();
        selected = s.getSelectable();
        messageText = s.getMessage();
      }
      if ((dirtyFlagsAll != 0)) {
        // These branch bits (0x8 through 0x100) are set only in the local copy. They overlap
        // neither mask 5 nor mask 4, so they do not change which views are updated below.
        tmpDirtyFlags |= ((selected) ? 0x100L : 0x80L);
      }
      boolean titleNull = ((titleText) == (null));
      String titleWithSeparator = StringUtils.join(titleText, ",");
      // 1 = important for accessibility, 4 = hide descendants
      importance = ((selected) ? (1) : (4));
      if (((tmpDirtyFlags & 5) != 0)) {
        if ((titleNull)) {
          tmpDirtyFlags |= 0x10L;
          tmpDirtyFlags |= 0x40L;
        }
        else {
          tmpDirtyFlags |= 0x8L;
          tmpDirtyFlags |= 0x20L;
        }
      }
      subtitleVisibility = ((titleNull) ? (View.GONE) : (View.VISIBLE));
      // Example: a notification with a null title and a message shows the message on up to two
      // lines with the subtitle gone. With a title present, the message is limited to one line and
      // the title shows in the subtitle.
      maxLines = ((titleNull) ? (2) : (1));
      // title, message and a fixed resource suffix, comma separated
      contentDescription = new StringBuilder(StringUtils.join(StringUtils.join(titleWithSeparator, messageText), ","))
          .append(container.getResources().getString(R.string.card_label)).toString();
    }

    if (((tmpDirtyFlags & 5) != 0)) {
      this.title.setMaxLines(maxLines);
      TextViewBindingAdapter.setText(this.title, messageText);
      TextViewBindingAdapter.setText(this.subtitle, titleText);
      this.subtitle.setVisibility(subtitleVisibility);
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.container.setContentDescription(contentDescription);
      }
      if (ViewDataBinding.getBuildSdkInt() >= 16) {
        this.container.setImportantForAccessibility(importance);
      }
    }
    // Only a full rebind attaches the click listener, because it is the same listener object each
    // time and onClick reads the current values when clicked.
    if (((tmpDirtyFlags & 4) != 0)) {
      this.card.setOnClickListener(clickListener);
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
