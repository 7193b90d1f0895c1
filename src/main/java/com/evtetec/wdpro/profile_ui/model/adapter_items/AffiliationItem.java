/*
 * Holds the display fields for one membership or pass row in a recycler list: the affiliation type
 * key, title, description, icon resource and a secondary line. Fields are public and also
 * reachable through getters and setters, and the view type is fixed.
 */
package com.evtetec.wdpro.profile_ui.model.adapter_items;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

public class AffiliationItem implements RecyclerViewType {

    public String affiliationType;
    public String title;
    public String description;
    /**
     * Drawable resource id; MembershipsAndPassesItem.toAffiliationItem starts from the default
     * avatar and replaces it for each recognized type.
     */
    public int resourceIconId;
    /**
     * MembershipsAndPassesItem.createAffiliationItem puts the pass expiry text here, so it stays
     * null for types that have no end date.
     */
    public String subDescription;

    public String getAffiliationType() {
        return affiliationType;
    }

    public String getDescription() {
        return description;
    }

    public int getResourceIconId() {
        return resourceIconId;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return RecyclerViewConstants.VIEW_AFFILIATION_TYPE;
    }

    public void setAffiliationType(String affiliationType) {
        this.affiliationType = affiliationType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResourceIconId(int resourceIconId) {
        this.resourceIconId = resourceIconId;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
