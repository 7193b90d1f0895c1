package contentloader

import networkclient.NetworkClient

/**
 * DaggerAppComponent's ContentLoader, built from what its binding hands it.
 */
class ContentLoader(networkClient: NetworkClient)
