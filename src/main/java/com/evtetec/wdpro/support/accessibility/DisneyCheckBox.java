/*
 * Wraps a CheckBox inflated from a layout inside a RelativeLayout and builds the text a screen
 * reader speaks for it. Construction runs init, which inflates the child, wires listeners and an
 * accessibility delegate, and then applies XML attributes through the public setters. A click on
 * the layout toggles the box through setChecked, which also announces the new state. State changes
 * from the inner box reach one optional external listener through onCheckedChanged.
 * getContentDescription rebuilds the spoken text on every call from the checked state, the label,
 * the position in a group and an asterisk "required" marker.
 */
package com.evtetec.wdpro.support.accessibility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.font.DisneyFonts;
import com.evtetec.wdpro.support.util.AccessibilityUtil;
import com.evtetec.wdpro.support.util.ViewUtil;
import com.evtetec.wdpro.support.views.DisneyCheckBoxLinkMovementMethod;

public class DisneyCheckBox extends RelativeLayout implements View
                                                              .OnClickListener,
                                                              CompoundButton
                                                                      .OnCheckedChangeListener {

    public static final int NO_POSITION = -1;
    public static final int NO_STYLE = -1;
    public static final int MIN_NUMBER_TO_ANNOUNCE_POSITION = 2;
    public static final String EMPTY_STRING = "";
    public static final String ASTERISK = "*";
    public static final String ASTERISK_REGEX = "\\*";

    /**
     * Zero-based index within a group; NO_POSITION means the position is never spoken.
     */
    public int componentPosition = NO_POSITION;
    /**
     * Group size; the position is announced only when it is at least
     * MIN_NUMBER_TO_ANNOUNCE_POSITION.
     */
    public int totalItems = 0;

    public CheckBox checkBox;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public CharSequence contentDescription;
    public DisneyCheckBoxLinkMovementMethod disneyCheckBoxLinkMovementMethod;

    @Deprecated
    public void updateContentDescription() {
    }

    public DisneyCheckBox(Context context) {
        super(context, null, 0);
        init(null);
    }

    public DisneyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(attrs);
    }

    public DisneyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Single setup path shared by all three constructors; attrs is null for the one-argument
     * constructor.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_disney_checkbox, this);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        // checkBox must be assigned before initializeAttrs, because every setter it calls
        // dereferences this field.
        checkBox = (CheckBox) findViewById(R.id.cb_accessibility);
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // When the inner box reports a click, the state string is announced before the
                // event is filled in.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    announceForAccessibilityCurrentState();
                }
                super.onPopulateAccessibilityEvent(host, event);
            }
        });
        // The link movement method is installed only when isVoiceOverEnabled is false; otherwise
        // the field stays null and setMovementMethodListener does nothing.
        if (!AccessibilityUtil.getInstance(getContext()).isVoiceOverEnabled()) {
            disneyCheckBoxLinkMovementMethod = (DisneyCheckBoxLinkMovementMethod) DisneyCheckBoxLinkMovementMethod.getInstance();
            checkBox.setMovementMethod(disneyCheckBoxLinkMovementMethod);
        }
        initializeAttrs(attrs);
    }

    private void initializeAttrs(AttributeSet set) {
        // Each read below falls back to the default passed to it when the attribute is absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.DisneyCheckBox);
        setPosition(typedArray.getInt(R.styleable.DisneyCheckBox_position, NO_POSITION));
        setTotalItems(typedArray.getInt(R.styleable.DisneyCheckBox_totalItems, 0));
        // Uses the silent setter so that building the view does not trigger a state announcement.
        setCheckedWithOutTalk(typedArray.getBoolean(R.styleable.DisneyCheckBox_checked, false));
        String text = typedArray.getString(R.styleable.DisneyCheckBox_text);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
        int textStyle = typedArray.getResourceId(R.styleable.DisneyCheckBox_textStyle, NO_STYLE);
        if (textStyle != NO_STYLE) {
            setTextStyle(textStyle);
        }
        // The typeface is always set, using R.font.avenir_black when no font attribute is given.
        setTypeface(typedArray.getResourceId(R.styleable.DisneyCheckBox_font, R.font.avenir_black));
        String spannedText = typedArray.getString(R.styleable.DisneyCheckBox_spannedText);
        if (!TextUtils.isEmpty(spannedText)) {
            setSpannedText(ViewUtil.getHtmlText(spannedText));
        }
        String contentDescription = typedArray.getString(R.styleable.DisneyCheckBox_contentDescription);
        if (!TextUtils.isEmpty(contentDescription)) {
            this.contentDescription = contentDescription;
        }

        // Read after the plain description, so when both attributes are present the HTML-parsed
        // one wins.
        String spannedContentDescription = typedArray.getString(R.styleable.DisneyCheckBox_spannedContentDescription);
        if (!TextUtils.isEmpty(spannedContentDescription)) {
            this.contentDescription = ViewUtil.getHtmlText(spannedContentDescription);
        }
        // The left compound drawable defaults to R.drawable.selector_chkbox.
        int res = typedArray.getResourceId(R.styleable.DisneyCheckBox_drawableLeft,
                R.drawable.selector_chkbox);
        Drawable drawable = getResources().getDrawable(res);
        checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // When this is false the layout gets no click listener, so only taps landing on the inner
        // box change its state.
        boolean isOnClickEnabled = typedArray.getBoolean(R.styleable.DisneyCheckBox_onClickEnabled, true);
        if (isOnClickEnabled) {
            setOnClickListener(this);
        }

        boolean isEnabled = typedArray.getBoolean(R.styleable.DisneyCheckBox_android_enabled, true);
        setEnabled(isEnabled);

        // Recycled only after every attribute above has been read.
        typedArray.recycle();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public CharSequence getText() {
        return checkBox.getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A child does not inherit the parent's enabled state, so it is set on the inner box as
        // well.
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }

    @Override
    public CharSequence getContentDescription() {
        // Builds the output in this order: checked state, label with asterisks removed, the
        // accessibility_checkbox string, the optional position, and the optional required string.
        // For example, text "Accept*" at position 0 of 3 gives the unchecked status, "Accept", the
        // checkbox string, appendPosition(1, 3), and then the required string.
        ContentDescriptionBuilder descriptionBuilder = new ContentDescriptionBuilder(getContext());
        CharSequence text = this.contentDescription == null ? getText() : this.contentDescription;
        text = ViewUtil.getHyperlinkAnnouncementAccessibility(checkBox.getContext(), text);
        // The asterisk is detected before the next step strips it from the spoken label.
        boolean isRequired = text.toString().contains(ASTERISK);
        descriptionBuilder.append(getCheckboxStatus(checkBox.isChecked()));
        descriptionBuilder.appendWithSeparator((Spannable) ViewUtil.getHtmlText(text.toString().replaceAll(ASTERISK_REGEX, EMPTY_STRING)));
        descriptionBuilder.appendWithSeparator(R.string
                .accessibility_checkbox);
        // The stored position is zero-based, so 1 is added before announcing; a group of a single
        // item is never numbered.
        if (componentPosition != NO_POSITION && totalItems >= MIN_NUMBER_TO_ANNOUNCE_POSITION) {
            descriptionBuilder.appendPosition(componentPosition + 1, totalItems);
        }
        if (isRequired) {
            descriptionBuilder.appendWithSeparator(R.string.accessibility_required_for_asterisk);
        }
        return descriptionBuilder.toString();
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // Only stored here, not passed to the superclass; getContentDescription merges it into the
        // composed description.
        this.contentDescription = contentDescription;
    }

    public void setText(CharSequence text) {
        checkBox.setText(text);
        // Runs after setText because it works on the text the box currently holds.
        DisneyFonts.removeUnderlines(checkBox);
    }

    public void setSpannedText(Spanned spannedText) {
        checkBox.setText(spannedText);
        DisneyFonts.removeUnderlines(checkBox);
    }

    public void setTextStyle(int textStyle) {
        ViewUtil.setTextAppearance(checkBox, textStyle);
    }

    public void setTypeface(int typeface) {
        checkBox.setTypeface(ResourcesCompat.getFont(getContext(), typeface));
    }

    public void setPosition(int position) {
        this.componentPosition = position;
    }

    public int getPosition() {
        return componentPosition;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public int getNumberOfItems() {
        return totalItems;
    }

    public void setCheckBoxWidth(int width) {
        ViewGroup.LayoutParams params = checkBox.getLayoutParams();
        params.width = width;
        checkBox.setLayoutParams(params);
    }

    public void setChecked(boolean isChecked) {
        // Announces even when the value is unchanged; setCheckedWithOutTalk is the silent variant.
        setCheckedWithOutTalk(isChecked);
        announceForAccessibilityCurrentState();
    }

    public void setCheckedWithOutTalk(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    @Override
    public void onClick(View view) {
        // Inverts the inner box's current state and goes through setChecked, so every layout click
        // is announced.
        setChecked(!checkBox.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton calls this only when the checked value actually changes; the initial
        // value set in init is not forwarded, because no listener is registered yet.
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Holds a single listener, so each call replaces the previous one.
        checkedChangeListener = listener;
    }

    private void announceForAccessibilityCurrentState() {
        String status = getCheckboxStatus(checkBox.isChecked());
        announceForAccessibility(status);
    }

    private String getCheckboxStatus(boolean isChecked) {
        return getResources().getString(isChecked ? R.string.accessibility_checkbox_checked :
                R.string.accessibility_checkbox_not_checked);
    }

    public void setMovementMethodListener(DisneyCheckBoxLinkMovementMethod.OnLinkMovementMethodListener movementMethodListener) {
        if (disneyCheckBoxLinkMovementMethod != null) {
            disneyCheckBoxLinkMovementMethod.setMovementMethodListener(movementMethodListener);
        }
    }

}
