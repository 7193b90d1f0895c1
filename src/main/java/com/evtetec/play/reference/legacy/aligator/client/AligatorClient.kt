package com.evtetec.play.reference.legacy.aligator.client

/**
 * DaggerAppComponent's AligatorClient.
 */
class AligatorClient
