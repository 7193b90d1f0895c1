/*
 * Empty marker interface with no methods to implement.
 */
package com.evtetec.wdpro.service.model;

public interface GuestBody {
}
