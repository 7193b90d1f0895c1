/*
 * Turns an inflated root view plus its R.layout id into the binding object for that layout, for
 * the layouts in this package's R. A static SparseIntArray translates each known R.layout id into
 * a small local constant. getDataBinder switches on that constant, requires the root view's tag to
 * read exactly "layout/<name>_0", and builds the matching binding class from the component and
 * view. getLayoutId goes the other way, from such a tag back to an R.layout id by reflection, and
 * accepts the id only when the same table knows it. collectDependencies supplies mappers for other
 * packages, and convertBrIdToString gives no names.
 */
package com.evtetec.play.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.AboutLinksBinding;
import app.ui.binding2.AchievementBinding2;
import app.ui.binding2.AchievementBindingImpl;
import app.ui.binding2.AchievementIconBinding;
import app.ui.binding2.AchievementItemBinding;
import app.ui.binding2.AchievementItemBinding3;
import app.ui.binding2.AchievementItemBinding4;
import app.ui.binding2.AchievementItemBinding5;
import app.ui.binding2.AchievementItemBindingImpl;
import app.ui.binding2.AchievementMerchBinding;
import app.ui.binding2.AchievementRevealBinding;
import app.ui.binding2.AchievementRevealBinding2;
import app.ui.binding2.AchievementThankYouBinding;
import app.ui.binding2.AddPlayerBinding;
import app.ui.binding2.AddPlayerBinding2;
import app.ui.binding2.AppsActionSheetBindingImpl;
import app.ui.binding2.AreYouSureDialogBinding;
import app.ui.binding2.AvatarItemBinding;
import app.ui.binding2.AvatarViewBinding;
import app.ui.binding2.ChestRewardBinding;
import app.ui.binding2.CardImageBindingImpl;
import app.ui.binding2.DeepLinkItemBinding;
import app.ui.binding2.EditPlayerBinding;
import app.ui.binding2.GameCardBinding;
import app.ui.binding2.GameCardBinding2;
import app.ui.binding2.GameCardBinding3;
import app.ui.binding2.GameCardDetailBinding;
import app.ui.binding2.GameCardDismissBinding;
import app.ui.binding2.GameCardDismissBinding2;
import app.ui.binding2.GameCardRideBinding;
import app.ui.binding2.GameCardSponsorBinding;
import app.ui.binding2.GameCardStatsBinding;
import app.ui.binding2.GameCardStatusBinding;
import app.ui.binding2.GamecardBindingImpl;
import app.ui.binding2.GamecardFullScreenBinding;
import app.ui.binding2.IconButtonBinding;
import app.ui.binding2.ImageCardBinding;
import app.ui.binding2.ImageTextBinding;
import app.ui.binding2.ItemTrophyBinding;
import app.ui.binding2.LabelCardBinding;
import app.ui.binding2.LandReferenceBinding2;
import app.ui.binding2.ListButtonBindingImpl;
import app.ui.binding2.LottieCardBinding;
import app.ui.binding2.LoginBinding;
import app.ui.binding2.ManagementScreenBinding;
import app.ui.binding2.MarkerReferenceBindingImpl;
import app.ui.binding2.MerchPinBinding;
import app.ui.binding2.PartyNoPlayersBinding;
import app.ui.binding2.PartySelectBinding;
import app.ui.binding2.PlaceholderBinding;
import app.ui.binding2.PlayCardBindingImpl;
import app.ui.binding2.PlayFileDescriptionBinding;
import app.ui.binding2.PlayFileDetailBinding;
import app.ui.binding2.PlayFileSummaryBinding;
import app.ui.binding2.PlayerRowBinding;
import app.ui.binding2.PlayfileAccountBinding;
import app.ui.binding2.PlayfileBindingImpl;
import app.ui.binding2.PlayfileCardItemBinding;
import app.ui.binding2.PlayfileDetailBinding;
import app.ui.binding2.PlayfileEditBinding;
import app.ui.binding2.PlayfileEditTitleBinding;
import app.ui.binding2.PlayfileFeedbackBindingImpl;
import app.ui.binding2.PlayfileTagEditBinding;
import app.ui.binding2.ProfileInfoBindingImpl;
import app.ui.binding2.RecyclerBinding;
import app.ui.binding2.SettingsBinding;
import app.ui.binding2.SignInBinding;
import app.ui.binding2.SignInReminderBinding;
import app.ui.binding2.SimpleListBinding;
import app.ui.binding2.SimpleTextBinding;
import app.ui.binding2.SimpleTextItemBinding;
import app.ui.binding2.SponsorCardBinding;
import app.ui.binding2.SurveyPromptBinding;
import app.ui.binding2.TabbedPagerBinding;
import app.ui.binding2.TrophyAccessBinding;
import app.ui.binding2.TrophyCaseBindingImpl;
import app.ui.binding2.TrophyCaseBinding3;
import app.ui.binding2.TrophyCaseSectionBinding2;
import app.ui.binding2.TrophyCaseSectionBindingImpl;
import app.ui.binding2.TrophyCaseSectionBindingImpl2;
import app.ui.binding2.TrophyCaseTitleBinding;
import app.ui.binding2.TrophyIssuanceBinding;
import app.ui.binding2.TrophyIssuanceButtonBinding;
import app.ui.binding2.TrophyListBinding;
import app.ui.binding2.WifiCardBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. The only shared data is the static lookup table, which is filled once
 * during class initialization and only read afterwards. Every instance therefore answers the same
 * way, and creating several instances costs only the objects themselves.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 to 90, one per constant, and 0 is left unused on purpose.
   * SparseIntArray.get returns 0 for a key it lacks, and both getDataBinder and getLayoutId read
   * any result above 0 as a known layout. Adding a layout needs a fresh positive constant, a put
   * in the static block and a case in the switch. A constant of 0 or below would make its layout
   * look unknown.
   */
  private static final int LAYOUT_ACHIEVEMENTLOGINREVEAL = 1;

  private static final int LAYOUT_ACHIEVEMENTREVEAL = 2;

  private static final int LAYOUT_ACTIVITYACHIEVEMENTISSUANCE = 3;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 4;

  private static final int LAYOUT_ACTIVITYGAMESCREEN = 5;

  private static final int LAYOUT_ACTIVITYNAVBUTTON = 6;

  private static final int LAYOUT_ACTIVITYPREENGAGEMENT = 7;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 8;

  private static final int LAYOUT_CONFIRMATIONPANELVIEW = 9;

  private static final int LAYOUT_DIALOGACHIEVEMENTISSUANCE = 10;

  private static final int LAYOUT_DIALOGEXTERNALDEEPLINK = 11;

  private static final int LAYOUT_DIALOGGAMEBOARDACCESSIBILITY = 12;

  private static final int LAYOUT_DIALOGSHOPLOCATIONGATING = 13;

  private static final int LAYOUT_DIALOGSIGNINREMINDER = 14;

  private static final int LAYOUT_DIALOGSURVEYGAMECARD = 15;

  private static final int LAYOUT_FRAGMENTABOUT = 16;

  private static final int LAYOUT_FRAGMENTACHIEVEMENTCASE = 17;

  private static final int LAYOUT_FRAGMENTCOINPRODUCTSHOP = 18;

  private static final int LAYOUT_FRAGMENTCREATEPLAYER = 19;

  private static final int LAYOUT_FRAGMENTFLOATINGCARD = 20;

  private static final int LAYOUT_FRAGMENTPLAYLOGIN = 21;

  private static final int LAYOUT_FRAGMENTPLAYEREDIT = 22;

  private static final int LAYOUT_FRAGMENTPLAYERMANAGEMENT = 23;

  private static final int LAYOUT_FRAGMENTPLAYFILEDETAIL = 24;

  private static final int LAYOUT_FRAGMENTPLAYFILEEDIT = 25;

  private static final int LAYOUT_FRAGMENTPREFERENCES = 26;

  private static final int LAYOUT_FRAGMENTPRIVACY = 27;

  private static final int LAYOUT_FRAGMENTTUTORIALCASEPAGER = 28;

  private static final int LAYOUT_HEADERPLAYFILE = 29;

  private static final int LAYOUT_HEADERSELECTPLAYER = 30;

  private static final int LAYOUT_ITEMABOUTANDPRIVACY = 31;

  private static final int LAYOUT_ITEMACHIEVEMENTCASEACHIEVEMENT = 32;

  private static final int LAYOUT_ITEMACHIEVEMENTCASEATTRACTION = 33;

  private static final int LAYOUT_ITEMACHIEVEMENTCASEGAME = 34;

  private static final int LAYOUT_ITEMACHIEVEMENTCASEISSUANCE = 35;

  private static final int LAYOUT_ITEMACHIEVEMENTCASEPARK = 36;

  private static final int LAYOUT_ITEMACHIEVEMENTCASESPECIAL = 37;

  private static final int LAYOUT_ITEMACHIEVEMENTCASETRIVIA = 38;

  private static final int LAYOUT_ITEMACHIEVEMENTDESCRIPTION = 39;

  private static final int LAYOUT_ITEMACHIEVEMENTDETAILBUTTON = 40;

  private static final int LAYOUT_ITEMACHIEVEMENTIMAGE = 41;

  private static final int LAYOUT_ITEMACHIEVEMENTINFORMATION = 42;

  private static final int LAYOUT_ITEMACHIEVEMENTISSUANCE = 43;

  private static final int LAYOUT_ITEMACHIEVEMENTMERCH = 44;

  private static final int LAYOUT_ITEMACHIEVEMENTMERCHPIN = 45;

  private static final int LAYOUT_ITEMACHIEVEMENTSHARECARD = 46;

  private static final int LAYOUT_ITEMACHIEVEMENTSHARING = 47;

  private static final int LAYOUT_ITEMADDPLAYER = 48;

  private static final int LAYOUT_ITEMBADGENOTIFICATION = 49;

  private static final int LAYOUT_ITEMEXTERNALDEEPLINK = 50;

  private static final int LAYOUT_ITEMFULLMEDIAGALLERY = 51;

  private static final int LAYOUT_ITEMGALLERYIMAGEITEM = 52;

  private static final int LAYOUT_ITEMGAMEREQUIREMENTS = 53;

  private static final int LAYOUT_ITEMHOMESCREENPLAYABLEGAMEHEADER = 54;

  private static final int LAYOUT_ITEMHOMESCREENPLAYABLEGAMEPLAY = 55;

  private static final int LAYOUT_ITEMHOMESCREENPLAYABLEGAMEPLAYERS = 56;

  private static final int LAYOUT_ITEMHOMESCREENPLAYABLEGAMETITLE = 57;

  private static final int LAYOUT_ITEMLANDACCESSIBILITY = 58;

  private static final int LAYOUT_ITEMMARKERACCESSIBILITY = 59;

  private static final int LAYOUT_ITEMMENUROW = 60;

  private static final int LAYOUT_ITEMMULTIPLEACHIEVEMENTPAGER = 61;

  private static final int LAYOUT_ITEMNOTIFICATION = 62;

  private static final int LAYOUT_ITEMPLAYABLEDESCRIPTION = 63;

  private static final int LAYOUT_ITEMPLAYABLEGAMEATHOME = 64;

  private static final int LAYOUT_ITEMPLAYABLEGAMEHEADER = 65;

  private static final int LAYOUT_ITEMPLAYABLEGAMEHIGHSCORE = 66;

  private static final int LAYOUT_ITEMPLAYABLEGAMEPLAY = 67;

  private static final int LAYOUT_ITEMPLAYABLEGAMEPLAYBUTTON = 68;

  private static final int LAYOUT_ITEMPLAYABLEGAMEPLAYERS = 69;

  private static final int LAYOUT_ITEMPLAYABLEGAMESPONSOR = 70;

  private static final int LAYOUT_ITEMPLAYABLEGAMETITLE = 71;

  private static final int LAYOUT_ITEMPLAYABLEGAMEWIFISUPPORT = 72;

  private static final int LAYOUT_ITEMPLAYABLETRIVIAHEADER = 73;

  private static final int LAYOUT_ITEMPLAYER = 74;

  private static final int LAYOUT_ITEMPLAYERMANAGEMENTNOPLAYERSADDED = 75;

  private static final int LAYOUT_ITEMPLAYERTAG = 76;

  private static final int LAYOUT_ITEMPLAYFILEACCOUNTTITLE = 77;

  private static final int LAYOUT_ITEMPLAYFILEACHIEVEMENT = 78;

  private static final int LAYOUT_ITEMPLAYFILEACHIEVEMENTS = 79;

  private static final int LAYOUT_ITEMPLAYFILEAVATAR = 80;

  private static final int LAYOUT_ITEMPLAYFILEEDITAVATAR = 81;

  private static final int LAYOUT_ITEMPLAYFILEEDITDESCRIPTION = 82;

  private static final int LAYOUT_ITEMPLAYFILEPHYSICALPIN = 83;

  private static final int LAYOUT_ITEMPLAYFILESIGNIN = 84;

  private static final int LAYOUT_ITEMPLAYFILEUNSEENACHIEVEMENTMESSAGE = 85;

  private static final int LAYOUT_ITEMPRIVACY = 86;

  private static final int LAYOUT_ITEMRIDEREQUIREMENTS = 87;

  private static final int LAYOUT_ITEMSELECTPLAYERPARTYTOOLARGE = 88;

  private static final int LAYOUT_ITEMSENDFEEDBACK = 89;

  private static final int LAYOUT_ROUNDCORNERSBLUEBACKGROUNDIMAGE = 90;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The 90 is only the
   * starting capacity; the array grows if more keys are put. SparseIntArray keeps its keys sorted
   * and finds them by binary search, so a lookup takes O(log n) steps on plain ints, with no
   * boxing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(90);

  static {
    // The order of the puts has no effect on lookups, because keys are kept sorted. A put for a
    // key that is already present replaces its value, so if two R.layout names shared one id, the
    // later line would win. Only layouts put here can reach the switch in getDataBinder or pass
    // the table check in getLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achievement_login_reveal, LAYOUT_ACHIEVEMENTLOGINREVEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achievement_reveal, LAYOUT_ACHIEVEMENTREVEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_achievement_issuance, LAYOUT_ACTIVITYACHIEVEMENTISSUANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_screen, LAYOUT_ACTIVITYGAMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nav_button, LAYOUT_ACTIVITYNAVBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_engagement, LAYOUT_ACTIVITYPREENGAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_panel_view, LAYOUT_CONFIRMATIONPANELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_achievement_issuance, LAYOUT_DIALOGACHIEVEMENTISSUANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_external_deep_link, LAYOUT_DIALOGEXTERNALDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gameboard_accessibility, LAYOUT_DIALOGGAMEBOARDACCESSIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_in_reminder, LAYOUT_DIALOGSIGNINREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_survey_gamecard, LAYOUT_DIALOGSURVEYGAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievement_case, LAYOUT_FRAGMENTACHIEVEMENTCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin_product_shop, LAYOUT_FRAGMENTCOINPRODUCTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_player, LAYOUT_FRAGMENTCREATEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_floating_card, LAYOUT_FRAGMENTFLOATINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_login, LAYOUT_FRAGMENTPLAYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_edit, LAYOUT_FRAGMENTPLAYEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_management, LAYOUT_FRAGMENTPLAYERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playfile_detail, LAYOUT_FRAGMENTPLAYFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playfile_edit, LAYOUT_FRAGMENTPLAYFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial_case_pager, LAYOUT_FRAGMENTTUTORIALCASEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_playfile, LAYOUT_HEADERPLAYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_select_player, LAYOUT_HEADERSELECTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_and_privacy, LAYOUT_ITEMABOUTANDPRIVACY);
    // The seven item_achievement_case_* layouts each get their own constant here. In the switch
    // each also gets its own binding class; they are not grouped under a shared case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_case_achievement, LAYOUT_ITEMACHIEVEMENTCASEACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_case_attraction, LAYOUT_ITEMACHIEVEMENTCASEATTRACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_case_game, LAYOUT_ITEMACHIEVEMENTCASEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_case_issuance, LAYOUT_ITEMACHIEVEMENTCASEISSUANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_case_park, LAYOUT_ITEMACHIEVEMENTCASEPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_case_special, LAYOUT_ITEMACHIEVEMENTCASESPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_case_trivia, LAYOUT_ITEMACHIEVEMENTCASETRIVIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_detail_button, LAYOUT_ITEMACHIEVEMENTDETAILBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_image, LAYOUT_ITEMACHIEVEMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_information, LAYOUT_ITEMACHIEVEMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_issuance, LAYOUT_ITEMACHIEVEMENTISSUANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_merch, LAYOUT_ITEMACHIEVEMENTMERCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_merch_pin, LAYOUT_ITEMACHIEVEMENTMERCHPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_share_card, LAYOUT_ITEMACHIEVEMENTSHARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievement_sharing, LAYOUT_ITEMACHIEVEMENTSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_player, LAYOUT_ITEMADDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_badge_notification, LAYOUT_ITEMBADGENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_external_deep_link, LAYOUT_ITEMEXTERNALDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_full_media_gallery, LAYOUT_ITEMFULLMEDIAGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_image_item, LAYOUT_ITEMGALLERYIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_requirements, LAYOUT_ITEMGAMEREQUIREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homescreen_playable_game_header, LAYOUT_ITEMHOMESCREENPLAYABLEGAMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homescreen_playable_game_play, LAYOUT_ITEMHOMESCREENPLAYABLEGAMEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homescreen_playable_game_players, LAYOUT_ITEMHOMESCREENPLAYABLEGAMEPLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homescreen_playable_game_title, LAYOUT_ITEMHOMESCREENPLAYABLEGAMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_land_accessibility, LAYOUT_ITEMLANDACCESSIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_marker_accessibility, LAYOUT_ITEMMARKERACCESSIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_row, LAYOUT_ITEMMENUROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multiple_achievement_pager, LAYOUT_ITEMMULTIPLEACHIEVEMENTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playable_description, LAYOUT_ITEMPLAYABLEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playable_game_high_score, LAYOUT_ITEMPLAYABLEGAMEHIGHSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playable_game_play, LAYOUT_ITEMPLAYABLEGAMEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playable_game_play_button, LAYOUT_ITEMPLAYABLEGAMEPLAYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playable_game_players, LAYOUT_ITEMPLAYABLEGAMEPLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playable_game_sponsor, LAYOUT_ITEMPLAYABLEGAMESPONSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playable_game_title, LAYOUT_ITEMPLAYABLEGAMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playable_game_wifi_support, LAYOUT_ITEMPLAYABLEGAMEWIFISUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playable_trivia_header, LAYOUT_ITEMPLAYABLETRIVIAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player, LAYOUT_ITEMPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_management_no_players_added, LAYOUT_ITEMPLAYERMANAGEMENTNOPLAYERSADDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_tag, LAYOUT_ITEMPLAYERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playfile_account_title, LAYOUT_ITEMPLAYFILEACCOUNTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playfile_achievement, LAYOUT_ITEMPLAYFILEACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playfile_achievements, LAYOUT_ITEMPLAYFILEACHIEVEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playfile_avatar, LAYOUT_ITEMPLAYFILEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playfile_edit_avatar, LAYOUT_ITEMPLAYFILEEDITAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playfile_edit_description, LAYOUT_ITEMPLAYFILEEDITDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playfile_physical_pin, LAYOUT_ITEMPLAYFILEPHYSICALPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playfile_sign_in, LAYOUT_ITEMPLAYFILESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playfile_unseen_achievement_message, LAYOUT_ITEMPLAYFILEUNSEENACHIEVEMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_privacy, LAYOUT_ITEMPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ride_requirements, LAYOUT_ITEMRIDEREQUIREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_player_party_too_large, LAYOUT_ITEMSELECTPLAYERPARTYTOOLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_feedback, LAYOUT_ITEMSENDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.round_corners_blue_background_image, LAYOUT_ROUNDCORNERSBLUEBACKGROUNDIMAGE);
  }

  /**
   * Builds the binding for a single inflated root, in a fixed order: translate layoutId through
   * the table, require a non-null tag, then pick the case and compare the tag with that layout's
   * one accepted string. Any failure after a table hit throws. A layout the table lacks returns
   * null without touching the view, so in that case view may carry any tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: R.layout.item_player yields LAYOUT_ITEMPLAYER, which is 74. An id from
    // another module's R is absent as a key, so get returns 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after a table hit, so a call for a foreign layout never dereferences
      // view.
      final Object tag = view.getTag();
      // A null tag fails with a plain RuntimeException before any case runs, for every layout in
      // the table. A non-null but wrong tag instead gets an IllegalArgumentException that names
      // the layout. A caller catching only one of these types will not see the other.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default label. The switch covers the values the table can return, and any
      // value without a label drops through to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACHIEVEMENTLOGINREVEAL: {
          // Each case accepts exactly one string: the layout's resource name between "layout/" and
          // "_0". equals is called on the literal, so the test fails for a tag that is not a
          // String, names another layout, or carries another suffix such as "_1". Such a tag
          // reaches the throw.
          if("layout/achievement_login_reveal_0".equals(tag)) {
            // The component and view go straight to the binding's constructor, and this mapper
            // keeps no reference to the result.
            return new AchievementThankYouBinding(component, view);
          }
          // The received tag is appended to the message through string concatenation, so its
          // toString shows what the root actually carried. That helps tell a mis-tagged view apart
          // from a layout id passed with the wrong view.
          throw new IllegalArgumentException("The tag for achievement_login_reveal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACHIEVEMENTREVEAL: {
          if("layout/achievement_reveal_0".equals(tag)) {
            return new AchievementRevealBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for achievement_reveal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACHIEVEMENTISSUANCE: {
          if("layout/activity_achievement_issuance_0".equals(tag)) {
            return new TrophyIssuanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_achievement_issuance is invalid. Received: " + tag);
        }
        // The binding class for a layout is fixed only by these case bodies, and its name need not
        // echo the layout's. Here activity_game_detail builds GameCardDismissBinding, and
        // activity_pre_engagement below builds GameCardDismissBinding2. Moving a layout to another
        // class means editing its case, not the layout name.
        case  LAYOUT_ACTIVITYGAMEDETAIL: {
          if("layout/activity_game_detail_0".equals(tag)) {
            return new GameCardDismissBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESCREEN: {
          if("layout/activity_game_screen_0".equals(tag)) {
            return new AreYouSureDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVBUTTON: {
          if("layout/activity_nav_button_0".equals(tag)) {
            return new AvatarViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nav_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREENGAGEMENT: {
          if("layout/activity_pre_engagement_0".equals(tag)) {
            return new GameCardDismissBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_engagement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if("layout/activity_tutorial_0".equals(tag)) {
            return new TabbedPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMATIONPANELVIEW: {
          if("layout/confirmation_panel_view_0".equals(tag)) {
            return new ItemTrophyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_panel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACHIEVEMENTISSUANCE: {
          if("layout/dialog_achievement_issuance_0".equals(tag)) {
            return new TrophyAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_achievement_issuance is invalid. Received: " + tag);
        }
        // Some cases build classes whose names end in Impl, such as AppsActionSheetBindingImpl
        // here. They are constructed with the same two arguments as every other case.
        case  LAYOUT_DIALOGEXTERNALDEEPLINK: {
          if("layout/dialog_external_deep_link_0".equals(tag)) {
            return new AppsActionSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_external_deep_link is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMEBOARDACCESSIBILITY: {
          if("layout/dialog_gameboard_accessibility_0".equals(tag)) {
            return new ListButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gameboard_accessibility is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNINREMINDER: {
          if("layout/dialog_sign_in_reminder_0".equals(tag)) {
            return new SignInReminderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_in_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSURVEYGAMECARD: {
          if("layout/dialog_survey_gamecard_0".equals(tag)) {
            return new SurveyPromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_survey_gamecard is invalid. Received: " + tag);
        }
        // fragment_about binds to PlayfileBindingImpl, while the item_about_and_privacy row
        // further down uses AboutLinksBinding. The about screen and its row therefore depend on
        // two separate classes.
        case  LAYOUT_FRAGMENTABOUT: {
          if("layout/fragment_about_0".equals(tag)) {
            return new PlayfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACHIEVEMENTCASE: {
          if("layout/fragment_achievement_case_0".equals(tag)) {
            return new TrophyCaseTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_achievement_case is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOINPRODUCTSHOP: {
          if("layout/fragment_coin_product_shop_0".equals(tag)) {
            return new RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coin_product_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPLAYER: {
          if("layout/fragment_create_player_0".equals(tag)) {
            return new AddPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLOATINGCARD: {
          if("layout/fragment_floating_card_0".equals(tag)) {
            return new PlayCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_floating_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLOGIN: {
          if("layout/fragment_play_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYEREDIT: {
          if("layout/fragment_player_edit_0".equals(tag)) {
            return new EditPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYERMANAGEMENT: {
          if("layout/fragment_player_management_0".equals(tag)) {
            return new ManagementScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_management is invalid. Received: " + tag);
        }
        // This case builds PlayfileDetailBinding, with a lower-case f. PlayFileDetailBinding, with
        // a capital F, is a separate class used for item_playfile_physical_pin further down. The
        // two names differ only in that letter, so check which one you mean when editing either
        // case.
        case  LAYOUT_FRAGMENTPLAYFILEDETAIL: {
          if("layout/fragment_playfile_detail_0".equals(tag)) {
            return new PlayfileDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playfile_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYFILEEDIT: {
          if("layout/fragment_playfile_edit_0".equals(tag)) {
            return new PlayfileEditTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playfile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCES: {
          if("layout/fragment_preferences_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACY: {
          if("layout/fragment_privacy_0".equals(tag)) {
            return new SimpleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIALCASEPAGER: {
          if("layout/fragment_tutorial_case_pager_0".equals(tag)) {
            return new ChestRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_case_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERPLAYFILE: {
          if("layout/header_playfile_0".equals(tag)) {
            return new PlayfileCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_playfile is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSELECTPLAYER: {
          if("layout/header_select_player_0".equals(tag)) {
            return new PlayFileSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_select_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMABOUTANDPRIVACY: {
          if("layout/item_about_and_privacy_0".equals(tag)) {
            return new AboutLinksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_about_and_privacy is invalid. Received: " + tag);
        }
        // Each case constructs its own class, and no binding class appears in two cases. A given
        // binding type therefore always traces back to exactly one layout in this mapper.
        case  LAYOUT_ITEMACHIEVEMENTCASEACHIEVEMENT: {
          if("layout/item_achievement_case_achievement_0".equals(tag)) {
            return new AchievementBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_case_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTCASEATTRACTION: {
          if("layout/item_achievement_case_attraction_0".equals(tag)) {
            return new TrophyCaseSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_case_attraction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTCASEGAME: {
          if("layout/item_achievement_case_game_0".equals(tag)) {
            return new TrophyCaseSectionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_case_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTCASEISSUANCE: {
          if("layout/item_achievement_case_issuance_0".equals(tag)) {
            return new TrophyIssuanceButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_case_issuance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTCASEPARK: {
          if("layout/item_achievement_case_park_0".equals(tag)) {
            return new TrophyCaseBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_case_park is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTCASESPECIAL: {
          if("layout/item_achievement_case_special_0".equals(tag)) {
            return new TrophyCaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_case_special is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTCASETRIVIA: {
          if("layout/item_achievement_case_trivia_0".equals(tag)) {
            return new TrophyCaseSectionBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_case_trivia is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTDETAILBUTTON: {
          if("layout/item_achievement_detail_button_0".equals(tag)) {
            return new AchievementItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_detail_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTIMAGE: {
          if("layout/item_achievement_image_0".equals(tag)) {
            return new IconButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTINFORMATION: {
          if("layout/item_achievement_information_0".equals(tag)) {
            return new AchievementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTISSUANCE: {
          if("layout/item_achievement_issuance_0".equals(tag)) {
            return new AchievementItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_issuance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTMERCH: {
          if("layout/item_achievement_merch_0".equals(tag)) {
            return new AchievementMerchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_merch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTMERCHPIN: {
          if("layout/item_achievement_merch_pin_0".equals(tag)) {
            return new MerchPinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_merch_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTSHARECARD: {
          if("layout/item_achievement_share_card_0".equals(tag)) {
            return new AchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_share_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACHIEVEMENTSHARING: {
          if("layout/item_achievement_sharing_0".equals(tag)) {
            return new AchievementItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for item_achievement_sharing is invalid. Received: " + tag);
        }
        // item_add_player builds AddPlayerBinding2, while AddPlayerBinding, without the 2, belongs
        // to fragment_create_player. Only the numeric suffix tells the row class from the screen
        // class.
        case  LAYOUT_ITEMADDPLAYER: {
          if("layout/item_add_player_0".equals(tag)) {
            return new AddPlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBADGENOTIFICATION: {
          if("layout/item_badge_notification_0".equals(tag)) {
            return new LabelCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_badge_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTERNALDEEPLINK: {
          if("layout/item_external_deep_link_0".equals(tag)) {
            return new DeepLinkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_external_deep_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULLMEDIAGALLERY: {
          if("layout/item_full_media_gallery_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_full_media_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERYIMAGEITEM: {
          if("layout/item_gallery_image_item_0".equals(tag)) {
            return new AchievementIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEREQUIREMENTS: {
          if("layout/item_game_requirements_0".equals(tag)) {
            return new GameCardBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_requirements is invalid. Received: " + tag);
        }
        // The four item_homescreen_playable_game_* layouts (header, play, players, title) are
        // separate keys from the item_playable_game_* layouts further on. They build different
        // classes, so the two families can change independently.
        case  LAYOUT_ITEMHOMESCREENPLAYABLEGAMEHEADER: {
          if("layout/item_homescreen_playable_game_header_0".equals(tag)) {
            return new PlaceholderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homescreen_playable_game_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESCREENPLAYABLEGAMEPLAY: {
          if("layout/item_homescreen_playable_game_play_0".equals(tag)) {
            return new GameCardDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homescreen_playable_game_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESCREENPLAYABLEGAMEPLAYERS: {
          if("layout/item_homescreen_playable_game_players_0".equals(tag)) {
            return new GameCardStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homescreen_playable_game_players is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESCREENPLAYABLEGAMETITLE: {
          if("layout/item_homescreen_playable_game_title_0".equals(tag)) {
            return new SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homescreen_playable_game_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDACCESSIBILITY: {
          if("layout/item_land_accessibility_0".equals(tag)) {
            return new LandReferenceBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_land_accessibility is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKERACCESSIBILITY: {
          if("layout/item_marker_accessibility_0".equals(tag)) {
            return new MarkerReferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_marker_accessibility is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUROW: {
          if("layout/item_menu_row_0".equals(tag)) {
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTIPLEACHIEVEMENTPAGER: {
          if("layout/item_multiple_achievement_pager_0".equals(tag)) {
            return new AchievementRevealBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multiple_achievement_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYABLEDESCRIPTION: {
          if("layout/item_playable_description_0".equals(tag)) {
            return new ProfileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playable_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYABLEGAMEHIGHSCORE: {
          if("layout/item_playable_game_high_score_0".equals(tag)) {
            return new GameCardStatsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playable_game_high_score is invalid. Received: " + tag);
        }
        // GamecardBindingImpl here and GameCardBinding two cases down are distinct classes whose
        // names differ in letter case and suffix. Each of the two layouts gets exactly one of
        // them.
        case  LAYOUT_ITEMPLAYABLEGAMEPLAY: {
          if("layout/item_playable_game_play_0".equals(tag)) {
            return new GamecardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playable_game_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYABLEGAMEPLAYBUTTON: {
          if("layout/item_playable_game_play_button_0".equals(tag)) {
            return new GamecardFullScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playable_game_play_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYABLEGAMEPLAYERS: {
          if("layout/item_playable_game_players_0".equals(tag)) {
            return new GameCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playable_game_players is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYABLEGAMESPONSOR: {
          if("layout/item_playable_game_sponsor_0".equals(tag)) {
            return new GameCardSponsorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playable_game_sponsor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYABLEGAMETITLE: {
          if("layout/item_playable_game_title_0".equals(tag)) {
            return new GameCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playable_game_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYABLEGAMEWIFISUPPORT: {
          if("layout/item_playable_game_wifi_support_0".equals(tag)) {
            return new WifiCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playable_game_wifi_support is invalid. Received: " + tag);
        }
        // item_playable_trivia_header builds SponsorCardBinding, whereas
        // item_playable_game_sponsor just above builds GameCardSponsorBinding. The two
        // sponsor-named classes serve different layouts.
        case  LAYOUT_ITEMPLAYABLETRIVIAHEADER: {
          if("layout/item_playable_trivia_header_0".equals(tag)) {
            return new SponsorCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playable_trivia_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYER: {
          if("layout/item_player_0".equals(tag)) {
            return new PlayerRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYERMANAGEMENTNOPLAYERSADDED: {
          if("layout/item_player_management_no_players_added_0".equals(tag)) {
            return new PartyNoPlayersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player_management_no_players_added is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYERTAG: {
          if("layout/item_player_tag_0".equals(tag)) {
            return new PlayfileTagEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYFILEACCOUNTTITLE: {
          if("layout/item_playfile_account_title_0".equals(tag)) {
            return new PlayfileAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playfile_account_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYFILEACHIEVEMENT: {
          if("layout/item_playfile_achievement_0".equals(tag)) {
            return new AchievementItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playfile_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYFILEACHIEVEMENTS: {
          if("layout/item_playfile_achievements_0".equals(tag)) {
            return new TrophyListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playfile_achievements is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYFILEAVATAR: {
          if("layout/item_playfile_avatar_0".equals(tag)) {
            return new AvatarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playfile_avatar is invalid. Received: " + tag);
        }
        // item_playfile_edit_avatar builds PlayfileEditBinding, while fragment_playfile_edit
        // earlier builds PlayfileEditTitleBinding. Check both cases when changing the edit-screen
        // bindings.
        case  LAYOUT_ITEMPLAYFILEEDITAVATAR: {
          if("layout/item_playfile_edit_avatar_0".equals(tag)) {
            return new PlayfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playfile_edit_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYFILEEDITDESCRIPTION: {
          if("layout/item_playfile_edit_description_0".equals(tag)) {
            return new PlayFileDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playfile_edit_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYFILEPHYSICALPIN: {
          if("layout/item_playfile_physical_pin_0".equals(tag)) {
            return new PlayFileDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playfile_physical_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYFILESIGNIN: {
          if("layout/item_playfile_sign_in_0".equals(tag)) {
            return new SignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playfile_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYFILEUNSEENACHIEVEMENTMESSAGE: {
          if("layout/item_playfile_unseen_achievement_message_0".equals(tag)) {
            return new LottieCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playfile_unseen_achievement_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRIVACY: {
          if("layout/item_privacy_0".equals(tag)) {
            return new SimpleTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRIDEREQUIREMENTS: {
          if("layout/item_ride_requirements_0".equals(tag)) {
            return new GameCardRideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ride_requirements is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPLAYERPARTYTOOLARGE: {
          if("layout/item_select_player_party_too_large_0".equals(tag)) {
            return new PartySelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_player_party_too_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSENDFEEDBACK: {
          if("layout/item_send_feedback_0".equals(tag)) {
            return new PlayfileFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_send_feedback is invalid. Received: " + tag);
        }
        // This is the last case; the switch ends after it. Past this point the method's only way
        // out without a binding or an exception is the null below.
        case  LAYOUT_ROUNDCORNERSBLUEBACKGROUNDIMAGE: {
          if("layout/round_corners_blue_background_image_0".equals(tag)) {
            return new CardImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for round_corners_blue_background_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the table lacks layoutId, so get returned 0, and for a table value that has no
    // case label. Returning null instead of throwing tells the caller that no binding was made
    // here.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. Null or empty input and layouts the table
   * lacks both give null. For a known layout, the first view's tag is checked, and a null tag
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes first because views[0] is read below. It makes a null or zero-length array
    // give null instead of a NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: an unknown id gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other entries of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for a bound root's tag ("layout/" plus the resource name plus "_0"), or 0 when
   * the layout is not one of this module's.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects anything not shaped "layout/<name>_0" before any reflection runs. "layout/" ends in
    // '/' and "_0" starts with '_', so the two cannot overlap. Any tag passing this test is
    // therefore at least 9 characters long, and the substring below always has end >= begin.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Worked example: "layout/item_player_0" has length 20, so substring(7, 18) yields
      // "item_player". getField then finds R.layout.item_player, and getInt(null) reads it; null
      // is allowed because the field is static. getField finds only public fields.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // The reflective read succeeds for any layout name in this package's R. The table check
      // narrows the answer to the layouts this mapper binds, so a name outside the table gives 0,
      // the same as an unknown tag.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException, for a name with no R.layout field, and IllegalAccessException are
      // both ReflectiveOperationException, and both become 0. A malformed or foreign tag therefore
      // never escapes as a checked exception.
      return 0;
    }
  }

  /**
   * The bindings name their variables by number only, so no name is known here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // localId is never inspected, so every value, in range or not, gives null.
    return null;
  }

  /**
   * Returns the mappers for other packages: the base adapters mapper from the androidx data
   * binding library and eight package mappers. A fresh list of fresh instances is built on every
   * call, so a caller may keep or change the result without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 equals the number of adds below, so the list fills without resizing.
    // Adding a dependency without raising the number still works; the list just grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // Every entry is fully qualified because each class is also named DataBinderMapperImpl. An
    // import would clash with this class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.core.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.experience.api.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.mapper.core.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.realtime.logger.DataBinderMapperImpl());
    result.add(new com.evtetec.platformauthcore.DataBinderMapperImpl());
    result.add(new com.evtetec.play.api.DataBinderMapperImpl());
    result.add(new com.evtetec.play.commons.DataBinderMapperImpl());
    result.add(new com.evtetec.play.reference.legacy.DataBinderMapperImpl());
    // The order of the list follows the add calls, with no sorting or removal of duplicates.
    // Adding the same mapper twice would list it twice.
    return result;
  }
}
