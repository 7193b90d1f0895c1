/*
 * The error block of a service answer, filled by deserialization. Each entry carries a code, the
 * input it concerns and a message, and callers find an entry by its code.
 */
package com.evtetec.wdpro.httpclient.authentication.model;

import java.io.Serializable;
import java.util.List;

/**
 * The error block of a service response: one entry per problem found.
 */
public class ServiceError implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ErrorEntry> errors;

    public List<ErrorEntry> getErrors() {
        return errors;
    }

    /** The first entry with the code, or null. */
    public ErrorEntry getErrorByCode(String code) {
        // A null list gives null. The scan goes in list order, so the first of several entries
        // with the same code wins. Entries with a null code never match, and code itself must not
        // be null, since equals is called on it.
        if (errors != null) {
            for (ErrorEntry entry : errors) {
                if (code.equals(entry.getCode())) {
                    return entry;
                }
            }
        }
        return null;
    }

    public static class ErrorEntry implements Serializable {

        private static final long serialVersionUID = 1L;

        private String code;
        private String inputName;
        private String developerMessage;

        public String getCode() {
            return code;
        }

        public String getInputName() {
            return inputName;
        }

        public String getDeveloperMessage() {
            return developerMessage;
        }
    }
}
