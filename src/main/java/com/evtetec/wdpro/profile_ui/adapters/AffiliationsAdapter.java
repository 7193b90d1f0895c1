/*
 * Fills a ListView of affiliations, one row per AffiliationWrapper, each showing a name, a pass
 * type label, an optional expiry line and an image. getView resets a set of per-row instance
 * fields (guestProfile, avatarImage, avatarImageIsADrawable, avatarDrawableImage) and then calls
 * validatePassName. That call writes those fields, sets the text views and, for passholders, calls
 * validateExpirationDate. getView then reads the fields to choose which image to load. Because
 * these fields are shared across rows, they are only meaningful between the reset and the image
 * load inside a single getView call.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import com.google.common.base.Joiner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.AffiliationWrapper;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.Avatar;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.PersonName;
import com.evtetec.wdpro.service.model.Profile;
import com.squareup.picasso.Picasso;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  Adapter for the Affiliations List in the profiles view.
 */
public class AffiliationsAdapter extends ArrayAdapter<AffiliationWrapper> {
    public Context context;
    public List<Avatar> avatars;
    /**
     * Only AFTER_FOURTY_DAYS affects the displayed text: it is the upper bound of the window in
     * which the expiry line counts down in days.
     */
    public static final int BEFORE_FOURTY_DAYS = -40;
    public static final int AFTER_FOURTY_DAYS = 40;
    /**
     * Set by validatePassName for passholders to an image URL or avatar id; when non-null, getView
     * loads it with Picasso ahead of any drawable.
     */
    public String avatarImage = null;
    /**
     * Set to true for every non-passholder affiliation, so getView loads avatarDrawableImage
     * instead of the default avatar.
     */
    public boolean avatarImageIsADrawable;
    public int avatarDrawableImage;
    public Time time;
    public Profile profile;
    public String avatarId;
    /**
     * Copied from the current row's wrapper in getView; null means the row belongs to the profile
     * owner rather than a managed guest.
     */
    public ManagedGuestAffiliation.ManagedGuestProfile guestProfile;

    /**
     *  Constructor of the AffiliationsAdapter.
     */
    public AffiliationsAdapter(Context context, Time time, Profile profile, String avatarId, List<AffiliationWrapper> affiliations,
                                List<Avatar> avatars) {
        // Passes the list to ArrayAdapter so getItem(position) and the row count come from it.
        super(context, R.layout.view_affiliations_items, affiliations);
        this.context = context;
        this.avatars = avatars;
        this.time = time;
        this.profile = profile;
        this.avatarId = avatarId;
    }

    private static class AffiliationViewHolder {
        public ImageView affiliationImage;
        public TextView affiliationName;
        public TextView affiliationType;
        public TextView affiliationExpiry;
    }

    /**
     * Find an avatar with an specific id.
     * @param pid the id of the avatar.
     * @return the image avatar of the avatar or null if not exist.
     */
    private String findAvatar(String pid) {
        // Linear scan that returns the image of the first avatar whose id equals pid, or null if
        // none matches.
        for(Avatar avatar : avatars) {
            if (avatar.getId().equals(pid)) {
                return avatar.getImageAvatar();
            }
        }
        return null;
    }

    /**
     * Shows the expiry line only when an end date exists, and hides it otherwise. With daysBetween
     * 12 the text is expires_in_x_days with 12, and with 0 it is expires_today. With 55, or any
     * negative value, the end date is reformatted into valid_through_x.
     */
    private void validateExpirationDate(Affiliations.Affiliation affiliation, AffiliationViewHolder viewHolder) {
        String expiryValue = "";
        if (affiliation.getValidityEndDate() != null) {
            SimpleDateFormat sdfServiceFormat = time.getServiceDateFormatter();
            Date endValidDate;
            try {
                endValidDate = sdfServiceFormat.parse(affiliation.getValidityEndDate());
            } catch (ParseException pe) {
                DLog.d(pe, "Unable to parse affiliation validity end date");
                // On a parse failure the method returns without touching the expiry view, so its
                // text and visibility stay as they were.
                return;
            }

            Calendar before40DaysCal = Calendar.getInstance();
            before40DaysCal.setTime(endValidDate);
            before40DaysCal.add(Calendar.DATE, BEFORE_FOURTY_DAYS);
            Calendar after40DaysCal = Calendar.getInstance();
            after40DaysCal.setTime(endValidDate);
            after40DaysCal.add(Calendar.DATE, AFTER_FOURTY_DAYS);

            int daysBetween = time.daysBetween(new Date(), endValidDate);
            // Days 1 to 40 inclusive show a countdown; 41 days or more, and dates already past,
            // fall through to the full-date branch below.
            if (daysBetween > 0 && daysBetween <= AFTER_FOURTY_DAYS) {
                expiryValue = String.format(context.getString(R.string.expires_in_x_days), daysBetween);
            } else if (daysBetween == 0) {
                expiryValue = context.getString(R.string.expires_today);
            } else {
                // Reparses the raw service string with the service format and renders it with the
                // ticket target formatter.
                String formattedDateString = Time.formatDate(affiliation.getValidityEndDate(),
                        sdfServiceFormat, time.getTicketTargetFormatter());
                expiryValue = String.format(context.getString(R.string.valid_through_x), formattedDateString);
            }
            viewHolder.affiliationExpiry.setText(expiryValue);
            viewHolder.affiliationExpiry.setVisibility(View.VISIBLE);
        } else {
            viewHolder.affiliationExpiry.setVisibility(View.GONE);
        }
    }
    /**
     * Sets the name and type text and chooses the image source for one row. Passholders get a
     * person's name and an avatar, and expiry handling. Every other type gets an empty name, a
     * localized type label and a drawable icon. The type comparison ignores case.
     */
    private void validatePassName(Affiliations.Affiliation affiliation, AffiliationViewHolder viewHolder, boolean isGuest) {
        String passName = affiliation.getPassName();
        // The type label defaults to the pass name from the service, and only non-passholder types
        // matched below replace it.
        if (Affiliations.Affiliation.AffiliationType.PASSHOLDER.getValue().equalsIgnoreCase(affiliation.getAffiliationType())) {
            if (isGuest) {
                viewHolder.affiliationName.setText(guestProfile.getFullName());
                // Guest passholders use the guest's full name and look up the guest's avatar image
                // in the avatars list; a missing match leaves avatarImage null, so getView falls
                // back to the default avatar.
                avatarImage = findAvatar(guestProfile.getAvatarId());
            } else {
                String name = "";
                PersonName pName = this.profile.getName();
                if (pName != null) {
                    // skipNulls drops absent parts, so first X, no middle name and last Y join to
                    // "X Y" without a double space. A profile with no name object gets an empty
                    // string.
                    Joiner spaceJoiner = Joiner.on(" ");
                    Joiner mapJoiner = spaceJoiner.skipNulls();
                    name = mapJoiner.join(pName.getFirstName().orNull(), pName.getMiddleName().orNull(), pName.getLastName().orNull());
                }
                viewHolder.affiliationName.setText(name);
                // The owner's avatar id from the constructor is used directly as the value getView
                // loads.
                avatarImage = avatarId;
            }
            // Expiry is evaluated only for passholders; the else branch below clears it for all
            // other types.
            validateExpirationDate(affiliation, viewHolder);
            viewHolder.affiliationName.setVisibility(View.VISIBLE);
        } else {
            // Clears text left over from a recycled row; only the Florida case also hides the
            // expiry line.
            viewHolder.affiliationName.setText("");
            viewHolder.affiliationExpiry.setText("");
            // Florida residents and main entrance passes keep the annual_pass drawable that
            // getView set as the default. California, Southern California and DVC switch to their
            // own icons only for the owner; guests keep annual_pass. Unmatched types keep the
            // service pass name.
            if (Affiliations.Affiliation.AffiliationType.FL_RESIDENT.getValue().equalsIgnoreCase(affiliation.getAffiliationType())) {
                passName = this.context.getString(R.string.profile_affiliation_type_florida_resident);
                viewHolder.affiliationExpiry.setVisibility(View.GONE);
            } else if (Affiliations.Affiliation.AffiliationType.CAL_RESIDENT.getValue().equalsIgnoreCase(affiliation.getAffiliationType()) ||
                    Affiliations.Affiliation.AffiliationType.NOCAL_RESIDENT.getValue().equalsIgnoreCase(affiliation.getAffiliationType())) {
                if (!isGuest) {
                    avatarDrawableImage = R.drawable.californiares_icon;
                }
                passName = context.getString(R.string.profile_affiliation_type_california_resident);
            } else if (Affiliations.Affiliation.AffiliationType.SOCAL_RESIDENT.getValue().equalsIgnoreCase(affiliation.getAffiliationType())) {
                if (!isGuest) {
                    avatarDrawableImage = R.drawable.californiares_icon;
                }
                passName = context.getString(R.string.profile_affiliation_type_southern_california_resident);
            } else if (Affiliations.Affiliation.AffiliationType.MAIN_ENTRANCE_PASS.getValue().equalsIgnoreCase(affiliation.getAffiliationType())) {
                passName = context.getString(R.string.profile_affiliation_type_main_entrance);
            } else if (Affiliations.Affiliation.AffiliationType.DVC.getValue().equalsIgnoreCase(affiliation.getAffiliationType())) {
                if (!isGuest) {
                    avatarDrawableImage = R.drawable.clubmember_icon;
                }
                passName = context.getString(R.string.profile_affiliation_type_dvc);
            }
            // Marks the row as icon-based even when no branch above matched, so getView loads
            // avatarDrawableImage rather than the default avatar.
            avatarImageIsADrawable = true;
        }
        viewHolder.affiliationType.setText(passName);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AffiliationViewHolder viewHolder;

        if (view == null) {
            // Casts the context to Activity to get its inflater, so the adapter must be built with
            // an Activity context or this throws ClassCastException.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_affiliations_items, parent, false);
            viewHolder = new AffiliationViewHolder();
            viewHolder.affiliationImage = (ImageView) view.findViewById(R.id.img_avatar_item_affiliation);
            viewHolder.affiliationName = (TextView) view.findViewById(R.id.txt_affiliation_contact_name);
            viewHolder.affiliationType = (TextView) view.findViewById(R.id.txt_affiliation_type);
            viewHolder.affiliationExpiry = (TextView) view.findViewById(R.id.txt_affiliation_valid_date);
            // The holder is stored as the view's tag so recycled views skip the findViewById
            // lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (AffiliationViewHolder) view.getTag();
        }

        AffiliationWrapper affiliationWrapper = getItem(position);
        guestProfile = affiliationWrapper.getGuestProfile();
        // Resets the shared per-row fields before validatePassName writes them; without this,
        // values from the previously bound row would leak into this one.
        avatarDrawableImage = R.drawable.annual_pass;
        avatarImageIsADrawable = false;
        avatarImage = null;

        if (guestProfile == null) {
            validatePassName(affiliationWrapper.getAffiliation(), viewHolder, false);
        } else {
            validatePassName(affiliationWrapper.getAffiliation(), viewHolder, true);
        }

        // Precedence: a URL or avatar id wins, then a type icon, and otherwise the default avatar.
        if (avatarImage != null) {
            viewHolder.affiliationImage.requestLayout();
            Picasso.with(context).load(avatarImage).placeholder(R.drawable.default_avatar).into(viewHolder.affiliationImage);
        } else if (avatarImageIsADrawable) {
            // Icons are drawn at a fixed size taken from dimension resources, set on the existing
            // layout params before requesting a new layout.
            viewHolder.affiliationImage.getLayoutParams().height =
                    (int)getContext().getResources().getDimension(R.dimen.avatar_aff_imageview_height);
            viewHolder.affiliationImage.getLayoutParams().width =
                    (int)getContext().getResources().getDimension(R.dimen.avatar_aff_imageview_width);
            viewHolder.affiliationImage.requestLayout();
            Picasso.with(context).load(avatarDrawableImage).into(viewHolder.affiliationImage);
        } else {
            Picasso.with(context).load(R.drawable.default_avatar).into(viewHolder.affiliationImage);
        }
        return view;
    }

}
