/*
 * Checks reachability by opening a TCP connection to the URL's host and closing it straight away.
 */
package com.evtetec.wdpro.commons.monitor;

import com.evtetec.wdpro.dlog.DLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;

public final class NetworkUtils {

  public static boolean isHostReachable(String hostUrl) {
    Socket sock = null;
    try {
      URL myUrl = new URL(hostUrl);
      String protocol = myUrl.getProtocol();
      // The port comes from the scheme alone: 443 for https and 80 for anything else. A port
      // written in the URL is not used.
      int port = 443;
      if (!"https".equalsIgnoreCase(protocol)) {
        port = 80;
      }
      // The socket constructor resolves the host and connects before returning, with no timeout
      // set here. Failures, including a malformed URL, land in the catches and give false.
      sock = new Socket(InetAddress.getByName(myUrl.getHost()), port);
      return true;
    } catch (UnknownHostException e) {
      DLog.d(e, "Unknown host on isHostReachable");
    } catch (IOException e) {
      DLog.d(e, "Exception on isHostReachable");
    } finally {
      // Closed in finally, so the probe connection is released on the true return as well as after
      // errors.
      if (sock != null) {
        try {
          sock.close();
        } catch (IOException e) {
          DLog.d(e, "Exception closing isHostReachable socket");
        }
      }
    }

    return false;
  }

}
