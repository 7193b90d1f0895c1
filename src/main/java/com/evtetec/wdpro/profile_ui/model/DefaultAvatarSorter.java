/*
 * Orders avatars for display. The first avatar whose name contains "Default" goes first, followed
 * by the other avatars sorted by name with a US-locale collator. The result is a new list, and the
 * input list is not modified.
 */
package com.evtetec.wdpro.profile_ui.model;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar;

import com.google.common.base.Predicate;
import com.google.common.collect.Ordering;

import com.google.common.collect.Iterables;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class DefaultAvatarSorter implements AvatarSorter {

    /**
     * Shared by every sort call. The collator compares names by locale rules rather than raw
     * character codes.
     */
    public static final Collator stringComparator = Collator.getInstance(Locale.US);

    @Inject
    public DefaultAvatarSorter() {
    }

    @Override
    public List<UiAvatar> sort(List<UiAvatar> avatarList) {
        // avatar status could be "default" ("Default...") or "custom" (others)
        Predicate<UiAvatar> isDefaultAvatar = new Predicate<UiAvatar>() {
            @Override
            public boolean apply(UiAvatar avatar) {
                return avatar.getName().contains("Default");
            }
        };

        UiAvatar defaultAvatar = null;
        // Iterables.find throws NoSuchElementException when no avatar matches and
        // NullPointerException for a null list. Both are logged and leave defaultAvatar null.
        try {
            defaultAvatar = Iterables.find(avatarList, isDefaultAvatar);
        } catch (Exception e) {
            DLog.e(e, "Error getting default avatar from Avatar List");
        }

        Predicate<UiAvatar> isCustomAvatar = new Predicate<UiAvatar>() {
            @Override
            public boolean apply(UiAvatar avatar) {
                return !avatar.getName().contains("Default");
            }
        };

        // sort the list by name alphabetically
        Ordering<UiAvatar> alphabeticalOrdering = Ordering.from(new Comparator<UiAvatar>() {
            @Override
            public int compare(UiAvatar avatar1, UiAvatar avatar2) {
                return stringComparator.compare(avatar1.getName(),
                        avatar2.getName());
            }
        });

        // A null list was already logged above, so null input still ends in NullPointerException
        // here.
        if (avatarList == null) {
            throw new NullPointerException();
        }

        // filter out and sort the list of custom avatars
        Iterable<UiAvatar> filteredIterator = Iterables.filter(avatarList, isCustomAvatar);
        // sortedCopy returns a new mutable list, which the insert at index 0 needs. For example,
        // names Pluto, Default Mickey and Goofy come out as Default Mickey, Goofy, Pluto.
        List<UiAvatar> customAvatars = alphabeticalOrdering.sortedCopy(filteredIterator);
        if (defaultAvatar != null) {
            customAvatars.add(0, defaultAvatar);
        }
        return customAvatars;
    }

}
