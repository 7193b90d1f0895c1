/*
 * Binds a chest reward card from one TutorialPageViewModel: its title key and description key go
 * to the title and subtitle texts, and its disposable is passed along with both. setReward marks
 * bit 1 and invalidateAll marks bit 2. executeBindings reads and clears the bits and re-binds both
 * texts when either bit is set. The chest icon and chest animation are only located here and are
 * never bound.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;
import tutorial.TutorialPageViewModel;
import com.evtetec.play.R;

public class ChestRewardBinding extends ChestRewardBaseBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.chestIcon, 3);
        sViewsWithIds.put(R.id.chestAnimation, 4);
    }

    public ChestRewardBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        // The five slots are 0 root layout, 1 subtitle, 2 title, 3 chest icon and 4 chest
        // animation.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, sViewsWithIds));
    }

    private ChestRewardBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(dataBindingComponent, root, 0, (LottieAnimationView) bindings[4], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(ViewBinder.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with bit 2, so the first pass binds both texts.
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setReward(@Nullable TutorialPageViewModel reward) {
        this.mRewardData = reward;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 120 is also the id that setReward reports through notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (120 == variableId) {
            setReward((TutorialPageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        String descriptionKey;
        CompositeDisposable actionContext;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TutorialPageViewModel reward = this.mRewardData;
        String titleKey = null;
        // A null reward leaves all three values null, and the block below still runs on a dirty
        // pass, so both texts are bound with null keys and no disposable.
        if ((dirtyFlags & 3) != 0 && reward != null) {
            descriptionKey = reward.getDescriptionKey();
            titleKey = reward.getTitleKey();
            // Throws ClassCastException if the model's disposable is not a CompositeDisposable; a
            // null value passes the cast.
            actionContext = (CompositeDisposable) reward.getDisposable();
        } else {
            descriptionKey = null;
            actionContext = null;
        }
        // Both texts share mask 3, so a new reward always re-binds the title and subtitle
        // together.
        if ((dirtyFlags & 3) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, null, titleKey, null, null, null, null, false, null, actionContext, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.subtitleText, null, descriptionKey, null, null, null, null, false, null, actionContext, false);
        }
    }
}
