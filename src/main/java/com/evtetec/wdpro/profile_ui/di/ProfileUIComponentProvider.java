package com.evtetec.wdpro.profile_ui.di;

/**
 * Provides a ProfileComponent for this library.
 */
public interface ProfileUIComponentProvider {

    /**
     * Singletons are per component instance, so return the same component on every call.
     */
    ProfileComponent getProfileUiComponent();
}
