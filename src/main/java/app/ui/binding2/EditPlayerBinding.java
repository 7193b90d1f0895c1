package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import app.notification2.ViewBinder;
import playfile.PlayfileHeader;

import com.evtetec.wdpro.support.widget.SnowballHeader;
import com.evtetec.play.ui.util.ConfirmationPanelView;
import com.evtetec.play.R;

/**
 * Binds the edit player panel. The included tag editor layout sits in slot 8 and is observed as
 * local field 0.
 */
public class EditPlayerBinding extends ConfirmationPanelBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    private long mDirtyFlags = -1L;
    // views
    private final View backdropView;

    static {
        // Root layout index 0 contains a single include, placed into slot 8.
        includes.setIncludes(0, new String[]{"item_player_tag"}, new int[]{8}, new int[]{R.layout.item_player_tag});
    }

    public EditPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots and no id map: every view comes from a layout tag or from the include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, null));
    }
    private EditPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (ConfirmationPanelView) bindings[5]
            , (FrameLayout) bindings[3]
            , (Button) bindings[7]
            , (SnowballHeader) bindings[1]
            , (PlayfileTagEditBaseBinding) bindings[8]
            , (View) bindings[2]
            );
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.title.setTag(null);
        this.panel.setTag(null);
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.backdropView = (View) bindings[6];
        this.backdropView.setTag(null);
        this.button.setTag(null);
        this.header.setTag(null);
        // Registers the included binding so that its changes arrive through onFieldChange as local
        // field 0.
        setContainedBinding(this.tagBinding);
        this.dividerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits are: tagBinding 0x1, viewModel 0x2, clickListener 0x4, player 0x8,
                // full refresh 0x20. The included binding is invalidated as well.
                mDirtyFlags = 0x20L;
        }
        tagBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending when either this binding or the included tag binding has dirty
        // bits.
        if (tagBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the variable {@code viewModel} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param viewModel The new value for {@code viewModel} or null to reset the variable.
     */
    @Override
    public void setViewModel(PlayfileHeader viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }
    /**
     * Sets the variable {@code clickListener} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param clickListener The new value for {@code clickListener} or null to reset the variable.
     */
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
    /**
     * Sets the variable {@code player} to {@code variable}. The variable will be
     * invalidated and all pending binding operations for the field that depend on the variable
     * will be executed with the new value. For binding operations that do not depend on the
     * variable, the operations may execute with the old value or the new value.
     * @param player The new value for {@code player} or null to reset the variable.
     */
    @Override
    public void setPlayer(CompositeDisposable player) {
        this.player = player;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTagBinding((PlayfileTagEditBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (fieldId 0) sets 0x1. Property changes return false, so no
     * rebind is scheduled.
     */
    private boolean onChangeTagBinding(PlayfileTagEditBaseBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (67 == variableId) {
            setViewModel((PlayfileHeader) variable);
        } else if (25 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (34 == variableId) {
            setPlayer((CompositeDisposable) variable);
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
        PlayfileHeader viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        CompositeDisposable player = this.player;
        // 0x22 covers a viewModel change or a full refresh.
        long viewModelFlags = dirtyFlags & 0x22L;
        // Views hidden while the header is new
        int newVisibility;
        if (viewModelFlags != 0) {
            boolean isNew;
            // A null viewModel counts as not new, so the views stay visible.
            if (viewModel != null) {
                isNew = viewModel.isNew();
            } else {
                isNew = false;
            }
            if (viewModelFlags != 0) {
                dirtyFlags |= isNew ? 128L : 64L;
            }
            // A new header hides the container, backdrop and divider with 8 (GONE). Otherwise they
            // get 0 (VISIBLE).
            newVisibility = isNew ? View.GONE : View.VISIBLE;
        } else {
            newVisibility = View.VISIBLE;
        }
        long clickListenerFlags = 0x24L & dirtyFlags;
        long playerFlags = 0x28L & dirtyFlags;
        long tagListenerFlags = 0x30L & dirtyFlags;
        // Only a full refresh sets the static descriptions and panel texts. The panel starts with
        // its confirmation inactive.
        if ((0x20L & dirtyFlags) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The inner string fills the format argument of the outer string.
                this.title.setContentDescription(this.title.getResources()
                        .getString(R.string.heading_format, this.title.getResources().getString(R.string.edit_player_title)));
            }
            this.panel.setTopText("playerManagementEditPlayerGoBack");
            this.panel.setBottomText("playerManagementEditPlayerRemovePlayer");
            this.panel.setConfirmationActive(false);
        }
        if (clickListenerFlags != 0) {
            // The title and the button share one listener, so the listener has to tell them apart
            // by the clicked view.
            this.title.setOnClickListener(clickListener);
            this.button.setOnClickListener(clickListener);
        }
        if (playerFlags != 0) {
            ViewBinder adapters = mBindingComponent.getViewBinder();
            adapters.bindRemoteText(this.title, null, "playerManagementEditPlayerRemovePlayer", null, null, null, null, false, null, player, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.panel, null, null, null, null, null, null, false, null, player, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.button, null, "playerManagementAddPlayerSave", null, null, null, null, false, null, player, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.header, null, "playerManagementEditPlayerTitle", null, null, null, null, false, null, player, false);
            // The player is passed to the tag editor so its texts use the same context.
            this.tagBinding.setViewModel(player);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.container.setVisibility(newVisibility);
            this.backdropView.setVisibility(newVisibility);
            // viewModel is forwarded whenever the visibility is recomputed.
            this.tagBinding.setTagInfo(viewModel);
            this.dividerView.setVisibility(newVisibility);
        }
        if (tagListenerFlags != 0) {
            // The tag editor's listener is cleared only on a full refresh.
            this.tagBinding.setTextListener(null);
        }
        // Runs after the tag editor's variables are set above, so it binds with them in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.tagBinding);
    }
}
