package com.evtetec.wdpro.support.dashboard

/**
 * The conditions a [CardSource] refreshes under; no caller sets any yet.
 */
class Constraints
