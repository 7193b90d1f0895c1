/*
 * Turns the close message sent by the residency verification page into a
 * ResidencyVerificationResponse and hands it to the activity, which returns it to its caller and
 * finishes.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import com.evtetec.wdpro.profile_ui.utils.ResidencyVerificationResponse
import com.evtetec.wdpro.profile_ui.utils.ResidencyVerificationStatus
import com.wdpr.ee.ra.rahybrid.MessageHandler
import org.json.JSONObject

class ResidencyVerificationHandler(val activity: ResidencyVerificationActivity) : MessageHandler<String>() {
    companion object {
        const val SWID = "swid"
        const val STATUS = "status"
        const val HOUSEHOLD_COUNT = "householdCount"
        const val VALIDITY_END_DATE = "validityEndDate"
        const val ERROR_CODE = "errorCode"
    }

    public override fun onMessage(commandName: String, data: String) {
        // The payload arrives as a quoted, escaped string: trimming the outer quotes and removing
        // backslashes turns "{\"status\":\"x\"}" into {"status":"x"}.
        val jsonObject = JSONObject(data.trim('\"').replace(oldValue = "\\", newValue = ""))
        // swid and status are required, so a missing one makes getString throw JSONException;
        // householdCount defaults to 0 and both optional strings default to null.
        activity.handleResidencyVerificationResponse(
            ResidencyVerificationResponse(
            swid = jsonObject.getString(SWID),
            status = ResidencyVerificationStatus.enumValue(jsonObject.getString(STATUS)),
            householdCount = jsonObject.optInt(HOUSEHOLD_COUNT),
            validityEndDate = jsonObject.optString(VALIDITY_END_DATE, null),
            errorCode = jsonObject.optString(ERROR_CODE, null)
            )
        )
    }
}
