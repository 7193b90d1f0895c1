package com.evtetec.wdpro.commons;

import com.evtetec.wdpro.commons.utils.LatitudeLongitudeBounds;

/**
 * Map settings of the host app: the bounds of the destination's property.
 */
public interface CommonsMapConfiguration {

    LatitudeLongitudeBounds getDestinationPropertyBounds();
}
