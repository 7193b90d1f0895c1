/*
 * Supplies the magic access auth object, built from its auth provider and a SWID sanitizer. The
 * sanitizer comes from this module's second method as a SwidSanitizerImpl.
 */
package com.evtetec.wdpro.locationservices.location_regions.di

import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuthProvider
import com.evtetec.wdpro.ma_auth.SwidSanitizer
import com.evtetec.wdpro.ma_auth.SwidSanitizerImpl
import javax.inject.Singleton

/**
 * Additional auth module added for Disney Auth Injections.
 */
class LocationRegionsAuthAdditionsModule {

    @Singleton
    fun provideDisneyMagicAuth(
        magicAccessAuthProvider: DisneyMagicAccessAuthProvider,
        swidSanitizer: SwidSanitizer
    ): DisneyMagicAccessAuth {
        return DisneyMagicAccessAuth(
            magicAccessAuthProvider = magicAccessAuthProvider,
            swidSanitizer = swidSanitizer
        )
    }

    /**
     * Bound as the interface type, so provideDisneyMagicAuth receives it without knowing the
     * implementation.
     */
    @Singleton
    fun provideSwidSanitizer(): SwidSanitizer = SwidSanitizerImpl()
}
