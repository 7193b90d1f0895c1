package com.evtetec.wdpro.commons;

/**
 * The addresses the commons library works with.
 */
public interface CommonsEnvironment {

    String getServiceBaseUrl();

    /**
     * Probed by the reachability monitor; when empty the service base url is probed instead.
     */
    String getReachabilityUrl();

    String getWebBaseUrl();
}
