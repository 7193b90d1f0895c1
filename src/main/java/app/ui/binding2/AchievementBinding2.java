/*
 * Binds one achievement row. The label gets its text from the trophy's achievement and its color
 * from the palette, the animation shows only for earned achievements, and a tap on the container
 * reports the achievement to the listener. Each setter stores its variable, sets its bit in
 * mDirtyFlags under the lock and requests a rebind. executeBindings later takes and clears the
 * bits and updates only the views whose mask matches. Bit 0x10 stands for a full refresh and is
 * the only bit invalidateAll sets, so the constructor's call makes the first pass touch every
 * view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class AchievementBinding2 extends TrophyCaseBinding2 implements app.ui.generated.callback.OnClickListener.ClickActionCallback {

    /**
     * Views that the layout marks with an id but no binding expression; imageView lands at index 3
     * of the bindings array the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public AchievementBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views from the tree into an array indexed the way the private constructor
        // expects, using sViewsWithIds to place the id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root,  4, null, sViewsWithIds));
    }
    private AchievementBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.evtetec.play.ui.MaskedLottieAnimationView) bindings[1]
            );
        // Throws at construction if the component has no view binder, because executeBindings
        // reaches both the label text and its color through it.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.container.setTag(null);
        this.label.setTag(null);
        this.animation.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // One listener instance forwards taps to onClick with source id 1; it is attached to the
        // container only on a full refresh.
        this.mCallback2 = new app.ui.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x10 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setTrophy(@Nullable app.achievement.viewtype.AchievementItem trophy) {
        // Bit 0x8 makes the next pass re-read the title and earned state; 3 is the id that
        // setVariable maps back to this setter.
        this.trophy = trophy;
        synchronized(this) {
    mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setColorPalette(@Nullable com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette colorPalette) {
        // Bit 0x2 on its own matches only the 0x12 mask, so a new palette recolors the label
        // without rebinding its text.
        this.colorPalette = colorPalette;
        synchronized(this) {
    mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void setTrophyCase(@Nullable app.achievement.adapter.AchievementActions.AchievementActionListener trophyCase) {
        // A new listener needs no view update: no mask in executeBindings contains 0x1, and
        // onClick reads the field at tap time.
        this.listener = trophyCase;
        synchronized(this) {
    mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // trophyCase
        app.achievement.adapter.AchievementActions.AchievementActionListener trophyCase = this.listener;
        // trophy
        app.achievement.viewtype.AchievementItem trophy = this.trophy;
        // trophyCase != null
        boolean trophyCaseJavaLangObjectNull = false;
        // trophy != null
        boolean trophyJavaLangObjectNull = false;



        // The tap is dropped unless both a listener and a trophy are set; the achievement passed
        // on may still be null.
        trophyCaseJavaLangObjectNull = (trophyCase) != (null);
        if (trophyCaseJavaLangObjectNull) {



            trophyJavaLangObjectNull = (trophy) != (null);
            if (trophyJavaLangObjectNull) {




                trophyCase.onAchievementClicked(trophy.getAchievement());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id matches the one its setter notifies; an unknown id returns false, and a value of
        // the wrong type throws ClassCastException.
        if (3 == variableId) {
            setTrophy((app.achievement.viewtype.AchievementItem) variable);
        } else if (26 == variableId) {
            setColorPalette((com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette) variable);
        } else if (68 == variableId) {
            setTrophyCase((app.achievement.adapter.AchievementActions.AchievementActionListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
	// Takes and clears the bits under the same lock the setters use, so a setter that runs after
	// this point keeps its bit for the next pass instead of being lost.
	synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.String trophyCaseColorPaletteAchievementText = null;
        int valueOf2131100008ValueOf2131100008 = 0;
        java.lang.String achievementTitleKey = null;
        com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette colorPalette = null;
        java.lang.String achievementTitle = null;
        boolean achievementEarned = false;
        com.evtetec.play.api.database.achievement.model.Achievement trophyAchievement = null;
        app.achievement.viewtype.AchievementItem trophy = null;
        int earnedAnimationVisibility = 0;
        io.reactivex.disposables.CompositeDisposable trophyActionContext = null;

        colorPalette = this.colorPalette;
        trophy = this.trophy;
        // Runs for a palette change or a full refresh; with no palette the color string stays null
        // and only the color resource carries a value.
        if((dirtyFlags & 0x12L) != 0) {

                if(colorPalette != null) {
                    trophyCaseColorPaletteAchievementText = colorPalette.getAchievementText();
                }
                valueOf2131100008ValueOf2131100008 = R.color.achievement_text;
        }
        // Runs for a trophy change or a full refresh. A null trophy or achievement leaves key,
        // title and context null and earned false, so the label is bound with nulls and the
        // animation is hidden.
        if((dirtyFlags & 0x18L) != 0) {

                if(trophy != null) {
                    // read trophy.actionContext
                    trophyActionContext = trophy.getActionContext();
                    // read trophy.achievement
                    trophyAchievement = trophy.getAchievement();
                }


                if((dirtyFlags & 0x18L) != 0) {

                        if(trophyAchievement != null) {
                            // read trophy.achievement.titleKey
                            achievementTitleKey = trophyAchievement.getTitleKey();
                            // read trophy.achievement.title
                            achievementTitle = trophyAchievement.getTitle();
                            // read trophy.achievement.earned
                            achievementEarned = trophyAchievement.getEarned();
                        }


                        if((dirtyFlags & 0x18L) != 0) {
                            if(achievementEarned) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }


                        // Example: earned true gives VISIBLE; earned false, or no achievement at
                        // all, gives GONE, which also removes the animation from the layout.
                        earnedAnimationVisibility = ((achievementEarned) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mBindingComponent.getViewBinder().applyTextColor(this.label, trophyCaseColorPaletteAchievementText, valueOf2131100008ValueOf2131100008);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both the title key and the plain title go to the binder along with the trophy's
            // action context; every other argument is fixed.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.label, (java.lang.String)null, achievementTitleKey, (java.lang.String)null, achievementTitle, (java.util.ArrayList<java.lang.Object>)null, (java.lang.String)null, false, (java.lang.String)null, trophyActionContext, false);
            this.animation.setVisibility(earnedAnimationVisibility);
        }
        // Only a full refresh carries 0x10, so the click listener is attached after construction
        // or invalidateAll and not on ordinary passes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.container.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until the next executeBindings clears the bits.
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setPlayFile(@Nullable io.reactivex.disposables.CompositeDisposable playFile) {
        // not applicable
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trophyCase
        flag 1 (0x2L): colorPalette
        flag 3 (0x8L): trophy
        flag 4 (0x10L): null
    flag mapping end*/
}
