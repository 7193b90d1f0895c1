package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

/**
 * Generics based interface with default access methods over a storage type.
 * DataType - class which unify data logic
 * QueryParam - additional parameters required for query (i.e. for room table query, or shared prefs key)
 */
interface DataAccess<DataType, QueryParam> {
  /**
   * Every param defaults to null, so implementations must handle a missing query parameter.
   */
  fun read(param: QueryParam? = null): DataType?
  fun create(data: DataType, param: QueryParam? = null)
  fun update(data: DataType, param: QueryParam? = null)
  fun delete(param: QueryParam? = null)
}
