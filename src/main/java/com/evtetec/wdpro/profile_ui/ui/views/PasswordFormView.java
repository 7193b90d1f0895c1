/*
 * Builds a password form from the form_password layout with old, new and confirm fields, and
 * configures them according to passwordType. The constructors that take attributes first read
 * passwordType from XML, then create the two regex validators, then run init, which looks up and
 * styles the fields and applies the type. This order matters because configuring the new password
 * attaches validators that must already exist. The context-only constructor skips the attributes,
 * so its type stays LOGIN.
 */
package com.evtetec.wdpro.profile_ui.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.ui.validation.FieldMatchValidator;
import com.evtetec.wdpro.support.input.ContentAwareTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.input.validation.RegExpValidator;

/**
 * Password Form View
 * It's possible configure fields according view usage
 */
public class PasswordFormView extends LinearLayout {

    /**
     * Regex validator built from regex_password_without_empty_spaces, with its own error message;
     * attached to the new-password field.
     */
    public RegExpValidator spaceValidator;

    /**
     * Regex validator built from regex_password, reporting invalid_password_size_error_256;
     * attached after spaceValidator.
     */
    public RegExpValidator passwordValidator;

    public enum PasswordType {
        LOGIN, UPDATE, CREATE;
    }

    public PasswordType passwordType = PasswordType.LOGIN;

    public ContentAwareTextField oldPasswordField;

    public ContentAwareTextField newPasswordField;

    public ContentAwareTextField confirmPasswordField;

    public TextView passwordInstructions;

    public PasswordFormView(Context context) {
        super(context);
        setValidators(context);
        init();
    }

    public PasswordFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(attrs);
        setValidators(context);
        init();
    }

    public PasswordFormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttributes(attrs);
        setValidators(context);
        init();
    }

    /**
     * Configure confirm password
     *
     * @param passwordToCompare
     */
    private void configureConfirmPassword(FloatLabelTextField passwordToCompare) {
        // Adds a FieldMatchValidator built around the given field; every call here passes the
        // new-password field.
        confirmPasswordField.addValidator(new FieldMatchValidator(passwordToCompare));
    }

    /**
     * Configure validators and maximum length for a new password
     *
     * @param passwordField
     */
    private void configureNewPassword(FloatLabelTextField passwordField) {
        passwordField.addValidator(spaceValidator);
        passwordField.addValidator(passwordValidator);
        // Caps typed input at the max_length_password integer resource through an input filter,
        // alongside the two regex validators.
        passwordField.addFilter(new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_length_password)));
    }

    /**
     * Configure fields according with the password type
     */
    private void configurePasswordType() {
        // The cases differ in visibility and flow. LOGIN shows only the old-password field. UPDATE
        // keeps the inflated visibility and relies on the shared configuration after the switch.
        // CREATE hides the old field and returns after configuring the new and confirm fields
        // itself.
        switch (passwordType) {
            case LOGIN:
                newPasswordField.setVisibility(View.GONE);
                confirmPasswordField.setVisibility(View.GONE);
                passwordInstructions.setVisibility(View.GONE);
                oldPasswordField.setVisibility(View.VISIBLE);
                configureNewPassword(newPasswordField);
                configureConfirmPassword(newPasswordField);
                break;
            case UPDATE:
                break;
            case CREATE:
                oldPasswordField.setVisibility(View.GONE);
                configureNewPassword(newPasswordField);
                configureConfirmPassword(newPasswordField);
                return;
            default:
                return;
        }
        configureNewPassword(newPasswordField);
        configureConfirmPassword(newPasswordField);
    }

    /**
     * Retrieve custom attributes from xml
     *
     * @param attrs
     */
    private void getAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordFormView);
            try {

                // The attribute is read as an ordinal of PasswordType: 0 is LOGIN, 1 UPDATE, 2
                // CREATE, and it defaults to 0 when unset; a value outside 0 to 2 throws
                // ArrayIndexOutOfBoundsException.
                int enumValue = a.getInt(R.styleable.PasswordFormView_passwordType, 0);
                this.passwordType = PasswordType.values()[enumValue];

            } finally {
                // Recycling in finally releases the TypedArray even when reading fails.
                a.recycle();
            }
        }
    }

    /**
     * Initialize view
     */
    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.form_password, this, true);

        oldPasswordField = (ContentAwareTextField) findViewById(R.id.old_password);
        setFloatLabelTextFieldStyle(oldPasswordField);

        newPasswordField = (ContentAwareTextField) findViewById(R.id.new_password);
        setFloatLabelTextFieldStyle(newPasswordField);

        confirmPasswordField = (ContentAwareTextField) findViewById(R.id.confirm_password);
        setFloatLabelTextFieldStyle(confirmPasswordField);
        
        passwordInstructions = (TextView) findViewById(R.id.txt_account_password_instructions);
        // Runs last, after all four views are found, because it changes their visibility and
        // attaches validators to them.
        configurePasswordType();
    }

    /**
     * Set text styles of a float label text field
     *
     * @param textView
     */
    private void setFloatLabelTextFieldStyle(FloatLabelTextField textView) {
        textView.setEditTextStyle(R.style.Avenir_Roman_B2_D);
        textView.setLabelStyle(R.style.Avenir_Roman_C2_L);
    }

    private void setValidators(Context context) {
        // Both patterns and both messages come from string resources, so they can vary with
        // resource configuration.
        spaceValidator = new RegExpValidator(context.getString(R.string.regex_password_without_empty_spaces));
        spaceValidator.setErrorMessage(context.getString(R.string.invalid_password_empty_spaces_error));
        passwordValidator = new RegExpValidator(context.getString(R.string.regex_password));
        passwordValidator.setErrorMessage(context.getString(R.string.invalid_password_size_error_256));
    }

}
