package app.database.events

/**
 * A database model stored under a key. The key is the node's name, not one of its fields: the
 * mappers set it from the snapshot after reading the value.
 */
abstract class KeyedEntity {
    abstract var key: String
}
