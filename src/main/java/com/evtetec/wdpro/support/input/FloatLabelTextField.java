/*
 * A float-label text field that picks its keyboard input type from the position of its data type
 * constant after the base class setup has run. It also begins its accessibility description with
 * the standard label explanation.
 */
package com.evtetec.wdpro.support.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.input.filter.AlphanumericInputFilter;

public class FloatLabelTextField extends AbstractFloatLabelTextField {

	public FloatLabelTextField(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize() {
		// Base setup runs first, so the input type set below is the last one applied.
		super.initialize();

		// branches follow the declaration order of the DataType constants
		switch (getDataType().ordinal()) {

		case 0:
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			break;

		case 1:
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			addAlphanumericFilter();
			break;

		case 2:
			getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
			break;

		case 3:
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			break;

		case 4:
			getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			getEditText().setTransformationMethod(new PasswordTransformationMethod());
			break;

		// Data types past the fifth constant keep whatever input type the base setup left.
		default:
			break;
		}
	}

	/**
	 * NOTE: this add new filter instance
	 */
	private void addAlphanumericFilter() {
		// setFilters replaces the whole filter array, so any filter set earlier on the edit text
		// is dropped.
		editText.setFilters(new InputFilter[] { new AlphanumericInputFilter() });
	}

	@Override
	public void appendAccessibilityTextAtTheBeginning(ContentDescriptionBuilder builder) {
		// Appended without a separator, unlike the other appended parts.
		builder.append(R.string.accessibility_float_label_text_field);
	}

}
