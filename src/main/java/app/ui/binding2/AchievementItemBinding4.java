package app.ui.binding2;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import app.ui.generated.callback.OnClickListener;
import app.achievement.ui.IssuedDateDelegate;
import app.achievement.viewtype.AchievementItem;
import androidx.appcompat.content.res.AppCompatResources;

import com.evtetec.play.api.database.achievement.model.Achievement;
import com.evtetec.play.api.database.theme.model.AchievementTheme;
import com.evtetec.play.R;

/**
 * Binds one achievement list item. OnClickListener calls back into
 * _internalCallbackOnClick with source id 1 when the icon is clicked.
 */
public class AchievementItemBinding4 extends ListItemBinding implements OnClickListener.ClickActionCallback {

    /**
     * Dirty bits are: label 0x1, item 0x2, listener 0x4, textColorRes 0x8, viewModel 0x10, iconRes
     * 0x20, full refresh 0x40. The constructor replaces this start value with 0x40.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback2;

    public AchievementItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private AchievementItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in every mask in executeBindings, so setting it alone refreshes
                // everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the variable {@code iconRes} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param iconRes The new value for {@code iconRes} or 0 to reset the variable.
     */
    @Override
    public void setIconRes(int iconRes) {
        this.mIconRes = iconRes;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }
    /**
     * Sets the variable {@code label} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param label The new value for {@code label} or null to reset the variable.
     */
    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }
    /**
     * Sets the variable {@code listener} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param listener The new value for {@code listener} or null to reset the variable.
     */
    @Override
    public void setListener(IssuedDateDelegate.IssuedDateListener listener) {
        // The listener bit 0x4 is in no executeBindings mask. The listener is read only when a
        // click happens, so it never needs a view update.
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }
    /**
     * Sets the variable {@code item} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param item The new value for {@code item} or null to reset the variable.
     */
    @Override
    public void setItem(AchievementItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }
    /**
     * Sets the variable {@code textColorRes} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param textColorRes The new value for {@code textColorRes} or 0 to reset the variable.
     */
    @Override
    public void setTextColorRes(int textColorRes) {
        this.mTextColorRes = textColorRes;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }
    /**
     * Sets the variable {@code viewModel} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param viewModel The new value for {@code viewModel} or null to reset the variable.
     */
    @Override
    public void setViewModel(CompositeDisposable viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (31 == variableId) {
            setIconRes((Integer) variable);
        } else if (39 == variableId) {
            setLabel((String) variable);
        } else if (68 == variableId) {
            setListener((IssuedDateDelegate.IssuedDateListener) variable);
        } else if (67 == variableId) {
            setItem((AchievementItem) variable);
        } else if (32 == variableId) {
            setTextColorRes((Integer) variable);
        } else if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.mLabel;
        AchievementItem item = this.mItem;
        boolean highlighted = false;
        int textColorRes = this.mTextColorRes;
        CompositeDisposable viewModel = this.mViewModel;
        int iconRes = this.mIconRes;
        // 0x43 covers a label, item or full-refresh change, which are the inputs of the title
        // text.
        long labelFlags = dirtyFlags & 0x43L;
        Drawable background = null;
        String containerBackgroundColor;
        CompositeDisposable itemContext;
        String ctaTextColor;
        // 0x6b covers every variable that feeds a value derived from item: label, item,
        // textColorRes, iconRes and full refresh.
        if ((dirtyFlags & 0x6bL) != 0) {
            if ((dirtyFlags & 0x6aL) != 0) {
                Achievement achievement;
                // A null item or a null achievement gives a null theme, which leaves both colours
                // null.
                if (item != null) {
                    achievement = item.getAchievement();
                } else {
                    achievement = null;
                }
                AchievementTheme theme;
                if (achievement != null) {
                    theme = achievement.getTheme();
                } else {
                    theme = null;
                }
                // The container colour is read only when item or iconRes changed (0x62). The text
                // colour is read only when item or textColorRes changed (0x4a).
                containerBackgroundColor = (dirtyFlags & 0x62L) != 0 && theme != null ? theme.getContainerBackgroundColor() : null;
                if ((dirtyFlags & 0x4aL) != 0 && theme != null) {
                    ctaTextColor = theme.getCtaTextColor();
                } else {
                    ctaTextColor = null;
                }
            } else {
                ctaTextColor = null;
                containerBackgroundColor = null;
            }
            itemContext = labelFlags != 0 && item != null ? item.getActionContext() : null;
            // The highlight is recomputed only on an item change or a full refresh. A null item
            // counts as not highlighted.
            long highlightFlags = dirtyFlags & 0x42L;
            if (highlightFlags != 0) {
                if (item != null) {
                    highlighted = item.isHighlighted();
                }
                if (highlightFlags != 0) {
                    dirtyFlags |= highlighted ? 256L : 128L;
                }
                if (highlighted) {
                    background = AppCompatResources.getDrawable(this.root.getContext(), R.drawable.achievement_row_highlight);
                }
            }
        } else {
            containerBackgroundColor = null;
            ctaTextColor = null;
            itemContext = null;
        }
        long textColorFlags = dirtyFlags & 0x4aL;
        long shareFlags = dirtyFlags & 0x50L;
        long backgroundColorFlags = dirtyFlags & 0x62L;
        if ((dirtyFlags & 0x42L) != 0) {
            // When the item is not highlighted, background stays null and setBackground(null)
            // clears a drawable left by an earlier highlighted item.
            this.root.setBackground(background);
        }
        if (backgroundColorFlags != 0) {
            // The theme colour string and iconRes are passed together. The colour is null when the
            // item has no theme.
            mBindingComponent.getViewBinder().tintBackground(this.root, containerBackgroundColor, iconRes);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The title uses the "trophyCaseEarnedOnText" key with label as its argument, resolved
            // in the item's own action context.
            mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, "trophyCaseEarnedOnText", null, null, label, null, false, null, itemContext, false);
        }
        if (textColorFlags != 0) {
            mBindingComponent.getViewBinder().applyTextColor(this.titleView, ctaTextColor, textColorRes);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // mCallback2 is a fixed object, so it is attached once, on a full refresh.
            this.iconView.setOnClickListener(this.mCallback2);
        }
        if (shareFlags != 0) {
            // Only viewModel changes (0x10) or a full refresh update the share icon's localized
            // description.
            mBindingComponent.getViewBinder().bindRemoteText(this.iconView, "accessibilityShareAchievement", null, null, null, null, null, false, null, viewModel, false);
        }
    }

    /**
     * Reads the current label and item at click time, even if no rebind has run since they were
     * set. The call does nothing when there is no listener, and sourceId is not checked.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        String label = this.mLabel;
        AchievementItem item = this.mItem;
        IssuedDateDelegate.IssuedDateListener listener = this.mListener;
        if (listener != null) {
            listener.onItemSelected(item, label);
        }
    }
}
