/*
 * Robolectric test of DeepLinkProviderComposite, which asks its providers in list order for a
 * navigation entry. The first provider registers an exact path and a prefix whose resolver needs
 * an "id" query; the second registers "shop". The checks show the schema being added to a relative
 * link, an exact match despite extra slashes, a prefix match, links no provider resolves and a
 * fall-through to the second provider.
 */
package com.evtetec.wdpro.commons

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.commons.deeplink.BaseDeepLinkNavigationProvider
import com.evtetec.wdpro.commons.deeplink.DeepLinkProviderComposite
import com.evtetec.wdpro.commons.deeplink.addDeepLinkSchema
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkProviderCompositeTest {

    /**
     * Each entry wraps an intent with only an action, and assertSame compares these instances.
     */
    private fun entry(action: String) = IntentNavigationEntry.Builder(Intent(action)).build()

    @Test
    fun resolvesExactThenPrefixThenNextProvider() {
        val map = entry("map")
        val game = entry("game")
        val other = entry("other")
        val first = BaseDeepLinkNavigationProvider().apply {
            // Registered with leading and trailing slashes, yet it resolves "park/map".
            register("/park/map/", map)
            // Matches any link starting with park/game, including park/games; without an id query
            // the resolver returns null.
            registerWithPrefixMatch("park/game") { uri -> if (uri.getQueryParameter("id") != null) game else null }
        }
        val second = BaseDeepLinkNavigationProvider().apply { register("shop", other) }
        val composite = DeepLinkProviderComposite(listOf(first, second))
        val context = RuntimeEnvironment.getApplication()

        // addDeepLinkSchema turns the relative path into a link with the "play" scheme.
        val relative = addDeepLinkSchema(context, "park/map")
        assertEquals("play", relative.scheme)
        assertSame(map, composite.getNavigationEntry(relative))
        assertSame(game, composite.getNavigationEntry(Uri.parse("play://park/games?id=7")))
        // The prefix resolver returns null and the second provider has no match, so the composite
        // returns null.
        assertNull(composite.getNavigationEntry(Uri.parse("play://park/games")))
        // The https link matches no entry in the first provider and is resolved by the second
        // provider's "shop".
        assertSame(other, composite.getNavigationEntry(Uri.parse("https://shop")))
        assertNull(composite.getNavigationEntry(Uri.parse("play://nowhere")))
    }
}
