/*
 * Orders avatars for a Simplified Chinese display. The first avatar whose id contains "Default"
 * comes first. Next come the other avatars whose names start with an ASCII letter, digit or double
 * quote, sorted by plain String order. Last come all remaining avatars, sorted with a Simplified
 * Chinese collator. A new list is returned and the input list is not modified.
 */
package com.evtetec.wdpro.profile_ui.model;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar;

import com.google.common.base.Predicate;
import com.google.common.collect.Ordering;

import com.google.common.collect.Iterables;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SimplifiedChineseAvatarSorter implements AvatarSorter {

    public static final Collator stringComparator = Collator.getInstance(Locale.SIMPLIFIED_CHINESE);
    /**
     * Used with String.matches, which must match the whole name: one or more of these leading
     * characters, then anything. For example, "7 Dwarfs" and "“Mickey”" match, but "熊猫" does not.
     */
    public static final String latinAlphabetCharStart = "[A-Za-z0-9\"“”]+.*";

    @Inject
    public SimplifiedChineseAvatarSorter() {
    }

    @Override
    public List<UiAvatar> sort(List<UiAvatar> avatarList) {
        // avatar status could be "default" ("Default...") or "custom" (others)
        final List<UiAvatar> filteredCHSAvatars = new ArrayList<>();
        final List<UiAvatar> laterCHSAvatars = new ArrayList<>();
        Predicate<UiAvatar> isDefaultAvatar = new Predicate<UiAvatar>() {
            @Override
            public boolean apply(UiAvatar avatar) {
                // Unlike DefaultAvatarSorter, default and custom avatars are told apart by id, not
                // by name.
                return avatar.getId().contains("Default");
            }
        };

        UiAvatar defaultAvatar = null;
        // No match or a null list is logged and leaves defaultAvatar null. Only the first default
        // is kept, because the filter below drops every other id containing "Default".
        try {
            defaultAvatar = Iterables.find(avatarList, isDefaultAvatar);
        } catch (Exception e) {
            DLog.e(e, "Error getting default avatar from Avatar List");
        }

        Predicate<UiAvatar> isCustomAvatar = new Predicate<UiAvatar>() {
            @Override
            public boolean apply(UiAvatar avatar) {
                return !avatar.getId().contains("Default");
            }
        };

        // A null list was logged above but still ends in NullPointerException here.
        if (avatarList == null) {
            throw new NullPointerException();
        }

        Iterable<UiAvatar> filteredIterator = Iterables.filter(avatarList,
                isCustomAvatar);

        for (UiAvatar avatar : filteredIterator) {
            // Check to see if avatar starts with arabic number or in English
            boolean chars = isChineseCharStart(avatar.getName());
            if (chars) {
                filteredCHSAvatars.add(avatar);
            } else {
                laterCHSAvatars.add(avatar);
            }
        }

        // sort the list by name alphabetically
        Ordering<UiAvatar> alphabeticalOrdering = Ordering.from(new Comparator<UiAvatar>() {
            @Override
            public int compare(UiAvatar avatar1, UiAvatar avatar2) {
                return stringComparator.compare(avatar1.getName(),
                        avatar2.getName());
            }
        });
        List<UiAvatar> filteredCHSAvatarsList = alphabeticalOrdering.sortedCopy(filteredCHSAvatars);

        Ordering<UiAvatar> alphabeticalOrderingCHSLater = Ordering.from(new Comparator<UiAvatar>() {
            @Override
            public int compare(UiAvatar avatar1, UiAvatar avatar2) {
                // String.compareTo orders by UTF-16 code units, so every upper-case initial sorts
                // before any lower-case one, e.g. "Zed" before "apple".
                return avatar1.getName().compareTo(avatar2.getName());
            }
        });
        // sort the list by name alphabetically
        List<UiAvatar> customAvatarsCHSLaterList = alphabeticalOrderingCHSLater.sortedCopy(laterCHSAvatars);
        // The collator-sorted group is appended after the plainly sorted group. For example, "熊猫",
        // "Mickey" and "7 Dwarfs" end as "7 Dwarfs", "Mickey", "熊猫".
        customAvatarsCHSLaterList.addAll(filteredCHSAvatarsList);

        if (defaultAvatar != null) {
            customAvatarsCHSLaterList.add(0, defaultAvatar);
        }
        return customAvatarsCHSLaterList;
    }

    /**
     * True for any name that fails the pattern, which also covers names starting with a space or a
     * non-ASCII letter, not only Chinese characters.
     */
    private boolean isChineseCharStart(String firstName) {
        return !firstName.matches(latinAlphabetCharStart);
    }

}
