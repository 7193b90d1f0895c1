package com.evtetec.wdpro.profile_ui.ui.input;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.evtetec.wdpro.support.input.FloatLabelTextField;

/**
 * AccessibilityPasswordFieldDelegate is an implementation of {@link View.AccessibilityDelegate},
 * and can be set to an instance of {@link FloatLabelTextField}
 * in order to customize the content description when the window content of the text field changes.
 *
 * <p>The content description will be set to {emptyState|filledState} depending if the field value is empty or not.
 *
 * <p>Subclasses can override the method {@link #isPasswordFieldEmpty(FloatLabelTextField)} to customize
 * the logic to verify whether or not the field is empty. This may be required for instance when a special
 * character as mask is added to the text field
 */
public class AccessibilityPasswordFieldDelegate extends View.AccessibilityDelegate {

    /**
     * String resource ids. The empty and filled strings are formatted with the hint string as
     * their single argument.
     */
    public int emptyState;
    public int filledState;

    public int hintText;


    /**
     * AccessibilityPasswordFieldDelegate constructor
     *
     * @param emptyState     the text Id for when the field has no text
     * @param filledState    the text Id for when the field has some value other than empty
     * @param hintTextFieldId the text Id of the hint text for the text input field.
     */
    public AccessibilityPasswordFieldDelegate(int emptyState, int filledState, int hintTextFieldId) {
        this.emptyState = emptyState;
        this.filledState = filledState;
        this.hintText = hintTextFieldId;
    }

    /**
     * The hint text is passed as a format argument, so the state strings need a placeholder to
     * show it.
     */
    private CharSequence getMessage(View host, int stateTextId, int hintTextId) {
        return host.getResources()
                           .getString(stateTextId, host.getResources().getString(hintTextId));
    }

    /**
     * This method could be overridden by subclasses to customize the logic to verify whether or not the field is empty.
     * Returns false if the field is not empty, true otherwise.
     * @param textField the target {@code FloatLabelTextField} to be validated
     * @return true if the field is empty, false otherwise.
     */
    public boolean isPasswordFieldEmpty(FloatLabelTextField textField) {
        // Text that is only whitespace counts as empty, so a field holding just mask spaces reads
        // as empty.
        return textField.getText().trim().isEmpty();
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // Only content-change events update the description; all other events pass straight to
        // super.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            // The delegate must be set on a FloatLabelTextField, or this cast throws
            // ClassCastException.
            FloatLabelTextField passwordTextField = (FloatLabelTextField)host;

            if (isPasswordFieldEmpty(passwordTextField)) {
                passwordTextField.setContentDescription(getMessage(host, emptyState, hintText));
            } else {
                passwordTextField.setContentDescription(getMessage(host, filledState, hintText));
            }
        }
        // Runs after the description is set, so this same event already carries the new text.
        super.onInitializeAccessibilityEvent(host, event);
    }
}
