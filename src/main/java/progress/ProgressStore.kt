package progress

import mblesupport.MbleCoreSettings

/**
 * DaggerAppComponent's ProgressStore, built from what its binding hands it.
 */
class ProgressStore(mbleCoreSettings: MbleCoreSettings)
