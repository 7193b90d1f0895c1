package com.evtetec.wdpro.httpclient;

public interface Headers {
  
  /**
   * Same header as Constants.DisneyHeader.CUSTOM_CLIENT_PATH_HEADER, because HTTP header names
   * ignore case.
   */
  public static final String ACCEPTS = "Accept";
  
  public static final String CONTENT_TYPE = "Content-Type";

  /**
   * Accepts all media types.
   */
  public static final String CONTENT_TYPE_ALL_MEDIA_TYPES = "*/*";

  /**
   * JSON media type.
   */
  public static final String CONTENT_TYPE_JSON = "application/json";

  /**
   * Favorite media type.
   */
  public static final String CONTENT_TYPE_FAVORITE = "application/vnd.disney.wdpr+json;type=Favorite";

  /**
   * Content type with url encoded parameters.
   */
  public static final String CONTENT_TYPE_APPLICATION_URLENCODED = "application/x-www-form-urlencoded";

  /**
   * Authorization token on client HTTP calls.
   */
  public static final String AUTHORIZATION = "Authorization";


  public static final String ACCEPT_LANGUAGE = "Accept-Language";
  
  /**
   * Etag header key
   */
  public static final String ETAG = "ETag";

  /**
   * ifNoneMatch header key
   */
  public static final String IF_NONE_MATCH = "If-None-Match";

  /**
   * Cache control header name.
   */
  public static final String CACHE_CONTROL = "Cache-Control";
}
