/*
 * Static helpers for profile screens. They build accessibility content descriptions for text
 * holding URL spans, swap URL spans for unstyled or listener-backed spans, and compose full names
 * through one format resource. They also map marketing subscription codes to subscribed flags,
 * keep a reset-password email in shared preferences and attach regex validators to name fields.
 * The class holds no state. getManagedGuestFullName, getUserFullNameAccessibility, both with-me
 * helpers and the other getUserFullName overloads all end in the six-argument getUserFullName, so
 * a change there reaches every one of them.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.adapter_items.MembershipsAndPassesItem;
import com.evtetec.wdpro.profile_ui.ui.style.ClickableSpanNoUnderline;
import com.evtetec.wdpro.profile_ui.ui.style.URLSpanNoUnderline;
import com.evtetec.wdpro.service.model.Address;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.PersonName;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.Subscription;
import com.evtetec.wdpro.service.model.UserMinimumProfile;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.accessibility.DisneyCheckBox;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.input.validation.RegExpValidator;
import com.evtetec.wdpro.support.util.ViewUtil;

import com.google.common.base.Strings;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileUtils {

    /**
     * generate a content description with an specific section linked to a URL so the accessibility service can access
     * this link
     */
    public static CharSequence createContentDescriptionAddingLinkTextToURLs(final Context context, final TextView textView) {
        // The text is copied into a Spannable so its URLSpan positions can be read;
        // contentDescription starts as the plain text and grows by one link label per span.
        final Spannable spannableString = new SpannableString(textView.getText());
        String contentDescription = textView.getText().toString();

        final URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        final String linkString = context.getString(R.string.profile_accessibility_disney_communications_link);
        for (int i = 0; i < spans.length; i++) {
            final URLSpan urlSpan = spans[i];
            final int end = spannableString.getSpanEnd(urlSpan);
            // Each earlier pass inserted one label, so the split point is the span end pushed
            // right by i label lengths. For example, with a 6-character label, a second span (i =
            // 1) ending at 20 is split at 26, and its label goes right after the link text.
            final int offset = end + (linkString.length() * i);
            final String beforePart = contentDescription.substring(0, offset);
            final String lastPart = contentDescription.substring(offset);

            ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(textView.getContext());
            contentDescriptionBuilder.append(beforePart);
            contentDescriptionBuilder.append(linkString);
            contentDescriptionBuilder.append(lastPart);

            contentDescription = contentDescriptionBuilder.build();
        }

        // The original URLSpan objects are set on the longer text with both ends shifted by i
        // label lengths, the same shift used for the split points, and with their original flags.
        Spannable format = new SpannableString(contentDescription);
        for (int i = 0; i < spans.length; i++) {
            final URLSpan urlSpan = spans[i];
            int start = spannableString.getSpanStart(urlSpan);
            int end = spannableString.getSpanEnd(urlSpan);
            start += linkString.length() * i;
            end += linkString.length() * i;
            format.setSpan(urlSpan, start, end, spannableString.getSpanFlags(urlSpan));
        }

        return format;

    }

    /**
     * Replaces each URLSpan in the text with a ClickableSpanNoUnderline that reports clicks to the listener.
     */
    public static SpannableString fixURLSpans(CharSequence text, final ClickableSpanNoUnderline.OnURLClickListener onURLClickListener) {
        // Null or empty input yields an empty SpannableString rather than null.
        if(TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        if(urlSpans != null) {
            for (URLSpan span : urlSpans) {
                int start = spannableString.getSpanStart(span);
                int end = spannableString.getSpanEnd(span);
                // The old span is removed before the replacement is set over the same range.
                // EXCLUSIVE_EXCLUSIVE keeps the new span from growing when text is inserted at
                // either edge.
                spannableString.removeSpan(span);
                spannableString.setSpan(new ClickableSpanNoUnderline(span.getURL(), onURLClickListener),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * obtain accessibility translation for some strings
     */
    public static String getHomologousStringForAccessibility(final String keyText, final String[] keyAry, final String[] valueAry){
        // keyAry and valueAry are matched by position, so valueAry must reach the matched index.
        // Index 0 is never used: a key found at position 0, or not found at all, gives "". For
        // keys {"a","b"} and values {"x","y"}, "b" gives "y" and "a" gives "".
        final List kL = Arrays.asList(keyAry);
        final List vL = Arrays.asList(valueAry);
        if(kL.contains(keyText) && kL.indexOf(keyText) != 0){
            return (String) vL.get(kL.indexOf(keyText));
        }
        return "";
    }

    /**
     *
     * replace the html link string by one accessible, synchronized with link string from api notifications.
     */
    public static String getHyperlinkAnnouncementAccessibility(final Context context, final CharSequence text){
        final String link = context.getString(R.string.accessibility_announce_hyperlink);
        final String regex = context.getString(R.string.accessibility_html_link_regex);
        // text must be a String or the cast throws ClassCastException; the TextView overload of
        // setContentDescriptionToClickableSpan passes the String from Html.toHtml. Because
        // replaceAll is used, a '$' or '\' in the announcement string is read as a group reference
        // or an escape.
        return ((String) text).replaceAll(regex, link);
    }

    /**
     * Missing name parts arrive as null and become empty text in the six-argument getUserFullName.
     */
    public static String getManagedGuestFullName(final ManagedGuestAffiliation.ManagedGuestProfile managedGuestProfile, final Context context) {
        ManagedGuestAffiliation.ManagedGuestProfileName profileName = managedGuestProfile.getManagedGuestProfileName();
        return getUserFullName(profileName.getTitle(), profileName.getFirstName(), profileName.getMiddleName(),
                profileName.getLastName(), profileName.getSuffix(), context);
    }

    /**
     * Create map with marketing subscripotions of the user.
     * Those subscriptions key (code of the subscription) are a list of string named marketingMailCodes
     *
     * @param profile
     * @param marketingMailCodes is a List of String containing the key code for get list's subscriptions
     * @return a map with the user's marketing connector options
     */
    public static Map<String, Boolean> getMarketingUserSelection(final Profile profile,
                                                                 final List<String> marketingMailCodes) {
        // marketing mail subscriptions
        boolean found = false;

        // A null subscription list is treated like an empty one, so every code then maps to false.
        final boolean hasSubscriptions = profile.getSubscriptions() != null && !profile.getSubscriptions().isEmpty();

        final Map<String, Boolean> mapSubscriptions = new HashMap<>();
        for (final String mailCode : marketingMailCodes) {
            // found is reset for each code, so every code in marketingMailCodes ends with exactly
            // one entry, keyed by the code as passed in.
            found = false;
            if (hasSubscriptions) {
                for (final Subscription s : profile.getSubscriptions()) {
                    // Codes match ignoring case, and if several subscriptions match one code, the
                    // last in the list decides. For example, code "NEWS" with a subscription
                    // "news" that is subscribed gives "NEWS" = true.
                    if (mailCode.equalsIgnoreCase(s.getCode())) {
                        mapSubscriptions.put(mailCode, s.isSubscribed());
                        found = true;
                    }
                }
            }
            if (!found) {
                mapSubscriptions.put(mailCode, false);
            }
        }
        return mapSubscriptions;
    }

    /**
     * Returns "" when nothing has been stored. The key is shared with
     * setResetPasswordSelectedEmail.
     */
    public static String getResetPasswordSelectedEmail(final Context context) {
        return SharedPreferenceUtility.getString(context, "RESET_PASSWORD_SELECTED_EMAIL", ""); //$NON-NLS-1$
    }

    /**
     *
     * @param id representing the resource identifier
     * @param context the activity view host
     * @return an integer identifier for a resource from the given class based on the string id
     */
    public static int getResourceIdentifier(final String id, final Context context) {
        // Looks the name up among the app package's "id" resources; Resources.getIdentifier
        // returns 0 when no such resource exists.
        return context.getResources().getIdentifier(id, "id", context.getPackageName()); //$NON-NLS-1$
    }

    public static String getUserFullName(final String title, final String firstName, final String middleName, final String lastName,
                                         final String suffix, final Context context) {
        // Null parts become empty text before formatting, and the trim plus the collapse of
        // whitespace runs removes the gaps they leave. With a format that separates the five parts
        // by spaces, first "Ann" and last "Lee" with the other parts null give " Ann  Lee ", then
        // "Ann Lee".
        return String.format(context.getResources().getString(R.string.profile_row_full_name), Strings.nullToEmpty(title),
                Strings.nullToEmpty(firstName), Strings.nullToEmpty(middleName), Strings.nullToEmpty(lastName), Strings.nullToEmpty(suffix)).trim()
                .replaceAll("\\s+", " ");
    }

    public static String getUserFullNameAccessibility(final UserMinimumProfile profile, final Context context) {
        final String title = profile.getTitle();
        final String suffix = profile.getSuffix();
        // A null or empty title or suffix stays null and drops out of the name. A non-empty one is
        // replaced by the entry at the same position in the accessibility array, or by "" when it
        // is absent or first.
        final String titleRet = Strings.isNullOrEmpty(title) ? null : getHomologousStringForAccessibility(title, context.getResources().getStringArray(R.array.titles), context.getResources().getStringArray(R.array.accessibility_titles));
        final String suffixRet =  Strings.isNullOrEmpty(suffix) ? null : getHomologousStringForAccessibility(suffix, context.getResources().getStringArray(R.array.suffix), context.getResources().getStringArray(R.array.accessibility_suffix));

        return getUserFullName(titleRet, profile.getFirstName(), profile.getMiddleName(), profile.getLastName(), suffixRet, context);
    }

    public static String getUserFullNameForAccessibility(final Context context, final MembershipsAndPassesItem item) {
        final ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(context);

        // Title and suffix go through the same positional lookup. The parts are appended in
        // reading order, and the built text is placed into the full-name-with-me label.
        contentDescriptionBuilder.append(getHomologousStringForAccessibility(item.getTitle(), context.getResources().getStringArray(R.array.titles), context.getResources().getStringArray(R.array.accessibility_titles)));
        contentDescriptionBuilder.append(item.getFirstName());
        contentDescriptionBuilder.append(item.getMiddleName());
        contentDescriptionBuilder.append(item.getLastName());
        contentDescriptionBuilder.append(getHomologousStringForAccessibility(item.getSuffix(), context.getResources().getStringArray(R.array.suffix), context.getResources().getStringArray(R.array.accessibility_suffix)));
        return context.getString(R.string.fullname_with_me_label, contentDescriptionBuilder.build());
    }

    public static String getUserFullNameWithMeTag(final Profile profile, final Context context) {
        return context.getString(R.string.fullname_with_me_label, getUserFullName(profile, context));
    }

    public static void initializeHomePhone(final Profile profile) {
        final List<Phone> phones = profile.getPhones();
        final Phone homePhone = profile.getHomePhone();
        // With no home phone, a phone of type "NIGHT" with an empty number is appended to the list
        // from getPhones, which must be non-null and modifiable.
        if (homePhone == null) {
            phones.add(new Phone(null, "", "NIGHT", false));
        }
    }

    public static Address mergeAddresses(final Address staticAddress, final Address editableAddress) {
        return new Address(staticAddress.getId(), staticAddress.getPostalCode(),
                staticAddress.getStateOrProvince(),
                editableAddress.getLine1(), editableAddress.getLine2(),
                staticAddress.getLine3(), staticAddress.getType(),
                staticAddress.getCountry(), staticAddress.getCity());
    }

    public static Date parseDateFromString(final String ageStr, final DateFormat ageFormat) {
        Date age = null;
        try {
            // DateFormat.parse can stop after a valid prefix without error. On ParseException the
            // trace is printed and null is returned, so callers must handle null.
            age = ageFormat.parse(ageStr);

        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    public static void removeUnderlines(final TextView textView) {
        final Spannable s = new SpannableString(textView.getText());
        for (final URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) {
            final int spanStart = s.getSpanStart(u);
            final int spanEnd = s.getSpanEnd(u);
            s.removeSpan(u);
            // Each URLSpan is swapped for a URLSpanNoUnderline with the same URL over the same
            // range, and the copy is set back on the TextView.
            s.setSpan(new URLSpanNoUnderline(u.getURL()), spanStart, spanEnd, 0);
        }
        textView.setText(s);
    }

    public static void setContentDescriptionToClickableSpan(final TextView _this, final CharSequence text) {
        final String htmlString = Html.toHtml(new SpannedString(text));
        // The text goes to HTML, link markup matched by the resource regex is replaced by the
        // announcement string, and the result is parsed back for the content description. The
        // movement method keeps the visible links clickable.
        final CharSequence links = ViewUtil.getHtmlText(getHyperlinkAnnouncementAccessibility(_this.getContext(), htmlString));
        _this.setContentDescription(links);
        _this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setMultipleErrorMessagesForLastName(final AbstractFloatLabelTextField tfLastName) {
        final RegExpValidator notLessThanMinRegExpValidator = new RegExpValidator(tfLastName.getContext().getString(
                R.string.regex_name_min_char));
        notLessThanMinRegExpValidator.setErrorMessage(tfLastName.getContext().getString(R.string.reg_last_name_min_char));

        final RegExpValidator regExpValidator = new RegExpValidator(tfLastName.getContext().getString(R.string.regex_name));
        regExpValidator.setErrorMessage(tfLastName.getContext().getString(R.string.reg_last_name_invalid));
        // The minimum-length validator is added before the character-pattern one.
        // setMultipleErrorMessagesForName does the same with the first-name messages.
        tfLastName.addValidator(notLessThanMinRegExpValidator);
        tfLastName.addValidator(regExpValidator);
    }

    public static void setMultipleErrorMessagesForName(final AbstractFloatLabelTextField tfName) {
        final RegExpValidator notLessThanMinRegExpValidator = new RegExpValidator(tfName.getContext().getString(R.string.regex_name_min_char));
        notLessThanMinRegExpValidator.setErrorMessage(tfName.getContext().getString(R.string.reg_first_name_min_char));

        final RegExpValidator regExpValidator = new RegExpValidator(tfName.getContext().getString(R.string.regex_name));
        regExpValidator.setErrorMessage(tfName.getContext().getString(R.string.reg_first_name_invalid));
        tfName.addValidator(notLessThanMinRegExpValidator);
        tfName.addValidator(regExpValidator);
    }

    public static void setResetPasswordSelectedEmail(final Context context, final String email) {
        // Stored under the key that getResetPasswordSelectedEmail reads.
        SharedPreferenceUtility.putString(context, "RESET_PASSWORD_SELECTED_EMAIL", email);
    }
    /**
     *
     * @param id representing the resource identifier
     * @param defType the resource type to look up
     * @param context the activity view host
     * @return an integer identifier for a resource from the given class based on the string id
     */
    public static int getResourceIdentifier(final String id, final String defType, final Context context) {
        // defType names the resource type, such as "string" or "drawable"; 0 comes back when
        // nothing matches.
        return context.getResources().getIdentifier(id, defType, context.getPackageName()); //$NON-NLS-1$
    }

    /**
     * Sets the HTML rendering of the text as the content description of the check box.
     */
    public static void setContentDescriptionToClickableSpan(final DisneyCheckBox view, final CharSequence text) {
        final String htmlString = Html.toHtml(new SpannedString(text));
        // Unlike the TextView overload, this one skips the hyperlink-announcement rewrite and sets
        // no movement method.
        view.setContentDescription(ViewUtil.getHtmlText(htmlString));
    }

    public static String getUserFullNameWithMeTag(final UserMinimumProfile userMinimumProfile, final Context context) {
        return context.getString(R.string.fullname_with_me_label, getUserFullName(userMinimumProfile, context));
    }

    public static String getUserFullName(final Profile profile, final Context context) {
        final PersonName profileName = profile.getName();
        // Each optional name part is unwrapped with orNull, so absent parts drop out of the
        // formatted name.
        return getUserFullName(profileName.getTitle().orNull(), profileName.getFirstName().orNull(), profileName.getMiddleName()
                .orNull(), profileName.getLastName().orNull(), profileName.getSuffix().orNull(), context);
    }

    public static String getUserFullName(final UserMinimumProfile profile, final Context context) {
        return getUserFullName(profile.getTitle(), profile.getFirstName(), profile.getMiddleName(),
                profile.getLastName(), profile.getSuffix(), context);
    }
}
