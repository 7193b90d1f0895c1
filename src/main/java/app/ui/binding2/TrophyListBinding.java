/*
 * Binds the trophies header of an achievement list. The title shows a count, the subtitle is a
 * see-all link whose text is bound with the entries, and the subtitle is hidden when the summary
 * does not allow achievements. Setters record bits in mDirtyFlags (view model 1, filter 2, entries
 * 4, summary 8, count 16, full rebind 32), and executeBindings applies each view whose mask
 * matches. A subtitle click calls onSeeAll on whatever filter is set at that moment.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.achievement.ui.AchievementCaseItem;
import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;
import app.ui.generated.callback.OnClickListener;
import app.achievement.viewtype.AchievementListViewType;
import com.evtetec.play.R;

public class TrophyListBinding extends AchievementListBinding implements OnClickListener.ClickActionCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final View.OnClickListener mCallback4;

    static {
        sViewsWithIds.put(R.id.list3, 3);
    }

    public TrophyListBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, null, sViewsWithIds));
    }

    private TrophyListBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(dataBindingComponent, root, 0, (RecyclerView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(ViewBinder.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The only click callback here; onClick never checks its sourceId of 1.
        this.mCallback4 = new OnClickListener(this, 1);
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
            // Bit 32 is in every apply mask, so the first pass binds all views and attaches the
            // click listener.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSummary(@Nullable AchievementListViewType summary) {
        this.mSummary = summary;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setCount(int count) {
        this.mCount = count;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CompositeDisposable viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setFilter(@Nullable AchievementCaseItem.CaseListener filter) {
        this.filter = filter;
        synchronized (this) {
            // Bit 2 is in no apply mask; onClick reads the filter when clicked, so a new filter
            // needs no view update.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setEntries(@Nullable ArrayList<Object> entries) {
        this.mEntries = entries;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // With a null filter, a click does nothing.
        AchievementCaseItem.CaseListener filter = this.filter;
        boolean filterNonNull = filter != null;
        if (filterNonNull) {
            filter.onSeeAll();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            setSummary((AchievementListViewType) variable);
        } else if (6 == variableId) {
            setCount((Integer) variable);
        } else if (34 == variableId) {
            setViewModel((CompositeDisposable) variable);
        } else if (68 == variableId) {
            setFilter((AchievementCaseItem.CaseListener) variable);
        } else if (104 == variableId) {
            // Only the ArrayList type is checked at runtime, not the element type.
            setEntries((ArrayList<Object>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        boolean summaryAllowAchievements;
        long dirtyFlags;
        int rownewVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CompositeDisposable viewModelViewModel = this.viewModel;
        ArrayList<Object> entriesEntries = this.mEntries;
        AchievementListViewType summarySummary = this.mSummary;
        int countCount = this.mCount;
        // Mask 40 is summary (8) plus full rebind (32); a null summary counts as not allowing
        // achievements, so the subtitle becomes GONE.
        if ((dirtyFlags & 40) != 0) {
            if (summarySummary != null) {
                summaryAllowAchievements = summarySummary.getAllowAchievements();
            } else {
                summaryAllowAchievements = false;
            }
            if ((dirtyFlags & 40) != 0) {
                dirtyFlags |= summaryAllowAchievements ? 128L : 64L;
            }
            if (summaryAllowAchievements) {
                rownewVisibility = View.VISIBLE;
            } else {
                rownewVisibility = View.GONE;
            }
        } else {
            rownewVisibility = View.VISIBLE;
        }
        // Mask 49 is view model, count and full rebind, and the count fills both count arguments;
        // for example, setCount(5) sets bit 16 and re-binds only the title.
        if ((dirtyFlags & 49) != 0) {
            this.mBindingComponent.getViewBinder().bindRemoteText(this.titleText, "playfileMyTrophies", "playfileMyTrophies", null, null, countCount, countCount, false, null, viewModelViewModel, false);
        }
        if ((dirtyFlags & 32) != 0) {
            // Attached only on a full rebind, because the listener is final and reads the filter
            // at click time.
            this.subtitleText.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 40) != 0) {
            this.subtitleText.setVisibility(rownewVisibility);
        }
        if ((dirtyFlags & 37) != 0) {
            // Mask 37 is view model, entries and full rebind; the entries list goes in the second
            // argument, which the title bind fills with a key instead.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.subtitleText, entriesEntries, "playfileSeeAllTrophies", null, null, null, null, false, null, viewModelViewModel, false);
        }
    }
}
