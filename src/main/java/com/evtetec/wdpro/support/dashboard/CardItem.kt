/*
 * Defines the base card model that Jackson reads from JSON. The string in the templateType
 * property picks the concrete subclass listed in JsonSubTypes, and unknown fields are skipped. The
 * Template and Module enums serialize as their id strings; Template ordinals also serve as adapter
 * view types, and Module values identify cards for diffing and analytics. Every constructed card
 * records its class in a shared name-to-class map.
 */
package com.evtetec.wdpro.support.dashboard

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes(
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.image", value = ImageCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.inline_2_button_dialog", value = Inline2ButtonCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.map", value = MapCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.showcase_large", value = ShowcaseBaseCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.showcase_small", value = ShowcaseSmallCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.showcase_large_n", value = ShowcaseLargeNCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.todaysinfo", value = TodaysInfoCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.big_two_button", value = BigTwoButtonCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.photopass", value = PhotoPassCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.titleAndIcon", value = TitleAndIconCardItem::class),
        JsonSubTypes.Type(name = "com.evtetec.dashboard.template.ordering", value = OrderingItem::class))
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "templateType")
abstract class CardItem {
    /**
     * Declaration order matters: CardAdapter uses ordinals as view types, so inserting or
     * reordering constants renumbers them. Each id matches a JsonSubTypes name above.
     */
    enum class Template(@get:JsonValue val id: String) {
        IMAGE("com.evtetec.dashboard.template.image"),
        INLINE_2_BUTTON("com.evtetec.dashboard.template.inline_2_button_dialog"),
        MAP("com.evtetec.dashboard.template.map"),
        SHOWCASE("com.evtetec.dashboard.template.showcase_large"),
        SHOWCASE_SMALL("com.evtetec.dashboard.template.showcase_small"),
        SHOWCASE_N("com.evtetec.dashboard.template.showcase_large_n"),
        TODAYS_INFO("com.evtetec.dashboard.template.todaysinfo"),
        BIG_TWO_BUTTON("com.evtetec.dashboard.template.big_two_button"),
        PHOTOPASS("com.evtetec.dashboard.template.photopass"),
        TITLE_AND_ICON("com.evtetec.dashboard.template.titleAndIcon"),
        ORDERING("com.evtetec.dashboard.template.ordering")
    }

    /**
     * Only id is used for JSON; analyticsName is a separate label. ORDERING's id is the same
     * string as the ORDERING template id, unlike the other module ids.
     */
    enum class Module(@get:JsonValue val id: String, val analyticsName: String) {
        DISNEY_HEADER("com.evtetec.dashboard.module.disney_header", "Header"),
        MAP("com.evtetec.dashboard.module.map", "Map"),
        LOGIN("com.evtetec.dashboard.module.login", "SignIn"),
        NEXT_PLAN("com.evtetec.dashboard.module.next_plan", "NextPlan"),
        MOBILE_ORDER("com.evtetec.dashboard.module.mobile_order", "MobileOrder"),
        RESORT_RESERVATION("com.evtetec.dashboard.module.resort_reservation", "ResortReservation"),
        PHOTOPASS("com.evtetec.dashboard.module.photopass", "PhotoPass"),
        OFFER_LOB_1("com.evtetec.dashboard.module.offer_lob_1", "LOB1"),
        OFFER_LOB_2("com.evtetec.dashboard.module.offer_lob_2", "LOB2"),
        FEATURED_HAPPENINGS("com.evtetec.dashboard.module.featured_happenings", "FeatureHappenings"),
        TODAYS_INFO("com.evtetec.dashboard.module.todaysinfo", "TodayInfo"),
        PARK_ENTRY("com.evtetec.dashboard.module.parkentry", "TicketsAndApCalendar"),
        ORDERING("com.evtetec.dashboard.template.ordering", "Ordering")
    }

    /**
     * Runs in every subclass constructor and is keyed by simple name. A class appears only after
     * its first instance exists, and later instances overwrite the same entry.
     */
    init {
        values[this::class.java.simpleName] = this.javaClass
    }

    abstract val moduleName : Text?
    abstract val moduleId : Module
    /**
     * The adapter picks the layout from this value, not from the JSON type name.
     */
    abstract val templateType : Template
    abstract val updatedAt: Long

    companion object {
        /**
         * LinkedHashMap keeps first-registration order; the setter is private, but callers can
         * still change the map's contents.
         */
        var values: MutableMap<String, Class<out CardItem>> = LinkedHashMap()
            private set
    }
}
