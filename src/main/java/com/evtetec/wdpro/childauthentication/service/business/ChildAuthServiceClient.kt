/*
 * Declares suspend Retrofit calls that check or resend a child's parental approval; both return
 * the same response wrapper.
 */
package com.evtetec.wdpro.childauthentication.service.business

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChildAuthServiceClient {

    /**
     * When regenerateConsentUrl is null, Retrofit leaves it out of the query string.
     */
    @GET("/child-auth-svc/authorization/{swid}")
    suspend fun checkParentalApprovalStatus(
        @Path("swid") childSwid: String,
        @Query("bu") businessUnit: String,
        @Query("regenerateConsentUrl") regenerateConsentUrl: Boolean? = null
    ): ParentApprovalStatusResponse

    /**
     * Resends the parent notification for the app given by clientId.
     */
    @GET("/child-auth-svc/authorization/{swid}/app/{clientId}/resendNotification")
    suspend fun resendParentNotification(
        @Path("swid") childSwid: String,
        @Path("clientId") clientId: String,
        @Query("bu") businessUnit: String
    ): ParentApprovalStatusResponse
}
