/*
 * Base for the location-services HTTP controllers: a subclass names the endpoint and the HTTP verb
 * with its response class, and may override the header, query and body hooks, which add nothing by
 * default. execute and async build the request the same way from the shared config: an API client
 * call against the location-services base URL, the interceptor, the encoded path, JSON, then the
 * decoder, then the hooks. execute blocks until the call finishes and returns the Response, while
 * async hands back a Future for it. The only state is the immutable config.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.controllers

import com.evtetec.wdpro.httpclient.HttpApiClient.RequestBuilder
import com.evtetec.wdpro.httpclient.Response
import com.evtetec.wdpro.ma_auth_http_client.asJson
import com.evtetec.wdpro.ma_auth_http_client.setInterceptor
import java.util.concurrent.Future

abstract class BaseController<P, R>(val config: ControllerConfiguration) {

    /**
     * Pairs an HTTP verb with the class the response payload is decoded into. Because the class is
     * sealed, the when in getRequestBuilders covers every case without an else.
     */
    sealed class RestRequestType<C>(open val clazz: Class<C>) {
        class Get<C>(override val clazz: Class<C>) : RestRequestType<C>(clazz)
        class Post<C>(override val clazz: Class<C>) : RestRequestType<C>(clazz)
        class Put<C>(override val clazz: Class<C>) : RestRequestType<C>(clazz)
        class Delete<C>(override val clazz: Class<C>) : RestRequestType<C>(clazz)
    }

    abstract fun endpoint(parameters: P): String

    abstract fun getRestRequestType(): RestRequestType<R>

    open fun getHeaderParametersMap(parameters: P): Map<String, String> = emptyMap()

    open fun getQueryParametersMap(parameters: P): Map<String, String> = emptyMap()

    open fun getRequestBody(parameters: P): Any? = null

    private fun get(clazz: Class<R>): RequestBuilder<R> = config.apiClient
            .get(config.environment.getLocationServicesBaseUrl(), clazz)

    private fun post(clazz: Class<R>): RequestBuilder<R> = config.apiClient
            .post(config.environment.getLocationServicesBaseUrl(), clazz)

    private fun put(clazz: Class<R>): RequestBuilder<R> = config.apiClient
            .put(config.environment.getLocationServicesBaseUrl(), clazz)

    private fun delete(clazz: Class<R>): RequestBuilder<R> = config.apiClient
            .delete(config.environment.getLocationServicesBaseUrl(), clazz)

    /**
     * The when picks a bound function reference and calls it at once with the type's class. For
     * example, Post(ClientConfig::class.java) selects this::post, which calls
     * apiClient.post(baseUrl, ClientConfig::class.java).
     */
    private fun getRequestBuilders(restRequestType: RestRequestType<R>) : RequestBuilder<R> = when(restRequestType){
        is RestRequestType.Get -> this::get
        is RestRequestType.Post -> this::post
        is RestRequestType.Put -> this::put
        is RestRequestType.Delete -> this::delete
    }(restRequestType.clazz)

    /**
     * endpoint and each hook run once per call with the same parameters. The path goes through
     * appendEncodedPath, so subclasses must return it already encoded.
     */
    fun execute(parameters: P): Response<R>  =
        getRequestBuilders(getRestRequestType())
                .setInterceptor(config.interceptor)
                .appendEncodedPath(endpoint(parameters))
                .asJson()
                .withResponseDecoder(config.decoder)
                .appendHeaderParamsIfPresent(parameters)
                .appendQueryParamsIfPresent(parameters)
                .appendRequestBodyIfPresent(parameters)
                .execute()

    /**
     * Applies the path, JSON setting and decoder, along with the header, query and body hooks, as
     * execute does.
     */
    fun async(parameters: P): Future<Response<R>>  =
        getRequestBuilders(getRestRequestType())
                .setInterceptor(config.interceptor)
                .appendEncodedPath(endpoint(parameters))
                .asJson()
                .withResponseDecoder(config.decoder)
                .appendHeaderParamsIfPresent(parameters)
                .appendQueryParamsIfPresent(parameters)
                .appendRequestBodyIfPresent(parameters)
                .executeAsync()

    private fun RequestBuilder<R>.appendHeaderParamsIfPresent(parameters: P) = apply {
        getHeaderParametersMap(parameters).forEach { (key, value) -> withHeader(key, value) }
    }

    private fun RequestBuilder<R>.appendQueryParamsIfPresent(parameters: P) = apply {
        getQueryParametersMap(parameters).forEach { (key, value) -> withParam(key, value) }
    }

    /**
     * The encoder is attached only together with a body, so requests whose getRequestBody returns
     * null, as in the default, are sent without body or encoder.
     */
    private fun RequestBuilder<R>.appendRequestBodyIfPresent(parameters: P): RequestBuilder<R> {
        val body = getRequestBody(parameters)
        return if (body != null) {
            withBody(body).withRequestEncoder(config.encoder)
        } else {
            this
        }
    }
}
