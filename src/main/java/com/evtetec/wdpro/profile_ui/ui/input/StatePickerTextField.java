/*
 * Builds a US state picker from parallel name and code string arrays at construction, and selects
 * an entry by its code on request.
 */
package com.evtetec.wdpro.profile_ui.ui.input;

import android.content.Context;
import android.util.AttributeSet;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.State;
import com.evtetec.wdpro.support.input.PickerTextField;

/**
 * Picker field for US states.
 * 
 */
public class StatePickerTextField extends PickerTextField<State> {

  /**
   * Constructor.
   * 
   * @param context
   *          the context.
   * @param attrs
   *          the attribute set to apply to the view.
   */
  public StatePickerTextField(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadStates(context);
  }

  private void loadStates(Context context) {
    String[] stateNames = getResources().getStringArray(R.array.us_state_names);
    String[] stateCodes = getResources().getStringArray(R.array.us_state_codes);

    State[] states = new State[stateNames.length];
    for (int i = 0; i < stateNames.length; i++) {
      // Index i of the names array pairs with index i of the codes array; a shorter codes array
      // throws.
      states[i] = new State(stateNames[i], stateCodes[i]);
    }
    loadContent(states, context.getString(R.string.state_dialog_title), context);
  }

  public void setSelectedStateByCode(String code) {
    // The first entry whose code equals the argument is selected. A code with no match, including
    // null, leaves the current selection and text unchanged.
    for (int i = 0; i < entries.length; i++) {
      if (entries[i].getCode().equals(code)) {
        setSelectedEntry(entries[i]);
        break;
      }
    }

  }
}
