package jsonparser

import com.squareup.moshi.Moshi

/**
 * DaggerAppComponent's JsonParser, built from what its binding hands it.
 */
class JsonParser(moshi: Moshi)
