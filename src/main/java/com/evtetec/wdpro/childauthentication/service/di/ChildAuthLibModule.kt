/*
 * Dagger module that builds the child authentication REST stack as singletons. The OkHttp client
 * gets its header interceptors from ChildAuthProvider and the extension functions, the Retrofit
 * instance uses that client with the environment's base URL and a Gson converter, and the service
 * client is generated from that Retrofit. The @Named qualifiers link each provider to the next, so
 * a name changed on one side must be changed on the other or the graph will not resolve.
 */
package com.evtetec.wdpro.childauthentication.service.di

import retrofit2.converter.gson.GsonConverterFactory
import com.evtetec.wdpro.childauthentication.service.business.ChildAuthServiceClient
import com.evtetec.wdpro.childauthentication.service.rest.ChildAuthProvider
import com.evtetec.wdpro.childauthentication.service.rest.addCacheControl
import com.evtetec.wdpro.childauthentication.service.rest.addAuthentication
import com.evtetec.wdpro.childauthentication.service.rest.addContent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class ChildAuthLibModule {

    @Provides
    @Singleton
    fun providesChildAuthenticationServiceClient(@Named("ChildAuthRetrofit") retrofit: Retrofit): ChildAuthServiceClient {
        return retrofit.create(ChildAuthServiceClient::class.java)
    }

    @Provides
    @Named("ChildAuthOkHttp")
    @Singleton
    fun providesOkHttp(authProvider: ChildAuthProvider): OkHttpClient = OkHttpClient.Builder().addAuthentication(authProvider).addCacheControl().addContent().build()

    @Provides
    @Named("ChildAuthRetrofit")
    @Singleton
    fun providesRetrofit(@Named("ChildAuthOkHttp") httpClient: OkHttpClient, env: ChildAuthEnvironment): Retrofit = Retrofit.Builder()
        .baseUrl(env.childAuthBaseUrl)
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
