/*
 * Declares two @UIEvent entry points for tracking a guest's affiliations: one takes an identifier
 * and looks them up, the other takes an already-fetched list.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.midichlorian.annotations.UIEvent;
import com.evtetec.wdpro.service.model.Affiliations;

import java.util.List;

public interface AffiliationsAnalyticsManager {

    @UIEvent
    void trackAffiliations(String swid);

    @UIEvent
    void trackAffiliations(List<Affiliations.Affiliation> affiliations);
}
