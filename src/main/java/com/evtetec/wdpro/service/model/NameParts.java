/*
 * Filters name parts by type and, optionally, by age group to give prefix and suffix lists for
 * adults, children or everyone.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.collect.Iterables;
import com.google.common.base.Predicate;
import com.google.common.collect.Lists;

import java.util.List;

public class NameParts {
	
	public List<NamePart> entries;
	
	/**
	 * Keeps parts whose type equals the given one exactly and, when age is non-null, whose
	 * appliesTo contains it; e.g. for child prefixes, a part applying to child and adult stays.
	 * Each call builds a new ArrayList, and entries must be set.
	 */
	private List<NamePart> filterEntries(final String type, final String age) {
		return Lists.newArrayList( Iterables.filter(entries, new Predicate<NamePart>() {

			@Override
			public boolean apply(NamePart input) {
				return type.equals(input.getType()) &&
						(age == null || input.getAppliesTo() != null && input.getAppliesTo().contains(age));
			}
		}));
	}
	
	public List<NamePart> getAdultPrefixes() {
		return filterEntries("prefix", "adult");
	}
	
	public List<NamePart> getAdultSuffixes() {
		return filterEntries("suffix", "adult");
	}
	
	public List<NamePart> getChildPrefixes() {
		return filterEntries("prefix", "child");
	}
	
	public List<NamePart> getChildSuffixes() {
		return filterEntries("suffix", "child");
	}

	public List<NamePart> getPrefixes() {
		return filterEntries("prefix", null);
	}
	
	public List<NamePart> getSuffixes() {
		return filterEntries("suffix", null);
	}
}
