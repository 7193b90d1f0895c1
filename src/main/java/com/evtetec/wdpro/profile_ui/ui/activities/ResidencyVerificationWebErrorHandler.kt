/*
 * Maps HTTP status codes from failed page loads to error codes and closes the activity with an
 * ERROR response in every case.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import com.wdpr.ee.ra.rahybrid.MessageHandler
import com.wdpr.ee.ra.rahybrid.model.WebViewError
import java.net.HttpURLConnection

class ResidencyVerificationWebErrorHandler(val activity: ResidencyVerificationActivity) : MessageHandler<WebViewError>() {
    public override fun onMessage(commandName: String?, webViewError: WebViewError?) {
        // A null error or any unlisted code, such as 401, falls into UNKNOWN_ERROR; 500 and 403
        // are reported as an expired access token, and 504, 502 and 404 as a page load failure.
        when (webViewError?.errorCode) {
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT, HttpURLConnection.HTTP_BAD_GATEWAY, HttpURLConnection.HTTP_NOT_FOUND ->
                activity.handleResidencyVerificationError("PAGE_LOAD_ERROR")
            HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_FORBIDDEN ->
                activity.handleResidencyVerificationError("ACCESS_TOKEN_EXPIRED_ERROR")
            else ->
                activity.handleResidencyVerificationError("UNKNOWN_ERROR")
        }
    }
}
