/*
 * Binds the login form: the constructor maps the inflated views, including an included
 * about-and-privacy layout, and executeBindings writes fixed remote text keys, accessibility
 * descriptions and check-box state through the ViewBinder. The layout has no variables; its only
 * observed input is a LoginState at local field 0, whose changes reach onFieldChange and set dirty
 * bits.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.notification2.ViewBinder;
import login.LoginState;

import com.evtetec.wdpro.support.input.AutoCompleteFloatLabelTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.widget.Loader;
import com.evtetec.play.R;

public class LoginBinding extends LoginFormBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
    /**
     * Views with ids but no binding expressions, mapped to slots 10 to 13 of the bindings array so
     * the constructor can cast them.
     */
    private static final SparseIntArray viewsWithIds;
    // views
    private final TwoLinkBinding includedBinding0;
    // listeners
    private final InverseBindingListener checkedListener;
    /**
     * Bit 0x40 means full invalidation, 0x1 a whole-LoginState change and 0x20 a change to its
     * field 108; executeBindings tests masks of these bits.
     */
    private long mDirtyFlags = -1L;

    static {
        includes.setIncludes(0, new String[]{"item_about_and_privacy"}, new int[]{9}, new int[]{R.layout.item_about_and_privacy});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guideline, 10);
        viewsWithIds.put(R.id.formLogo, 11);
        viewsWithIds.put(R.id.emailInput, 12);
        viewsWithIds.put(R.id.passwordInput, 13);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed LoginState handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[11]
            , (AutoCompleteFloatLabelTextField) bindings[12]
            , (TextView) bindings[7]
            , (Guideline) bindings[10]
            , (Loader) bindings[8]
            , (Button) bindings[6]
            , (FloatLabelTextField) bindings[13]
            , (CheckBox) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            );
        this.checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The checked state is read but not stored anywhere
                rememberCheckBox.isChecked();
            }
        };
        // Fails at construction when no binding component was supplied, since executeBindings
        // calls getViewBinder on it.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        // The tags on bound views only serve mapBindings to find them, so they are cleared once
        // mapped.
        this.footerText.setTag(null);
        this.formLayout.setTag(null);
        this.errorText.setTag(null);
        this.loader.setTag(null);
        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.includedBinding0 = (TwoLinkBinding) bindings[9];
        setContainedBinding(this.includedBinding0);
        this.rememberCheckBox.setTag(null);
        this.fieldsContainer.setTag(null);
        this.headerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by the full-rebind bit;
                // the included binding is invalidated too so both rebind.
                mDirtyFlags = 0x40L;
        }
        includedBinding0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (includedBinding0.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginState((LoginState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginState(LoginState state, int fieldId) {
        // Field id 0 means the whole object changed and sets 0x1; id 108 sets 0x20; returning true
        // makes the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a field change that arrives during this
        // pass sets bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x61 matches 0x1, 0x20 or 0x40; for example a field-108 change sets 0x20, 0x20 &
        // 0x61 is 0x20, so the description is rebuilt and the box unchecked.
        long rememberFlags = dirtyFlags & 0x61L;
        String rememberDescription;
        if (rememberFlags != 0) {
            if (rememberFlags != 0) {
                dirtyFlags |= 0x80L;
            }
            String lastPart = this.fieldsContainer.getResources().getString(R.string.checkbox_role);
            // Joins three string resources with commas, ending with the check-box role.
            rememberDescription = this.fieldsContainer.getResources().getString(R.string.remember_me_description) + ","
                    + this.fieldsContainer.getResources().getString(R.string.remember_me_label) + "," + lastPart;
        } else {
            rememberDescription = null;
        }
        long clickFlags = 0x42L & dirtyFlags;
        long includedListenerFlags = 0x48L & dirtyFlags;
        long checkedFlags = 0x50L & dirtyFlags;
        // Mask 0x44 includes the full-rebind bit, so these fixed text keys are bound on the first
        // pass after invalidateAll.
        if ((0x44L & dirtyFlags) != 0) {
            mBindingComponent.getViewBinder().bindRemoteText(this.footerText, null, "loginDescription", null, null, null, null, false, null, null, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.loader, null, "loginLoader", null, null, null, null, false, null, null, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.submitButton, null, "loginTitleBold", null, null, null, null, false, null, null, false);
            this.includedBinding0.setPlayFile(null);
            mBindingComponent.getViewBinder().bindRemoteText(this.headerText, null, "loginTitle", null, null, null, null, false, null, null, false);
        }
        // setContentDescription exists from API level 4, hence the guard.
        if ((0x40L & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.formLayout.setContentDescription(this.formLayout.getResources().getString(R.string.sign_in_form) + ","
                    + this.formLayout.getResources().getString(R.string.sign_in_label));
            this.errorText.setContentDescription(this.errorText.getResources().getString(R.string.forgot_password) + ","
                    + this.errorText.getResources().getString(R.string.card_label));
        }
        if (clickFlags != 0) {
            this.errorText.setOnClickListener(null);
            this.submitButton.setOnClickListener(null);
        }
        if (includedListenerFlags != 0) {
            this.includedBinding0.setLinkState(null);
        }
        // Unchecks only a checked box, so an unchecked one is left as is.
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButton checkBox = this.rememberCheckBox;
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.fieldsContainer.setContentDescription(rememberDescription);
            }
        }
        if (checkedFlags != 0) {
            // Passes no OnCheckedChangeListener but registers checkedListener, so each toggle
            // calls its onChange.
            CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, null, checkedListener);
        }
        // Runs the included binding after setPlayFile and setLinkState above, so it binds with
        // those values.
        ViewDataBinding.executeBindingsOn(this.includedBinding0);
    }
}
