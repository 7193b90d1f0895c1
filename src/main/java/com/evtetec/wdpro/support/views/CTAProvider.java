/*
 * Supplies the CallToAction objects through a single list getter.
 */
package com.evtetec.wdpro.support.views;

import java.util.List;

public interface CTAProvider {

    List<CallToAction> getCTAs();
}
