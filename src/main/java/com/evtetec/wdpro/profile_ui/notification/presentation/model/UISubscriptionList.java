/*
 * Immutable row model for one subscription list in a RecyclerView, built through its nested
 * Builder. Identity rests on id, name and description only. A copy that differs only in enabled,
 * loading or properties still counts as equal and hashes the same.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.model;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

import com.google.common.base.Strings;
import com.google.common.collect.ComparisonChain;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UISubscriptionList implements RecyclerViewType {

  public final String id;
  public final String name;
  public final String description;
  /**
   * The same map instance the builder filled, not a copy, so further withProperty calls on that
   * builder show up here.
   */
  public final Map<String, String> properties;
  public final boolean enabled;
  public final boolean loading;

  public UISubscriptionList(Builder builder) {
    this.id = builder.id;
    this.name = builder.name;
    this.description = builder.description;
    this.properties = builder.properties;
    this.enabled = builder.enabled;
    this.loading = builder.loading;
  }


  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public Map<String, String> getProperties() {
    return properties;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isLoading() {
    return loading;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof UISubscriptionList)) {
      return false;
    }

    UISubscriptionList listObj = (UISubscriptionList) obj;

    // Null fields compare as empty strings
    return ComparisonChain.start()
            .compare(Strings.nullToEmpty(id), Strings.nullToEmpty(listObj.id))
            .compare(Strings.nullToEmpty(name), Strings.nullToEmpty(listObj.name))
            .compare(Strings.nullToEmpty(description), Strings.nullToEmpty(listObj.description))
            .result() == 0;
  }


  public static class Builder {
    public final String id;
    public final String name;
    public final String description;
    public Map<String, String> properties;
    public boolean enabled;
    public boolean loading;

    /**
     * Copies only id, name and description; properties start empty and enabled and loading start
     * false, so callers must copy them explicitly.
     */
    public Builder(UISubscriptionList historyItem) {
      this(historyItem.id, historyItem.name, historyItem.description);
    }

    public Builder(String id, String name, String description) {
      this.name = name;
      this.description = description;
      this.id = id;
      this.properties = new HashMap<>();
    }

    public UISubscriptionList build() {
      return new UISubscriptionList(this);
    }

    public Builder setLoading(boolean loading) {
      this.loading = loading;
      return this;
    }

    public Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public Builder withProperty(String key, String value) {
      this.properties.put(key, value);
      return this;
    }
  }

  @Override
  public int hashCode() {
    // Null and an empty string both hash to 0 here, which keeps the hash consistent with equals
    // treating them as the same.
    return Arrays.hashCode(new Object[] {id, name, description});
  }

  @Override
  public int getViewType() {
    return RecyclerViewConstants.VIEW_UI_SUBSCRIPTION_LIST_TYPE;
  }
}
