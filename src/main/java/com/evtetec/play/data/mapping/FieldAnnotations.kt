package com.evtetec.play.data.mapping

/*
 * Markers on the fields of database models (entities and DTOs). The mapper reads fields by name
 * (PropertyName and Exclude decide the names); these only tell what a field is.
 */

/** A field read from or written to the database. */
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldAnnotation

/** A field of an entity's data. */
@Retention(AnnotationRetention.RUNTIME)
annotation class DataField

/** A field stored in the database. */
@Retention(AnnotationRetention.RUNTIME)
annotation class DbField

/** A field of a DTO. */
@Retention(AnnotationRetention.RUNTIME)
annotation class DtoField

/** A field of a model. */
@Retention(AnnotationRetention.RUNTIME)
annotation class ModelField

/** A field of an entity. */
@Retention(AnnotationRetention.RUNTIME)
annotation class EntityField

/** A column of a stored record. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Column

/** The key field of a record. */
@Retention(AnnotationRetention.RUNTIME)
annotation class KeyField

/** The record's primary key. */
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey

/** The record's id. */
@Retention(AnnotationRetention.RUNTIME)
annotation class RecordId

/** A field that a valid record has. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Required

/** A field that may be absent. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Optional

/** A field that may be absent. */
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionalField

/** A field holding serialized data. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Serialized

/** A field holding a free-form buffer of values. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Buffer

/** A field holding a coordinate. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Coordinate

/** A field holding a text key that is localized for display. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Localizable

/** A field holding a raw database value. */
@Retention(AnnotationRetention.RUNTIME)
annotation class DatabaseValue
