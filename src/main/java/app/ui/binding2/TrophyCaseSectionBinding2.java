/*
 * Binds a trophy case section, three text views over a list inside a tinted container, to a
 * section item and its entries list. Setters set bits (section 1, entries 2, full pass 4) and
 * request a rebind. executeBindings reads the texts, visibility and colour palette from the
 * section. It binds a fixed header key with the entries into the first text and the section fields
 * into the other two, and applies the section colours through the ViewBinder.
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

import app.achievement.viewtype.AchievementCaseGameViewType;
import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;
import com.evtetec.play.R;

public class TrophyCaseSectionBinding2 extends SectionListBinding {
    @NonNull
    private final ConstraintLayout container;
    /**
     * Maps the untagged RecyclerView by id to binding slot 4.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private long mDirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.list2, 4);
    }

    public TrophyCaseSectionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the container, 1 is secondText, 2 is thirdText, 3 is firstText, and 4
        // is the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private TrophyCaseSectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // All bits are set until invalidateAll at the end narrows them to 4.
        this.mDirtyFlags = -1L;
        // Throws at construction if the binding component is missing, because every text and
        // colour here goes through its ViewBinder.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is contained in both masks used below (7 and 5), so every view is rewritten.
            this.mDirtyFlags = 4L;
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

    @Override // app.ui.binding2.SectionListBinding
    public void setSection(@Nullable AchievementCaseGameViewType Section) {
        this.mSectionItem = Section;
        synchronized (this) {
            // Bit 1 is in masks 7 and 5, so a new section refreshes every text, colour and
            // visibility.
            long flags = this.mDirtyFlags | 1;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override // app.ui.binding2.SectionListBinding
    public void setEntries(@Nullable ArrayList<Object> Entries) {
        this.mSectionEntries = Entries;
        synchronized (this) {
            // Bit 2 is in mask 7 only, so new entries rebind just the header text.
            long flags = this.mDirtyFlags | 2;
            this.mDirtyFlags = flags;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so any setter running during the pass sets
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AchievementCaseGameViewType section = this.mSectionItem;
        ArrayList<Object> entries = this.mSectionEntries;
        int containerDefaultColor = 0;
        int showAchievementsVisibility;
        String subtitle;
        String gameName;
        String imageUrl;
        String locationName;
        String containerColor;
        String sectionTextColor;
        CompositeDisposable actionContext;
        // Mask 7 means any change, and mask 5 means section or full. When only the entries
        // changed, the section fields stay null but are not applied, because their views are
        // written only under mask 5.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0) {
                boolean showAchievements;
                TrophyCaseColorPalette colors;
                if (section != null) {
                    showAchievements = section.isShowAchievements();
                    subtitle = section.getSubtitle();
                    colors = section.getColors();
                    gameName = section.getGameName();
                    imageUrl = section.getImageUrl();
                    locationName = section.getLocationName();
                } else {
                    showAchievements = false;
                    subtitle = null;
                    colors = null;
                    gameName = null;
                    imageUrl = null;
                    locationName = null;
                }
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags |= showAchievements ? 16L : 8L;
                }
                // A hidden achievements line becomes INVISIBLE, not GONE, so it keeps its space in
                // the layout. A null section gives false, so the line is hidden.
                showAchievementsVisibility = showAchievements ? View.VISIBLE : View.INVISIBLE;
                // A section without a palette leaves both colours null. They are passed on
                // together with the default colour resources below.
                if (colors != null) {
                    sectionTextColor = colors.getSectionText();
                    containerColor = colors.getContainer();
                } else {
                    sectionTextColor = null;
                    containerColor = null;
                }
            } else {
                showAchievementsVisibility = View.VISIBLE;
                sectionTextColor = null;
                subtitle = null;
                containerColor = null;
                gameName = null;
                imageUrl = null;
                locationName = null;
            }
            // Read whenever anything changed, so the header rebinds with the section's own
            // disposable even when only the entries were updated.
            actionContext = section != null ? section.getDisposable() : null;
        } else {
            showAchievementsVisibility = View.VISIBLE;
            containerColor = null;
            sectionTextColor = null;
            subtitle = null;
            gameName = null;
            actionContext = null;
            imageUrl = null;
            locationName = null;
        }
        long sectionFlags = dirtyFlags & 5;
        int sectionTextDefaultColor;
        if (sectionFlags != 0) {
            // These defaults are passed along with the palette colours: achievement_text for the
            // two texts and achievement_default_text for the container background.
            sectionTextDefaultColor = R.color.achievement_text;
            containerDefaultColor = R.color.achievement_default_text;
        } else {
            sectionTextDefaultColor = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            // The header text is a fixed key, bound together with the entries list, so it
            // refreshes on any change.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.firstText, null, "trophyCaseAchievementsEarnedHeader", null, null, entries, null, false, null, actionContext, false);
        }
        if (sectionFlags != 0) {
            // The second text pairs the section subtitle with the game name, and the third pairs
            // the image URL with the location name, each in the same argument slots of
            // bindRemoteText.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.secondText, null, subtitle, null, gameName, null, null, false, null, actionContext, false);
            this.mBindingComponent.getViewBinder().applyTextColor(this.secondText, sectionTextColor, sectionTextDefaultColor);
            this.thirdText.setVisibility(showAchievementsVisibility);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.thirdText, null, imageUrl, null, locationName, null, null, false, null, actionContext, false);
            this.mBindingComponent.getViewBinder().applyTextColor(this.thirdText, sectionTextColor, sectionTextDefaultColor);
            this.mBindingComponent.getViewBinder().tintBackground(this.container, containerColor, containerDefaultColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (42 == variableId) {
            setSection((AchievementCaseGameViewType) variable);
        } else if (36 == variableId) {
            setEntries((ArrayList<Object>) variable);
        } else {
            return false;
        }
        return true;
    }

}
