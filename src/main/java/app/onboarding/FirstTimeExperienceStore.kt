package app.onboarding

import android.content.Context
import javax.inject.Inject

/**
 * This class helps keep track of whether or not it's the first time experience (the first time a
 * new user is using the app).
 */
class FirstTimeExperienceStore @Inject constructor(
    private val context: Context
) {

    /**
     * The default is true, so a missing key reads as completed.
     */
    fun isCompleted(): Boolean {
        val sharedPrefs = context.getSharedPreferences(FTUE_PREFERENCES, Context.MODE_PRIVATE)
        return sharedPrefs.getBoolean(KEY_FTUE_COMPLETED, true)
    }

    companion object {
        const val FTUE_PREFERENCES = "firstTimeUserExperience"
        const val KEY_FTUE_COMPLETED = "firstTimeUserExperienceCompleted"
    }
}
