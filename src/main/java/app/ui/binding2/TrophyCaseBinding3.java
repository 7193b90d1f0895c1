/*
 * Shows a trophy case park row. The header image and title color come from an
 * AchievementCaseParkViewType, and the title text comes from its park name key through the
 * ViewBinder, with the model. Each setter sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits, reads only the item values that the pending bits
 * need, and applies them.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.achievement.viewtype.AchievementCaseParkViewType;
import app.download.ColorUtils;
import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;

public class TrophyCaseBinding3 extends TrophyCaseBaseBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title guideline is found by id and stored at index 3; it is not bound.
        sViewsWithIds.put(R.id.titleGuideline, 3);
    }

    /**
     * Bits: 0x1 item, 0x2 model, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public TrophyCaseBinding3(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private TrophyCaseBinding3(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Guideline) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        ensureBindingComponentIsNotNull(ViewBinder.class);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.trophyImage.setTag(null);
        this.titleText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setViewModel(CompositeDisposable value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setCaseItem(AchievementCaseParkViewType value) {
        this.caseItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (90 == variableId) {
            setCaseItem((AchievementCaseParkViewType) variable);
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

        final AchievementCaseParkViewType caseItem = this.caseItem;
        final CompositeDisposable viewModel = this.viewModel;
        int caseItemTextColorValue = 0;
        String caseItemHeaderImage = null;
        String caseItemParkNameKey = null;
        String caseItemTextColor = null;

        // The image and color depend only on the item (mask 0x5), while the title text also
        // depends on the model (mask 0x7). Example: setViewModel alone gives flags 0x2, so only
        // the park name key is read and the text rebound; the image and color stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null item, the color string and image name stay null and are still passed
                // on below.
                if (caseItem != null) {
                    // read caseItem.textColor
                    caseItemTextColor = caseItem.getTextColor();
                    // read caseItem.headerImage
                    caseItemHeaderImage = caseItem.getHeaderImage();
                }

                // The color string is resolved with the root view's context and
                // R.color.achievement_text.
                caseItemTextColorValue = ColorUtils.resolveColor(caseItemTextColor, getRoot().getContext(), R.color.achievement_text);
            }
            if (caseItem != null) {
                // read caseItem.parkNameKey
                caseItemParkNameKey = caseItem.getParkNameKey();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // loadAssetImage receives "trophy-case" together with the header image name from the
            // item.
            mBindingComponent.getViewBinder().loadAssetImage(this.trophyImage, "trophy-case", caseItemHeaderImage);
            this.titleText.setTextColor(caseItemTextColorValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, caseItemParkNameKey, null, null, null, null, false, null, viewModel, false);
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
