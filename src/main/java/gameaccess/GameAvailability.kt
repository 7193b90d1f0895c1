package gameaccess

/**
 * DaggerAppComponent's GameAvailability.
 */
class GameAvailability
