/*
 * Turns the play card's two visibility flags and its view model into view state. Setters store a
 * value, set a dirty bit (0x1 visible, 0x2 forceVisible, 0x4 view model) and request a rebind, and
 * invalidateAll uses 0x8. executeBindings derives one visibility for the close button and hand
 * icon from visible alone, and another for the badge from visible OR forceVisible. It binds the
 * close texts through the ViewBinder, and on a full invalidation it loads the hand animation and
 * sets the hand icon's description.
 */
package app.ui.binding2;

import com.evtetec.play.R;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;

public class PlayCardBindingImpl extends PlayCardBinding  {

    /**
     * The card container, the play card and the close container have no binding expressions and
     * take slots 5 to 7 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_container, 5);
        sViewsWithIds.put(R.id.play_card, 6);
        sViewsWithIds.put(R.id.close_container, 7);
    }
    private long mDirtyFlags = -1L;

    public PlayCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PlayCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.evtetec.play.ui.gamedetail.view.PlayCardView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // This fails at construction when no ViewBinder component was supplied, instead of at the
        // first getViewBinder() call in executeBindings.
        this.ensureBindingComponentIsNotNull(ViewBinder.class);
        // Clears the binding tags on the five views that expressions drive, slots 0 to 4, with the
        // root layout in slot 0.
        this.closeButton.setTag(null);
        this.badgeIcon.setTag(null);
        this.animation.setTag(null);
        this.handIcon.setTag(null);
        this.rootLayout.setTag(null);
        // links the root view back to this binding
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask tested in executeBindings, so a full invalidation updates
                // all views; it is also the only state that runs the animation and
                // content-description block.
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
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // Bit 0x1 lies in masks 0xb and 0x9, so both the close and hand visibility and the
            // badge visibility are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setForceVisible(boolean ForceVisible) {
        this.mForceVisible = ForceVisible;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0xb, so the badge visibility is recomputed while the close
            // button and hand icon keep their state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CompositeDisposable ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0xc, so a new view model rebinds the two close texts and
            // nothing else.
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
        if (109 == variableId) {
            // Unboxing the Boolean throws NullPointerException when the variable is null, so these
            // two ids need a non-null value.
            setVisible((Boolean) variable);
        } else if (48 == variableId) {
            setForceVisible((Boolean) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        boolean forceVisible = mForceVisible;
        CompositeDisposable viewModel = mViewModel;
        int visibleViewVISIBLEViewGONE = 0;
        int visibleViewVISIBLEViewGONE1 = 0;

        if ((dirtyFlags & 0xbL) != 0) {
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (visible) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if ((dirtyFlags & 0x9L) != 0) {
                        if (visible) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                // This value is applied only under mask 0x9, so a change to forceVisible alone
                // recomputes it without touching the close button or hand icon.
                if(visible) {
                    visibleViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                    visibleViewVISIBLEViewGONE = View.GONE;
                }
        }
        // visible overrides forceVisible here, so badgeIcon is GONE only when both are false.
        // For example, visible=false with forceVisible=true gives VISIBLE, and visible=true gives
        // VISIBLE whatever forceVisible is.
        if ((dirtyFlags & 0xbL) != 0) {
            if (visible) {
                    // Only the local copy is overwritten; mForceVisible keeps the value last set.
                    forceVisible = true;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (forceVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if (forceVisible) {
                    visibleViewVISIBLEViewGONE1 = View.VISIBLE;
                }
                else {
                    visibleViewVISIBLEViewGONE1 = View.GONE;
                }
        }
        if((dirtyFlags & 0x9L) != 0) {
            this.closeButton.setVisibility(visibleViewVISIBLEViewGONE);
            this.handIcon.setVisibility(visibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both texts use fixed keys and depend only on the view model, so they run again on
            // bit 0x4 or a full invalidation.
            this.mBindingComponent.getViewBinder().bindRemoteText(this.closeButton, null, "gamecardClose", null, null, null, null, false, null, viewModel, false);
            this.mBindingComponent.getViewBinder().bindRemoteText(this.badgeIcon, "accessibilityGamecardDismissButton", null, null, null, null, null, false, null, viewModel, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.badgeIcon.setVisibility(visibleViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only invalidateAll sets 0x8, so this block runs on a full invalidation and does not
            // depend on any variable.
            this.mBindingComponent.getViewBinder().loadLottieAnimation(this.animation, "ANIM_mickey_hand", "achievements/animations");
            if (getBuildSdkInt() >= 4) {
                // The description is the two string resources joined by a comma, read through the
                // hand icon's own resources.
                this.handIcon.setContentDescription(this.handIcon.getResources().getString(R.string.close_button)+ "," +this.handIcon.getResources().getString(R.string.card_label));
            }
        }
    }

}
