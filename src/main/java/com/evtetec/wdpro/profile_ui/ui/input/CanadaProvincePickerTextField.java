/*
 * Builds a picker of Canadian provinces from two string-array resources at construction, and lets
 * callers select a province by its code. Names and codes are paired by index, so both arrays must
 * stay in the same order.
 */
package com.evtetec.wdpro.profile_ui.ui.input;

import android.content.Context;
import android.util.AttributeSet;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.State;
import com.evtetec.wdpro.support.input.PickerTextField;

/**
 * Picker field for Canadian provinces.
 */
public class CanadaProvincePickerTextField extends PickerTextField<State> {

  /**
   * Constructor.
   * 
   * @param context
   *          the context.
   * @param attrs
   *          the attribute set to apply to the view.
   */
  public CanadaProvincePickerTextField(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Runs after super so the picker's base setup exists before loadContent fills it with entries.
    loadStates(context);
  }

  private void loadStates(Context context) {
    String[] provinceNames = getResources().getStringArray(R.array.canada_province_names);
    String[] provinceCodes = getResources().getStringArray(R.array.canada_province_codes);

    State[] provinces = new State[provinceNames.length];
    for (int i = 0; i < provinceNames.length; i++) {
      // Name i pairs with code i; a codes array shorter than the names array throws
      // ArrayIndexOutOfBoundsException here.
      provinces[i] = new State(provinceNames[i], provinceCodes[i]);
    }
    loadContent(provinces, context.getString(R.string.province_dialog_title), context);
  }

  public void setSelectedProvinceByCode(String code) {
    // Linear scan over the inherited entries: the first entry whose code equals the argument is
    // selected and the loop stops. With no match, including a null code, the current selection is
    // left unchanged.
    for (int i = 0; i < entries.length; i++) {
      if (entries[i].getCode().equals(code)) {
        setSelectedEntry(entries[i]);
        break;
      }
    }

  }
}
