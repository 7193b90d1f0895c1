package tracking

/**
 * DaggerAppComponent's FirebaseTracker.
 */
class FirebaseTracker
