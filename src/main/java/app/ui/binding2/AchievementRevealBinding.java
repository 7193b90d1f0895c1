/*
 * Binds the achievement reveal card: the flag chooses the title key, the title is bound with the
 * index and card data, and the two reveal animations are loaded. Setters and setVariable record
 * which input changed as bits in mDirtyFlags (index 1, card data 2, flag 4, full rebind 8) and
 * then request a rebind. executeBindings reads and clears those bits under the same lock and
 * updates only the affected views. The animations depend on bit 8 alone, so they load on
 * invalidateAll, which the constructor calls, and not when a single variable changes.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;
import com.evtetec.play.R;

public class AchievementRevealBinding extends AchievementBaseBinding {

    private long mDirtyFlags;

    public AchievementRevealBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Slots 0 to 3 hold the root layout, the two animation views and the title, in the order
        // the private constructor casts them.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, null, null));
    }

    private AchievementRevealBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(dataBindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[3], (LottieAnimationView) bindings[1], (LottieAnimationView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Construction fails when no binding component is supplied, because every bind below goes
        // through mBindingComponent.getViewBinder().
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // Clears the tags the layout used so that mapBindings could find these views.
        this.layoutRoot.setTag(null);
        this.titleText.setTag(null);
        this.animationView1.setTag(null);
        this.animationView2.setTag(null);
        // Lets the data binding library look up this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with bit 8 alone, so the first pass binds the title (8 falls
        // inside mask 15) and also loads both animations.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCardData(@Nullable CompositeDisposable cardData) {
        this.mCardData = cardData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setFlag(boolean flag) {
        this.mFlag = flag;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }

    @Override
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 34, 79 and 89 are the same ids each setter reports through notifyPropertyChanged; an
        // unknown id returns false and changes nothing.
        if (34 == variableId) {
            setCardData((CompositeDisposable) variable);
        } else if (79 == variableId) {
            // A null or non-Boolean value fails here, because the cast and unboxing happen before
            // setFlag runs.
            setFlag((Boolean) variable);
        } else if (89 == variableId) {
            setIndex((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing the bits in one locked step means a setter that runs during the
            // binds below leaves its bit set for the next pass, so the change isn't lost.
            this.mDirtyFlags = 0;
        }
        String titleKey = null;
        int index = this.mIndex;
        CompositeDisposable cardData = this.mCardData;
        boolean flag = this.mFlag;
        // Mask 15 covers all four bits, so any setter or a full rebind re-binds the title; for
        // example, setIndex(3) sets bit 1, and 1 & 15 is non-zero.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 15) != 0) {
                dirtyFlags |= flag ? 32L : 16L;
            }
            // The flag selects the plural text
            titleKey = flag ? "newAchievementsEarned" : "newAchievementEarned";
        }
        if ((dirtyFlags & 15) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, titleKey, null, null, index, null, false, null, cardData, false);
        }
        // Only bit 8 passes this test, so later setFlag, setIndex or setCardData calls leave the
        // loaded animations as they are.
        if ((dirtyFlags & 8) != 0) {
            this.mBindingComponent.getViewBinder().loadLottieAnimation(this.animationView1, "ANIM_achievement_reveal_1_bg", "achievements/animations");
            this.mBindingComponent.getViewBinder().loadLottieAnimation(this.animationView2, "ANIM_achievement_reveal_1_chest", "achievements/animations");
        }
    }
}
