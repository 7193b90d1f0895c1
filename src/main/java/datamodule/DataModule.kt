package datamodule

/**
 * DaggerAppComponent's DataModule, built from what its binding hands it.
 */
class DataModule(kind: Int)
