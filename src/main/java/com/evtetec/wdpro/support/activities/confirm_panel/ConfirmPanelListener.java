package com.evtetec.wdpro.support.activities.confirm_panel;

/**
 * Interface to receive events when dealing with ConfirmPanel
 */
public interface ConfirmPanelListener {
    /**
     * Callbacks for the panel's two choices and for its opening and closing.
     */
    public void onYesCancel();

    public void onNoReturn();

    public void onPanelClosed();

    public void onPanelOpened();
}
