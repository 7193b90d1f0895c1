package com.evtetec.wdpro.support.input;

import android.content.Context;
import android.util.AttributeSet;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;

/**
 * This is a float label text field that is aware of the information in the editText.
 * It provides information to the user about the state of the value in this field (see comments for more details)
 */
public class ContentAwareTextField extends FloatLabelTextField {

    /**
     * Resource id 0 is never a real resource, so it marks "no resource set".
     */
    public static final int NO_RESOURCE = 0;

    public int accessibilityExtraResourceBeforeRequired = NO_RESOURCE;
    public String accessibilityExtraTextBeforeRequired;

    public int accessibilityExtraResourceAtTheBeginning = NO_RESOURCE;
    public String accessibilityExtraTextAtTheBeginning;

    public int accessibilityExtraResourceAtTheEnd = NO_RESOURCE;
    public String accessibilityExtraTextAtTheEnd;

    /**
     * When true, extraAccessibilityConditions must be set, or checkExtraAccessibilityConditions
     * fails.
     */
    public boolean evaluateAccessibilityConditions = false;
    public ExtraAccessibilityConditions extraAccessibilityConditions;

    /**
     * Only announced when the field is valid and has text.
     */
    public int accessibilityProvidedResource = R.string.accessibility_common_provided;

    /**
     * An interface that can be used to verify particular conditions over a user-entered value in the editText
     * of the {@link AbstractFloatLabelTextField}.
     */
    public interface ExtraAccessibilityConditions {
        boolean evaluateConditions();
    }

    public ContentAwareTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@link #evaluateAccessibilityConditions}: If set to true,
     * {@link #extraAccessibilityConditions} will be used when creating the extra comments on the accessibility
     * text information.
     *
     * @return If evaluateAccessibilityConditions is true, returns the result of calling
     * {@link ExtraAccessibilityConditions#evaluateConditions()} on {@link #extraAccessibilityConditions}.
     * If evaluateAccessibilityConditions is false, returns true.
     */
    private boolean checkExtraAccessibilityConditions() {
        // With evaluation off, the extra resources are always used when set.
        boolean evaluateConditions = true;
        if (evaluateAccessibilityConditions) {
            evaluateConditions = extraAccessibilityConditions.evaluateConditions();
        }
        return evaluateConditions;
    }

    @Override
    public void appendAccessibilityTextAtTheBeginning(ContentDescriptionBuilder builder) {
        // A set resource wins over the plain text, but only while the conditions hold. Otherwise
        // the text is used if it is non-null.
        if (accessibilityExtraResourceAtTheBeginning != NO_RESOURCE &&
                checkExtraAccessibilityConditions()) {
            builder.appendWithSeparator(accessibilityExtraResourceAtTheBeginning);
        } else if (accessibilityExtraTextAtTheBeginning != null) {
            builder.appendWithSeparator(accessibilityExtraTextAtTheBeginning);
        }
        // add the float label title text field default explanation
        builder.append(R.string.accessibility_float_label_text_field);
    }

    /**
     * Adds information about the editText value in the accessibility information. It provides an audio feedback about the success of entering the
     * particular value in this field.
     * @param builder
     */
    @Override
    public void appendAccessibilityTextAtTheEnd(ContentDescriptionBuilder builder) {
        // Same precedence as at the beginning: the resource if set and the conditions hold,
        // otherwise the text.
        if (accessibilityExtraResourceAtTheEnd != NO_RESOURCE &&
                checkExtraAccessibilityConditions()) {
            builder.appendWithSeparator(accessibilityExtraResourceAtTheEnd);
        } else if (accessibilityExtraTextAtTheEnd != null) {
            builder.appendWithSeparator(accessibilityExtraTextAtTheEnd);
        }
        // This check does not trim, so whitespace-only text still counts as provided here, unlike
        // isEmpty().
        if (isValid() && !this.editText.getText().toString().isEmpty()) {
            // only adds the provided info if there's valid info at the editText
            builder.appendWithSeparator(getContext().getString(accessibilityProvidedResource));
        }
    }

    /**
     * Adds information that will be placed right before saying that the particular field is required
     * @param builder
     */
    @Override
    public void appendAccessibilityTextBeforeRequired(ContentDescriptionBuilder builder) {
        // Same precedence as the other extra texts: the resource if set and the conditions hold,
        // otherwise the text.
        if (accessibilityExtraResourceBeforeRequired != NO_RESOURCE &&
                checkExtraAccessibilityConditions()) {
            builder.appendWithSeparator(accessibilityExtraResourceBeforeRequired);
        } else if (accessibilityExtraTextBeforeRequired != null) {
            builder.appendWithSeparator(accessibilityExtraTextBeforeRequired);
        }
    }

    public boolean isEmpty() {
        // Trims first, so text made only of spaces counts as empty.
        return getEditText().getText().toString().trim().isEmpty();
    }

    /** SETTERS **/

    public void setAccessibilityExtraResourceAtTheBeginning(int accessibilityExtraResourceAtTheBeginning) {
        // Each extra-text setter rebuilds the content description at once. The provided-resource
        // and condition setters below do not, so their changes show only on the next rebuild.
        this.accessibilityExtraResourceAtTheBeginning = accessibilityExtraResourceAtTheBeginning;
        this.setContentDescriptionWithEditTextMessage();
    }

    public void setAccessibilityExtraResourceAtTheEnd(int accessibilityExtraResourceAtTheEnd) {
        this.accessibilityExtraResourceAtTheEnd = accessibilityExtraResourceAtTheEnd;
        this.setContentDescriptionWithEditTextMessage();
    }

    public void setAccessibilityExtraResourceBeforeRequired(int accessibilityExtraResourceBeforeRequired) {
        this.accessibilityExtraResourceBeforeRequired = accessibilityExtraResourceBeforeRequired;
        this.setContentDescriptionWithEditTextMessage();
    }

    public void setAccessibilityExtraTextAtTheBeginning(String accessibilityExtraTextAtTheBeginning) {
        this.accessibilityExtraTextAtTheBeginning = accessibilityExtraTextAtTheBeginning;
        this.setContentDescriptionWithEditTextMessage();
    }

    public void setAccessibilityExtraTextAtTheEnd(String accessibilityExtraTextAtTheEnd) {
        this.accessibilityExtraTextAtTheEnd = accessibilityExtraTextAtTheEnd;
        this.setContentDescriptionWithEditTextMessage();
    }

    public void setAccessibilityExtraTextBeforeRequired(String accessibilityExtraTextBeforeRequired) {
        this.accessibilityExtraTextBeforeRequired = accessibilityExtraTextBeforeRequired;
        this.setContentDescriptionWithEditTextMessage();
    }

    /**
     * Takes effect the next time the content description is built.
     */
    public void setAccessibilityProvidedResource(int accessibilityProvidedResource) {
        this.accessibilityProvidedResource = accessibilityProvidedResource;
    }

    public void setEvaluateAccessibilityConditions(boolean evaluateAccessibilityConditions) {
        this.evaluateAccessibilityConditions = evaluateAccessibilityConditions;
    }

    public void setExtraAccessibilityConditions(ExtraAccessibilityConditions extraAccessibilityConditions) {
        this.extraAccessibilityConditions = extraAccessibilityConditions;
    }
}
