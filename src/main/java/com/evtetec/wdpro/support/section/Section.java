/*
 * Groups RecyclerView items under one header row and keeps them free of duplicates and, when a
 * comparator is given, sorted. A header exists only while the section holds items, as
 * sizeIncludingSection shows. So the mutators report whether the first insert or the last removal
 * also adds or drops the header. The AndNotify variants apply the change and then call the
 * listener's matching header or no-header callback. Sections are created through SectionBuilder,
 * and static helpers find a section in a list by view type or by item.
 */
package com.evtetec.wdpro.support.section;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class Section<T extends RecyclerViewType> implements FadeRecyclerViewType {
    /**
     * Marks textResId as unset, in which case SectionAdapter shows the plain text field as the
     * header.
     */
    public static final int NO_ID = -1;
    public final Comparator<T> comparator;
    public final boolean countVisible;
    public final boolean showBottomLine;
    public final SectionUpdateListener<T> listener;
    public final int viewType;
    /**
     * The builder's list is used as given, so clear, init and removals change the caller's list
     * too. Each add replaces it with a fresh sorted copy, so a list taken earlier from getItems
     * misses later additions.
     */
    public List<T> items;
    public String text;
    public int textResId = NO_ID;

    public int accessibilityResId;
    public boolean fade;

    public Section(SectionBuilder<T> builder) {
        viewType = builder.viewType;
        textResId = builder.textResId;
        accessibilityResId = builder.accessibilityResId;
        countVisible = builder.countVisible;
        showBottomLine = builder.showBottomLine;
        listener = builder.listener;
        comparator = builder.comparator;
        text = builder.text;
        if (builder.items == null) {
            items = new ArrayList();
        } else {
            items = builder.items;
        }
    }

    /**
     * Returns the first section with a matching view type, or an absent Optional. When two
     * sections share a view type, only the earlier one is ever found.
     */
    public static <R extends Section> Optional<R> findSectionByViewType(List<R> sections, final int viewType) {
        return FluentIterable.from(sections).firstMatch(new Predicate<R>() {
            @Override
            public boolean apply(R section) {
                return section.getViewType() == viewType;
            }
        });
    }

    /**
     * Returns the first section whose items contain item by equals, or an absent Optional.
     */
    public static <V extends RecyclerViewType, R extends Section<V>> Optional<R> findSectionContaining(List<R> sections,
            final V item) {
        return FluentIterable.from(sections).firstMatch(new Predicate<R>() {
            @Override
            public boolean apply(R section) {
                return section.contains(item);
            }
        });
    }

    /**
     * Always returns a new ArrayList. Without a comparator the iteration order of the collection
     * is kept.
     */
    private List<T> sortedList(Collection<T> collection) {
        List<T> result;
        if (comparator != null) {
            List<T> sorted = FluentIterable.from(collection).toSortedList(comparator);
            result = Lists.newArrayList(sorted);
        } else {
            result = Lists.newArrayList(collection);
        }
        return result;
    }

    /**
     * Returns true if it required to add the section header when the item is added to the section list otherwise
     * returns false.
     *
     * @param item item to be added
     * @return boolean
     */
    public boolean add(T item) {
        // Items already present by equals are ignored and report false. Emptiness must be read
        // before the insert, because afterwards the section is never empty.
        if (!items.contains(item)) {
            boolean shouldAddHeader = isEmpty();
            items.add(item);
            // The whole list is re-sorted after each insert. For example, with a comparator on
            // names, adding B to [A, C] gives [A, B, C].
            items = sortedList(items);
            return shouldAddHeader;
        }
        return false;
    }

    /**
     * Returns true if it required to add the section header when the items are added to the section list otherwise
     * returns false.
     *
     * @param items items to be added
     * @return boolean
     */
    public boolean addAll(List<T> items) {
        List<T> toAdd = new ArrayList<>();
        // Each candidate is checked only against the current section list, not against the other
        // new items. So an argument like [x, x] on a section without x adds x twice.
        boolean shouldAddHeader = isEmpty();
        for (T item : items) {
            if (!this.items.contains(item)) {
                toAdd.add(item);
            }
        }
        this.items.addAll(toAdd);
        this.items = sortedList(this.items);
        // A header is needed only if the section was empty and something actually went in. An
        // empty section plus [a] gives true, while a section holding a plus [a] gives false.
        return shouldAddHeader && !toAdd.isEmpty();
    }

    /**
     * Requires a listener from the builder. The listener receives the whole argument list,
     * including items that were already present and skipped.
     */
    public void addAllAndNotify(List<T> items) {
        boolean addHeaderOnInsertItems = addAll(items);
        if (addHeaderOnInsertItems) {
            listener.notifyItemsAndHeaderInserted(this, items);
        } else {
            listener.notifyItemsInserted(this, items);
        }
    }

    public void addAndNotify(T item) {
        // An item that is already present produces no notification at all.
        if (!items.contains(item)) {
            boolean addHeaderOnInsertItem = add(item);
            if (addHeaderOnInsertItem) {
                listener.notifyItemAndHeaderInserted(this, item);
            } else {
                listener.notifyItemInserted(this, item);
            }
        }
    }

    public void clear() {
        items.clear();
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    public int getAccessibilityResId() {
        return accessibilityResId;
    }

    public List<T> getItems() {
        return items;
    }

    public String getText() {
        return text;
    }

    public int getTextResId() {
        return textResId;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    /**
     * Refills the current list object in place with a sorted copy of collection, rather than
     * reassigning items.
     */
    public void init(Collection<T> collection) {
        clear();
        items.addAll(sortedList(collection));
    }

    public boolean isCountVisible() {
        return countVisible;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Returns true if it required to remove the section header when the item is removed from the section list otherwise
     * returns false.
     *
     * @param item item to be removed
     * @return boolean
     */
    public boolean remove(T item) {
        // Reports whether the section is empty afterwards, even if the item was absent. Removing
        // anything from an empty section therefore returns true.
        if (items.contains(item)) {
            items.remove(item);
        }
        return isEmpty();
    }

    /**
     * Removes item and notifies the Listener
     *
     * @param item item to be removed
     */
    public void removeAndNotify(T item) {
        // Removing an absent item from an empty section still triggers the header-removal
        // callback.
        boolean shouldRemoveHeaderOnRemoveItem = remove(item);
        if (shouldRemoveHeaderOnRemoveItem) {
            listener.notifyItemAndHeaderRemoved(this, item);
        } else {
            listener.notifyItemRemoved(this, item);
        }
    }

    /**
     * Removes items and notifies the Listener
     *
     * @param items item to be removed
     */
    public void removeItemsAndNotify(List<T> items) {
        // The listener gets a copy of the requested items, whether or not they were present.
        // removeAll drops every equal occurrence.
        List<T> itemsRemoved = Lists.newArrayList(items);
        this.items.removeAll(items);

        if (isEmpty()) {
            listener.notifyItemsAndHeaderRemoved(this, itemsRemoved);
        } else {
            listener.notifyItemsRemoved(this, itemsRemoved);
        }
    }

    public void setAccessibilityResId(int accessibilityResId) {
        this.accessibilityResId = accessibilityResId;
    }

    @Override
    public void setFade(boolean fade) {
        this.fade = fade;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    @Override
    public boolean shouldFade() {
        return fade;
    }

    public boolean shouldShowBottomLine() {
        return showBottomLine;
    }

    public int size() {
        return items.size();
    }

    /**
     * Counts the items plus one header row. Three items give 4, and an empty section gives 0
     * because it shows no header.
     */
    public int sizeIncludingSection() {
        return isEmpty() ? 0 : (items.size() + 1);
    }

    /**
     * Callbacks that Section calls after changing its items. The AndHeader variants mean the
     * header row must be inserted or removed along with the items.
     */
    public interface SectionUpdateListener<S extends RecyclerViewType> {

        public void notifyItemAndHeaderInserted(Section section, S item);

        public void notifyItemAndHeaderRemoved(Section section, S itemRemoved);

        public void notifyItemInserted(Section section, S item);

        public void notifyItemRemoved(Section section, S item);

        public void notifyItemsAndHeaderInserted(Section section, List<S> items);

        public void notifyItemsAndHeaderRemoved(Section section, List<S> itemsRemoved);

        public void notifyItemsInserted(Section section, List<S> items);

        public void notifyItemsRemoved(Section section, List<S> itemsRemoved);
    }

    /**
     * Mutable fields with chained setters. build passes the builder to the Section constructor,
     * which reads the fields at that moment, so later field changes do not affect an already built
     * section.
     */
    public static class SectionBuilder<T extends RecyclerViewType> {
        public int viewType;
        public int textResId = NO_ID;
        public int accessibilityResId;
        public boolean countVisible;
        public boolean showBottomLine;
        public SectionUpdateListener<T> listener;
        public List<T> items;
        public Comparator<T> comparator;
        public String text;

        public SectionBuilder<T> accessibilityResId(int accessibilityResId) {
            this.accessibilityResId = accessibilityResId;
            return this;
        }

        public Section<T> build() {
            return new Section<>(this);
        }

        public SectionBuilder<T> comparator(Comparator<T> comparator) {
            this.comparator = comparator;
            return this;
        }

        public SectionBuilder<T> countVisible(boolean countVisible) {
            this.countVisible = countVisible;
            return this;
        }

        public SectionBuilder<T> items(List<T> items) {
            this.items = items;
            return this;
        }

        public SectionBuilder<T> listener(SectionUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public SectionBuilder<T> setText(String text) {
            this.text = text;
            return this;
        }

        public SectionBuilder<T> showBottomLine(boolean showBottomLine) {
            this.showBottomLine = showBottomLine;
            return this;
        }

        public SectionBuilder<T> textResId(int textResId) {
            this.textResId = textResId;
            return this;
        }

        public SectionBuilder<T> viewType(int viewType) {
            this.viewType = viewType;
            return this;
        }
    }
}
