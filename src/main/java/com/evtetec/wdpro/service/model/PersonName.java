/*
 * Holds a person's five name parts as Optional values, so an unset part is absent rather than
 * null. Parts start absent and are filled from nullable strings, from another name or from a
 * Builder; the getters return the Optional fields without unwrapping them.
 */
package com.evtetec.wdpro.service.model;


import com.google.common.base.Optional;

import java.io.Serializable;

public class PersonName implements Serializable {
	
	public static final long serialVersionUID = 1L;
	
	/**
	 * The cast through raw Optional gives each default a typed absent value, so a name made with
	 * the no-argument constructor has no null fields.
	 */
	public Optional<String> title = (Optional<String>) (Optional) Optional.absent();
	public Optional<String>	firstName = (Optional<String>) (Optional) Optional.absent();
	public Optional<String> middleName = (Optional<String>) (Optional) Optional.absent();
	public Optional<String> lastName = (Optional<String>) (Optional) Optional.absent();
	public Optional<String> suffix = (Optional<String>) (Optional) Optional.absent();

	public PersonName() {
	}

	public PersonName(String title, String firstName, String middleName, String lastName, String suffix) {
		// fromNullable turns a null argument into absent, so passing null for any part leaves that
		// part empty.
		this.title = Optional.fromNullable(title);
		this.firstName = Optional.fromNullable(firstName);
		this.middleName = Optional.fromNullable(middleName);
		this.lastName = Optional.fromNullable(lastName);
		this.suffix = Optional.fromNullable(suffix);
	}

	/**
	 * Copies the five parts of another name.
	 */
	public PersonName(PersonName other) {
		// Guava Optional values are immutable, so sharing them with the other name is enough to
		// copy it; other must not be null.
		this.title = other.title;
		this.firstName = other.firstName;
		this.middleName = other.middleName;
		this.lastName = other.lastName;
		this.suffix = other.suffix;
	}

	public PersonName(Builder builder) {
		this(builder.title, builder.firstName, builder.middleName, builder.lastName, builder.suffix);
	}

	/**
	 * The name parts that the model builders extending this one carry; unset parts stay absent.
	 */
	public static class Builder {
		public String title;
		public String firstName;
		public String middleName;
		public String lastName;
		public String suffix;
	}

	public Optional<String> getFirstName() {
		return firstName;
	}

	public Optional<String> getLastName() {
		return lastName;
	}

	public Optional<String> getMiddleName() {
		return middleName;
	}

	public Optional<String> getSuffix() {
		return suffix;
	}

	public Optional<String> getTitle() {
		return title;
	}
}
