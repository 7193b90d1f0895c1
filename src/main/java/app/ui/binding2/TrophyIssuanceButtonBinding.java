package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import O3.TrophyIssuanceItem;
import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;
import app.ui.generated.callback.OnClickListener;

/**
 * The button row's click goes through one OnClickListener to whatever handler is set when the
 * click happens. The button and disclaimer texts come from fixed keys.
 */
public class TrophyIssuanceButtonBinding extends LinearLayoutBinding implements OnClickListener.ClickActionCallback {

    private long mDirtyFlags = -1L;
    private final TextView buttonText;
    private final TextView disclaimerText;
    private final View.OnClickListener mCallback0;

    public TrophyIssuanceButtonBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private TrophyIssuanceButtonBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 becomes the clickable container. Slot 0 is the root ConstraintLayout.
        super(component, root, 0, (LinearLayout) bindings[1]);
        ensureBindingComponentIsNotNull(ViewBinder.class);

        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.buttonText = (TextView) bindings[2];
        this.buttonText.setTag(null);
        this.disclaimerText = (TextView) bindings[3];
        this.disclaimerText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Created once with source id 1. onCallbackClick ignores the id.
        mCallback0 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(CompositeDisposable value) {
        this.model = value;
        synchronized (this) {
            // Bits: 0x1 view model, 0x2 handler, 0x4 full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setHandler(TrophyIssuanceItem.FooterListener value) {
        this.handler = value;
        synchronized (this) {
            // Bit 0x2 is in no mask in executeBindings. A new handler takes effect without a
            // rebind, because the callback reads this.handler at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        TrophyIssuanceItem.FooterListener handler = this.handler;
        boolean handlerSet = (handler) != null;

        // A click while no handler is set does nothing.
        if (handlerSet) {
            handler.onFooterClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (68 == variableId) {
            setHandler((TrophyIssuanceItem.FooterListener) variable);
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

        final CompositeDisposable viewModel = this.model;

        // The container listener is a fixed object, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.buttonText, null, "trophyIssuanceButtonText", null, null, null, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.disclaimerText, null, "trophyIssuanceDisclaimerText", null, null, null, null, false, null, viewModel, false);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
