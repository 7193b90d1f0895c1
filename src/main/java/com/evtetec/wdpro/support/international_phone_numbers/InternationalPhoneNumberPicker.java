/*
 * Turns a float-label text field into a read-only country dial-code picker. Touching or focusing
 * the field hides the keyboard and opens a list dialog that loadContent builds. Choosing a row
 * stores the country, writes its formatted dial code into the field and notifies the registered
 * listeners. loadContent must run before the dialog can open; until then titleDialog is null, so
 * the input handlers only update the background and forward focus. The selection methods search
 * the shared countries list, while the adapter works from its own copy made when loadContent runs.
 */
package com.evtetec.wdpro.support.international_phone_numbers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.util.AccessibilityUtil;

import com.google.common.base.Strings;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class InternationalPhoneNumberPicker extends AbstractFloatLabelTextField {

	/**
	 * Returned by getFormattedDialCode when a dial code is null or empty, so the field then shows
	 * nothing.
	 */
	public String EMPTY_STRING = "";

	/**
	 * Extra focus listener, run after the picker's own focus handling, since enablePicker takes
	 * the text field's only focus-listener slot.
	 */
	public View.OnFocusChangeListener editTextOnFocusChangeListener;

	public PhonePickerAdapter adapter;

	public List<UICountry> countries;

	/**
	 * Built by loadContent and null until then; both input handlers check it before showing
	 * anything.
	 */
	public AlertDialog titleDialog;

	public UICountry selectedCountry;

	/**
	 * Raw-typed listeners; each receives the selected UICountry, or null after clear.
	 */
	public List<OnSelectionChangeListener> selectionChangeListeners = new ArrayList<>();

	public interface OnSelectionChangeListener<T> {
		void onSelectionChanged(T entry);
	}

	public InternationalPhoneNumberPicker(Context context) {
		this(context, null);
	}

	public InternationalPhoneNumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InternationalPhoneNumberPicker(final Context context, AttributeSet attrs, int defStyleAttrs) {
		super(context, attrs, defStyleAttrs);
		init();
	}

	/**
	 * Starts with an empty list so the selection methods and the content description work before
	 * loadContent. In the layout editor the picker handlers are skipped; TYPE_NULL stops the field
	 * from taking typed input.
	 */
	private void init() {
		countries = new ArrayList<>();

		if (!isInEditMode()) {
			editText.setInputType(InputType.TYPE_NULL);
			enablePicker(getContext());
		}
		setEditTextImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	private void enablePicker(final Context context) {
		editText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				// Acts only when the finger lifts and the dialog exists and is closed, so repeated
				// events never stack dialogs. Returning false still lets the text field handle the
				// touch itself.
				if (MotionEvent.ACTION_UP == event.getAction() &&
						titleDialog != null &&
						!titleDialog.isShowing()) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					titleDialog.show();
					// Focus arrives while the dialog is already showing, so the focus listener's
					// isShowing check keeps it from opening a second time.
					editText.requestFocus();
				}

				return false;
			}
		});

		// Opening from focus as well lets keyboard or accessibility navigation reach the dialog,
		// not only a touch.
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				updateBackground();
				if (hasFocus && titleDialog != null && !titleDialog.isShowing()) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					titleDialog.show();
					editText.requestFocus();
				}

				if (editTextOnFocusChangeListener != null) {
					editTextOnFocusChangeListener.onFocusChange(v, hasFocus);
				}
			}
		});

	}

	/**
	 * countries must be non-null or checkNotNull throws NullPointerException with the error
	 * string. Each call replaces the list, adapter and dialog, but keeps selectedCountry even if
	 * the new list lacks it.
	 */
	public void loadContent(List<UICountry> countries, String dialogTitle) {

		Preconditions.checkNotNull(countries, getContext().getString(R.string.dsl_international_phone_numbers_empty_list_error));

		this.countries = countries;

		adapter = new PhonePickerAdapter(getContext(), this.countries);
		TextView title = (TextView) inflate(getContext(), R.layout.view_picker_phone_title, null);
		title.setText(dialogTitle);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setCustomTitle(title);

		// which is the row position; it indexes countries directly because the adapter copied that
		// same list in the same order.
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				setSelection(which);
                notifySelectionChanged();
                dialog.dismiss();
			}
		});
		titleDialog = builder.create();

		// After the dialog closes, accessibility focus is sent back to the picker after the
		// configured delay.
		titleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				AccessibilityUtil.getInstance(getContext()).sendPostDelayForFocus(InternationalPhoneNumberPicker.this,
						getResources().getInteger(R.integer.accessibility_delay_to_focus));
			}
		});

	}

	public void setEditTextOnFocusChangeListener(View.OnFocusChangeListener editTextOnFocusChangeListener) {
		this.editTextOnFocusChangeListener = editTextOnFocusChangeListener;
	}

	/**
	 * No duplicate check: a listener added twice is called twice per change.
	 */
	public void addOnEntryChangeListener(OnSelectionChangeListener listener) {
		if (selectionChangeListeners != null) {
			selectionChangeListeners.add(listener);
		}
	}

	public void removeOnEntryChangeListener(OnSelectionChangeListener listener) {
		if (selectionChangeListeners != null) {
			selectionChangeListeners.remove(listener);
		}
	}


    public UICountry getSelectedCountry() {
        return selectedCountry;
    }

    /**
     * position must be within countries or get throws IndexOutOfBoundsException. Listeners are not
     * notified here; only a dialog click and clear notify them.
     */
    private void setSelection(int position) {
        selectedCountry = countries.get(position);
        editText.setText(getFormattedDialCode(selectedCountry.getDialCode()));
    }

    /**
     * Matches by equals; if nothing matches, the selection and the text stay unchanged and no
     * listener is notified.
     */
    public void setSelectedCountry(UICountry uiElement) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).equals(uiElement)) {
                setSelection(i);
                break;
            }
        }
    }

    /**
     * Case-insensitive and first match wins, so "us" selects a country whose code is "US". A
     * country whose getCode returns null makes this throw NullPointerException.
     */
    public void setSelectedCountryByCountryCode(String countryCode) {
        for (UICountry country : countries) {
            if (country.getCode().equalsIgnoreCase(countryCode)) {
                setSelectedCountry(country);
                break;
            }
        }
    }

    public void setSelectedCountryByDialCode(String dialCode) {
        for (UICountry country : countries) {
            if (country.getDialCode().equalsIgnoreCase(dialCode)) {
                setSelectedCountry(country);
                break;
            }
        }
    }

    @Override
	public void initializeAccessibility() {
	}

	@Override
	public int getEditTextImportantForAccessibilityOnFocus() {
		return View.IMPORTANT_FOR_ACCESSIBILITY_NO;
	}

	@Override
	public void appendAccessibilityTextBeforeValue(ContentDescriptionBuilder builder) {
		builder.appendWithSeparator(R.string.accessibility_picker_text_field);
	}

    @Override
    public String getContentDescriptionForEditText() {
        // Gives the raw dial code rather than the formatted text shown in the field.
        if (countries != null && !countries.isEmpty() && selectedCountry != null) {
            return selectedCountry.getDialCode();
        }

        return super.getContentDescriptionForEditText();
    }

    private void notifySelectionChanged() {
        if (selectionChangeListeners != null) {
            for (OnSelectionChangeListener listener : selectionChangeListeners) {
                listener.onSelectionChanged(selectedCountry);
            }
        }
    }

    /**
     * Listeners are notified with null here, so each must accept a null entry.
     */
    @Override
    public void clear() {
        super.clear();
        selectedCountry = null;
        notifySelectionChanged();
    }

    /**
     * Supplies the dialog rows from a copy of the list given at construction.
     */
    class PhonePickerAdapter extends BaseAdapter {

        public LayoutInflater inflater;

        public List<UICountry> values = new ArrayList<>();

        public PhonePickerAdapter(Context context, List<UICountry> values) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.values.clear();
            this.values.addAll(values);
        }

        public PhonePickerAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return values.size();
        }

        public UICountry getItem(int i) {
            return values.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * A recycled row may carry another row's state, so both texts and their styles are set
         * every time. The Context overload of setTextAppearance is used below API 23 because the
         * single-argument form was added in API 23.
         */
        public View getView(int i, View view, ViewGroup viewgroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.view_picker_phone_pop_up, viewgroup, false);
            }

            TextView textView = (TextView) view.findViewById(R.id.tv_spinner_country_name);
            textView.setText(values.get(i).getName());
            if (Build.VERSION.SDK_INT < 23) {
                textView.setTextAppearance(getContext(), R.style.Avenir_Roman_B2_B);
            } else {
                textView.setTextAppearance(R.style.Avenir_Roman_B2_B);
            }

            textView = (TextView) view.findViewById(R.id.tv_spinner_country_code);
            textView.setText(getFormattedDialCode(values.get(i).getDialCode()));


            if (Build.VERSION.SDK_INT < 23) {
                textView.setTextAppearance(getContext(), R.style.Avenir_Roman_B2_G);
            } else {
                textView.setTextAppearance(R.style.Avenir_Roman_B2_G);
            }

            return view;
        }

        public void setValues(List<UICountry> values) {
            this.values = values;
        }

    }

    /**
     * A dial code such as "44" is placed into the placeholder string resource; null or "" gives
     * the empty string.
     */
    private String getFormattedDialCode(String dialCode){
		return Strings.isNullOrEmpty(dialCode) ?EMPTY_STRING: getContext().getString(R.string.dsl_country_code_placeholder,dialCode);
	}

}
