/*
 * Fills a ride game card with five fixed remote text keys, a subtitle key picked by the auth flag
 * of a GameRequirementsSection, and two visibility switches. It also forwards model, handler,
 * presenter and view type into an included item_game_requirements binding. Setters and
 * onFieldChange each set a bit in mDirtyFlags. executeBindings snapshots and clears the bits, then
 * updates only the views whose mask meets the snapshot. The pass ends by running the included
 * binding's pending bindings.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification2.ViewBinder;
import app.challenges.ChallengeActions;
import app.challenges.model.AchievementCardItem;
import app.challenges.model.GameRequirementsSection;
import app.challenges.model.GameRequirementsViewType;
import io.reactivex.disposables.CompositeDisposable;

public class GameCardRideBinding extends LinearLayoutActionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // The included item_game_requirements layout sits under view 0, and its binding goes into
        // slot 9 of the ten mapped bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"item_game_requirements"}, new int[]{9}, new int[]{R.layout.item_game_requirements});
    }

    /**
     * Bits: 0x1 presenter, 0x2 actions, 0x4 handler, 0x8 model, 0x10 presenter property 52
     * changed, 0x20 full rebind. Bits above 0x20 are only set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ChallengeRowsBinding mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;

    public GameCardRideBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 10, sIncludes, null));
    }

    private GameCardRideBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The third argument, 1, reserves one observable field slot, which setPresenter fills
        // through updateRegistration(0, ...). The LinearLayout at index 3 becomes the container.
        super(component, root, 1, (LinearLayout) bindings[3]);
        ensureBindingComponentIsNotNull(ViewBinder.class);

        this.mboundView0 = (ChallengeRowsBinding) bindings[9];
        // Registering the included binding as contained routes its rebind requests through this
        // parent binding.
        setContainedBinding(mboundView0);
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        linearLayout0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.container.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setModel(CompositeDisposable value) {
        this.mModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setHandler(ChallengeActions.Listener value) {
        this.mHandler = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setPresenter(AchievementCardItem value) {
        // updateRegistration swaps the observed presenter: the previous one stops reporting, and
        // property changes of the new one arrive in onFieldChange with local id 0.
        updateRegistration(0, value);
        this.mPresenter = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        requestRebind();
    }

    @Override
    public void setActions(GameRequirementsSection value) {
        this.mActions = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setModel((CompositeDisposable) variable);
        } else if (68 == variableId) {
            setHandler((ChallengeActions.Listener) variable);
        } else if (94 == variableId) {
            setPresenter((AchievementCardItem) variable);
        } else if (102 == variableId) {
            setActions((GameRequirementsSection) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final GameRequirementsSection actions = this.mActions;
        final AchievementCardItem presenter = this.mPresenter;
        final ChallengeActions.Listener handler = this.mHandler;
        final CompositeDisposable viewModel = this.mModel;

        int section2ContainerVisibility = 0;
        String section1Subtitle = null;
        boolean authEnabled = false;
        boolean section2VisibilityBoolean = false;
        GameRequirementsViewType viewType = null;
        boolean secondSectionVisible = false;
        int mboundView6Visibility = 0;

        // Mask 0x2a is actions, model or full rebind. A null actions leaves authEnabled false, so
        // the AuthDisabled key is chosen. With actions.isAuthEnabled() true,
        // "gamecardRideCountTrophiesSection1DescAndroid" is chosen.
        if ((dirtyFlags & 0x2aL) != 0) {
            if (actions != null) {
                // read actions.isAuthEnabled()

                authEnabled = actions.isAuthEnabled();
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (authEnabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            if (authEnabled) {
                section1Subtitle = "gamecardRideCountTrophiesSection1DescAndroid";
            } else {
                section1Subtitle = "gamecardRideCountTrophiesSection1DescAndroidAuthDisabled";
            }
        }
        // Mask 0x22 is actions or full rebind. With a null actions the view type stays null and
        // the container becomes GONE.
        if ((dirtyFlags & 0x22L) != 0) {
            if (actions != null) {
                // read actions.isContainerVisible()

                section2VisibilityBoolean = actions.isContainerVisible();
                // read actions.getViewType()

                viewType = actions.getViewType();
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (section2VisibilityBoolean) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            if (section2VisibilityBoolean) {
                section2ContainerVisibility = View.VISIBLE;
            } else {
                section2ContainerVisibility = View.GONE;
            }
        }
        // Mask 0x31 covers setPresenter, presenter property 52 and full rebind. Example: property
        // 52 fires, giving flags 0x10; 0x10 & 0x31 is non-zero, so isSecondSectionVisible is
        // re-read, but 0x10 & 0x21 is zero, so the item is not re-set.
        if ((dirtyFlags & 0x31L) != 0) {
            if (presenter != null) {
                // read presenter.isSecondSectionVisible()

                secondSectionVisible = presenter.isSecondSectionVisible();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (secondSectionVisible) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if (secondSectionVisible) {
                mboundView6Visibility = View.VISIBLE;
            } else {
                mboundView6Visibility = View.GONE;
            }
        }

        // These keys are fixed, so only a model change or a full rebind needs to reach them. The
        // included binding also receives the model here.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView0.setViewModel(viewModel);
            mBindingComponent.getViewBinder().bindRemoteText(this.mboundView1, null, "gamecardRideCountTrophiesSection1Title", null, null, null, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.mboundView4, null, "gamecardRideCountTrophiesSectionWDWTitle", null, null, null, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.mboundView5, null, "gamecardRideCountTrophiesSectionWDWDesc", null, null, null, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.mboundView7, null, "gamecardRideCountTrophiesSection2Title", null, null, null, null, false, null, viewModel, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.mboundView8, null, "gamecardRideCountTrophiesSection2Desc", null, null, null, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView0.setGroup(viewType);
            this.container.setVisibility(section2ContainerVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView0.setHandler(handler);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView0.setItem(presenter);
        }
        // The same 0x2a mask guards the block that computed section1Subtitle, so the key used here
        // was set in this pass.
        if ((dirtyFlags & 0x2aL) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.mboundView2, null, section1Subtitle, null, null, null, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView6.setVisibility(mboundView6Visibility);
        }

        // Applies the values just forwarded to the included binding within this same pass.
        executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included rows also counts, so a caller waiting on this card also
        // waits for them.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // Invalidating the included binding as well makes the first pass rebind all of the rows,
        // not only the variables forwarded here.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        AchievementCardItem update = (AchievementCardItem) object;
        // Field id 0 means the whole presenter changed, and it is handled like setPresenter (bit
        // 0x1). Field id 52 marks only the second-section bit 0x10. Any other property returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else {
            if (fieldId != 52) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
        }
        return true;
    }
}
