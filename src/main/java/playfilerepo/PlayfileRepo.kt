package playfilerepo

import gameaccess.PlayfileFragmentSource

/**
 * DaggerAppComponent's PlayfileRepo, built from what its binding hands it.
 */
class PlayfileRepo(playfileFragmentSource: PlayfileFragmentSource)
