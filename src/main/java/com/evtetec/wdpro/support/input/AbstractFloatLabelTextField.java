/*
 * Combines a label, an edit text and an error line into one vertical field and keeps them in step.
 * Text changes refresh the floating label and the spoken description. Focus changes mark the field
 * as touched, recolour the underline, switch the edit text's accessibility, may show validation,
 * and pass the event on to the registered listeners. validate runs the validators and records the
 * failing message, which displayValidationStatus and showNotValid turn into a visible error that
 * can also be announced. Subclasses shape the field through the hooks the constructor calls and
 * the append hooks that setContentDescriptionWithEditTextMessage reads.
 */
package com.evtetec.wdpro.support.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.input.validation.AbstractValidator;
import com.evtetec.wdpro.support.input.validation.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field whose label floats above the value once there is one, with validators, input
 * filters and an error line below. The spoken description is built from the label, the value and
 * the hooks that subclasses override.
 */
public abstract class AbstractFloatLabelTextField extends LinearLayout {

    /**
     * The kind of value the field takes; FloatLabelTextField picks the input type from it.
     */
    public enum DataType { TEXT, ALPHANUMERIC, NUMBER, TEXT_NO_SUGGESTIONS, PASSWORD }

    public interface ValidationFieldListener {
        void onValidationErrorFired();
    }

    /**
     * Marks a required label; the asterisk is removed from the spoken label, and the required text
     * is added after the value.
     */
    private static final String REQUIRED_ASTERISK = "*";

    public TextView labelView;
    public EditText editText;
    public TextView errorView;

    public String label;
    public String helperText;
    public String errorMessage;
    /**
     * Message of the last failing validation or one-time error; validate leaves it as it was when
     * the value passes.
     */
    public String lastFiredErrorMessage;
    public DataType dataType = DataType.TEXT;
    public boolean emptyAllowed;
    /**
     * When false, focus changes show errors only when the field loses focus, never when it gains
     * it.
     */
    public boolean isNotValidShownOnFocus = true;
    public boolean clearButtonEnable;
    public boolean enableAnnounceForAccessibilityOnError = true;
    /**
     * Set on the first focus change in either direction, and nothing here resets it; until then
     * displayValidationStatus shows nothing unless shouldDisplayErrorWhenHasNoFocus allows it.
     */
    public boolean hasBeenFocused;
    public ValidationFieldListener validationFieldListener;
    public List<Validator> validators = new ArrayList<>();
    /**
     * Matches the edit text's filters only as long as they are changed through addFilter and
     * clearFilters.
     */
    public List<InputFilter> filters = new ArrayList<>();
    public List<View.OnFocusChangeListener> focusChangeListeners = new ArrayList<>();

    public AbstractFloatLabelTextField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractFloatLabelTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbstractFloatLabelTextField);
        label = a.getString(R.styleable.AbstractFloatLabelTextField_label);
        // The attribute's integer indexes DataType in declaration order and defaults to 0 (TEXT);
        // 4 gives PASSWORD, and a negative or larger value throws ArrayIndexOutOfBoundsException.
        dataType = DataType.values()[a.getInt(R.styleable.AbstractFloatLabelTextField_data_type, 0)];
        emptyAllowed = a.getBoolean(R.styleable.AbstractFloatLabelTextField_empty_allowed, false);
        // The TypedArray is recycled here, so every styled attribute has to be read above this
        // line.
        a.recycle();

        labelView = new TextView(context);
        labelView.setTextAppearance(context, R.style.Avenir_Roman_C2_D);
        // The outer field speaks for the whole control, so the label view stays out of the
        // accessibility tree.
        labelView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(labelView);

        // Called from the constructor: an override runs before the subclass's own field
        // initializers, so it cannot rely on them.
        editText = initializeEditText(context);
        // While the field is empty, the label shows as the hint; once there is a value,
        // refreshFloatingLabel shows it above instead.
        editText.setHint(label);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        errorView = new TextView(context);
        errorView.setTextAppearance(context, R.style.DashboardTextMedium_Alert);
        errorView.setVisibility(GONE);
        addView(errorView);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshFloatingLabel();
                setContentDescriptionWithEditTextMessage();
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hasBeenFocused = true;
                updateBackground();
                // The edit text takes the hook's accessibility mode while focused and NO
                // otherwise.
                editText.setImportantForAccessibility(hasFocus ? getEditTextImportantForAccessibilityOnFocus()
                        : IMPORTANT_FOR_ACCESSIBILITY_NO);
                // Losing focus always shows the status; gaining focus shows it only when
                // isNotValidShownOnFocus is true.
                if (!hasFocus || isNotValidShownOnFocus) {
                    displayValidationStatus();
                }
                // Iterates over a copy, so a listener may add or remove listeners during the
                // callback without a ConcurrentModificationException.
                for (OnFocusChangeListener listener : new ArrayList<>(focusChangeListeners)) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });

        // Runs the input hook, then the accessibility hook, then sets the label's first visibility
        // for the text now in the field.
        initialize();
        initializeAccessibility();
        refreshFloatingLabel();
    }

    /**
     * Builds the inner edit text; subclasses may return another kind of EditText.
     */
    public EditText initializeEditText(Context context) {
        return new DisneyEditText(context);
    }

    /**
     * Sets the default input type; subclasses refine it by data type.
     */
    public void initialize() {
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * The field itself is the accessibility node, so the inner views stay silent.
     */
    public void initializeAccessibility() {
        // The container is not focusable, and the edit text stays silent until it is focused; the
        // content description set here carries what the field means.
        setFocusable(false);
        setEditTextImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setContentDescriptionWithEditTextMessage();
    }

    public DataType getDataType() {
        return dataType;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        editText.setHint(label);
        refreshFloatingLabel();
        setContentDescriptionWithEditTextMessage();
    }

    public void setLabelStyle(int styleId) {
        labelView.setTextAppearance(getContext(), styleId);
    }

    public void setEditTextStyle(int styleId) {
        editText.setTextAppearance(getContext(), styleId);
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
        setContentDescriptionWithEditTextMessage();
    }

    /**
     * The label shows above the value only while there is a value; otherwise it is the hint.
     */
    public void refreshFloatingLabel() {
        boolean hasValue = !TextUtils.isEmpty(editText.getText());
        labelView.setText(label);
        // INVISIBLE rather than GONE keeps the label's space, so the edit text does not shift when
        // a value appears; an empty label stays hidden even when there is a value.
        labelView.setVisibility(hasValue && !TextUtils.isEmpty(label) ? VISIBLE : INVISIBLE);
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    public void setValidators(List<Validator> validators) {
        // Copies the list, so later changes to the caller's list do not reach this field.
        this.validators = new ArrayList<>(validators);
    }

    public void clearValidators() {
        validators.clear();
    }

    public void addFilter(InputFilter filter) {
        filters.add(filter);
        // Replaces the edit text's whole filter array with this list, which drops any filter set
        // on the edit text directly.
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    public void clearFilters() {
        filters.clear();
        editText.setFilters(new InputFilter[0]);
    }

    public boolean isEmptyAllowed() {
        return emptyAllowed;
    }

    public void setEmptyAllowed(boolean emptyAllowed) {
        this.emptyAllowed = emptyAllowed;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getLastFiredErrorMessage() {
        return lastFiredErrorMessage;
    }

    public void setIsNotValidShownOnFocus(boolean isNotValidShownOnFocus) {
        this.isNotValidShownOnFocus = isNotValidShownOnFocus;
    }

    public void setClearButtonEnable(boolean clearButtonEnable) {
        this.clearButtonEnable = clearButtonEnable;
    }

    public void setEnableAnnounceForAccessibilityOnError(boolean enable) {
        this.enableAnnounceForAccessibilityOnError = enable;
    }

    public void setValidationFieldListener(ValidationFieldListener validationFieldListener) {
        this.validationFieldListener = validationFieldListener;
    }

    public void addOnFocusChangeListener(View.OnFocusChangeListener listener) {
        focusChangeListeners.add(listener);
    }

    /**
     * An empty value passes when empty is allowed. Otherwise every validator must accept the
     * value; the first one that does not gives the error message (its own, else the field's).
     */
    public boolean validate() {
        String value = getText();
        // E.g. with emptyAllowed and an empty value, the validators are skipped and the value
        // passes; a non-empty value goes through the validators as usual.
        if (emptyAllowed && value.isEmpty()) {
            return true;
        }
        for (Validator validator : validators) {
            if (!validator.validate(value)) {
                // A validator's own message wins. A validator without one, or one that is not an
                // AbstractValidator, falls back to the field's errorMessage, which may also be
                // null.
                if (validator instanceof AbstractValidator && ((AbstractValidator) validator).getErrorMessage() != null) {
                    lastFiredErrorMessage = ((AbstractValidator) validator).getErrorMessage();
                } else {
                    lastFiredErrorMessage = errorMessage;
                }
                return false;
            }
        }
        return true;
    }

    public boolean isValid() {
        // Same as validate, including the update of lastFiredErrorMessage.
        return validate();
    }

    /**
     * Shows or hides the error line for the current value. A field that has not been focused
     * yet shows no error when its subclass says so.
     */
    public void displayValidationStatus() {
        // E.g. a field that was never focused, whose subclass returns false from
        // shouldDisplayErrorWhenHasNoFocus, leaves its error line as it is.
        if (!hasBeenFocused && !shouldDisplayErrorWhenHasNoFocus()) {
            return;
        }
        // validate has to run first: it sets the lastFiredErrorMessage that showNotValid shows.
        if (validate()) {
            hideError();
        } else {
            showNotValid(enableAnnounceForAccessibilityOnError);
        }
    }

    public void showNotValid(boolean announce) {
        // When both messages are null, the error line stays hidden, yet the listener is still told
        // of the error.
        showError(lastFiredErrorMessage != null ? lastFiredErrorMessage : errorMessage, announce);
        if (validationFieldListener != null) {
            validationFieldListener.onValidationErrorFired();
        }
    }

    /**
     * Shows the message until the next validation, whatever the value.
     */
    public void showOneTimeError(String message) {
        lastFiredErrorMessage = message;
        // The message stays until the next displayValidationStatus hides it or replaces it.
        showError(message, enableAnnounceForAccessibilityOnError);
    }

    private void showError(String message, boolean announce) {
        errorView.setText(message);
        // A null or empty message keeps the line hidden, so updateBackground sees no error.
        errorView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        updateBackground();
        setContentDescriptionWithEditTextMessage();
        // Announces only a non-empty message, and only when the caller asks for it.
        if (announce && !TextUtils.isEmpty(message)) {
            announceForAccessibility(message);
        }
    }

    private void hideError() {
        errorView.setText(null);
        errorView.setVisibility(GONE);
        updateBackground();
        setContentDescriptionWithEditTextMessage();
    }

    public void clear() {
        // Setting the text fires afterTextChanged, which hides the floating label and refreshes
        // the description; no validation runs.
        editText.setText("");
        hideError();
    }

    public void clearWithoutAnnouncingAccessibilityError() {
        boolean announce = enableAnnounceForAccessibilityOnError;
        enableAnnounceForAccessibilityOnError = false;
        clear();
        enableAnnounceForAccessibilityOnError = announce;
    }

    /**
     * The underline turns the alert colour while an error shows, the brand colour while focused.
     */
    public void updateBackground() {
        // Error beats focus: an invalid field keeps the alert colour even while focused.
        int color = R.color.panel_gray;
        if (errorView.getVisibility() == VISIBLE) {
            color = R.color.default_color_fade_out;
        } else if (editText.hasFocus()) {
            color = R.color.snowball_active_blue;
        }
        if (editText.getBackground() != null) {
            // mutate gives this edit text its own drawable state, so the tint does not spread to
            // other views that share the same background.
            editText.getBackground().mutate().setTint(ContextCompat.getColor(getContext(), color));
        }
    }

    public void setEditTextImportantForAccessibility(int mode) {
        editText.setImportantForAccessibility(mode);
    }

    public int getEditTextImportantForAccessibilityOnFocus() {
        return IMPORTANT_FOR_ACCESSIBILITY_YES;
    }

    public void enableInnerElementsAccessibility(boolean enabled) {
        editText.setImportantForAccessibility(enabled ? IMPORTANT_FOR_ACCESSIBILITY_YES : IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Subclasses return false to keep a never-focused field silent in displayValidationStatus.
     */
    public boolean shouldDisplayErrorWhenHasNoFocus() {
        return true;
    }

    public String getContentDescriptionForEditText() {
        return getText();
    }

    public void appendAccessibilityTextAtTheBeginning(ContentDescriptionBuilder builder) {
    }

    public void appendAccessibilityTextBeforeValue(ContentDescriptionBuilder builder) {
    }

    public void appendAccessibilityTextBeforeRequired(ContentDescriptionBuilder builder) {
    }

    public void appendAccessibilityTextAtTheEnd(ContentDescriptionBuilder builder) {
    }

    /**
     * Label (without its asterisk), the subclass texts, the value, "required" when the label
     * has an asterisk, the helper text and any error shown.
     */
    public void setContentDescriptionWithEditTextMessage() {
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(getContext());
        appendAccessibilityTextAtTheBeginning(builder);
        if (label != null) {
            builder.appendWithSeparator(label.replace(REQUIRED_ASTERISK, ""));
        }
        appendAccessibilityTextBeforeValue(builder);
        String value = getContentDescriptionForEditText();
        if (!TextUtils.isEmpty(value)) {
            builder.appendWithSeparator(value);
        }
        appendAccessibilityTextBeforeRequired(builder);
        if (label != null && label.contains(REQUIRED_ASTERISK)) {
            builder.appendWithSeparator(R.string.accessibility_required_for_asterisk);
        }
        if (!TextUtils.isEmpty(helperText)) {
            builder.appendWithSeparator(helperText);
        }
        if (errorView.getVisibility() == VISIBLE && !TextUtils.isEmpty(errorView.getText())) {
            // The error is spoken, after the alert prefix, only while the error line is showing.
            builder.appendWithSeparator(R.string.accessibility_alert_prefix).appendWithSeparator(errorView.getText().toString());
        }
        appendAccessibilityTextAtTheEnd(builder);
        setContentDescription(builder.toString());
    }
}
