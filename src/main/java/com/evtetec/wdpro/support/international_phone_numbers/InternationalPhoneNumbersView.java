/*
 * Combines a home and a mobile phone entry, each a number field with phone input and live
 * formatting next to a country dial-code picker, under one optional title. The
 * display_home_number_first attribute, true by default, decides which pair's container sits
 * directly under the title. Getters and setters pass through to the inner fields and pickers, and
 * each picker stays empty until setHomeNumbersList or setMobileNumbersList loads it. All four
 * inner fields go into one ordered set, which drives the accessibility error text and is handed
 * out for validation.
 */
package com.evtetec.wdpro.support.international_phone_numbers;

import android.content.Context;
import android.content.res.TypedArray;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class InternationalPhoneNumbersView extends FrameLayout {

	public FloatLabelTextField tvHomeNumber;

	public FloatLabelTextField tvMobileNumber;

	public InternationalPhoneNumberPicker pickerHomeNumber;

	public InternationalPhoneNumberPicker pickerMobileNumber;

	public LinearLayout containerHomeNumber;

	public LinearLayout containerMobileNumber;

	public TextView tvTitle;

	/**
	 * The LinkedHashSet keeps insertion order (home number, mobile number, home picker, mobile
	 * picker), which is the order the error messages are read in.
	 */
	public Set<AbstractFloatLabelTextField> fieldsToValidate;

    public InternationalPhoneNumbersView(Context context) {
        this(context, null);
    }

    public InternationalPhoneNumbersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InternationalPhoneNumbersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

	private void init(AttributeSet attrs) {
		// Inflating with this as the root attaches the layout, so the findViewById calls below
		// find the children; the casts assume the layout's view types.
		inflate(getContext(), R.layout.view_international_phone_number, this);

		tvTitle = (TextView) findViewById(R.id.dsl_phone_numbers_title);
		containerHomeNumber = (LinearLayout) findViewById(R.id.container_home_phone_number);
		containerMobileNumber = (LinearLayout) findViewById(R.id.container_mobile_phone_number);
		tvHomeNumber = (FloatLabelTextField) findViewById(R.id.fltf_home_phone_number);
		tvHomeNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		// The watcher formats the digits as they are typed, following the default locale's
		// country.
		tvHomeNumber.getEditText().addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		tvMobileNumber = (FloatLabelTextField) findViewById(R.id.fltf_mobile_phone_number);
		tvMobileNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		tvMobileNumber.getEditText().addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		pickerHomeNumber = (InternationalPhoneNumberPicker) findViewById(R.id.picker_home_phone_number);
		pickerMobileNumber = (InternationalPhoneNumberPicker) findViewById(R.id.picker_mobile_phone_number);

		fieldsToValidate = new LinkedHashSet<>(Lists.newArrayList(new AbstractFloatLabelTextField[]{tvHomeNumber,
				tvMobileNumber, pickerHomeNumber, pickerMobileNumber}));

		// Only one boolean is read before recycling the array; when the attribute is absent, home
		// goes first.
		TypedArray arr = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.
				InternationalPhoneNumbersView, 0, 0);
		boolean homeFirst = arr.getBoolean(R.styleable.InternationalPhoneNumbersView_display_home_number_first, true);
		arr.recycle();
		if(homeFirst) {
			displayHomeNumberFirst();
		} else {
			displayMobileNumberFirst();
		}
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void showTitle(boolean isVisible) {
		tvTitle.setVisibility(isVisible ? VISIBLE : GONE);
	}

	public TextView getTextViewTitle() {
		return tvTitle;
	}

	public InternationalPhoneNumberPicker getHomeNumberPicker(){
		return pickerHomeNumber;
	}

	public UICountry getHomeCountry() {
		return pickerHomeNumber.getSelectedCountry();
	}

	/**
	 * Returns the text as shown, including any separators the formatting watcher inserted.
	 */
	public String getHomeNumber(){
		return tvHomeNumber.getEditText().getText().toString();
	}

	public void setHomeNumber(String number) {
		tvHomeNumber.setText(number);
	}

	public void setHomeNumbersList(List<UICountry> countries, String title) {
		pickerHomeNumber.loadContent(countries, title);
	}

	public void showHomeNumber(boolean isVisible){
		containerHomeNumber.setVisibility(isVisible?VISIBLE:GONE);
	}

	/**
	 * The added watcher runs alongside the formatting watcher, not in its place.
	 */
	public void addTextChangedListenerToHomeNumber(TextWatcher textWatcher){
		tvHomeNumber.getEditText().addTextChangedListener(textWatcher);
	}

	public FloatLabelTextField getHomeNumberField(){
		return tvHomeNumber;
	}

	public InternationalPhoneNumberPicker getMobileNumberPicker(){
		return pickerMobileNumber;
	}

	public UICountry getMobileNumberCountry() {
		return pickerMobileNumber.getSelectedCountry();
	}

	public String getMobileNumber(){
		return tvMobileNumber.getEditText().getText().toString();
	}

	public void setMobileNumber(String number) {
		tvMobileNumber.setText(number);
	}

	public void setMobileNumbersList(List<UICountry> countries, String title) {
		pickerMobileNumber.loadContent(countries, title);
	}

	public void showMobileNumber(boolean isVisible){
		containerMobileNumber.setVisibility(isVisible?VISIBLE:GONE);
	}

	public void addTextChangedListenerToMobileNumber(TextWatcher textWatcher){
		tvMobileNumber.getEditText().addTextChangedListener(textWatcher);
	}

	public FloatLabelTextField getMobileNumberField(){
		return tvMobileNumber;
	}

	public Collection<? extends AbstractFloatLabelTextField> getFieldsToValidate() {
		return fieldsToValidate;
	}

	/**
	 * Both text fields are emptied and their validation status redrawn; each picker's clear also
	 * notifies its listeners with null.
	 */
	public void clearAllFields() {
		tvMobileNumber.setText(null);
		tvMobileNumber.displayValidationStatus();
		tvHomeNumber.setText(null);
		tvHomeNumber.displayValidationStatus();
		pickerHomeNumber.clear();
		pickerMobileNumber.clear();
	}

	/**
	 * For each invalid field, in set order, an alert prefix and that field's error message are
	 * appended; when every field is valid, nothing is appended.
	 */
	public String getContentDescriptionForErrorMessages(){
		ContentDescriptionBuilder builder = new ContentDescriptionBuilder(getContext());
		for(AbstractFloatLabelTextField fieldToValidate:fieldsToValidate){
			if(!fieldToValidate.isValid()){
				builder.append(R.string.accessibility_alert_prefix);
				builder.append(fieldToValidate.getErrorMessage());
			}
		}
		return builder.toString();
	}

	public void displayHomeNumberFirst(){
		// These params replace the mobile container's XML layout params, keeping only
		// MATCH_PARENT/WRAP_CONTENT and the BELOW rule. The home container goes back below the title.
		RelativeLayout.LayoutParams homeParams = (RelativeLayout.LayoutParams) containerHomeNumber.getLayoutParams();
		// RelativeLayout holds one anchor per rule verb, so this overwrites any BELOW anchor left
		// by displayMobileNumberFirst instead of adding a second. The cast assumes the container's
		// parent is a RelativeLayout.
		homeParams.addRule(RelativeLayout.BELOW, R.id.dsl_phone_numbers_title);
		containerHomeNumber.setLayoutParams(homeParams);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, R.id.container_home_phone_number);
		containerMobileNumber.setLayoutParams(params);
	}

	public void displayMobileNumberFirst(){
		// Mirror of displayHomeNumberFirst. The home container's params are replaced and the
		// mobile container goes back below the title.
		RelativeLayout.LayoutParams mobileParams = (RelativeLayout.LayoutParams) containerMobileNumber.getLayoutParams();
		// Overwrites any BELOW anchor that displayHomeNumberFirst left on the mobile container's
		// params.
		mobileParams.addRule(RelativeLayout.BELOW, R.id.dsl_phone_numbers_title);
		containerMobileNumber.setLayoutParams(mobileParams);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, R.id.container_mobile_phone_number);
		containerHomeNumber.setLayoutParams(params);
	}

}
