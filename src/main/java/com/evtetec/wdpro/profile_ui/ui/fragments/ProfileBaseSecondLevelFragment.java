/*
 * Profile screen for pages that use the host's confirm panel. onActivityCreated requires the
 * activity to implement ConfirmPanelConfiguration and keeps it. Each onResume then disables the
 * panel, which relies on onActivityCreated having run first. The ConfirmPanelListener callbacks do
 * nothing here, so subclasses override only the ones they need.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.os.Bundle;

import com.evtetec.wdpro.support.activities.confirm_panel.ConfirmPanelConfiguration;
import com.evtetec.wdpro.support.activities.confirm_panel.ConfirmPanelListener;

public abstract class ProfileBaseSecondLevelFragment extends ProfileBaseFragment implements ConfirmPanelListener {

    public ConfirmPanelConfiguration confirmToReturnActions;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            confirmToReturnActions = (ConfirmPanelConfiguration) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement ConfirmPanelConfiguration interface");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        confirmToReturnActions.disableConfirmPanel();
    }

    @Override
    public void onNoReturn() {

    }

    @Override
    public void onPanelClosed() {

    }

    @Override
    public void onPanelOpened() {

    }

    @Override
    public void onYesCancel() {

    }

}
