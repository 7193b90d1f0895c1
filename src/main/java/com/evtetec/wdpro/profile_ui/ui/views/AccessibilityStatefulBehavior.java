package com.evtetec.wdpro.profile_ui.ui.views;

import android.view.View;
import android.widget.TextView;

import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;

/**
 * Class that manages the enabled state, text and content description of a TextView.
 * This view is intended to be policy-agnostic, and used only to consistenly generate
 * meaningful accessibility reads for stateful components.
 */
public class AccessibilityStatefulBehavior {
    public final String componentName;
    public TextView view;
    /**
     * Message read when the component is disabled and no other message is given.
     */
    public String defaultDisableMessage;
    public String viewText;

    /**
     * viewText is only what gets read aloud. setText keeps it in step with the displayed text.
     */
    public AccessibilityStatefulBehavior(TextView view, String viewText, String defaultDisabledMessage, String componentName) {
        this.view = view;
        this.viewText = viewText;
        this.defaultDisableMessage = defaultDisabledMessage;
        this.componentName = componentName;
    }

    public View getView() {
        return view;
    }

    public void setDisabledMessage(String message){
        this.defaultDisableMessage = message;
    }

    /**
     * Sets the enabled state and updates the content description.
     *
     * @param enabled whether the component is enabled
     * @param message the message read when the component is disabled
     */
    public void setEnabled(boolean enabled, String message) {
        view.setEnabled(enabled);
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(view.getContext());

        // Read order is view text, then the disabled message when disabled, then the component
        // name.
        builder.append(viewText);
        if(!enabled){
            builder.appendWithSeparator(message);
        }
        builder.appendWithSeparator(componentName);

        view.setContentDescription(builder.toString());
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.view.setOnClickListener(listener);
    }

    /**
     * Updates the stored and displayed text, but not the content description. Call setEnabled
     * afterwards to refresh it.
     */
    public void setText(int textId) {

        String text = this.view.getResources().getString(textId);
        setViewText(text);
        view.setText(text);
    }

    public void setViewText(String text){
        this.viewText = text;
    }

    /**
     * Uses the current default message, which setDisabledMessage can replace.
     */
    public void setEnabled(boolean enabled){
        setEnabled(enabled, this.defaultDisableMessage);
    }
}
