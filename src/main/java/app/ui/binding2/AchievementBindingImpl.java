/*
 * Implements AchievementBinding by mapping the inflated layout's views into an array, storing the
 * three variables and pushing their values into the views on rebind. Each setter stores its value,
 * sets one bit in mDirtyFlags (0x1 earned-on text, 0x2 achievement, 0x4 view model) and requests a
 * rebind, while invalidateAll sets 0x8. executeBindings takes a snapshot of the flags, clears them
 * under the lock, and updates only the views whose masks overlap the snapshot. It hands text and
 * colour work to the ViewBinder from the binding component.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.evtetec.play.api.database.achievement.model.Achievement;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;

public class AchievementBindingImpl extends AchievementBinding  {

    /**
     * Maps layout ids of views that have no binding expressions to their slots in the array that
     * mapBindings fills; slots 0 to 4 hold the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_view, 5);
        sViewsWithIds.put(R.id.content_container, 6);
        sViewsWithIds.put(R.id.check_icon, 7);
        sViewsWithIds.put(R.id.right_divider_view, 8);
        sViewsWithIds.put(R.id.bottom_divider_view, 9);
        sViewsWithIds.put(R.id.reward_icon, 10);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll call replaces it with 0x8 before any
     * bind runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * This text view sits in slot 4 and has no field in the base class; it shows the earned-on
     * text.
     */
    private final android.widget.TextView mboundView4;

    public AchievementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, one slot for each mapped view at indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private AchievementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // This fails fast when no ViewBinder component was supplied, because executeBindings calls
        // getViewBinder() on it.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.dateView.setTag(null);
        // links the root view back to this binding
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full bind, so every view gets a value even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses any single-variable bits, but 0x8 lies in
                // every mask that executeBindings tests (0xa, 0xe, 0xc, 0xd), so everything is
                // rebound anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEarnedOnText(String EarnedOnText) {
        this.mEarnedOnText = EarnedOnText;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0xd, so only the earned-on view is rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setAchievement(Achievement Achievement) {
        this.mAchievement = Achievement;
        synchronized(this) {
            // Bit 0x2 lies in masks 0xa and 0xe, which cover the theme colours and the title and
            // date texts but not the hashtag or earned-on views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CompositeDisposable ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xe, 0xc and 0xd, so a new view model rebinds all four remote
            // texts and leaves the colours alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id maps to exactly one setter. An unknown id returns false and changes nothing, and
        // a value of the wrong type fails the cast with ClassCastException.
        if (39 == variableId) {
            setEarnedOnText((String) variable);
        } else if (67 == variableId) {
            setAchievement((Achievement) variable);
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
            // Because the snapshot and the reset happen under the same lock, a setter that runs
            // during the bind sets a fresh bit and causes another pass; its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String earnedOnText = mEarnedOnText;
        Achievement achievement = mAchievement;
        com.evtetec.play.api.database.theme.model.AchievementTheme achievementGetTheme = null;
        java.lang.String achievementTitleKey = null;
        java.lang.String themeTitleTextColor = null;
        java.lang.String themeSubtitleTextColor = null;
        java.lang.String achievementAttractionNameKey = null;
        java.lang.String achievementAttractionName = null;
        java.lang.String achievementTitle = null;
        CompositeDisposable viewModel = mViewModel;
        int defaultTextColorRes = 0;

        // If the achievement or its theme is null, both colour strings stay null and only the
        // default colour resource is passed on.
        if ((dirtyFlags & 0xaL) != 0) {
                    if (achievement  != null) {
                        // read achievement.theme
                        achievementGetTheme = achievement.getTheme();
                    }
            if((dirtyFlags & 0xaL) != 0) {
                if(achievementGetTheme  != null) {
                    // read achievement.theme.subtitleTextColor
                    themeSubtitleTextColor = achievementGetTheme.getSubtitleTextColor();
                    // read achievement.theme.titleTextColor
                    themeTitleTextColor = achievementGetTheme.getTitleTextColor();
                }
            }
        }
        // Mask 0xe includes the view-model bit because the text calls below take viewModel as an
        // argument even when the achievement is unchanged.
        if ((dirtyFlags & 0xeL) != 0) {
                if(achievement  != null) {
                    // read achievement.title
                    achievementTitle = achievement.getTitle();
                    // read achievement.attractionName
                    achievementAttractionName = achievement.getAttractionName();
                    // read achievement.titleKey
                    achievementTitleKey = achievement.getTitleKey();
                    // read achievement.attractionNameKey
                    achievementAttractionNameKey = achievement.getAttractionNameKey();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            defaultTextColorRes = R.color.achievement_default_text;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The attraction name and its key go to titleView, and the achievement title and its
            // key go to dateView; a null achievement passes null for all four.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, achievementAttractionNameKey, null, achievementAttractionName, null, null, false, null, viewModel, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.dateView, null, achievementTitleKey, null, achievementTitle, null, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The colours also cross over: titleView gets the theme's subtitle colour and dateView
            // gets its title colour, each with the same default resource.
            this.mBindingComponent.getViewBinder().applyTextColor(this.titleView, themeSubtitleTextColor, defaultTextColorRes);
            this.mBindingComponent.getViewBinder().applyTextColor(this.dateView, themeTitleTextColor, defaultTextColorRes);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.subtitleView, null, "sharingHashtag", null, null, null, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: calling only setEarnedOnText leaves the flags at 0x1. Since 0x1 & 0xd is
            // nonzero this call runs, and every earlier block is skipped.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.mboundView4, null, "trophyCaseEarnedOnText", null, null, earnedOnText, null, false, null, viewModel, false);
        }
    }

}
