/*
 * Reformats a postal-code EditText after each user edit through a subclass's formatPostalCode,
 * writing the result back and keeping the cursor in step. The isFormatting flag makes the watcher
 * ignore the change its own replace call triggers.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class AbstractPostalCodeTextWatcher implements TextWatcher {
    public EditText editText;
    public boolean isFormatting;
    public int originalLength;
    public int maxLength;

    public AbstractPostalCodeTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        originalLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Deletions are left as typed, or a removed separator would be reinserted at once.
        boolean hasDeletedCharactersAbovePosition = originalLength > editable.length();
        if (!isFormatting && !hasDeletedCharactersAbovePosition) {
            int selectionEnd = editText.getSelectionEnd();

            String originalString = editable.toString();

            String formattedString = formatPostalCode(originalString);

            // Example with a subclass that inserts a space: typing k1a0 with the cursor at 4
            // formats to k1a 0, so the cursor moves to 5, past the new space.
            if (formattedString.length() > editable.length() && selectionEnd == editable.length() && selectionEnd < maxLength) {
                selectionEnd += 1;
            } else if (editable.length() > formattedString.length()) {
                selectionEnd -= 1;
            }

            isFormatting = true;

            editable.replace(0, editable.length(), formattedString);

            editText.setSelection(selectionEnd);

            isFormatting = false;
        }
    }

    public abstract String formatPostalCode(String textToBeFormatted);
}
