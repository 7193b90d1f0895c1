/*
 * Binds the add-player form: ten of its views get text from the binding component's ViewBinder
 * under fixed keys with the strings variable, and two get content descriptions built from local
 * resources. setStrings sets bit 1 and requests a rebind. invalidateAll sets bit 2, and the
 * constructor calls it, so the first pass fills everything. Mask 3 covers either bit, so text is
 * rebound both on a full pass and after a strings change, while content descriptions are rebuilt
 * only on a full pass since they depend on no variable.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification2.ViewBinder;
import io.reactivex.disposables.CompositeDisposable;

import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.widget.SnowballHeader;
import com.google.android.material.textfield.TextInputLayout;
import com.evtetec.play.R;

public class AddPlayerBinding extends AddPlayerBaseBinding  {

    /**
     * Views that have an id but no binding tag are located by id into slots 13 and 14 of the
     * mapped array, which holds 15 slots in all.
     */
    private static final SparseIntArray mViewsWithIds = new SparseIntArray();
    static {
        mViewsWithIds.put(R.id.infoLayout, 13);
        mViewsWithIds.put(R.id.image, 14);
    }

    // variables
    private long mDirtyFlags = -1L;

    public AddPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, mViewsWithIds));
    }

    private AddPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatLabelTextField) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[5]
                , (FloatLabelTextField) bindings[8]
                , (EditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (Button) bindings[12]
                , (ImageView) bindings[14]
                , (SnowballHeader) bindings[1]
                , (TextView) bindings[6]
        );
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // Tags are cleared only on views mapped by binding tag; infoLayout and image were found by
        // id and are left as they are.
        this.confirmationField.setTag(null);
        this.tagHelp.setTag(null);
        this.connectDescription.setTag(null);
        this.contentLayout.setTag(null);
        this.emailField.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tagInput.setTag(null);
        this.tagLayout.setTag(null);
        this.infoDescription.setTag(null);
        this.infoTitle.setTag(null);
        this.saveButton.setTag(null);
        this.snowballHeader.setTag(null);
        this.emailTitle.setTag(null);
        // marks the root view as owned by this binding
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    /**
     * Stores the variable and sets bit 1; the rebind reruns the ten remote text calls but not the
     * content descriptions.
     */
    @Override
    public void setStrings(CompositeDisposable strings) {
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setStrings((CompositeDisposable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter racing this pass leaves its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // loaded values
        final CompositeDisposable strings = this.strings;

        // 3 is 1|2. Example: after only setStrings, dirtyFlags is 1, so 1&3 rebinds the text while
        // 1&2 is zero and the content descriptions stay.
        if((dirtyFlags & 3L) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.confirmationField, null, "playerManagementAddPlayerConfirmationField", null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.tagHelp, null, "playerManagementAddPlayerTagHelp", null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.connectDescription, null, "playerManagementAddConnectDescription", null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.emailField, null, "playerManagementAddPlayerEmailField", null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.tagLayout, null, "playerManagementAddPlayerTag", null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.infoDescription, null, "playerManagementAddPlayerInformationDescription", null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.infoTitle, null, "playerManagementAddPlayerInformationTitle", null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.saveButton, null, "playerManagementAddPlayerSave", null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.snowballHeader, null, "playerManagementAddPlayerTitle", null, null, null, null, false, null, strings, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.emailTitle, null, "playerManagementAddPlayerEmailTitle", null, null, null, null, false, null, strings, false);
        }
        if ((dirtyFlags & 2L) != 0) {
            // content descriptions are only set from API level 4 on
            if(getBuildSdkInt() >= 4) {
                // The content layout's description is the players label and the add-player hint on
                // two lines.
                this.contentLayout.setContentDescription(contentLayout.getResources().getString(R.string.players_label)  + "\n"  + contentLayout.getResources().getString(R.string.add_player_hint));
                // The tag field reads as the singular player-tag plural (quantity 1), the
                // text-field label and the double-tap hint, separated by commas.
                this.tagInput.setContentDescription(tagInput.getResources().getQuantityString(R.plurals.player_tag, 1)  + ","  + tagInput.getResources().getString(R.string.text_field)  + ","  + tagInput.getResources().getString(R.string.double_tap_to_edit));
            }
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
        // Bit 2 alone is the full-rebind bit; mask 3 also includes it, so both blocks run.
        synchronized(this) {
            // flag that forces a full rebind
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object localObject, int variableId) {
        return false;
    }
}
