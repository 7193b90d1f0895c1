/*
 * Binds a trophy case card from one item. The title and achievements texts come from remote keys
 * with the item's disposable, and the icon image is loaded from the item's header image. The
 * subtitle and card background take colors from the item's palette, with resource ids as
 * fallbacks. setItem sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies and
 * clears both bits under the lock, and either bit causes every view to be bound again from the
 * same item. When the item's showDivider flag is true, the icon and subtitle are hidden.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import app.achievement.viewtype.AchievementCaseSpecialViewType;
import app.download.ColorUtils;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class TrophyCaseBindingImpl extends TrophyCaseBinding4 {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept as a field because executeBindings tints its background on every pass.
     */
    private final ConstraintLayout mboundView0;
    // item
    private long mDirtyFlags = -1L;

    public TrophyCaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 through 8. Slots 5 to 8 (layout, guideline, barrier and list) are located
        // by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private TrophyCaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[3]
                , (Barrier) bindings[7]
                , (Guideline) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // executeBindings needs mBindingComponent.getViewBinder(), so a missing component fails at
        // construction.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.achievementsLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.guideline3, 6);
        sViewsWithIds.put(R.id.barrier, 7);
        // The list in slot 8 is found by R.id.list2 and passed to the base class as list.
        sViewsWithIds.put(R.id.list2, 8);
    }


    @Override
    public void setItem(@Nullable AchievementCaseSpecialViewType item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x1 stands for the item and 0x2 for a full invalidation.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the id that setVariable routes to setItem.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            setItem((AchievementCaseSpecialViewType) variable);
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
        // localize variables for thread safety
        // item
        final AchievementCaseSpecialViewType item = mItem;

        // With a null item, every text key, image name, list and color stays null and showDivider
        // stays false. The icon and subtitle then end up VISIBLE.
        int icVisibility = 0;
        int achievementsLabelTextColor = 0;
        int defaultTextColor = 0;
        int defaultContainerColor = 0;
        String itemHeaderImage = null;
        CompositeDisposable itemDisposable = null;
        String itemHeaderTextKey = null;
        ArrayList<Integer> itemSummaryIds = null;
        String itemResortName = null;
        String itemColorsContainer = null;
        String itemColorsDisclaimer = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // These hold color resource ids, not resolved colors. They are passed as fallbacks to
            // applyTextColor and tintBackground.
            defaultTextColor = R.color.achievement_text;
            defaultContainerColor = R.color.achievement_default_text;
            TrophyCaseColorPalette itemColors = null;
            String itemTextColor = null;
            boolean itemShowDivider = false;
            if (item != null) {
                itemHeaderImage = item.getHeaderImage();
                itemColors = item.getColors();
                itemDisposable = item.getDisposable();
                itemHeaderTextKey = item.getHeaderTextKey();
                itemTextColor = item.getTextColor();
                itemSummaryIds = item.getSummaryIds();
                itemResortName = item.getResortName();
                itemShowDivider = item.getShowDivider();
            }
            dirtyFlags |= itemShowDivider ? 0x8L : 0x4L;

            // resolveColor receives the item's text color string and the achievement_text resource
            // as fallback; with a null item the string is null.
            achievementsLabelTextColor = ColorUtils.resolveColor(itemTextColor, getRoot().getContext(), R.color.achievement_text);

            // showDivider true gives GONE for both the icon and the subtitle. False, or a null
            // item, gives VISIBLE.
            icVisibility = itemShowDivider ? View.GONE : View.VISIBLE;

            // A null palette leaves both palette colors null, and only the fallback resource ids
            // are passed alongside them.
            if (itemColors != null) {
                itemColorsContainer = itemColors.getContainer();
                itemColorsDisclaimer = itemColors.getDisclaimer();
            }
        }
        // Same 0x3 test as above: any item change or invalidation binds every view again.
        if ((dirtyFlags & 0x3L) != 0) {
            // The title key comes from the item, and the item's summary ids are passed with it.
            mBindingComponent.getViewBinder().bindRemoteText(
                this.title,
                null,
                itemHeaderTextKey,
                null,
                null,
                itemSummaryIds,
                null,
                false,
                null,
                itemDisposable,
                false
            );
            this.icon.setVisibility(icVisibility);
            // Passes the fixed "trophy-case" string and the item's header image name; a null item
            // passes null as the name.
            mBindingComponent.getViewBinder().loadAssetImage(
                this.icon,
                "trophy-case",
                itemHeaderImage
            );
            this.subtitle.setVisibility(icVisibility);
            // The subtitle uses a fixed key and passes the item's resort name where the title
            // passes summary ids.
            mBindingComponent.getViewBinder().bindRemoteText(
                this.subtitle,
                null,
                "trophyCaseSpecialAchievementsMessage",
                null,
                null,
                itemResortName,
                null,
                false,
                null,
                itemDisposable,
                false
            );
            mBindingComponent.getViewBinder().applyTextColor(
                this.subtitle,
                itemColorsDisclaimer,
                defaultTextColor
            );
            // The background uses the palette's container color, with the achievement_default_text
            // resource id as the fallback.
            mBindingComponent.getViewBinder().tintBackground(
                this.mboundView0,
                itemColorsContainer,
                defaultContainerColor
            );
            // Uses the color int already returned by resolveColor. The subtitle instead goes
            // through applyTextColor with a resource id fallback.
            this.achievementsLabel.setTextColor(achievementsLabelTextColor);
            mBindingComponent.getViewBinder().bindRemoteText(
                this.achievementsLabel,
                null,
                "trophyCaseSpecialAchievements",
                null,
                null,
                null,
                null,
                false,
                null,
                itemDisposable,
                false
            );
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
