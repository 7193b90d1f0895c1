/*
 * Binds one AchievementItem into an achievement row. It fills the title and description texts and
 * two texts with fixed keys, and it shows either an award button layout or an awarded layout.
 * Setters store a variable, mark a dirty bit and request a rebind. executeBindings() later takes
 * and clears the bits under the lock and writes only the views tied to them. Clicks on the award
 * layout reach onClick(), which hands the item's Achievement to the current item handler.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtetec.play.api.database.achievement.model.Achievement;

import app.achievement.award.AchievementAwards;
import app.achievement.viewtype.AchievementItem;
import app.ui.generated.callback.OnClickListener;
import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import com.evtetec.play.R;

public class AchievementItemBinding3 extends BaseAchievementBinding implements OnClickListener.ClickActionCallback {

    /**
     * Puts the view with R.id.imageView at slot 7 of the bindings array that mapBindings fills,
     * which is where the constructor reads the icon from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 7);
    }

    @NonNull
    private final TextView awardButtonText;

    private final View.OnClickListener clickListener;

    @NonNull
    private final LinearLayout awardLayout;

    @NonNull
    private final LinearLayout awardedLayout;

    @NonNull
    private final TextView awardedText;

    /**
     * Bit 1 marks a new item, bit 2 a new handler and bit 4 a full invalidation. The field starts
     * with all bits set, and the constructor's invalidateAll() narrows it to 4.
     */
    private long dirtyFlags = -1L;

    public AchievementItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 6 are the layout's own views and 7 is the image view placed there by
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AchievementItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[2], (TextView) bindings[1]);
        // Fails early when no binding component was supplied, since executeBindings() reaches the
        // ViewBinder through it.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.descriptionView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.awardLayout = (LinearLayout) bindings[3];
        this.awardLayout.setTag(null);
        this.awardButtonText = (TextView) bindings[4];
        this.awardButtonText.setTag(null);
        this.awardedLayout = (LinearLayout) bindings[5];
        this.awardedLayout.setTag(null);
        this.awardedText = (TextView) bindings[6];
        this.awardedText.setTag(null);
        this.titleView.setTag(null);
        // Registers this binding on the root view so it can be found from that view later.
        root.setTag(R.id.dataBinding, this);
        // Id 1 comes back as sourceView in onClick(); this is the only listener the binding
        // creates.
        this.clickListener = new OnClickListener(this, 1);
        // Schedules the first pass, which writes every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void setAchievementItem(@Nullable AchievementItem achievementItem) {
        this.achievementItem = achievementItem;
        // The lock guards dirtyFlags only; the field assignment above happens outside it.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setItemHandler(@Nullable AchievementAwards.ItemHandler itemHandler) {
        this.itemHandler = itemHandler;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceView, View view) {
        // Copies both fields first so the null checks and the call see the same values. Nothing
        // happens until both an item and a handler are set.
        AchievementItem achievementItem = this.achievementItem;
        AchievementAwards.ItemHandler itemHandler = this.itemHandler;
        if (itemHandler != null && achievementItem != null) {
            itemHandler.onAwardClick(achievementItem.getAchievement());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only the two ids that the setters announce through notifyPropertyChanged; any
        // other id returns false and changes nothing.
        if (67 == variableId) {
            setAchievementItem((AchievementItem) variable);
        } else if (68 == variableId) {
            setItemHandler((AchievementAwards.ItemHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the bits in one locked step, so a setter that runs during this pass
        // marks a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AchievementItem achievementItem = this.achievementItem;

        int awardLayoutVisibility = View.VISIBLE;
        int awardedLayoutVisibility = View.VISIBLE;
        String descriptionKey = null;
        String title = null;
        String titleKey = null;
        CompositeDisposable viewModel = null;
        String description = null;
        // Mask 5 is a new item or a full invalidation. A new handler (bit 2) alone changes no
        // view, because onClick() reads the handler when the click happens.
        if ((dirtyFlags & 5L) != 0) {
            Achievement achievement;
            if (achievementItem != null) {
                achievement = achievementItem.getAchievement();
                viewModel = achievementItem.getActionContext();
            } else {
                viewModel = null;
                achievement = null;
            }

            // With no item or no achievement, earned stays false: the award layout shows, the
            // awarded layout is hidden, and the texts get null keys and values.
            boolean earned = false;
            if (achievement != null) {
                earned = achievement.getEarned();
                titleKey = achievement.getTitleKey();
                descriptionKey = achievement.getDescriptionKey();
                title = achievement.getTitle();
                description = achievement.getDescription();
            }

            if (earned) {
                dirtyFlags |= 16L | 64L;
            } else {
                dirtyFlags |= 8L | 32L;
            }

            // Example: earned true gives awardLayout GONE and awardedLayout VISIBLE; earned false
            // leaves awardLayout VISIBLE and sets awardedLayout to GONE.
            awardedLayoutVisibility = earned ? View.VISIBLE : View.GONE;
            if (earned) {
                awardLayoutVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.descriptionView, null, descriptionKey, null, description, null, null, false, null, viewModel, false);
            this.awardLayout.setVisibility(awardLayoutVisibility);
            // The button and awarded texts use fixed keys but are still rebound on each item
            // change, so they receive the item's current action context.
            mBindingComponent.getViewBinder().bindRemoteText(this.awardButtonText, null, "trophyIssuanceAwardButtonText", null, null, null, null, false, null, viewModel, false);
            this.awardedLayout.setVisibility(awardedLayoutVisibility);
            mBindingComponent.getViewBinder().bindRemoteText(this.awardedText, null, "trophyIssuanceAwardedText", null, null, null, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.titleView, null, titleKey, null, title, null, null, false, null, viewModel, false);
        }

        // Only bit 4 attaches the listener, so it is set once per invalidation, not on each item
        // change.
        if ((dirtyFlags & 4L) != 0) {
            this.awardLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
