/*
 * Binds an achievement section header. The title text comes from the section's key, the subtitle
 * from a fixed key with the items list, and the title color and container background from the
 * section's color palette. Setters set bits 0x1 for section, 0x2 for items and 0x4 for item;
 * invalidateAll sets 0x8, which every mask includes. executeBindings snapshots and clears the
 * bits, reads section values only when a mask that needs them matches, and makes each view call
 * under its own mask, so one changed variable redoes only the views that depend on it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class TrophyCaseSectionBindingImpl extends TrophyCaseSectionBinding {

    /**
     * Only the list is found by id alone, at index 3, where the constructor reads the
     * RecyclerView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list2, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout container;

    public TrophyCaseSectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,  4, null, sViewsWithIds));
    }
    private TrophyCaseSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // The ConstraintLayout at index 0 is the view whose background gets the section's
        // container color.
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable io.reactivex.disposables.CompositeDisposable Item) {
        this.item = Item;
        synchronized(this) {
    // Bit 0x4 belongs to masks 0xd and 0xe, so a new item rebinds both texts but not the colors.
    mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setItems(@Nullable java.util.ArrayList<java.lang.Object> items) {
        this.items = items;
        synchronized(this) {
    // Bit 0x2 is only in 0xe, so a new items list rebinds just the subtitle.
    mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public void setSection(@Nullable app.achievement.viewtype.AchievementCaseAttractionViewType section) {
        this.section = section;
        synchronized(this) {
    // Bit 0x1 is in 0xd and 0x9, so a new section rebinds the title text and both colors.
    mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setItem((io.reactivex.disposables.CompositeDisposable) variable);
        } else if (36 == variableId) {
            // Only the raw list type is checked at runtime, so the element type is unchecked; a
            // value that is not a list throws ClassCastException.
            setItems((java.util.ArrayList<java.lang.Object>) variable);
        } else if (67 == variableId) {
            setSection((app.achievement.viewtype.AchievementCaseAttractionViewType) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
	synchronized(this) {
        // Read and reset under the setters' lock, so a bit set during this pass is kept for the
        // next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        app.achievement.viewtype.AchievementCaseAttractionViewType section = null;
        io.reactivex.disposables.CompositeDisposable item = null;
        java.lang.String sectionAttractionSectionTextKey = null;
        java.lang.String sectionColorsContainer = null;
        int valueOf2131100025ValueOf2131100025 = 0;
        int valueOf2131100008ValueOf2131100008 = 0;
        java.lang.String sectionColorsSectionText = null;
        com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette sectionColors = null;
        java.util.ArrayList<java.lang.Object> items = null;

        section = this.section;
        items = this.items;
        item = this.item;
        if((dirtyFlags & 0xdL) != 0) {

                // Colors are read only when the section itself changed or on a full refresh; for
                // an item-only change they stay null, and the color calls below are skipped by the
                // same mask.
                if((dirtyFlags & 0x9L) != 0) {

                        if(section != null) {
                            // read section.colors
                            sectionColors = section.getColors();
                        }


                        // With no section, or a section without colors, both color strings stay
                        // null while the color resources are still passed.
                        if(sectionColors != null) {
                            // read section.colors.sectionText
                            sectionColorsSectionText = sectionColors.getSectionText();
                            // read section.colors.container
                            sectionColorsContainer = sectionColors.getContainer();
                        }
                }


                // Read under the wider 0xd mask because the title call also runs when only item
                // changes.
                if(section != null) {
                    // read section.attractionSectionTextKey
                    sectionAttractionSectionTextKey = section.getAttractionSectionTextKey();
                }
        }
        // Color resources passed alongside the palette strings, one for each color call.
        if((dirtyFlags & 0x9L) != 0) {
                valueOf2131100025ValueOf2131100025 = R.color.achievement_default_text;
                valueOf2131100008ValueOf2131100008 = R.color.achievement_text;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: setItems alone leaves flags at 0x2, which matches 0xe but not 0xd or 0x9,
            // so only this subtitle call runs.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.subtitleText, (java.lang.String)null, "trophyCaseAchievementsEarnedHeader", (java.lang.String)null, (java.lang.String)null, items, (java.lang.String)null, false, (java.lang.String)null, item, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The section's key goes third and a fixed key fourth; with no section the third
            // argument is null.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, (java.lang.String)null, sectionAttractionSectionTextKey, "trophyCaseAttractionsSectionTitle", (java.lang.String)null, (java.util.ArrayList<java.lang.Object>)null, (java.lang.String)null, false, (java.lang.String)null, item, false);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mBindingComponent.getViewBinder().applyTextColor(this.titleText, sectionColorsSectionText, valueOf2131100008ValueOf2131100008);
            // Tints the root container from the palette's container string, with its own color
            // resource.
            this.mBindingComponent.getViewBinder().tintBackground(this.container, sectionColorsContainer, valueOf2131100025ValueOf2131100025);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True between any setter or invalidateAll and the pass that clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones initial value with 0x8, which every mask in executeBindings
            // includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): items
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
