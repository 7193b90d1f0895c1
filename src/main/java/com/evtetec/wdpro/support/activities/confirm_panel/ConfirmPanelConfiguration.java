package com.evtetec.wdpro.support.activities.confirm_panel;

/**
 * Interface that defines methods to configure the ConfirmPanel in some activity
 */

public interface ConfirmPanelConfiguration {

    /**
     * The three texts are passed as int values, in title, yes/cancel, no order.
     */
    public void changeConfirmPanelTexts(int title, int yesCancelText, int noText);

    public void attachActionListener(ConfirmPanelListener actionListener);

    public void enableConfirmPanel();

    public void preventBackPress(boolean preventBack);

    public void disableConfirmPanel();

}
