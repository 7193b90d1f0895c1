package com.evtetec.wdpro.commons.di;

/**
 * Implemented by the Application, so screens and services of the libraries reach the
 * {@link CommonsComponent}.
 */
public interface CommonsComponentProvider {

    CommonsComponent getCommonsComponent();
}
