/*
 * Converts ExperienceItemEntity objects to and from JSON objects with Moshi, one named key per
 * property. Reading matches each key against a fixed name table and hands its value to the adapter
 * for that property's type, skipping unknown keys. Writing emits all the properties in the same
 * order as that table. The class holds no state between calls apart from the child adapters it
 * looks up once from the Moshi instance at construction. Missing or null values for required
 * properties cause a JsonDataException when reading.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Each child adapter is looked up from the given Moshi instance once, in the constructor, and
 * reused for every read and write. A nested type that Moshi cannot resolve therefore fails here,
 * when this adapter is built, not on the first read.
 */
class ExperienceItemEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExperienceItemEntity>() {
  /**
   * The position of each name in this table is the number that selectName returns for it, so the
   * numbered branches in fromJson depend on this exact order. Inserting a name in the middle
   * shifts every later branch. For example, "index" is at position 5 and "accessibility" is at 40.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "states", "navigationId",
      "categoryId", "locationId", "index", "animatedHeader", "staticHeader", "icon", "playerIcon",
      "playerText", "atHomeIcon", "atHomeText", "accessList", "accessText",
      "achievementGroupButtonTitle", "achievementGroupTitle", "achievements", "backgroundImage",
      "deepLink", "recommendationText", "newGameEndDate", "newContentEndDate", "entryPoint",
      "loginReminder", "selfCheckInEnabled", "viewOnMap", "selfCheckInSuccessAlertMessage",
      "selfCheckInErrorAlertMessage", "sponsor", "rideCountCentralTextBlock",
      "rideCountEndTextBlock", "rideCountInitialTextBlock", "isAccessible", "analytics",
      "alternateLocationIds", "descriptionImage", "reservation", "flow", "cardBackgroundColor",
      "accessibility")

  /**
   * This adapter is used for the four required string properties: id, navigationId, categoryId and
   * locationId. The third argument only names the property in Moshi's error messages if no adapter
   * is found.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val experienceItemStatesEntityAdapter: JsonAdapter<ExperienceItemStatesEntity> =
      moshi.adapter(ExperienceItemStatesEntity::class.java, emptySet(), "states")

  /**
   * Int::class.java is the primitive int type, so this adapter reads a JSON number into a Kotlin
   * Int. Index is required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  private val nullableAnimatedHeaderEntityAdapter:
      JsonAdapter<AnimatedHeaderEntity?> =
      moshi.adapter(AnimatedHeaderEntity::class.java, emptySet(), "animatedHeader")

  /**
   * This adapter serves the optional image properties staticHeader, playerIcon, atHomeIcon and
   * descriptionImage. The adapter on the next declaration reads the same AssetEntity type for the
   * required icon and backgroundImage properties.
   */
  private val nullableAssetEntityAdapter: JsonAdapter<AssetEntity?> =
      moshi.adapter(AssetEntity::class.java, emptySet(), "staticHeader")

  private val assetEntityAdapter: JsonAdapter<AssetEntity> =
      moshi.adapter(AssetEntity::class.java, emptySet(), "icon")

  /**
   * Both string adapters resolve to the same Moshi String type; only the Kotlin nullability
   * differs. This one serves every optional text property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "playerText")

  private val nullableAccessListEntityAdapter: JsonAdapter<AccessListEntity?> =
      moshi.adapter(AccessListEntity::class.java, emptySet(), "accessList")

  /**
   * The list element type is built at runtime because a generic List<AchievementEntity> has no
   * single Class to pass to Moshi.
   */
  private val nullableListOfAchievementEntityAdapter:
      JsonAdapter<List<AchievementEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AchievementEntity::class.java),
      emptySet(), "achievements")

  private val nullableDeeplinkEntityAdapter: JsonAdapter<DeeplinkEntity?> =
      moshi.adapter(DeeplinkEntity::class.java, emptySet(), "deepLink")

  private val nullableEntryPointEntityAdapter: JsonAdapter<EntryPointEntity?> =
      moshi.adapter(EntryPointEntity::class.java, emptySet(), "entryPoint")

  private val nullableLoginReminderEntityAdapter: JsonAdapter<LoginReminderEntity?> =
      moshi.adapter(LoginReminderEntity::class.java, emptySet(), "loginReminder")

  /**
   * javaObjectType requests the boxed Boolean, so that a JSON null can be kept as null. This
   * adapter is shared by selfCheckInEnabled and isAccessible.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selfCheckInEnabled")

  private val nullableViewOnMapEntityAdapter: JsonAdapter<ViewOnMapEntity?> =
      moshi.adapter(ViewOnMapEntity::class.java, emptySet(), "viewOnMap")

  /**
   * This adapter is shared by both the success and the error alert message properties.
   */
  private val nullableAlertMessageEntityAdapter: JsonAdapter<AlertMessageEntity?> =
      moshi.adapter(AlertMessageEntity::class.java, emptySet(), "selfCheckInSuccessAlertMessage")

  private val nullableSponsorEntityAdapter: JsonAdapter<SponsorEntity?> =
      moshi.adapter(SponsorEntity::class.java, emptySet(), "sponsor")

  /**
   * This adapter is shared by the central, end and initial ride count text blocks.
   */
  private val nullableTextBlockEntityAdapter: JsonAdapter<TextBlockEntity?> =
      moshi.adapter(TextBlockEntity::class.java, emptySet(), "rideCountCentralTextBlock")

  private val nullableExperienceAnalyticsEntityAdapter:
      JsonAdapter<ExperienceAnalyticsEntity?> =
      moshi.adapter(ExperienceAnalyticsEntity::class.java, emptySet(), "analytics")

  /**
   * This is the same Map<String, String> type as the accessibility adapter below, but here the
   * property may be absent or null.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "alternateLocationIds")

  private val nullableReservationEntityAdapter: JsonAdapter<ReservationEntity?> =
      moshi.adapter(ReservationEntity::class.java, emptySet(), "reservation")

  /**
   * Values of type Any are decoded by Moshi's general object adapter into plain maps, lists,
   * strings, booleans and Doubles. A nested object under "flow" therefore becomes another Map, not
   * an entity.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "flow")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "accessibility")

  /**
   * The 40-character capacity only presizes the builder; the resulting label is used when the
   * adapter is printed.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ExperienceItemEntity").append(')') }

  /**
   * The method first reads every key into a local variable, then checks the required ones and
   * builds the entity in a single constructor call. A key that appears twice keeps the value read
   * last, because each branch simply overwrites its local.
   */
  override fun fromJson(reader: JsonReader): ExperienceItemEntity {
    // Each local starts as null, meaning "not seen yet". For required properties this tells the
    // final checks that a key was absent. For optional properties, a missing key and an explicit
    // JSON null give the same result.
    var id: String? = null
    var states: ExperienceItemStatesEntity? = null
    var navigationId: String? = null
    var categoryId: String? = null
    var locationId: String? = null
    var index: Int? = null
    var animatedHeader: AnimatedHeaderEntity? = null
    var staticHeader: AssetEntity? = null
    var icon: AssetEntity? = null
    var playerIcon: AssetEntity? = null
    var playerText: String? = null
    var atHomeIcon: AssetEntity? = null
    var atHomeText: String? = null
    var accessList: AccessListEntity? = null
    var accessText: String? = null
    var achievementGroupButtonTitle: String? = null
    var achievementGroupTitle: String? = null
    var achievements: List<AchievementEntity>? = null
    var backgroundImage: AssetEntity? = null
    var deepLink: DeeplinkEntity? = null
    var recommendationText: String? = null
    var newGameEndDate: String? = null
    var newContentEndDate: String? = null
    var entryPoint: EntryPointEntity? = null
    var loginReminder: LoginReminderEntity? = null
    var selfCheckInEnabled: Boolean? = null
    var viewOnMap: ViewOnMapEntity? = null
    var selfCheckInSuccessAlertMessage: AlertMessageEntity? = null
    var selfCheckInErrorAlertMessage: AlertMessageEntity? = null
    var sponsor: SponsorEntity? = null
    var rideCountCentralTextBlock: TextBlockEntity? = null
    var rideCountEndTextBlock: TextBlockEntity? = null
    var rideCountInitialTextBlock: TextBlockEntity? = null
    var isAccessible: Boolean? = null
    var analytics: ExperienceAnalyticsEntity? = null
    var alternateLocationIds: Map<String, String>? = null
    var descriptionImage: AssetEntity? = null
    var reservation: ReservationEntity? = null
    var flow: Map<String, Any>? = null
    var cardBackgroundColor: String? = null
    var accessibility: Map<String, String>? = null
    // This call fails unless the next token starts a JSON object, so arrays or scalars at this
    // position are rejected before any property is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the next key against the prepared options table and returns its
      // position, or -1 if the key is not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested objects or arrays, so the
          // reader is left at the next key.
          reader.skipValue()
        }
        // Required property: an explicit JSON null is rejected at once with unexpectedNull, which
        // reports the reader's current path. An absent key is handled later by missingProperty.
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          states = experienceItemStatesEntityAdapter.fromJson(reader)
          if (states == null) {
              throw Util.unexpectedNull("states", "states", reader)
          }
        }
        2 -> {
          navigationId = stringAdapter.fromJson(reader)
          if (navigationId == null) {
              throw Util.unexpectedNull("navigationId", "navigationId", reader)
          }
        }
        3 -> {
          categoryId = stringAdapter.fromJson(reader)
          if (categoryId == null) {
              throw Util.unexpectedNull("categoryId", "categoryId", reader)
          }
        }
        4 -> {
          locationId = stringAdapter.fromJson(reader)
          if (locationId == null) {
              throw Util.unexpectedNull("locationId", "locationId", reader)
          }
        }
        5 -> {
          index = intAdapter.fromJson(reader)
          if (index == null) {
              throw Util.unexpectedNull("index", "index", reader)
          }
        }
        // Optional property: the decoded value, or null, is stored as it is, with no check.
        6 -> animatedHeader = nullableAnimatedHeaderEntityAdapter.fromJson(reader)
        7 -> staticHeader = nullableAssetEntityAdapter.fromJson(reader)
        8 -> {
          // Icon is required even though it has the same type as the optional staticHeader and
          // playerIcon properties; the non-null adapter plus this check is what makes the
          // difference.
          icon = assetEntityAdapter.fromJson(reader)
          if (icon == null) {
              throw Util.unexpectedNull("icon", "icon", reader)
          }
        }
        9 -> playerIcon = nullableAssetEntityAdapter.fromJson(reader)
        10 -> playerText = nullableStringAdapter.fromJson(reader)
        11 -> atHomeIcon = nullableAssetEntityAdapter.fromJson(reader)
        12 -> atHomeText = nullableStringAdapter.fromJson(reader)
        13 -> accessList = nullableAccessListEntityAdapter.fromJson(reader)
        14 -> accessText = nullableStringAdapter.fromJson(reader)
        15 -> achievementGroupButtonTitle = nullableStringAdapter.fromJson(reader)
        16 -> achievementGroupTitle = nullableStringAdapter.fromJson(reader)
        17 -> achievements = nullableListOfAchievementEntityAdapter.fromJson(reader)
        18 -> {
          // backgroundImage is required, unlike descriptionImage, which is read through the
          // nullable AssetEntity adapter in branch 36.
          backgroundImage = assetEntityAdapter.fromJson(reader)
          if (backgroundImage == null) {
              throw Util.unexpectedNull("backgroundImage", "backgroundImage", reader)
          }
        }
        19 -> deepLink = nullableDeeplinkEntityAdapter.fromJson(reader)
        20 -> recommendationText = nullableStringAdapter.fromJson(reader)
        21 -> newGameEndDate = nullableStringAdapter.fromJson(reader)
        22 -> newContentEndDate = nullableStringAdapter.fromJson(reader)
        23 -> entryPoint = nullableEntryPointEntityAdapter.fromJson(reader)
        24 -> loginReminder = nullableLoginReminderEntityAdapter.fromJson(reader)
        25 -> selfCheckInEnabled = nullableBooleanAdapter.fromJson(reader)
        26 -> viewOnMap = nullableViewOnMapEntityAdapter.fromJson(reader)
        // The success and error messages are two separate keys that share one adapter, so each one
        // is decoded on its own.
        27 -> selfCheckInSuccessAlertMessage =
            nullableAlertMessageEntityAdapter.fromJson(reader)
        28 -> selfCheckInErrorAlertMessage = nullableAlertMessageEntityAdapter.fromJson(reader)
        29 -> sponsor = nullableSponsorEntityAdapter.fromJson(reader)
        30 -> rideCountCentralTextBlock = nullableTextBlockEntityAdapter.fromJson(reader)
        31 -> rideCountEndTextBlock = nullableTextBlockEntityAdapter.fromJson(reader)
        32 -> rideCountInitialTextBlock = nullableTextBlockEntityAdapter.fromJson(reader)
        33 -> isAccessible = nullableBooleanAdapter.fromJson(reader)
        34 -> analytics = nullableExperienceAnalyticsEntityAdapter.fromJson(reader)
        35 -> alternateLocationIds = nullableMapOfStringStringAdapter.fromJson(reader)
        36 -> descriptionImage = nullableAssetEntityAdapter.fromJson(reader)
        37 -> reservation = nullableReservationEntityAdapter.fromJson(reader)
        // Here a null "flow" and a missing "flow" both leave the property null.
        38 -> flow = nullableMapOfStringAnyAdapter.fromJson(reader)
        39 -> cardBackgroundColor = nullableStringAdapter.fromJson(reader)
        40 -> {
          // Accessibility is the only required map. The value {} is accepted as an empty map, but
          // a JSON null is rejected.
          accessibility = mapOfStringStringAdapter.fromJson(reader)
          if (accessibility == null) {
              throw Util.unexpectedNull("accessibility", "accessibility", reader)
          }
        }
        else -> {
        }
      }
    }
    // endObject consumes the closing brace, so a caller reading an enclosing array or object can
    // continue from the right position.
    reader.endObject()
    // Arguments are evaluated in order, so the first required property that is still null triggers
    // missingProperty. For example, the input {"id":"a"} fails on "states", because id is set and
    // states is the next required property.
    return ExperienceItemEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        states = states ?: throw Util.missingProperty("states", "states", reader),
        navigationId = navigationId ?: throw Util.missingProperty("navigationId",
            "navigationId", reader),
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
        locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
        index = index ?: throw Util.missingProperty("index", "index", reader),
        animatedHeader = animatedHeader,
        staticHeader = staticHeader,
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        playerIcon = playerIcon,
        playerText = playerText,
        atHomeIcon = atHomeIcon,
        atHomeText = atHomeText,
        accessList = accessList,
        accessText = accessText,
        achievementGroupButtonTitle = achievementGroupButtonTitle,
        achievementGroupTitle = achievementGroupTitle,
        achievements = achievements,
        backgroundImage = backgroundImage ?: throw Util.missingProperty("backgroundImage",
            "backgroundImage", reader),
        deepLink = deepLink,
        recommendationText = recommendationText,
        newGameEndDate = newGameEndDate,
        newContentEndDate = newContentEndDate,
        entryPoint = entryPoint,
        loginReminder = loginReminder,
        selfCheckInEnabled = selfCheckInEnabled,
        viewOnMap = viewOnMap,
        selfCheckInSuccessAlertMessage = selfCheckInSuccessAlertMessage,
        selfCheckInErrorAlertMessage = selfCheckInErrorAlertMessage,
        sponsor = sponsor,
        rideCountCentralTextBlock = rideCountCentralTextBlock,
        rideCountEndTextBlock = rideCountEndTextBlock,
        rideCountInitialTextBlock = rideCountInitialTextBlock,
        isAccessible = isAccessible,
        analytics = analytics,
        alternateLocationIds = alternateLocationIds,
        descriptionImage = descriptionImage,
        reservation = reservation,
        flow = flow,
        cardBackgroundColor = cardBackgroundColor,
        accessibility = accessibility ?: throw Util.missingProperty("accessibility", "accessibility",
            reader)
    )
  }

  /**
   * All properties are written in the same order as the options table, so output from this method
   * reads back into the same branches. Optional properties that are null are passed to their
   * adapters as well; whether their names appear in the output then depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ExperienceItemEntity?) {
    // This adapter only handles a non-null entity; a caller that needs to write a nullable entity
    // must use the nullSafe wrapper, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("states")
    experienceItemStatesEntityAdapter.toJson(writer, value_.states)
    writer.name("navigationId")
    stringAdapter.toJson(writer, value_.navigationId)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("locationId")
    stringAdapter.toJson(writer, value_.locationId)
    writer.name("index")
    // index is a non-null Int on the entity, so it is always written as a number.
    intAdapter.toJson(writer, value_.index)
    writer.name("animatedHeader")
    nullableAnimatedHeaderEntityAdapter.toJson(writer, value_.animatedHeader)
    writer.name("staticHeader")
    nullableAssetEntityAdapter.toJson(writer, value_.staticHeader)
    writer.name("icon")
    // icon and backgroundImage use the non-null AssetEntity adapter, which matches the checks in
    // fromJson that reject null for these keys.
    assetEntityAdapter.toJson(writer, value_.icon)
    writer.name("playerIcon")
    nullableAssetEntityAdapter.toJson(writer, value_.playerIcon)
    writer.name("playerText")
    nullableStringAdapter.toJson(writer, value_.playerText)
    writer.name("atHomeIcon")
    nullableAssetEntityAdapter.toJson(writer, value_.atHomeIcon)
    writer.name("atHomeText")
    nullableStringAdapter.toJson(writer, value_.atHomeText)
    writer.name("accessList")
    nullableAccessListEntityAdapter.toJson(writer, value_.accessList)
    writer.name("accessText")
    nullableStringAdapter.toJson(writer, value_.accessText)
    writer.name("achievementGroupButtonTitle")
    nullableStringAdapter.toJson(writer, value_.achievementGroupButtonTitle)
    writer.name("achievementGroupTitle")
    nullableStringAdapter.toJson(writer, value_.achievementGroupTitle)
    writer.name("achievements")
    nullableListOfAchievementEntityAdapter.toJson(writer, value_.achievements)
    writer.name("backgroundImage")
    assetEntityAdapter.toJson(writer, value_.backgroundImage)
    writer.name("deepLink")
    nullableDeeplinkEntityAdapter.toJson(writer, value_.deepLink)
    writer.name("recommendationText")
    nullableStringAdapter.toJson(writer, value_.recommendationText)
    writer.name("newGameEndDate")
    nullableStringAdapter.toJson(writer, value_.newGameEndDate)
    writer.name("newContentEndDate")
    nullableStringAdapter.toJson(writer, value_.newContentEndDate)
    writer.name("entryPoint")
    nullableEntryPointEntityAdapter.toJson(writer, value_.entryPoint)
    writer.name("loginReminder")
    nullableLoginReminderEntityAdapter.toJson(writer, value_.loginReminder)
    writer.name("selfCheckInEnabled")
    nullableBooleanAdapter.toJson(writer, value_.selfCheckInEnabled)
    writer.name("viewOnMap")
    nullableViewOnMapEntityAdapter.toJson(writer, value_.viewOnMap)
    writer.name("selfCheckInSuccessAlertMessage")
    nullableAlertMessageEntityAdapter.toJson(writer, value_.selfCheckInSuccessAlertMessage)
    writer.name("selfCheckInErrorAlertMessage")
    nullableAlertMessageEntityAdapter.toJson(writer, value_.selfCheckInErrorAlertMessage)
    writer.name("sponsor")
    nullableSponsorEntityAdapter.toJson(writer, value_.sponsor)
    writer.name("rideCountCentralTextBlock")
    nullableTextBlockEntityAdapter.toJson(writer, value_.rideCountCentralTextBlock)
    writer.name("rideCountEndTextBlock")
    nullableTextBlockEntityAdapter.toJson(writer, value_.rideCountEndTextBlock)
    writer.name("rideCountInitialTextBlock")
    nullableTextBlockEntityAdapter.toJson(writer, value_.rideCountInitialTextBlock)
    writer.name("isAccessible")
    nullableBooleanAdapter.toJson(writer, value_.isAccessible)
    writer.name("analytics")
    nullableExperienceAnalyticsEntityAdapter.toJson(writer, value_.analytics)
    writer.name("alternateLocationIds")
    nullableMapOfStringStringAdapter.toJson(writer, value_.alternateLocationIds)
    writer.name("descriptionImage")
    nullableAssetEntityAdapter.toJson(writer, value_.descriptionImage)
    writer.name("reservation")
    nullableReservationEntityAdapter.toJson(writer, value_.reservation)
    writer.name("flow")
    // Values inside flow are written by Moshi's general object adapter according to their runtime
    // types.
    nullableMapOfStringAnyAdapter.toJson(writer, value_.flow)
    writer.name("cardBackgroundColor")
    nullableStringAdapter.toJson(writer, value_.cardBackgroundColor)
    writer.name("accessibility")
    // accessibility is written last, matching its last position in the options table.
    mapOfStringStringAdapter.toJson(writer, value_.accessibility)
    writer.endObject()
  }
}
