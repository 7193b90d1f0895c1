/*
 * A preference that opens a dialog with a NumberPicker for an integer from 0 to 999 and persists
 * the chosen int. The constructor starts at 7, then onSetInitialValue replaces that with the
 * stored value or the declared default. Each dialog's picker opens on that value, and
 * onDialogClosed keeps a new number only after the positive button.
 */
package com.evtetec.wdpro.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.evtetec.wdpro.support.R;

public class NumberPickerPreference extends DialogPreference {

  public static final int MIN_VALUE = 0;
  public static final int DEFAULT_VALUE = 7;
  public static final int MAX_VALUE = 999;

  public NumberPicker numberPicker;
  public int currentValue;

  public NumberPickerPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    currentValue = DEFAULT_VALUE;
    setPositiveButtonText(android.R.string.ok);
    setNegativeButtonText(android.R.string.cancel);
    setDialogIcon(null);
  }

  @Override
  public View onCreateDialogView() {
    LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View dialogView = layoutInflater.inflate(R.layout.numberpicker_dialog, null);
    numberPicker = (NumberPicker) dialogView.findViewById(R.id.number_picker);
    numberPicker.setMinValue(MIN_VALUE);
    numberPicker.setMaxValue(MAX_VALUE);
    // The picker opens on the last accepted or restored value, not on the constant default.
    numberPicker.setValue(currentValue);
    return dialogView;
  }

  @Override
  public void onDialogClosed(boolean positiveResult) {
    if (positiveResult) {
      // A cancelled dialog leaves both currentValue and the stored value unchanged.
      currentValue = numberPicker.getValue();
      persistInt(currentValue);
    }
  }

  @Override
  public Object onGetDefaultValue(TypedArray array, int index) {
    // Falls back to 7 when the declared default is not an integer.
    return array.getInteger(index, DEFAULT_VALUE);
  }

  @Override
  public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
    if (restoreValue) {
      // Uses 7 when nothing has been stored yet.
      currentValue = this.getPersistedInt(DEFAULT_VALUE);
    } else {
      // The default arrives as the Integer from onGetDefaultValue and is persisted, so later
      // launches restore it.
      currentValue = (Integer) defaultValue;
      persistInt(currentValue);
    }
  }
}
