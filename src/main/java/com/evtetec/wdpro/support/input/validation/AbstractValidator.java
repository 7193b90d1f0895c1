/*
 * Base for Validator implementations that holds an error message for display and a separate one
 * for accessibility; subclasses only supply validate.
 */
package com.evtetec.wdpro.support.input.validation;

public abstract class AbstractValidator implements Validator
{

    /**
     * Both messages stay null unless they are set through the constructor or the setters; the
     * no-argument constructor leaves them unset.
     */
    public String errorMessage;
    public String accessibilityErrorMessage;

    public AbstractValidator()
    {

    }

    public String getAccessibilityErrorMessage() {
        return accessibilityErrorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public AbstractValidator(String errorMessage)
    {
        super();
        this.errorMessage = errorMessage;
    }

    public void setAccessibilityErrorMessage(String accessibilityErrorMessage) {
        this.accessibilityErrorMessage = accessibilityErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
