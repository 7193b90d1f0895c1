/*
 * Binds four text views of a trophy row to strings given by the caller, passing a shared enabled
 * flag and the model to the ViewBinder for each view. The title and action views are shown only
 * when their string is non-null. The subtitle and value views get a content description built with
 * R.string.heading_format. Each setter sets one bit of mDirtyFlags, and executeBindings snapshots
 * and clears the bits and tests per-view masks. For example, a new click listener alone touches
 * only the two listeners.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;

public class ItemTrophyBinding extends ConstraintTextBinding {

    /**
     * Bits: 0x1 detail, 0x2 subtitle, 0x4 click listener, 0x8 value, 0x10 title, 0x20 enabled,
     * 0x40 model, 0x80 full rebind. Bits from 0x100 up are only set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemTrophyBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private ItemTrophyBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        // executeBindings calls mBindingComponent.getViewBinder() on every pass, so a component must be
        // supplied.
        ensureBindingComponentIsNotNull(ViewBinder.class);

        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.actionView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setTitle(String value) {
        // setTitle stores into mThirdText, which executeBindings reads as the title. setDetail,
        // setSubtitle and setValue likewise store into mFirstText, mSecondText and mDetailText.
        this.mThirdText = value;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public void setModel(CompositeDisposable value) {
        this.mModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener value) {
        this.mListener = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setSubtitle(String value) {
        this.mSecondText = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        requestRebind();
    }

    @Override
    public void setValue(String value) {
        this.mDetailText = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }

    @Override
    public void setEnabled(boolean value) {
        this.mEnabled = value;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public void setDetail(String value) {
        this.mFirstText = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (33 == variableId) {
            setTitle((String) variable);
        } else if (34 == variableId) {
            setModel((CompositeDisposable) variable);
        } else if (68 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (80 == variableId) {
            setSubtitle((String) variable);
        } else if (99 == variableId) {
            setValue((String) variable);
        } else if (115 == variableId) {
            // The value is unboxed, so id 115 needs a non-null Boolean; a null throws a
            // NullPointerException.
            setEnabled((Boolean) variable);
        } else if (117 == variableId) {
            setDetail((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final String detail = this.mFirstText;
        final String subtitle = this.mSecondText;
        final View.OnClickListener clickListener = this.mListener;
        final String value = this.mDetailText;
        final String title = this.mThirdText;
        final boolean enabled = this.mEnabled;
        final CompositeDisposable viewModel = this.mModel;

        int actionViewVisibility = 0;
        int titleViewVisibility = 0;
        boolean actionViewEnabled = false;
        String subtitleContentDescription = null;
        boolean subtitleViewEnabled = false;
        String valueContentDescription = null;
        boolean titleViewEnabled = false;
        boolean subtitleEnabled = false;
        boolean valueEnabled = false;
        boolean valueViewEnabled = false;

        // Mask 0xe1 is detail, enabled, model or full rebind. Visibility is worked out only under
        // 0x81 (detail or full rebind), because enabled and model do not affect it. A null detail
        // gives GONE, and any non-null string gives VISIBLE.
        if ((dirtyFlags & 0xe1L) != 0) {
            if ((dirtyFlags & 0x81L) != 0) {
                actionViewEnabled = (detail) != null;
                if ((dirtyFlags & 0x81L) != 0) {
                    if (actionViewEnabled) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                actionViewVisibility = actionViewEnabled ? View.VISIBLE : View.GONE;
            }
        }
        // subtitleEnabled turns true only when the subtitle or a full rebind is pending. An
        // enabled or model change alone leaves the description null, and the description is then
        // not applied either, because it is set only under the same 0x82 test further down.
        if ((dirtyFlags & 0xe2L) != 0) {

            if ((dirtyFlags & 0x82L) != 0) {

                subtitleEnabled = true;
            }
        }

        if ((dirtyFlags & 0xe2L) != 0) {

            if (subtitleEnabled) {

                subtitleViewEnabled = true;
            } else {

                subtitleViewEnabled = false;
            }
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            if (subtitleViewEnabled) {

                // Example: setSubtitle("x") gives flags 0x2, so the description becomes
                // heading_format with "x" as its argument, which is the string given to
                // setSubtitle.
                subtitleContentDescription = this.subtitleView.getResources().getString(R.string.heading_format, subtitle);
            }
        }
        // The value view follows the same scheme: its description is built only when the value or
        // a full rebind is pending (0x88).
        if ((dirtyFlags & 0xe8L) != 0) {

            if ((dirtyFlags & 0x88L) != 0) {

                valueEnabled = true;
            }
        }

        if ((dirtyFlags & 0xe8L) != 0) {

            if (valueEnabled) {

                valueViewEnabled = true;
            } else {

                valueViewEnabled = false;
            }
        }
        if ((dirtyFlags & 0xe8L) != 0) {

            if (valueViewEnabled) {

                valueContentDescription = valueView.getResources().getString(R.string.heading_format, value);
            }
        }
        // Mask 0xf0 is title, enabled, model or full rebind, while visibility needs only 0x90. A
        // null title hides the view.
        if ((dirtyFlags & 0xf0L) != 0) {
            if ((dirtyFlags & 0x90L) != 0) {
                titleViewEnabled = (title) != null;
                if ((dirtyFlags & 0x90L) != 0) {
                    if (titleViewEnabled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                titleViewVisibility = titleViewEnabled ? View.VISIBLE : View.GONE;
            }
        }
        boolean subtitleChanged = (dirtyFlags & 0x82L) != 0;
        boolean valueChanged = (dirtyFlags & 0x88L) != 0;

        if ((dirtyFlags & 0x90L) != 0) {
            this.titleView.setVisibility(titleViewVisibility);
        }

        // Every text bind receives the enabled flag and the model, so a change to either one (0x20
        // or 0x40) rebinds all four texts.
        if ((dirtyFlags & 0xf0L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, title, null, null, null, null, enabled, null, viewModel, false);
        }
        if (subtitleChanged) {

            // Content descriptions are set only on SDK level 4 and above.
            if (getBuildSdkInt() >= 4) {

                this.subtitleView.setContentDescription(subtitleContentDescription);
            }
        }
        // The one listener goes to both the subtitle and value views; the title and action views
        // get none.
        if ((dirtyFlags & 0x84L) != 0) {
            this.subtitleView.setOnClickListener(clickListener);
            this.valueView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.subtitleView, null, subtitle, null, null, null, null, enabled, null, viewModel, false);
        }
        if (valueChanged) {

            if (getBuildSdkInt() >= 4) {

                this.valueView.setContentDescription(valueContentDescription);
            }
        }
        if ((dirtyFlags & 0xe8L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.valueView, null, value, null, null, null, null, enabled, null, viewModel, false);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.actionView.setVisibility(actionViewVisibility);
        }

        if ((dirtyFlags & 0xe1L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.actionView, null, detail, null, null, null, null, enabled, null, viewModel, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0)
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
