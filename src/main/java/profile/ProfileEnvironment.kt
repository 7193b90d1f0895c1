package profile

/**
 * The profile service's endpoints, supplied by the app's environment.
 */
interface ProfileEnvironment {
    fun getProfileServiceBaseUrl(): String

    fun getServiceBaseUrl(): String?

    fun getReachabilityUrl(): String?
}
