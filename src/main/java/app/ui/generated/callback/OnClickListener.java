package app.ui.generated.callback;

import android.view.View;

/**
 * The bindings' click callback (the data-binding compiler writes one per app): a click on the
 * view goes to the binding that made it, with the source id that tells its views apart.
 */
public final class OnClickListener implements View.OnClickListener {
    final ClickActionCallback mListener;
    final int mSourceId;

    public OnClickListener(ClickActionCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickActionCallback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
