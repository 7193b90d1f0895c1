/*
 * Binds an achievement item to its layout. Each setter stores a variable, marks a dirty bit and
 * requests a rebind. executeBindings then consumes the accumulated bits and updates only the views
 * that depend on what changed. Bit 0x1 is the achievement, 0x2 the text colour, 0x4 the background
 * colour and 0x8 a full rebind from invalidateAll. Text, colour and tint work is delegated to the
 * binding component's ViewBinder. Clicks on the container come back through a generated listener
 * into onClick.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.achievement.model.Achievement;
import com.evtetec.play.api.database.achievement.model.AchievementTag;
import com.evtetec.play.api.database.theme.model.AchievementTheme;

import app.achievement.viewtype.AchievementItem;
import actions.AchievementActions2;
import app.notification2.ViewBinder;
import app.ui.generated.callback.OnClickListener;
import app.ui.generated.callback.OnClickListener.ClickActionCallback;
import io.reactivex.disposables.CompositeDisposable;
import com.evtetec.play.R;

public class AchievementItemBindingImpl extends AchievementItemBinding2 implements ClickActionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps container2 to slot 3 of the four-slot bindings array, so it is found by its id.
        // Slots 0 to 2 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container2, 3);
    }

    /**
     * This generated listener has source id 1, and its clicks call onClick on this binding.
     */
    private final View.OnClickListener mCallback1;

    /**
     * The value starts with every bit set, and the constructor's invalidateAll replaces it with
     * 0x8. It is read and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public AchievementItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AchievementItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0
                , (TextView) bindings[2]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]);
        // Fails now, instead of at the first bind, when no component provides a ViewBinder.
        // executeBindings needs it for every text and colour update.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Marks 0x4, which only the 0xd block tests, so only the container tint is recomputed. The
     * achievement is still read to get its theme.
     */
    @Override
    public void setBackgroundColor(int BackgroundColor) {
        this.backgroundColor = BackgroundColor;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void setTextColor(int TextColor) {
        this.textColor = TextColor;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    /**
     * Marks 0x1, which every mask except 0x8 contains. A new item therefore rebinds the texts,
     * visibility, colours and tint, but not the click listener.
     */
    @Override
    public void setAchievement(@Nullable AchievementItem Achievement) {
        this.achievement = Achievement;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    /**
     * Reads the field once into a local, so a concurrent setAchievement cannot swap it between the
     * null check and the call. A null item or a null handler makes the click do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        AchievementItem achievement = this.achievement;
        if (achievement != null) {
            AchievementActions2.ActionHandler achievementActionHandler = achievement.getActionHandler();
            if (achievementActionHandler != null) {
                achievementActionHandler.handleClick();
            }
        }
    }

    /**
     * Routes each variable id to its setter and returns false for unknown ids. The colour ids need
     * a non-null Integer, because the cast value is unboxed and null would throw
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (31 == variableId) {
            setBackgroundColor((Integer) variable);
        } else if (32 == variableId) {
            setTextColor((Integer) variable);
        } else if (67 == variableId) {
            setAchievement((AchievementItem) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Takes and clears the pending bits under the lock, then works from local copies of the
     * fields. Example: after only setTextColor the bits are 0x2. The 0xf test passes, so the theme
     * is read, and the 0xb test passes, so both text colours are applied. The 0x9 and 0xd tests
     * fail, so the text and the tint stay untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AchievementItem achievementItem = this.achievement;
        int TextColor = this.textColor;
        int BackgroundColor = this.backgroundColor;
        int attractionNameVisibility = 0;
        String attractionNameKey;
        String containerBackgroundColor;
        CompositeDisposable actionContext;
        String subtitleTextColor;
        String titleKey;
        String title;
        String titleTextColor;
        String attractionName;
        if ((dirtyFlags & 0xfL) != 0) {
            Achievement achievement;
            if (achievementItem != null) {
                achievement = achievementItem.getAchievement();
            } else {
                achievement = null;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                AchievementTag tag;
                if (achievement != null) {
                    titleKey = achievement.getTitleKey();
                    attractionNameKey = achievement.getAttractionNameKey();
                    title = achievement.getTitle();
                    tag = achievement.getTag();
                    attractionName = achievement.getAttractionName();
                } else {
                    titleKey = null;
                    attractionNameKey = null;
                    title = null;
                    tag = null;
                    attractionName = null;
                }
                boolean special;
                if (tag != null) {
                    special = tag.getSpecial();
                } else {
                    special = false;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (special) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // special achievements hide the attraction name
                if (special) {
                    attractionNameVisibility = View.GONE;
                }
            } else {
                titleKey = null;
                attractionNameKey = null;
                title = null;
                attractionName = null;
            }
            AchievementTheme theme;
            if (achievement != null) {
                theme = achievement.getTheme();
            } else {
                theme = null;
            }
            // Text colours need the theme only when the item or the text colour changed, or on a
            // full rebind. Otherwise they stay null and are not applied.
            if ((dirtyFlags & 0xbL) != 0 && theme != null) {
                subtitleTextColor = theme.getSubtitleTextColor();
                titleTextColor = theme.getTitleTextColor();
            } else {
                subtitleTextColor = null;
                titleTextColor = null;
            }
            if ((dirtyFlags & 0xdL) != 0 && theme != null) {
                containerBackgroundColor = theme.getContainerBackgroundColor();
            } else {
                containerBackgroundColor = null;
            }
            if ((dirtyFlags & 0x9L) != 0 && achievementItem != null) {
                actionContext = achievementItem.getActionContext();
            } else {
                actionContext = null;
            }
        } else {
            subtitleTextColor = null;
            titleTextColor = null;
            attractionNameKey = null;
            attractionName = null;
            titleKey = null;
            title = null;
            actionContext = null;
            containerBackgroundColor = null;
        }

        // titleText shows the attraction name and is hidden for special items, while subtitleText
        // shows the title. Both texts take the item's action context.
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleText.setVisibility(attractionNameVisibility);
            mBindingComponent.getViewBinder().bindRemoteText(titleText, null, attractionNameKey, null, attractionName, null, null, false, null, actionContext, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.subtitleText, null, titleKey, null, title, null, null, false, null, actionContext, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            mBindingComponent.getViewBinder().applyTextColor(titleText, subtitleTextColor, TextColor);
            mBindingComponent.getViewBinder().applyTextColor(subtitleText, titleTextColor, TextColor);
        }
        // Only a full rebind sets the listener, so later variable changes leave it in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            mBindingComponent.getViewBinder().tintBackground(container, containerBackgroundColor, BackgroundColor);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The constructor passes zero local fields, so no observable is registered and there is
     * nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
