package com.evtetec.wdpro.support.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link FloatLabelTextField} with autocomplete capabilities. Set the list of options this AutoCompleteFloatLabelTextField should suggest.
 * 
 */
public class AutoCompleteFloatLabelTextField extends FloatLabelTextField {

	public AutoCompleteFloatLabelTextField(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public EditText initializeEditText(Context context) {
		AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(context);
		// Pressing the keyboard action moves focus to the next field instead of closing the
		// keyboard.
		autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		return autoCompleteTextView;
	}

	/**
	 * Set the list of options to auto complete with.
	 * 
	 * @param options the list of options
	 */
	public void setAutoCompleteOptions(List<String> options) {
		// Uses this view's own context for the adapter.
		setAutoCompleteOptions(options, getContext());
	}

	/**
	 * Set the list of options to auto complete with.
	 * 
	 * @param options the list of options
	 * @param context the context for the {@link ArrayAdapter} to be passed to the
	 * {@link AutoCompleteTextView#setAdapter(android.widget.ListAdapter)} call.
	 * 
	 * @deprecated Use {@link #setAutoCompleteOptions(List)}
	 */
	@Deprecated
	public void setAutoCompleteOptions(List<String> options, Context context) {
		// The options are copied into a new list, so later changes to the caller's list do not
		// reach the dropdown. A null list fails here.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(options));
		// This cast relies on editText being the AutoCompleteTextView built by initializeEditText.
		AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.editText;
		autoCompleteTextView.setAdapter(adapter);
	}
}
