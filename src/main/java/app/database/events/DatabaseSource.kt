package app.database.events

import com.google.firebase.database.Query

/**
 * A place in the database that a repository's listeners are registered on.
 */
class DatabaseSource(val query: Query)
