/*
 * Serializable selectable filter option with id, value and default flag.
 */
package com.evtetec.wdpro.support.filter;

import java.io.Serializable;

public interface FilterItem extends Serializable {

  String getValue();

  String getId();

  boolean isDefault();
}
