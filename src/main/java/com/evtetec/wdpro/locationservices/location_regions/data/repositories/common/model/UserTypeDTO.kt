/*
 * Gives the two values GuestLocationsDTO.userType can hold besides null.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

enum class UserTypeDTO {
    HUB_ID,
    PERNR
}
