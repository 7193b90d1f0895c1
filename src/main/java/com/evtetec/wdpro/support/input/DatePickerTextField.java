/*
 * A float-label field whose text can only be set by picking a date in a dialog. The edit text
 * takes no typed input, a touch opens a DatePickerDialog, and a confirmed date is written back as
 * text formatted with simpleDateFormat. One Calendar, currentDate, is shared: the dialog opens on
 * it, and each confirmed pick changes it in place. The dialog is then rebuilt from the stored
 * minimum, maximum, default date, title and past-only settings, and the registered
 * OnDateSetListeners are told. The setters for minimum and maximum date use datePickerDialog
 * directly, so it must already exist when they are called.
 */
package com.evtetec.wdpro.support.input;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Class supports by default two different formats: "MMMM dd, yyyy" or a custom one with
 * {@link DatePickerTextField#setFormat(String)}.
 * 
 *
 */
public class DatePickerTextField extends AbstractFloatLabelTextField {

	public static final String DEFAULT_FORMAT = "MMMM dd, yyyy";
	public static final Locale DEFAULT_LOCALE = Locale.US;
	public DatePickerDialog datePickerDialog;
	public Calendar currentDate;
	public Calendar minDate;
	public Calendar maxDate;
	public Calendar defaultDate;
	public String title;
	public SimpleDateFormat simpleDateFormat;
	/**
	 * A HashSet, so adding the same listener twice keeps one entry, and the order in which
	 * listeners are told is not fixed.
	 */
	public Set<OnDateSetListener> listeners;
	public boolean onlyPastDays = false;
	public String format;
	/**
	 * Kept so that setters called later can rebuild the dialog without being passed a context.
	 */
	public Context context;
	public DialogInterface.OnShowListener onShowListener;
	public DatePicker.OnDateChangedListener onChangedListener;
	public DatePickerDialog.OnDateSetListener onSetListener;

	public DatePickerTextField(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In layout edit mode the date setup is skipped, so the listeners set and the dialog stay
		// null there.
		if (!isInEditMode()) {
			// TYPE_NULL keeps the soft keyboard from typing into the field, so the text comes only
			// from the dialog.
			this.editText.setInputType(InputType.TYPE_NULL);
			format = DEFAULT_FORMAT;
			simpleDateFormat = new SimpleDateFormat(format, DEFAULT_LOCALE);
			listeners = new HashSet<OnDateSetListener>();
			enableDatePicker(context);
		}
		setEditTextImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Override
	public void appendAccessibilityTextBeforeValue(ContentDescriptionBuilder builder) {
		builder.appendWithSeparator(R.string.accessibility_picker_text_field);
	}

	@Override
	public void enableInnerElementsAccessibility(boolean enabled) {
		// do nothing
	}

	/**
	 * Keeps the edit text hidden from accessibility even while focused, so the field is read out
	 * through the description built for the whole view.
	 */
	@Override
	public int getEditTextImportantForAccessibilityOnFocus() {
		return View.IMPORTANT_FOR_ACCESSIBILITY_NO;
	}

	private void createDatePickerDialog(Context context) {
		// The dialog opens on currentDate, which is created on first use as today.
		Calendar calendar = getCurrentDate();
		datePickerDialog = new DatePickerDialog(context, onSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// A null click listener means Cancel only dismisses the dialog and leaves currentDate
		// unchanged.
		datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE,
				(CharSequence) context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
		// In past-only mode, re-initialising the picker attaches onChangedListener, and the show
		// listener sets the OK button's state for the date the dialog opens on.
		if (onlyPastDays) {
			datePickerDialog.getDatePicker().init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH), onChangedListener);
			datePickerDialog.setOnShowListener(onShowListener);
		}
		if (minDate != null) {
			datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
		}
		if (maxDate != null) {
			datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
		}
		// Applied after the minimum and maximum, so the opening date is overridden by defaultDate
		// whenever one is set.
		if (defaultDate != null) {
			datePickerDialog.updateDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get
					(Calendar.DAY_OF_MONTH));
		}
		if (title != null) {
			datePickerDialog.setTitle(title);
		}
		
		// Blocks focus on the picker's child views, so the date is chosen through the picker
		// rather than typed into it.
		datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * By default returns "MMMM dd, yyyy"
	 * 
	 * @return Format of the date in the field.
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Sets the format of the date in the field. Example: MM/dd/yyyy
	 * 
	 * @param format
	 */
	public void setFormat(String format) {
		this.format = format;
		// Only later text is affected; text already shown keeps the old format until updateText
		// runs.
		simpleDateFormat = new SimpleDateFormat(format, DEFAULT_LOCALE);
	}

	/**
	 * Get reference Dialog.
	 * 
	 * @return
	 */
	public DatePickerDialog getDatePickerDialog() {
		return datePickerDialog;
	}

	/**
	 * @param listener
	 *            to get selected date.
	 */
	public void addOnSetListener(OnDateSetListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeOnSetListener(OnDateSetListener listener) {
		if (listener != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * The test can contain a specified content. Example:<br/>
	 * "from: Today" <br/>
	 * "to: That day" <br/>
	 * or just:<br/>
	 * "When ?".
	 * 
	 * @param datePickerTitle
	 */
	public void setDatePickerTitle(String datePickerTitle) {
		this.title = datePickerTitle;
		createDatePickerDialog(context);
	}

	/**
	 * Sets current date in the dialog; does not set the EditText text.
	 * 
	 * @param defaultDate
	 *            date to be set.
	 */
	public void setDefaultDate(Calendar defaultDate) {
		this.defaultDate = defaultDate;
		// Both fields point to the same Calendar object, so a later confirmed pick, which edits
		// currentDate in place, also changes defaultDate.
		this.currentDate = defaultDate;
		updateDialogDate(currentDate);
	}

	public void setMinDate(Calendar minDate) {
		this.minDate = minDate;
		// Stored for later rebuilds and also applied to the dialog now, because a rebuild happens
		// only on a title, past-only or text change.
		datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
	}

	/**
	 * @param maxDate
	 */
	public void setMaxDate(Calendar maxDate) {
		this.maxDate = maxDate;
		datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
	}

	/**
	 * Default value is false (select any date);
	 * 
	 * @param onlyPastDays
	 *            option to rule out future dates.
	 */
	public void setOnlyPastDays(boolean onlyPastDays) {
		this.onlyPastDays = onlyPastDays;
		// Rebuilding is needed because the change listener and show listener are attached only
		// when the dialog is created.
		createDatePickerDialog(context);
	}

	public void updateText(Calendar date) {
		this.currentDate = date;
		updateText();
	}

	/**
	 * By default it's a Locale.US
	 * 
	 * @return
	 */
	private Calendar getCurrentDate() {
		// Created lazily with the US locale and the current time, then cached, so every later call
		// returns and edits this same instance.
		if (currentDate == null) {
			// Calendar receives Locale
			currentDate = Calendar.getInstance(DEFAULT_LOCALE);
		}
		return currentDate;

	}

	private void updateDialogDate(Calendar date) {
		if (date != null) {
			datePickerDialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
					date.get(Calendar.DAY_OF_MONTH));
		}
	}

	/**
	 * On call createDatePickerDialog, to take all the changes that needs to show in the dialog
	 */
	private void updateText() {
		this.editText.setText(simpleDateFormat.format(getCurrentDate().getTime()));
		// Rebuilds the dialog so that the next time it opens it starts on the newly set date.
		createDatePickerDialog(context);
	}

	private void enableDatePicker(final Context context) {
		this.context = context;
		onShowListener= new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {		
				DatePicker dp = datePickerDialog.getDatePicker();
				if(dp!=null){
					disablePositiveButton(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
				}
			}
		};
		
		onChangedListener = new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
				disablePositiveButton(year, month, dayOfMonth);								
			}
		};
		onSetListener = new OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Acts only while the picker is on screen; it sets the picked day on the shared
				// Calendar, updates the text, then notifies the listeners.
				if (view.isShown()) {
					Calendar calendar = getCurrentDate();
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					updateText();
					if (listeners != null) {
						for (Iterator<OnDateSetListener> iterator = listeners.iterator(); iterator.hasNext();) {
							OnDateSetListener listener = iterator.next();
							listener.onDateSet(view, year, monthOfYear, dayOfMonth);
						}
					}
				}
			}
		};
		// The constructor reaches this point with no dialog yet, so the first dialog is built here
		// once all three listeners exist.
		if (datePickerDialog == null) {
			createDatePickerDialog(context);
		}
		editText.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent unused) {
				// Reacts only to the finger lifting, and only when the dialog is not already
				// showing, so repeated touches cannot open it twice.
				if (MotionEvent.ACTION_UP == unused.getAction()) {
					if (!datePickerDialog.isShowing()) {
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
						updateDialogDate(currentDate);
						datePickerDialog.show();
						editText.requestFocus();
					}
				}
				// Returning false lets the edit text still handle the touch itself.
				return false;
			}
		});
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				updateBackground();
			}
		});
	}

	/**
	 * Enables OK only for dates not after now. For example, if today is the 10th, picking the 11th
	 * gives a Calendar after now, so OK is disabled. Picking the 10th keeps the current time of
	 * day, so the Calendar is not after now and OK stays enabled.
	 */
	private void disablePositiveButton(int year,int month, int day){
		// getButton returns null before the dialog has been shown, so nothing is changed then.
		Button button = datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE);
		if(button!=null){
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DATE, day);
			button.setEnabled(!calendar.after(Calendar.getInstance()));
		}
	}
	
	public void setDatePickerDialog(DatePickerDialog datePickerDialog) {
		// Replaced again by the next internal rebuild, which happens on a title, past-only or text
		// change.
		this.datePickerDialog = datePickerDialog;
	}
}
