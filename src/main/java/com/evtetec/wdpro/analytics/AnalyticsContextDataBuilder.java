package com.evtetec.wdpro.analytics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Builder for map of context data to define all properties which should be tracked.
 */
public class AnalyticsContextDataBuilder {

	/**
	 * List of entries for analytics
	 */
	public List<Entry<String, Object>> entries;

	/**
	 * The allow null flag is used to determine whether all entries should be added to the dataset or if null keys or values should result in the entry being
	 * discarded.
	 */
	public boolean allowNull;

	/**
	 * Creates a AnalyticsContextDataBuilder which will allow null entries or keys according to <code>allowNull</code>. If <code>allowNull</code> is true then
	 * all entries will be added, if it is false then the any null keys or values will result in the entry being discarded.
	 * 
	 * @param allowNull
	 *            if <code>true</code> this object will add all entries which are added to it, if <code>false</code> this object will discard all entries which
	 *            have a null key or null value.
	 */
	public AnalyticsContextDataBuilder(final boolean allowNull) {
		this.entries = new ArrayList<Entry<String, Object>>();
		// allowNull is checked on each add, not applied to entries already stored. Changing this
		// public field later affects only later adds.
		this.allowNull = allowNull;

		// addEntries returns at once on null, so the builder starts with an empty list.
		this.addEntries(null);
	}

	/**
	 * Creates a AnalyticsContextDataBuilder which will allow null entries or keys according to <code>allowNull</code>, and initializes it with a copy of the
	 * data that was in the map passed in as entries. If <code>allowNull</code> is true then all entries will be added, if it is false then the any null keys
	 * or values will result in the entry being discarded.
	 * 
	 * @param allowNull
	 *            if <code>true</code> this object will add all entries which are added to it, if <code>false</code> this object will discard all entries which
	 *            have a null key or null value.
	 * @param entries
	 *            the initial data to add to this object. All data from this map is copied over using the {@link #addEntry(java.util.Map.Entry)} which will
	 *            only add non-null keys and values according to <code>allowNull</code>. This map is read only to the AnalyticsContextDataBuilder and will not
	 *            be modified by the usage of the AnalyticsContextDataBuilder. If the contents of this map are modified by the caller of this constructor the
	 *            data inside this AnalyticsContextDataBuilder will not be altered.
	 */
	public AnalyticsContextDataBuilder(final boolean allowNull,
			final Map<? extends String, Object> entries) {
		this.entries = new ArrayList<Entry<String, Object>>();
		this.allowNull = allowNull;

		// A null map leaves the builder empty. Each pair is copied, so later changes to the
		// caller's map do not show here.
		this.addEntries(entries);
	}

	/**
	 * Adds the contents of this map to the set of entries tracked by this builder. All entries are added using the {@link #addEntry(java.util.Map.Entry)}
	 * method which will cause all entries to be handled according to the <code>allowNull</code> rule.
	 * 
	 * @param objects
	 *            the entries to be added to this builder. Null entries and entries with null keys or values are skipped depending on the <code>allowNull</code>
	 *            field of this class.
	 * @return the AnalyticsContextDataBuilder object on which this method was invoked with the new objects added.
	 */
	public AnalyticsContextDataBuilder addEntries(
			final Map<? extends String, Object> objects) {
		// A null map is treated as empty rather than raising an error.
		if (objects == null) {
			return this;
		}
		// Entries are added in the map's own iteration order, and buildEntryArray later returns
		// them in that order.
		for (Entry<? extends String, Object> entry : objects.entrySet()) {
			this.addEntry(entry);
		}
		return this;
	}

	/**
	 * Adds a new entry for this key and value to this builder. The entry is added according to the <code>allowNull</code> rules of this builder which may
	 * discard this entry if either the key or the value is null.
	 * 
	 * @param key
	 *            the non-null name of the value for this analytics entry
	 * @param value
	 *            the value of the key
	 * @return this AnalyticsContextDataBuilder with the added entry
	 */
	public AnalyticsContextDataBuilder addEntry(final String key,
			final Object value) {
		// && binds tighter than ||, so this reads allowNull || (key != null && value != null).
		// With allowNull true, a null key and a null value are both stored. Duplicate keys are
		// kept as separate entries.
		if (this.allowNull || key != null && value != null) {
			// An immutable entry keeps stored pairs from being changed through setValue.
			Entry<String, Object> entry = new AbstractMap.SimpleImmutableEntry<String, Object>(
					key, value);
			entries.add(entry);
		}
		return this;
	}

	/**
	 * Adds a new entry for this key and value to this analytics data. This method is an overload of {@link #addEntry(String, Object)} which boxes and primitive
	 * such that it is stored correctly.
	 * 
	 * @param key
	 *            the name of this entry
	 * @param value
	 *            the value for this key
	 * @see #addEntry(String, Object)
	 */
	public AnalyticsContextDataBuilder addEntry(final String key,
			final int value) {
		// Boxing selects the Object overload. A boxed value is never null, so only a null key can
		// cause the entry to be dropped.
		this.addEntry(key, Integer.valueOf(value));
		return this;
	}

	/**
	 * Adds a new entry for this key and value to this analytics data. This method is an overload of {@link #addEntry(String, Object)} which boxes and primitive
	 * such that it is stored correctly.
	 * 
	 * @param key
	 *            the name of this entry
	 * @param value
	 *            the value for this key
	 * @see #addEntry(String, Object)
	 */
	public AnalyticsContextDataBuilder addEntry(final String key,
			final double value) {
		this.addEntry(key, Double.valueOf(value));
		return this;
	}

	/**
	 * Adds a new entry for this key and value to this analytics data. This method is an overload of {@link #addEntry(String, Object)} which boxes and primitive
	 * such that it is stored correctly.
	 * 
	 * @param key
	 *            the name of this entry
	 * @param value
	 *            the value for this key
	 * @see #addEntry(String, Object)
	 */
	public AnalyticsContextDataBuilder addEntry(final String key,
			final long value) {
		this.addEntry(key, Long.valueOf(value));
		return this;
	}

	/**
	 * Adds a new entry for this key and value to this analytics data. This method is an overload of {@link #addEntry(String, Object)} which boxes and primitive
	 * such that it is stored correctly.
	 * 
	 * @param key
	 *            the name of this entry
	 * @param value
	 *            the value for this key
	 * @see #addEntry(String, Object)
	 */
	public AnalyticsContextDataBuilder addEntry(final String key,
			final char value) {
		// The value is stored as a Character, not as a String or a number.
		this.addEntry(key, Character.valueOf(value));
		return this;
	}

	/**
	 * Adds a single data entry into the data tracked by this builder. If the entry is null or it is non-null but has a null key or value the check and
	 * discard rules will be applied according to the value of <code>allowNull</code> in this builder. This means that if <code>allowNull</code> is false
	 * then the entry will be discarded and not added to the data of this builder.
	 * 
	 * @param entry
	 *            the single entry to be added to this builder.
	 * @return the AnalyticsContextDataBuilder object on which this method was invoked with the new objects added.
	 */
	public AnalyticsContextDataBuilder addEntry(
			final Entry<? extends String, ?> entry) {
		if (allowNull || entry != null && entry.getKey() != null && entry.getValue() != null) {
			// Copying detaches the stored pair from the source, since entries from a map's
			// entrySet can reflect later changes to that map.
			Entry<String, Object> newEntry = new AbstractMap.SimpleImmutableEntry<String, Object>(
					entry);
			entries.add(newEntry);
		}
		return this;
	}

	/**
	 * Builds the contents of this builder into an array of Entry&lt;String,Object&gt; containing all the entries in this builder, in the order they were
	 * added. If the user wants their data as a Map then they should use {@link #buildMap()} instead.
	 * 
	 * @return an array of all the data added to this builder using the add methods.
	 */
	public Entry<String, Object>[] buildEntryArray() {
		// Java cannot create a generic array, so a raw Entry array is cast. The cast holds because
		// only Entry<String, Object> values are ever added.
		@SuppressWarnings("unchecked")
		Entry<String, Object>[] array = (Entry<String, Object>[]) new Entry[entries
				.size()];

		// The array is sized exactly, so toArray fills it in place. The array is new, but its
		// elements are the same immutable entries the builder holds.
		entries.toArray(array);

		return array;
	}

	/**
	 * Builds the contents of this builder into a Map&lt;String,Object&gt; which is populated by all the data added to this builder. The map which is constructed
	 * by this builder method is owned by the caller and is independent of this builder. Any change to the data in this builder will not result in updates to
	 * the map returned by this method.
	 * 
	 * @return the map of data which this builder has been populated with. This map is independent of this builder.
	 */
	public Map<String, Object> buildMap() {
		// A later entry overwrites an earlier one with the same key. For example, adding ("a", 1)
		// then ("a", 2) gives {a=2} here, while buildEntryArray returns both. HashMap accepts a
		// null key and null values, so entries kept under allowNull survive. Insertion order is
		// not kept.
		Map<String, Object> map = new HashMap<String, Object>();

		for (Entry<String, Object> entry : entries) {
			map.put(entry.getKey(), entry.getValue());
		}

		return map;
	}
}
