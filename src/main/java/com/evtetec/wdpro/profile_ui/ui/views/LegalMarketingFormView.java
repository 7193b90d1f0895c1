/*
 * Renders a country-specific legal and marketing consent form inside this vertical LinearLayout
 * and reports whether all legal boxes are checked. Construction inflates the base layout and
 * builds a country-to-template map from a string array. renderForm then inflates the chosen
 * template, builds one marketing checkbox per filtered permission, wires the template's legal
 * checkboxes to listeners, rewrites their link spans and numbers the boxes for accessibility. The
 * showOnlyLegal and showOnlyMarketing flags are read during rendering, so they must be set before
 * renderForm. Callers learn of changes through the three listener interfaces and read state
 * through isAllLegalChecked and getMarketingCheckings.
 */
package com.evtetec.wdpro.profile_ui.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.ui.style.ClickableSpanNoUnderline;
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites;
import com.evtetec.wdpro.profile_ui.utils.ProfileUtils;
import com.evtetec.wdpro.service.model.MarketingPermission;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.accessibility.DisneyCheckBox;
import com.evtetec.wdpro.support.views.DisneyCheckBoxLinkMovementMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class can create and validate a sentence with many checkboxes at the end
 */
public class LegalMarketingFormView extends LinearLayout {

    /**
     * Tag of the optional view group in a template whose TextView children get their link spans
     * rewritten; it is looked up with findViewWithTag and skipped when absent.
     */
    public static final String SENTENCE_CONTAINER_TAG = "sentence_container";

    public interface LegalMarketingFormListener {

        /**
         * Invoked when the content description is updated. Either marketing or legal.
         */
        void onLegalCheckBoxContentDescriptionUpdated();
    }

    public interface LegalMarketingURLClickListener {
        /**
         * This is invoked when a link is clicked in the form.
         * 
         * @param url
         */
        void onLegalMarketingURLClick(String url);
    }

    public interface LegalCheckBoxListener {

        /**
         * This is invoked when the state of a legal checkbox changes.
         */
        void onLegalCheckBoxChanged();
    }

    public LegalMarketingFormListener legalMarketingFormListener;

    public LegalMarketingURLClickListener legalMarketingURLClickListener;

    /**
     * Marketing checkboxes keyed by permission key; cleared and refilled only when a render builds
     * the marketing part.
     */
    public Map<String, DisneyCheckBox> marketingCheckboxes = new HashMap<>();

    /**
     * Legal checkboxes that isAllLegalChecked requires; a new list is made on each render, and it
     * is emptied in marketing-only mode.
     */
    public List<DisneyCheckBox> legalCheckBoxListToValidate;

    /**
     * Maps a country key to a layout resource id; filled once from the bloc_template array during
     * construction.
     */
    public Map<String, Integer> countryTemplateMap;

    public LayoutInflater inflater;

    /**
     * Country template inflated by the latest render; it is removed and replaced on the next
     * render, so boxes from earlier renders never accumulate.
     */
    public LinearLayout blocLayout;

    public ViewGroup legalContainer;

    public ViewGroup marketingContainer;

    /**
     * This listener is for when the state of a legal checkbox changes.
     */
    public LegalCheckBoxListener legalCheckBoxListener;

    /**
     * Listener set on the marketing checkboxes; it can be used to validate the form.
     */
    public OnCheckedChangeListener checkedChangeListener;

    /**
     * Whether or not the form has been rendered.
     */
    public boolean isRendered;

    /**
     * Whether or not to show the marketing preferences
     */
    public boolean showOnlyLegal;

    /**
     * Whether or not to show the legal checkboxes
     */
    public boolean showOnlyMarketing;

    public LegalMarketingFormView(Context context) {
        super(context, null);
        // Every constructor ends in init, so the template map is ready before any renderForm call.
        init();
    }

    public LegalMarketingFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LegalMarketingFormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Rebuilds the form for one country in a fixed order: replace the template, build the
     * marketing boxes, wire the legal boxes, fire one legal-change callback, then either hide the
     * legal part or finish links, margins and accessibility numbering.
     */
    private void configureLayout(String country, Map<String, Boolean> marketingCheckings,
            Map<String, MarketingPermission> marketingPermissions, LoginRequisites loginRequisites) {
        // A fresh list per render, so boxes from a replaced template no longer count toward
        // isAllLegalChecked.
        legalCheckBoxListToValidate = new ArrayList<>();
        if (blocLayout != null) {
            this.removeView(blocLayout);
        }
        // The country must be a key here: a missing key yields null, and unboxing it to int throws
        // NullPointerException.
        int resourceId = countryTemplateMap.get(country);
        // Inflated with attachToRoot false so the returned view is the template root itself, which
        // is then added and kept in blocLayout for removal on the next render.
        blocLayout = (LinearLayout) inflater.inflate(resourceId, this, false);
        this.addView(blocLayout);

        if (!showOnlyLegal) {
            // Marketing boxes are built only when marketing is not hidden; they go into the
            // template's marketing_container.
            marketingContainer = createMarketingLayout(marketingCheckings, marketingPermissions, loginRequisites);
        }
        legalContainer = (ViewGroup) blocLayout.findViewById(R.id.legal_container);
        // Only visible direct children of legal_container count as legal boxes; hidden ones are
        // neither validated nor given listeners.
        ArrayList<DisneyCheckBox> checkboxes = findCheckboxes(legalContainer);
        for (DisneyCheckBox checkBox : checkboxes) {
            ProfileUtils.setContentDescriptionToClickableSpan(checkBox, checkBox.getText());
            // The text goes through fixURLSpans with a listener that forwards URL clicks to
            // legalMarketingURLClickListener, and the result replaces the checkbox text.
            Spanned sentence = ProfileUtils.fixURLSpans(checkBox.getText(), getClickableSpanUrlListener());
            checkBox.setSpannedText(sentence);
        }

        // Set movement method on the text to notify the legal checkbox listener
        setMovementMethodListener(checkboxes);

        // Set onCheckedChange to validate checkboxes
        setLegalCheckboxListener(checkboxes);
        // Do an initial invocation to let listeners activate/deactivate buttons
        if (null != this.legalCheckBoxListener) {
            this.legalCheckBoxListener.onLegalCheckBoxChanged();
        }
        // Null when the template has no view with this tag; both branches below allow for that.
        ViewGroup sentenceContainer = (ViewGroup) blocLayout.findViewWithTag(SENTENCE_CONTAINER_TAG);

        // In marketing-only mode the legal boxes are hidden and dropped from
        // legalCheckBoxListToValidate.
        if (showOnlyMarketing) {
            if (sentenceContainer != null) {
                sentenceContainer.setVisibility(View.GONE);
            }
            legalContainer.setVisibility(View.GONE);
            // With the list empty, isAllLegalChecked returns true once rendered, because the loop
            // has no box that can fail.
            legalCheckBoxListToValidate.clear();
        } else {
            setupViewWithClickableSpan(sentenceContainer);

            if (marketingContainer != null) {
                LinearLayout.LayoutParams marketingParams = (LayoutParams) marketingContainer.getLayoutParams();
                // Only the bottom margin changes, to margin_medium; the other three margins keep
                // their template values.
                marketingParams.setMargins(marketingParams.leftMargin, marketingParams.topMargin, marketingParams.rightMargin,
                        this.getResources().getDimensionPixelSize(R.dimen.margin_medium));
                marketingContainer.setLayoutParams(marketingParams);
            }
            // Accessibility numbering runs only when the legal part is shown; in marketing-only
            // mode the boxes keep the position and total set when they were created.
            updateFormContentDescription(marketingContainer, legalContainer);
        }
    }

    /**
     * Positions run from 0 to n-1 in the iteration order of the filtered map, and each box's total
     * is n. A saved state from marketingCheckings is applied only when that map contains the
     * permission key; other boxes keep their default state.
     */
    private ViewGroup createMarketingLayout(Map<String, Boolean> marketingCheckings,
            Map<String, MarketingPermission> marketingPermissions, LoginRequisites loginRequisites) {
        ViewGroup container = (ViewGroup) blocLayout.findViewById(R.id.marketing_container);
        int position = 0;
        marketingCheckboxes.clear();
        Map<String, MarketingPermission> filteredPermissions = filterMarketingPermissionsToLoginError(loginRequisites, marketingPermissions);
        for (Map.Entry<String, MarketingPermission> permission : filteredPermissions.entrySet()) {
            String permissionKey = permission.getKey();
            MarketingPermission permissionValue = permission.getValue();
            DisneyCheckBox checkBox = new DisneyCheckBox(getContext());
            checkBox.setPosition(position);
            checkBox.setTotalItems(filteredPermissions.size());
            if (this.checkedChangeListener != null) {
                // The listener is read here, at render time, so setCheckedChangeListener must be
                // called before renderForm for the marketing boxes to receive it.
                checkBox.setOnCheckedChangeListener(checkedChangeListener);
            }
            // The permission text is parsed as HTML, so markup in it becomes spans on the
            // checkbox.
            Spanned sentence = Html.fromHtml(permissionValue.getText());
            checkBox.setSpannedText(sentence);
            if (marketingCheckings.containsKey(permissionKey)) {
                checkBox.setChecked(marketingCheckings.get(permissionKey));
            }
            container.addView(checkBox);
            marketingCheckboxes.put(permissionKey, checkBox);
            position++;
        }
        return container;
    }

    /**
     * Picks the permissions that get boxes: all of them when loginRequisites is null; when an
     * opt-in prompt is needed, only the one keyed by the opt-in error's input name, or the whole
     * map if that key is absent; otherwise none. For example, with permissions {a, b} and input
     * name "b" the result is {b}, with "c" it is {a, b}, and with no prompt needed it is {}. Only
     * the local reference is reassigned, so the caller's map is not modified.
     */
    private Map<String, MarketingPermission> filterMarketingPermissionsToLoginError(LoginRequisites loginRequisites, Map<String, MarketingPermission> marketingPermissions) {
        if (loginRequisites == null) {
            return marketingPermissions;
        } else if(loginRequisites.isMarketingOptInPromptNeeded()) {
            String key = loginRequisites.getMarketingOptInError().getInputName();
            if (marketingPermissions.containsKey(key)) {
                final MarketingPermission marketingPermission = marketingPermissions.get(key);
                marketingPermissions = new HashMap<>();
                marketingPermissions.put(key, marketingPermission);
            }
        } else {
            marketingPermissions = new HashMap<>();
        }
        return marketingPermissions;
    }

    /**
     * Find visible checkboxes among the direct children of a ViewGroup. Does not search recursively.
     * 
     * @param view
     * @return ArrayList with all checkboxes
     */
    private ArrayList<DisneyCheckBox> findCheckboxes(ViewGroup view) {
        ArrayList<DisneyCheckBox> checkboxes = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof DisneyCheckBox && child.getVisibility() == View.VISIBLE) {
                checkboxes.add((DisneyCheckBox) child);
            }
        }
        return checkboxes;
    }

    /**
     * Returns a new listener on each call; it reads legalMarketingURLClickListener at click time,
     * so a URL listener set after rendering still receives clicks, and clicks are ignored while it
     * is null.
     */
    private ClickableSpanNoUnderline.OnURLClickListener getClickableSpanUrlListener() {
        return new ClickableSpanNoUnderline.OnURLClickListener() {

            public void onURLClick(View view, String url) {
                if (legalMarketingURLClickListener != null) {
                    legalMarketingURLClickListener.onLegalMarketingURLClick(url);
                }
            }
        };
    }

    /**
     * Counts DisneyCheckBox direct children whatever their visibility, unlike findCheckboxes;
     * returns 0 for a null container.
     */
    private int getTotalCheckboxByContainer(ViewGroup view) {
        int total = 0;
        if (view != null) {
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof DisneyCheckBox) {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * Initialize view
     */
    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);

        inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The base layout goes directly into this view; each country template added by renderForm
        // is placed after it.
        inflater.inflate(R.layout.form_legal_marketing, this, true);

        loadCountryTemplateMap();
    }

    /**
     * Each bloc_template entry has the form country|templateName, split on a literal pipe (the
     * regex escapes it), and the name is resolved to a layout id. For example, an entry
     * "AB|bloc_ab" maps "AB" to the id of layout bloc_ab. A later entry for the same country
     * replaces an earlier one, and an entry without a pipe has no index 1 and throws
     * ArrayIndexOutOfBoundsException.
     */
    private void loadCountryTemplateMap() {

        countryTemplateMap = new HashMap<>();
        CharSequence[] countries = getContext().getResources().getTextArray(R.array.bloc_template);
        for (int i = 0; i < countries.length; i++) {
            String[] countryTemplate = countries[i].toString().split("\\|");
            String country = countryTemplate[0];
            String templateName = countryTemplate[1];
            int templateID = ProfileUtils.getResourceIdentifier(templateName, "layout", getContext());
            countryTemplateMap.put(country, templateID);
        }

    }

    /**
     * Set content description to content view
     * 
     * @param view
     * @param currentPosition
     * @param totalItems
     */
    private void setContentDescriptionToCheckboxChildren(ViewGroup view, int currentPosition, int totalItems) {
        // Positions are currentPosition plus the index among DisneyCheckBox children only, so
        // other child views use up no numbers; each box then rebuilds its content description from
        // the new values.
        int position = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof DisneyCheckBox) {
                DisneyCheckBox box = (DisneyCheckBox) child;
                box.setTotalItems(totalItems);
                box.setPosition(position + currentPosition);
                box.updateContentDescription();
                position++;
            }
        }
    }

    /**
     * Set legal checkboxes listener to validate form
     * 
     * @param checkboxes
     */
    private void setLegalCheckboxListener(ArrayList<DisneyCheckBox> checkboxes) {
        for (DisneyCheckBox checkbox : checkboxes) {
            legalCheckBoxListToValidate.add(checkbox);
            // This replaces any checked-change listener the box had. The callback reads
            // legalCheckBoxListener at event time, so a listener set after rendering still takes
            // effect.
            checkbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (legalCheckBoxListener != null) {
                        legalCheckBoxListener.onLegalCheckBoxChanged();
                    }
                }
            });
        }
    }

    /**
     * Creates movement method and click custom listener
     * 
     * @param checkboxes
     */
    private void setMovementMethodListener(ArrayList<DisneyCheckBox> checkboxes) {
        for (DisneyCheckBox checkbox : checkboxes) {
            // A click on the checkbox drawable notifies legalCheckBoxListener the same way a
            // checked-state change does, reading the field at event time.
            checkbox.setMovementMethodListener(new DisneyCheckBoxLinkMovementMethod.OnLinkMovementMethodListener() {
                
                @Override
                public void onDrawableClick() {
                    if (legalCheckBoxListener != null) {
                        legalCheckBoxListener.onLegalCheckBoxChanged();
                    }
                }
            });
        }
    }

    /**
     * Create URL clickable span and set it to each view of container which contains TextView.
     * 
     * @param sentenceContainer
     */
    private void setupViewWithClickableSpan(ViewGroup sentenceContainer) {

        // Only direct TextView children are rewritten. Like the legal checkbox text, each passes
        // through setContentDescriptionToClickableSpan and fixURLSpans, with URL clicks routed to
        // legalMarketingURLClickListener.
        if (sentenceContainer != null) {
            for (int i = 0; i < sentenceContainer.getChildCount(); i++) {
                View v = sentenceContainer.getChildAt(i);
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    ProfileUtils.setContentDescriptionToClickableSpan(textView, textView.getText());
                    Spanned sentence = ProfileUtils.fixURLSpans(textView.getText(), getClickableSpanUrlListener());
                    textView.setText(sentence);
                }
            }
        }
    }

    /**
     * Update content description for marketing and legal checkboxes.
     * 
     * @param marketingContainer
     * @param legalContainer
     */
    private void updateFormContentDescription(ViewGroup marketingContainer, ViewGroup legalContainer) {
        // Set content description for checkboxes
        int marketingCount = 0;
        // Marketing boxes are numbered first, and legal boxes continue after them over one shared
        // total. Example: 2 marketing and 3 legal boxes give marketing positions 0 and 1, legal
        // positions 2 to 4 and a total of 5; with showOnlyLegal set, the legal boxes get 0 to 2 of
        // 3.
        if (!showOnlyLegal) {
            marketingCount = getTotalCheckboxByContainer(marketingContainer);
        }

        int legalCount = getTotalCheckboxByContainer(legalContainer);

        if (!showOnlyLegal) {
            setContentDescriptionToCheckboxChildren(marketingContainer, 0, legalCount + marketingCount);
        }

        setContentDescriptionToCheckboxChildren(legalContainer, marketingCount, legalCount + marketingCount);
        // Call invoke on formListener
        if (legalMarketingFormListener != null) {
            // Fired only after both containers are renumbered, so the listener sees the final
            // descriptions.
            legalMarketingFormListener.onLegalCheckBoxContentDescriptionUpdated();
        }
    }

    /**
     * Get checked change listener to validate form
     * 
     * @return OnCheckedChangeListener listener
     */
    public OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    /**
     * Get formatted string for required and unchecked - legal marketing checkbox
     * 
     * @return String
     */
    public String getContentDescriptionForMissingLegalChecked() {
        // Returns an empty string until renderForm has finished, before legalContainer is set.
        if (!isRendered) {
            return "";
        }
        // Uses the visible legal boxes of the current template, read fresh on each call.
        ArrayList<DisneyCheckBox> checkboxes = findCheckboxes(legalContainer);
        
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(getContext());
        for (DisneyCheckBox checkBox : checkboxes) {
            if (!checkBox.isChecked()) {
                // Each unchecked box adds one separated segment and checked boxes add nothing, so
                // the result is empty when all boxes are checked.
                builder.appendWithSeparator(getContext().getString(R.string.accessibility_checkbox));
                // Positions are 0-based, so a box at position 2 with 5 items reads as "3", the
                // of-suffix, then "5".
                int position = checkBox.getPosition() + 1;
                builder.append(Integer.toString(position));
                builder.append(getContext().getString(R.string.accessibility_of_suffix));
                builder.append(Integer.toString(checkBox.getNumberOfItems()));
                builder.append(getContext().getString(R.string.accessibility_required_for_asterisk));
            }
        }

        return builder.toString();
    }

    /**
     * Returns first marketing Checking
     * 
     * @return boolean
     */
    public boolean getFirstMarketingChecking() {
        // Because the map is a HashMap, "first" is whichever entry iteration yields first. With a
        // single marketing box, as when an opt-in prompt narrows the permissions, it is that box's
        // state. Returns false when there are no boxes.
        Map<String, Boolean> marketingCheckings = getMarketingCheckings();
        boolean firstMarketingChecking = false;
        if (!marketingCheckings.isEmpty()) {
            firstMarketingChecking = marketingCheckings.entrySet().iterator().next().getValue();
        }
        return firstMarketingChecking;
    }

    /**
     * return marketing Checkings
     * 
     * @return Map
     */
    public Map<String, Boolean> getMarketingCheckings() {
        // A new map on each call; when showOnlyLegal is set every value is false, whatever the
        // boxes show.
        Map<String, Boolean> marketingCheckings = new HashMap<>();
        for (Map.Entry<String, DisneyCheckBox> checkbox : marketingCheckboxes.entrySet()) {
            marketingCheckings.put(checkbox.getKey(), !showOnlyLegal && checkbox.getValue().isChecked());
        }
        return marketingCheckings;
    }

    public void hideMarketing() {
        // Takes effect immediately in getMarketingCheckings and for the layout at the next
        // renderForm.
        showOnlyLegal = true;
    }

    /**
     * Check if all legal checkboxes are checked
     * 
     * @return boolean
     */
    public boolean isAllLegalChecked() {
        // False before the first render; afterwards true only when every box in
        // legalCheckBoxListToValidate is checked, which includes the empty list.
        if (!isRendered) {
            return false;
        }
        for (DisneyCheckBox legalBox : legalCheckBoxListToValidate) {
            if (!legalBox.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public void renderForm(String country, Map<String, Boolean> marketingCheckings,
            Map<String, MarketingPermission> marketingPermissions) {
        // Without login requisites, every marketing permission gets a box.
        renderForm(country, marketingCheckings, marketingPermissions, null);
    }

    /**
     * Set checked change listener to validate form
     * 
     * @param checkedChangeListener
     */
    public void setCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * Set legal check box listener, notified when a legal checkbox changes
     * 
     * @param listener
     */
    public void setLegalCheckBoxListener(LegalCheckBoxListener listener) {
        this.legalCheckBoxListener = listener;
    }

    public void setLegalMarketingFormListener(LegalMarketingFormListener legalMarketingFormListener) {
        this.legalMarketingFormListener = legalMarketingFormListener;
    }

    public void setLegalMarketingURLClickListener(LegalMarketingURLClickListener legalMarketingURLClickListener) {
        this.legalMarketingURLClickListener = legalMarketingURLClickListener;
    }

    public void showMarketing() {
        showOnlyLegal = false;
    }

    public final void showOnlyMarketing() {
        // Takes hold at the next renderForm; no method in this class resets it.
        this.showOnlyMarketing = true;
    }

    public void renderForm(String country, Map<String, Boolean> marketingCheckings,
            Map<String, MarketingPermission> marketingPermissions,
            LoginRequisites loginRequisites) {
        // A null country falls back to profile_default_country; any other value must be a key of
        // the template map.
        String defaultCountry = this.getResources().getString(R.string.profile_default_country);
        configureLayout((country == null) ? defaultCountry : country, marketingCheckings, marketingPermissions, loginRequisites);
        // Set after configureLayout returns; until then isAllLegalChecked returns false and
        // getContentDescriptionForMissingLegalChecked returns an empty string.
        isRendered = true;
    }

}
