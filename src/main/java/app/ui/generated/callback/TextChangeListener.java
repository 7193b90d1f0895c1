package app.ui.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The bindings' after-text-changed callback (written by the data-binding compiler): the edited
 * text goes to the binding that made it, with its source id.
 */
public final class TextChangeListener implements TextViewBindingAdapter.AfterTextChanged {
    final Callback mListener;
    final int mSourceId;

    public TextChangeListener(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable callbackArg_0) {
        mListener.onTextChanged(mSourceId, callbackArg_0);
    }

    public interface Callback {
        void onTextChanged(int sourceId, Editable callbackArg_0);
    }
}
