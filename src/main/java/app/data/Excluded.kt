package app.data

/**
 * The data classes' own marker on fields read from the database, apart from the database's Exclude (a class
 * may carry both): the database mapping reads the fields it marks as any other.
 */
annotation class Excluded
