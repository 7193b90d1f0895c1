package mblebridge

import appstate.AppStateStore

/**
 * DaggerAppComponent's MbleSession, built from what its binding hands it.
 */
class MbleSession(appStateStore: AppStateStore)
