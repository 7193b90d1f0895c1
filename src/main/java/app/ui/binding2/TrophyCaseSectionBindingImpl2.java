/*
 * Binds a trophy case park section. The section supplies the park name and a palette that tints
 * the background and colors two titles. The items list and the state feed remote text for the
 * earned header and the trivia title. Each setter marks its own bit and invalidateAll marks a
 * fourth. executeBindings copies and clears the bits under the lock and reruns only the groups
 * whose inputs changed. So a state change does not repaint colors, and a section change does not
 * redo remote text.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.achievement.viewtype.AchievementCaseParkSectionViewType;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class TrophyCaseSectionBindingImpl2 extends TrophyCaseSectionBinding3 {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, into slot 4; slots 0 to 3 are not listed here.
        sViewsWithIds.put(R.id.list2, 4);
    }

    /**
     * Kept so executeBindings can tint the section's background.
     */
    private final ConstraintLayout mboundView0;
    // section, items, state
    private long mDirtyFlags = -1L;

    public TrophyCaseSectionBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TrophyCaseSectionBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // executeBindings calls mBindingComponent.getViewBinder(), so a missing component fails at
        // construction.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.earnedHeader.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionTitle.setTag(null);
        this.triviaTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void setSection(@Nullable AchievementCaseParkSectionViewType section) {
        this.mSection = section;
        synchronized (this) {
            // Bit 0x1 stands for the section, 0x2 for items, 0x4 for state and 0x8 for a full
            // invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        requestRebind();
    }

    @Override
    public void setItems(@Nullable ArrayList<Object> items) {
        this.mItems = items;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 36 is the id that setVariable routes to setItems; 119 routes to setSection and 34 to
        // setState.
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public void setState(@Nullable CompositeDisposable state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (119 == variableId) {
            setSection((AchievementCaseParkSectionViewType) variable);
        } else if (36 == variableId) {
            setItems((ArrayList<Object>) variable);
        } else if (34 == variableId) {
            setState((CompositeDisposable) variable);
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
        // section
        final AchievementCaseParkSectionViewType section = mSection;
        // items
        final ArrayList<Object> items = mItems;
        // state
        final CompositeDisposable state = mState;

        int defaultContainerColor = 0;
        String sectionColorsSectionText = null;
        String sectionParkName = null;
        String sectionColorsContainer = null;
        int defaultTextColor = 0;

        // 0x9 means section or invalidation. A null section or a null palette leaves the name and
        // colors null, while the fallback resource ids are still set.
        if ((dirtyFlags & 0x9L) != 0) {
            TrophyCaseColorPalette sectionColors = null;
            if (section != null) {
                sectionParkName = section.getParkName();
                sectionColors = section.getColors();
            }
            if (sectionColors != null) {
                sectionColorsSectionText = sectionColors.getSectionText();
                sectionColorsContainer = sectionColors.getContainer();
            }
            defaultTextColor = R.color.achievement_text;
            defaultContainerColor = R.color.achievement_default_text;
        }
        // 0xe means items, state or invalidation. The earned header takes both the items list and
        // the state, so a change to either reruns it; a section-only change (0x1) does not.
        if ((dirtyFlags & 0xeL) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(
                this.earnedHeader,
                null,
                "trophyCaseAchievementsEarnedHeader",
                null,
                null,
                items,
                null,
                false,
                null,
                state,
                false
            );
        }
        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getViewBinder().tintBackground(
                this.mboundView0,
                sectionColorsContainer,
                defaultContainerColor
            );
            // The park name is set as plain text, not through a remote key.
            TextViewBindingAdapter.setText(this.sectionTitle, sectionParkName);
            mBindingComponent.getViewBinder().applyTextColor(
                this.sectionTitle,
                sectionColorsSectionText,
                defaultTextColor
            );
            // The trivia title uses the same section text color as the section title. Its text is
            // bound separately below, on state changes or invalidation.
            mBindingComponent.getViewBinder().applyTextColor(
                this.triviaTitle,
                sectionColorsSectionText,
                defaultTextColor
            );
        }
        // 0xc means state or invalidation. For example, setState gives 0x4, and 0x4 & 0xc is
        // nonzero, so the trivia text is bound again; setItems (0x2) leaves it.
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(
                this.triviaTitle,
                null,
                "trophyCaseTriviaSectionTitle",
                null,
                null,
                null,
                null,
                false,
                null,
                state,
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
            // 0x8 falls inside all three masks (0x9, 0xe and 0xc), so a full invalidation binds
            // every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
