/*
 * Binds an achievement row showing a merch pin icon, its description text and resource-based
 * colors, updating only the views whose inputs changed. Each setter stores its value in a
 * base-class field, ORs one bit into mDirtyFlags, notifies its property id and requests a rebind.
 * executeBindings later takes the bits and tests masks to choose which values to load and which
 * views to write. The description text goes through the binding component's ViewBinder together
 * with the view model.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.achievement.ui.DeepLinkDelegate;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import remotetext.BindingListener;
import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;

import com.evtetec.play.api.database.achievement.model.Achievement;
import com.evtetec.play.R;

/**
 * Dirty bits: 2 view model, 8 count, 16 achievement, 32 index, 64 full rebind.
 */
public class AchievementMerchBinding extends BaseAchievementItemBinding  {

    // variables
    private long mDirtyFlags = -1L;

    public AchievementMerchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private AchievementMerchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // executeBindings calls mBindingComponent.getViewBinder(), so construction fails early when no
        // component is supplied.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // Clears the layout tags that mapBindings used to locate these four views.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        // marks the root view as owned by this binding
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    /**
     * Bit 16 redraws the pin icon and the title text; text color and background are left alone.
     */
    @Override
    public void setAchievement(Achievement merch) {
        this.achievement = merch;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setViewModel(CompositeDisposable strings) {
        this.viewModel = strings;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }
    /**
     * index is later passed to getDrawable as a drawable resource id for the container background.
     */
    @Override
    public void setIndex(int bgColor) {
        this.index = bgColor;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
    /**
     * Stores the listener only: no dirty bit and no rebind, since executeBindings does not read
     * it.
     */
    @Override
    public void setHandler(@Nullable DeepLinkDelegate.DeepLinkListener achievementHandler) {
        this.achievementHandler = achievementHandler;
    }
    @Override
    public void setTint(@Nullable BindingListener clickListener) {
        // not bound in this layout
    }
    /**
     * count is later passed to getColor as a color resource id for both text views.
     */
    @Override
    public void setCount(int textColor) {
        this.count = textColor;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    /**
     * Routes a property id to its setter and returns false for ids this layout lacks. A null value
     * for id 35 or 114 throws NullPointerException when unboxed to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (3 == variableId) {
            setAchievement((Achievement) variable);
        } else if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (35 == variableId) {
            setIndex((Integer) variable);
        } else if (114 == variableId) {
            setCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter called during this pass
        // leaves its bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // loaded values
        Drawable Back = null;
        final CompositeDisposable viewModel = this.viewModel;
        final int intColor = count;
        final Achievement merch = achievement;
        final int bgColor = index;
        boolean merchEarned = false;
        int Color = 0;
        final Achievement.MerchData merchData;
        String title = null;
        Drawable Checkbox = null;

        // 72 is 64|8. Example: after only setCount, dirtyFlags is 8, so 8&72 recolors the text,
        // while 8&80 and 8&96 are zero and the icon, title and background are kept.
        if((dirtyFlags & 72L) != 0) {
            Color = getRoot().getContext().getColor(intColor);
        }
        if((dirtyFlags & 80L) != 0) {
            // A null achievement leaves merchEarned false and merchData null, so the row shows the
            // unearned pin and no title text.
            if(merch != null) {
                merchEarned = merch.getEarned();
                merchData = merch.getMerchData();
            } else {
                merchData = null;
            }
            if((dirtyFlags & 80L) != 0) {
                if(merchEarned) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            Checkbox = AppCompatResources.getDrawable(this.icon
                    .getContext()
                    , merchEarned ? R.drawable.merch_pin_earned
                            : R.drawable.merch_pin_unearned);
            title = merchData != null ? merchData.getDescription()
                    : null;
        }
        if((dirtyFlags & 96L) != 0) {
            Back = getRoot().getContext().getDrawable(bgColor);
        }
        if ((dirtyFlags & 80L) != 0) {
            this.icon.setImageDrawable(Checkbox);
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if ((dirtyFlags & 96L) != 0) {
            this.container.setBackground(Back);
        }
        if ((dirtyFlags & 72L) != 0) {
            this.titleView.setTextColor(Color);
            this.descriptionView.setTextColor(Color);
        }
        // 66 is 64|2: the remote description is rebound on a full pass or after a view model
        // change.
        if ((dirtyFlags & 66L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.descriptionView, null, "trophyDescriptionMerchTitle", null, null, null, null, false, null, viewModel, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        // Setting bit 64 alone is enough, since every mask in executeBindings includes it.
        synchronized(this) {
            // flag that forces a full rebind
            mDirtyFlags = 64L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object localObject, int variableId) {
        return false;
    }
}
