package blesource

/**
 * DaggerAppComponent's BleSource.
 */
class BleSource
