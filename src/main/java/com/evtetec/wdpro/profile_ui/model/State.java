package com.evtetec.wdpro.profile_ui.model;

/**
 * A state or province of an address picker: the name shown and the code saved.
 */
public class State {

    public String name;
    public String code;

    public State(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker shows each entry by its toString().
     */
    @Override
    public String toString() {
        return name;
    }
}
