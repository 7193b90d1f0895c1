package com.evtetec.wdpro.support.input;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom text field that never shows a keyboard and pops up a picker dialog
 * when touched or focused.
 *
 * @param <T>
 *            the type of the entries to show as choices.
 */
public class PickerTextField<T> extends AbstractFloatLabelTextField 
{

    /**
     * Set on every focus change, whether gained or lost, so no error shows while unfocused until
     * the field has been focused once.
     */
    public boolean hadFirstFocus;
    public View.OnFocusChangeListener editTextOnFocusChangeListener;

    /**
     * String array to be displayed on the picker
     */
    public String[] entriesText;

    /**
     * Index of the last pick into entriesText and accessibilityText. It starts at 0 and clear()
     * leaves it unchanged.
     */
    public int selectedNum;
    public String[] accessibilityText;

    /**
     * Entries for the picker, this are the actual {@link T} types.
     */
    public T[] entries;

    /**
     * Accessibility Entries for the picker, this are the actual {@link T} types.
     */
    public T[] accesibility;

    /**
     * Alert Dialog that corresponds to the picker dialog
     */
    public AlertDialog titleDialog;

    /**
     * The selected entry. Is null if none has been selected.
     */
    public T selectedEntry;

    /**
     * List of {@link OnSelectionChangeListener}, so that clients can know when an entry is selected.
     */
    public List<OnSelectionChangeListener> selectionChangeListeners = new ArrayList<>();

    /**
     * Keyboard suppression and the picker are wired only outside layout edit mode. The inner edit
     * text is always hidden from accessibility, so the field's own content description is what
     * gets spoken.
     */
    public PickerTextField(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
            // TYPE_NULL keeps the soft keyboard from opening for typing.
            this.editText.setInputType(InputType.TYPE_NULL);
            enablePicker(context);
        }
        setEditTextImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Method to load content with same value to show and for accessibilirty purposes
     *
     * @param entries
     *            array of <T> that represents values to be show on the dialog.
     * @param title
     *            title description of the dialog.
     * @param context
     *            of the application.
     */
    public void loadContent(T[] entries, String title, final Context context)
    {
        // Passing null leaves any accessibility texts from an earlier call in place.
        this.loadContent(entries, null, title, context);
    }

    /**
     * Method to set selection for accessibility option
     *
     * @param entries
     *            array of <T> that represents values to be show on the dialog.
     * @param accessibilityItems
     *            array with elements to display in the dialog with accessibility option enabled.
     * @param title
     *            title description of the dialog.
     * @param context
     *            of the application.
     */
    @SuppressWarnings("deprecation")
    public void loadContent(final T[] entries, T[] accessibilityItems, String title, final Context context)
    {
        // Each call builds a new dialog and replaces the previous one. Until the first call,
        // titleDialog is null, and touch or focus opens nothing.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        loadEntries(entries);
        loadAccesibilityDescriptions(accessibilityItems);
        final AccessibilityArrayAdapter<String> accessibilityArrayAdapter = new AccessibilityArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, entriesText, accessibilityText);
        // Text and entry are set before listeners run, so a listener reading getSelectedEntry()
        // sees the new pick.
        builder.setAdapter(accessibilityArrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedNum = which;
                editText.setText(entriesText[which]);
                selectedEntry = entries[which];
                notifySelectionChanged();
                dialog.dismiss();
            }
        });

        titleDialog = builder.create();
        titleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // After the dialog closes, a focus event is sent after a delay taken from
                // resources so accessibility services return to this field.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }, getContext().getResources().getInteger(R.integer.accessibility_delay_to_focus));
            }
        });
    }

    /**
     * @return the selected T, or null if none has been selected.
     */
    public T getSelectedEntry()
    {
        return selectedEntry;
    }

    /**
     * Changes the current selection.
     *
     * @param entry
     *            T to be selected. If not present in the choices, it won't be selected.
     */
    public void setSelectedEntry(T entry)
    {
        // Uses equals on each entry, so loadContent must have run first. Null never matches.
        // Unlike a dialog pick, this does not notify listeners.
        int i;
        for (i = 0; i < entries.length; i++)
        {
            if (entries[i].equals(entry))
            {
                break;
            }
        }
        // i equal to entries.length means nothing matched, so the selection stays as it was.
        if (i < entries.length)
        {
            selectedNum = i;
            editText.setText(entriesText[i]);
            selectedEntry = entries[i];
        }
    }

    /**
     * Clears the field and the selection, and notifies about the change in selection.
     */
    @Override
    public void clear()
    {
        // Listeners are notified with null.
        super.clear();
        clearSelectedEntry();
        notifySelectionChanged();
    }

    /**
     * Sets the on focus change listener.
     *
     * @param editTextOnFocusChangeListener
     *            the new OnFocusChangeListener
     */
    public void setEditTextOnFocusChangeListener(View.OnFocusChangeListener editTextOnFocusChangeListener)
    {
        this.editTextOnFocusChangeListener = editTextOnFocusChangeListener;
    }

    /**
     * Adds an {@link OnSelectionChangeListener} that listens for all T selection changes.
     *
     * @param selectionChangeListener
     *            {@link OnSelectionChangeListener} to be added.
     */
    public void addOnEntryChangeListener(OnSelectionChangeListener selectionChangeListener)
    {
        // Adding the same listener twice makes it notified twice. remove takes out one occurrence.
        if (selectionChangeListeners != null)
        {
            selectionChangeListeners.add(selectionChangeListener);
        }
    }

    /**
     * Removes an {@link OnSelectionChangeListener} that listens for all T selection changes.
     *
     * @param selectionChangeListener
     *            {@link OnSelectionChangeListener} to be removed.
     */
    public void removeOnEntryChangeListener(OnSelectionChangeListener selectionChangeListener)
    {
        if (selectionChangeListeners != null)
        {
            selectionChangeListeners.remove(selectionChangeListener);
        }
    }

    private void clearSelectedEntry()
    {
        this.selectedEntry = null;
    }

    private void loadEntries(T[] entries)
    {
        // Shallow copy: later changes to the caller's array do not alter the choices, but the
        // elements are shared.
        this.entries = entries.clone();
        this.entriesText = new String[entries.length];
        for (int i = 0; i < entries.length; i++)
        {
            // The display text is toString(), so a null element throws here.
            this.entriesText[i] = entries[i].toString();
        }
    }

    private void loadAccesibilityDescriptions(T[] accessibilityEntries)
    {
        // Null leaves the previous accessibility arrays untouched.
        if (accessibilityEntries != null)
        {
            this.accesibility = accessibilityEntries.clone();
            this.accessibilityText = new String[accessibilityEntries.length];
            for (int i = 0; i < accessibilityEntries.length; i++)
            {
                this.accessibilityText[i] = accessibilityEntries[i].toString();
            }
        }
    }

    private void notifySelectionChanged()
    {
        if (selectionChangeListeners != null)
        {
            // Adding or removing listeners from inside a callback throws
            // ConcurrentModificationException.
            for (OnSelectionChangeListener listener : selectionChangeListeners)
            {
                listener.onSelectionChanged(selectedEntry);
            }
        }
    }

    @Override
    public boolean shouldDisplayErrorWhenHasNoFocus()
    {
        return hadFirstFocus;
    }

    @Override
    public void appendAccessibilityTextBeforeValue(ContentDescriptionBuilder builder)
    {
        builder.appendWithSeparator(R.string.accessibility_picker_text_field);
    }

    @Override
    public void initializeAccessibility()
    {
    }

    @Override
    public String getContentDescriptionForEditText() {
        // Before any load, accessibilityText is null and the check stops before entriesText is
        // read. Afterwards, selectedNum is used only if it is a valid index in both arrays and
        // its entry text is what the field currently shows.
        if (accessibilityText != null && selectedNum < accessibilityText.length && selectedNum < entriesText.length
                && !entriesText[selectedNum].isEmpty() && entriesText[selectedNum].equals(editText.getText().toString()))
        {
            return accessibilityText[selectedNum];
        } else
        {
            return super.getContentDescriptionForEditText();
        }
    }

    @Override
    public int getEditTextImportantForAccessibilityOnFocus() {
        return View.IMPORTANT_FOR_ACCESSIBILITY_NO;
    }

    private void enablePicker(final Context context)
    {
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the dialog, so one tap opens it once. Returning false lets
                // the edit text still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (titleDialog != null)
                    {
                        if (!titleDialog.isShowing())
                        {
                            InputMethodManager imm = (InputMethodManager) context
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            titleDialog.show();

                            // The dialog is already showing here, so the focus listener sees it
                            // open and does not show it a second time.
                            editText.requestFocus();
                        }
                    }
                }

                return false;
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                hadFirstFocus = true;
                updateBackground();

                if (hasFocus)
                {
                    if (titleDialog != null)
                    {
                        if (!titleDialog.isShowing())
                        {
                            InputMethodManager imm = (InputMethodManager) context
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            titleDialog.show();

                            editText.requestFocus();
                        }
                    }
                }

                // Validation status is updated before the client's focus listener runs.
                displayValidationStatus();

                if (editTextOnFocusChangeListener != null)
                {
                    editTextOnFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public interface OnSelectionChangeListener<T>
    {

        /**
         * Method executed when the selection changes.
         *
         * @param entry
         *            T that has been selected.
         */
        void onSelectionChanged(T entry);
    }
}
