/*
 * Binds a clickable link row, a frame holding an icon and a label, to a LinkItem, a selection
 * handler and a disposable container. Each setter stores its value, sets one dirty bit and
 * requests a rebind. The dirty bits are: item 1, model 2, handler 4, and 8 for a full pass.
 * executeBindings then snapshots and clears the bits, recomputes only the groups whose mask
 * overlaps them, and writes to the views. Clicks arrive through the callback listener and are
 * forwarded to the handler with the item's value.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;
import app.rows.SelectionRowDelegate.SelectionListener;
import app.rows.model.LinkItem;
import app.ui.generated.callback.OnClickListener.ClickActionCallback;
import io.reactivex.disposables.CompositeDisposable;
import com.evtetec.play.R;

public class ImageTextBinding extends ButtonTextBinding implements ClickActionCallback {
    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final ImageView icon;
    private final View.OnClickListener clickListener;
    /**
     * Dirty bit mask, shared by the setters and executeBindings and always read or written under
     * the instance lock.
     */
    private long mDirtyFlags;

    public ImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are looked up by tag: index 0 is the frame, 1 is the label and 2 is the
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // Starts with every bit set. invalidateAll at the end of the constructor replaces this
        // with the full-pass bit before the first bind.
        this.mDirtyFlags = -1L;
        // Fails at construction when no binding component was supplied, rather than later when
        // executeBindings asks it for the ViewBinder.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.label.setTag(null);
        // Lets the binding be recovered later from its root view.
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is the only click source here, so onClick ignores the id it receives.
        this.clickListener = new app.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the value rather than OR-ing it, because bit 8 is part of every mask
            // executeBindings tests (11, 9 and 8), so every view is rewritten anyway.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.ui.binding2.ButtonTextBinding
    public void setHandler(@Nullable SelectionListener Handler) {
        this.mClickHandler = Handler;
        synchronized (this) {
            long flags = this.mDirtyFlags | 4;
            this.mDirtyFlags = flags;
        }
        // Property ids 68, 34 and 67 match the ids that setVariable dispatches on.
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override // app.ui.binding2.ButtonTextBinding
    public void setModel(@Nullable CompositeDisposable Model) {
        this.mModel = Model;
        synchronized (this) {
            long flags = this.mDirtyFlags | 2;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override // app.ui.binding2.ButtonTextBinding
    public void setItem(@Nullable LinkItem Item) {
        this.mItem = Item;
        synchronized (this) {
            long flags = this.mDirtyFlags | 1;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step, so a setter that runs while views
        // are being written marks its change for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LinkItem item = this.mItem;
        CompositeDisposable actionContext = this.mModel;
        String itemAccessibilityText = null;
        int itemImportantForAccessibility = 0;
        String itemTitle;
        int itemIconVisibility;
        boolean itemDisabled;
        // Mask 11 is item, model or full. The title and disabled state are sent together with the
        // model, so a change to any of them rebinds the label text. A null item gives a null title
        // and disabled set to true.
        if ((dirtyFlags & 11) != 0) {
            boolean itemEnabled;
            if (item != null) {
                itemEnabled = item.isEnabled();
                itemTitle = item.getTitle();
            } else {
                itemTitle = null;
                itemEnabled = false;
            }
            itemDisabled = !itemEnabled;
            long itemFlags = dirtyFlags & 9;
            // Mask 9 is item or full. Accessibility, icon and content description depend only on
            // the item, so a change to the model alone skips this block. For example, flags 2 give
            // 2 & 11 = 2, so the text is rebound, while 2 & 9 = 0 leaves the icon alone.
            if (itemFlags != 0) {
                boolean itemAccessibilityImportant;
                boolean itemHasIcon;
                if (item != null) {
                    itemAccessibilityText = item.getAccessibilityText();
                    itemAccessibilityImportant = item.isAccessibilityImportant();
                    itemHasIcon = item.hasIcon();
                } else {
                    itemHasIcon = false;
                    itemAccessibilityImportant = false;
                }
                if (itemFlags != 0) {
                    dirtyFlags |= itemAccessibilityImportant ? 32L : 16L;
                }
                if ((dirtyFlags & 9) != 0) {
                    dirtyFlags |= itemHasIcon ? 128L : 64L;
                }
                // A null item ends up with importance NO, a null accessibility text and a GONE
                // icon.
                itemImportantForAccessibility = itemAccessibilityImportant ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO;
                // A missing icon is gone and frees its space.
                itemIconVisibility = itemHasIcon ? View.VISIBLE : View.GONE;
            } else {
                itemIconVisibility = View.VISIBLE;
            }
        } else {
            itemTitle = null;
            itemIconVisibility = View.VISIBLE;
            itemDisabled = false;
        }
        if ((dirtyFlags & 9) != 0) {
            // setImportantForAccessibility needs API level 16, and setContentDescription needs API
            // level 4.
            if (getBuildSdkInt() >= 16) {
                this.frame.setImportantForAccessibility(itemImportantForAccessibility);
            }
            this.icon.setVisibility(itemIconVisibility);
            if (getBuildSdkInt() >= 4) {
                this.label.setContentDescription(itemAccessibilityText);
            }
        }
        // The click listener object never changes, so it is attached only on a full pass.
        if ((dirtyFlags & 8) != 0) {
            this.frame.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 11) != 0) {
            // The label's text goes through the ViewBinder, not setText, together with the
            // disabled flag and the current model.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.label, null, itemTitle, null, null, null, null, itemDisabled, null, actionContext, false);
        }
    }

    @Override // app.ui.generated.callback.OnClickListener.ClickActionCallback
    public final void onClick(int mSourceId, View view) {
        LinkItem item = this.mItem;
        SelectionListener handler = this.mClickHandler;
        // Both the handler and the item must be set. Otherwise the click is dropped silently.
        if ((handler != null) && (item != null)) {
            handler.onItemSelected(item.getValue());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (68 == variableId) {
            setHandler((SelectionListener) variable);
        } else if (34 == variableId) {
            setModel((CompositeDisposable) variable);
        } else if (67 == variableId) {
            setItem((LinkItem) variable);
        } else {
            return false;
        }
        return true;
    }

}
