/*
 * Fixed set of three gender values, one of them an explicit unspecified choice.
 */
package com.evtetec.wdpro.service.model;

public enum Gender {
    FEMALE,
    MALE,
    NOT_SPECIFIED;

    private Gender() {
    }
}
