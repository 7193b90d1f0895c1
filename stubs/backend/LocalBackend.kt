// Stand-in for the REST backends the app calls (profile/login and payment, messaging, child-auth, VMMS BLE tokens, location regions, the music catalog): one local okhttp3 MockWebServer that keeps in memory what is PUT or POSTed and answers GETs from it.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider
import java.io.File
import java.net.InetAddress
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.time.LocalDate
import java.time.Period
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.random.Random

/**
 * The services' resources by their path: PUT keeps the body at the path; POST replaces a kept resource or adds a
 * new one under the path (201, its id in the Location and newRecordId headers); GET answers the body kept at
 * the path, else the bodies kept directly under it as a list (in the client's page for [pages]), else 404;
 * DELETE drops the path and what is under it.
 * The OAuth side: `.../token` issues tokens (client credentials; password of an account registered through
 * `.../guests/register`; refresh token), `.../api-key` a new key in the api-key header, `.../validate` the status
 * of the bearer's access token (high trust for an hour after the guest's password was given). A registration keeps
 * the guest's profile (`.../guests/{swid}/profile`, read and merged into by its POSTs; its age band told from the
 * date of birth, no phones unless it gives some) and an empty compact profile. It starts with no data.
 */
class LocalBackend : Dispatcher() {

    val server = MockWebServer().also { it.dispatcher = this }
    private val resources = LinkedHashMap<String, String>()
    private val accounts = HashMap<String, Pair<String, String>>()
    private val refreshTokens = HashMap<String, String>()
    private val accessTokens = HashMap<String, Pair<String, Long>>()
    private val highTrust = HashMap<String, Long>()
    private val gson = Gson()
    private var lastId = 0L

    /** Collections that their clients read as a page of the items kept under them, empty when there are none. */
    private val pages = mapOf<String, (String) -> String>(
        "/payment-accounts" to { """{"payment-accounts":$it}""" },
        "/messages" to { """{"more":false,"messages":$it}""" },
        "/lists" to { """{"more":false,"lists":$it}""" },
        "/geo/region" to { it })

    /**
     * Listens on the host and port of [address], the environment's base address; port 0 takes a free one. An https
     * address is served over TLS with the key of the trust store that `javax.net.ssl.trustStore` names, so that the
     * JVM trusts its certificate (`stubs/backend/localhost.p12`, for 127.0.0.1 and localhost).
     */
    fun start(address: String = "http://127.0.0.1:0/"): LocalBackend = apply {
        val uri = URI(address)
        if (uri.scheme == "https") {
            val password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray()
            val keys = KeyStore.getInstance("PKCS12")
            File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { keys.load(it, password) }
            // Bouncy Castle's TLS, all in Java: it works whatever security provider the host lists first (Robolectric
            // lists Conscrypt, whose EC parameters the JDK's own TLS can't start with).
            val tls = BouncyCastleJsseProvider(BouncyCastleProvider())
            val managers = KeyManagerFactory.getInstance("PKIX", tls).apply { init(keys, password) }
            server.useHttps(SSLContext.getInstance("TLS", tls).apply { init(managers.keyManagers, null, null) }.socketFactory, false)
        }
        server.start(InetAddress.getByName(uri.host), uri.port)
    }

    fun url(path: String): String = server.url(path).toString()

    fun stop() = server.shutdown()

    /** PUTs [json] at [path] through the server, as a service's other clients would (the request is recorded). */
    fun put(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(url(path))
        .put(json.toRequestBody("application/json".toMediaType())).build()).execute().close()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trimEnd('/')
        val body = request.body.clone().readUtf8()
        profileService(request, path, body)?.let { return it }
        messagingGuests(request, path, body)?.let { return it }
        return when {
            request.method == "POST" && path.endsWith("/token") -> token(form(body))
            request.method == "POST" && path.endsWith("/api-key") -> json("{}").setHeader("api-key", UUID.randomUUID())
            request.method == "POST" && path.endsWith("/guests/register") -> register(path, body)
            request.method == "GET" && path.endsWith("/validate") -> validate(request.getHeader("Authorization"))
            request.method == "POST" && path.endsWith("/profile") && path in resources -> {
                val profile = JsonParser.parseString(resources[path]).asJsonObject
                merge(profile.getAsJsonObject("data"), JsonParser.parseString(body).asJsonObject)
                resources[path] = profile.toString()
                json(profile.toString())
            }
            request.method == "GET" -> resources[path]?.let { json(it) } ?: list(path)
            request.method == "DELETE" -> {
                resources.keys.removeIf { it == path || it.startsWith("$path/") }
                MockResponse().setResponseCode(204)
            }
            request.method == "POST" && path !in resources -> {
                val id = (++lastId).toString()
                resources["$path/$id"] = body
                MockResponse().setResponseCode(201).setHeader("Location", "$path/$id").setHeader("newRecordId", id)
            }
            else -> {
                resources[path] = body
                json(body)
            }
        }
    }

    private fun list(path: String, keep: (String) -> Boolean = { true }): MockResponse {
        val items = resources.filterKeys { it.startsWith("$path/") && '/' !in it.substring(path.length + 1) }.values.filter(keep)
        val page = pages.entries.firstOrNull { path.endsWith(it.key) }?.value
        return when {
            page != null -> json(page(items.joinToString(",", "[", "]")))
            items.isEmpty() -> MockResponse().setResponseCode(404)
            else -> json(items.joinToString(",", "[", "]"))
        }
    }

    private fun register(path: String, body: String): MockResponse {
        val registration = JsonParser.parseString(body).asJsonObject
        val profile = registration.getAsJsonObject("profile")
        val login = profile?.get("email")?.asString
        val password = registration.remove("password")?.asString
        if (login == null || password == null) return json(error("INVALID_VALUE")).setResponseCode(400)
        if (login in accounts) return json(error("INUSE_VALUE")).setResponseCode(400)
        val id = UUID.randomUUID().toString()
        val swid = "{$id}"
        accounts[login] = password to swid
        profile.addProperty("swid", swid)
        profile.get("dateOfBirth")?.let { profile.addProperty("ageBand", ageBand(LocalDate.parse(it.asString))) }
        if (!profile.has("phones")) profile.add("phones", JsonArray())
        resources["${path.removeSuffix("/register")}/%7B$id%7D/profile"] = JsonObject().apply { add("data", registration) }.toString()
        resources["${path.substringBefore("/v4/clients/")}/v4/guests/%7B$id%7D/compact-profile"] = "{}"
        return guestTokens(swid, true)
    }

    private fun ageBand(birth: LocalDate) = Period.between(birth, LocalDate.now()).years.let {
        if (it >= 18) "ADULT" else if (it >= 13) "TEEN" else "CHILD"
    }

    private fun validate(authorization: String?): MockResponse {
        val (swid, expiry) = accessTokens[authorization?.substringAfter(' ')] ?: return MockResponse().setResponseCode(401)
        val now = System.currentTimeMillis()
        return json(gson.toJson(mapOf("expires_in" to (expiry - now) / 1000,
            "high_trust_expires_in" to maxOf(0, (highTrust[swid] ?: 0) - now) / 1000)))
    }

    private fun merge(into: JsonObject, from: JsonObject) {
        for ((key, value) in from.entrySet()) {
            if (value.isJsonNull) continue
            val kept = into.get(key)
            if (kept is JsonObject && value is JsonObject) merge(kept, value) else into.add(key, value)
        }
    }

    // The profile, payment and messaging services' own checks: the e-mail check, the password recovery by PIN, the card
    // delete and add, the membership switch.

    /** The PIN last sent to each guest (by swid) for a password recovery. */
    private val pins = HashMap<String, String>()

    /**
     * `.../validate` refuses a registered login, e-mail or phone (INUSE_VALUE); `.../recover-password` sends a PIN to the guest whose
     * e-mail or phone is the lookup value (kept under the path with the lookup value) when the date of birth, if given,
     * is hers; `.../recover-password/verify` answers the guest's swid for her PIN; `.../clickback/change-password`
     * sets the new password for the swid's PIN; a payment method's DELETE drops the card from its charge account, and the
     * payment service's POSTs issue a payment reference and add a card; a messaging membership's `.../enable` or
     * `.../disable` switches it in the guest's kept record.
     */
    private fun profileService(request: RecordedRequest, path: String, body: String): MockResponse? {
        if (request.method == "DELETE" && "/id;payment-method-id=" in path) {
            return changeCards(request.requestUrl!!.queryParameter("charge-account-Id")) { cards ->
                cards.removeAll { it.asJsonObject["paymentMethodId"]?.asString == path.substringAfterLast('=') }
            }
        }
        if (request.method != "POST") return null
        val form by lazy { JsonParser.parseString(body).asJsonObject }
        return when {
            path.endsWith("/validate") -> if (guestProfile(form["email"]?.asString) != null) {
                json(error("INUSE_VALUE")).setResponseCode(400)
            } else MockResponse().setResponseCode(204)
            path.endsWith("/recover-password") -> recoverPassword(path, form)
            path.endsWith("/recover-password/verify") -> {
                val swid = guestProfile(form["mobile"]?.asString)?.get("swid")?.asString
                if (swid == null || pins[swid] != form["pin"]?.asString) json(error("PINCODE_EXPIRE")).setResponseCode(400)
                else json(gson.toJson(mapOf("data" to mapOf("profile" to mapOf("swid" to swid.trim('{', '}'))))))
            }
            path.endsWith("/clickback/change-password") -> {
                val swid = form["swid"].asString
                val account = accounts.entries.firstOrNull { it.value.second == swid }
                if (account == null || pins[swid] != form["clickbackCode"]?.asString) {
                    json(error("CHANG_PASSWORD_CODE_FAILURE")).setResponseCode(400)
                } else {
                    pins.remove(swid)
                    account.setValue(form["newPassword"].asString to swid)
                    MockResponse().setResponseCode(204)
                }
            }
            path.endsWith("/payment-service/payment-reference") -> paymentReference(form)
            "/charge-account/payment-methods/id;charge-account-id=" in path ->
                changeCards(path.substringAfterLast('=')) { it.add(chargeCard(form["paymentMethodInfo"].asJsonObject)) }
            path.endsWith("/charge-accounts") -> createChargeAccount(path, form)
            else -> Regex("(.+)/profiles/([^/]+)/memberships/([^/]+)/(enable|disable)").matchEntire(path)?.destructured
                ?.let { (guest, profile, list, action) -> switchMembership(guest, profile, list, action == "enable") }
        }
    }

    /** Switches the membership of a list in the guest's kept messaging record (the profile's subscription) on or off. */
    private fun switchMembership(guestPath: String, profileId: String, list: String, on: Boolean) = changeProfile(guestPath, profileId) { profile ->
        val membership = profile.getAsJsonArray("subscriptions")?.map { it.asJsonObject }?.firstOrNull { it["name"]?.asString == list }
        membership?.addProperty("active", on)
        MockResponse().setResponseCode(if (membership == null) 404 else 204)
    }

    /** The kept profile whose e-mail, or one of whose phone numbers, is [login]. */
    private fun guestProfile(login: String?): JsonObject? = resources.filterKeys { it.endsWith("/profile") }.values
        .map { JsonParser.parseString(it).asJsonObject.getAsJsonObject("data").getAsJsonObject("profile") }
        .firstOrNull { profile -> login == profile["email"]?.asString ||
            (profile["phones"] as? JsonArray)?.any { login == it.asJsonObject["number"]?.asString } == true }

    private fun recoverPassword(path: String, request: JsonObject): MockResponse {
        val login = request["lookupValue"]?.asString
        val profile = guestProfile(login) ?: return json(error("INVALID_VALUE", "lookupValue")).setResponseCode(400)
        if (request.has("dateOfBirth") && request["dateOfBirth"] != profile["dateOfBirth"]) {
            return json(error("INFORMATION_IS_ERROR")).setResponseCode(400)
        }
        val pin = "%06d".format(Random.nextInt(1_000_000))
        pins[profile["swid"].asString] = pin
        resources["$path/${++lastId}"] = gson.toJson(mapOf("lookupValue" to login, "pin" to pin))
        return MockResponse().setResponseCode(204)
    }

    /** Changes the cards of the kept charge account [chargeAccountId] by [change]; 404 without one. */
    private fun changeCards(chargeAccountId: String?, change: (JsonArray) -> Unit): MockResponse {
        val kept = resources.entries.firstOrNull { "/payment-accounts/" in it.key &&
            JsonParser.parseString(it.value).asJsonObject["chargeAccountId"]?.asString == chargeAccountId } ?: return MockResponse().setResponseCode(404)
        val account = JsonParser.parseString(kept.value).asJsonObject
        change(account.getAsJsonObject("chargeMethods").getAsJsonArray("cards"))
        kept.setValue(account.toString())
        return MockResponse().setResponseCode(204)
    }

    // The payment service's own work, as profileService dispatches it: a payment reference for a well-formed card, a
    // charge account created with its first card, a card as the payment accounts list it.

    /** A reference for a card whose number passes the Luhn check and whose expiry is a month of a year, with the card masked. */
    private fun paymentReference(card: JsonObject): MockResponse {
        val number = card["cardNumber"]?.asString.orEmpty()
        val month = card["expirationMonth"]?.asString?.toIntOrNull()
        val year = card["expirationYear"]?.asString?.toIntOrNull()
        val luhn = number.reversed().mapIndexed { i, c -> (c - '0') * (i % 2 + 1) }.sumOf { it / 10 + it % 10 }
        if (!number.matches(Regex("\\d{12,19}")) || luhn % 10 != 0 || month !in 1..12 || year == null) {
            return json(error("INVALID_VALUE")).setResponseCode(400)
        }
        val address = card.getAsJsonObject("billingAddress") ?: JsonObject()
        val kept = JsonObject().apply {
            for (key in listOf("cardholderName", "cardType", "cardSubType")) add(key, card[key])
            addProperty("maskedCardNumber", "x".repeat(number.length - 4) + number.takeLast(4))
            addProperty("expirationMonth", month)
            addProperty("expirationYear", year)
            add("billingAddress", JsonObject().apply {
                for (key in listOf("line1", "city", "stateOrProvince", "country", "postalCode")) add(key, address[key])
                add("line2", address["addressLine2"])
            })
        }
        return json(gson.toJson(mapOf("paymentCard" to kept,
            "paymentReference" to mapOf("id" to (++lastId).toString(), "key" to UUID.randomUUID().toString()))))
    }

    /** A charge account for the guest the request names by her swid, holding its card, kept with her payment accounts. */
    private fun createChargeAccount(path: String, input: JsonObject): MockResponse {
        val request = input.getAsJsonObject("rootChargeAccountRequest").getAsJsonObject("chargeAccountCommonRequest")
        val swid = request.getAsJsonArray("guestInfoTO").flatMap { it.asJsonObject.getAsJsonArray("externalReference") }
            .map { it.asJsonObject }.firstOrNull { it["referenceName"]?.asString == "SWID" }?.get("referenceValue")?.asString
            ?: return json(error("INVALID_VALUE")).setResponseCode(400)
        val id = (++lastId).toString()
        val cards = JsonArray().apply { add(chargeCard(request.getAsJsonObject("chargeAccountPaymentMethodInfo"))) }
        // The guest's payment accounts are read from the assembly service that the high-trust one is under.
        resources["${path.substringBefore("/high-trust/")}/guest/id;swid=${URLEncoder.encode(swid, "UTF-8")}/payment-accounts/$id"] =
            JsonObject().apply { addProperty("chargeAccountId", id); add("chargeMethods", JsonObject().apply { add("cards", cards) }) }.toString()
        return json(gson.toJson(mapOf("charge-account-Id" to id)))
    }

    /** The card of a payment method's input as the payment accounts list it, under a new payment method id. */
    private fun chargeCard(paymentMethod: JsonObject) = JsonObject().apply {
        val card = paymentMethod.getAsJsonObject("cardTO")
        val address = card.getAsJsonObject("address")
        addProperty("paymentMethodId", (++lastId).toString())
        add("paymentMethodType", paymentMethod["paymentMethodTypeName"])
        add("paymentMethod", paymentMethod["paymentMethodName"])
        add("active", paymentMethod["active"])
        for (key in listOf("name", "creditCardNumber", "expirationMonth", "expirationYear", "cardStatus")) add(key, card[key])
        add("retrievalReferenceNumber", card["retrievalRefNumber"])
        add("retrievalReferenceKey", card["retrievalRefNumberKey"])
        add("address", JsonObject().apply {
            for (key in listOf("state", "postalCode", "country", "city")) add(key, address[key])
            add("addressLine1", address["addressLineOne"])
            add("addressLine2", address["addressLineTwo"])
        })
    }

    // The messaging service's guests and lists: a guest kept under the id its body names (its external id, such as the
    // swid), else a new one, holding its delivery profiles and their memberships as its GET serves them (an update merged
    // in; a profile's memberships POST adds each list of its `listMemberships` as an active membership); lists by tag.

    private fun messagingGuests(request: RecordedRequest, path: String, body: String): MockResponse? {
        val tag = request.requestUrl!!.queryParameter("tag")
        return when {
            request.method == "GET" && path.endsWith("/lists") && tag != null -> list(path) { list ->
                JsonParser.parseString(list).asJsonObject.getAsJsonArray("tags")?.any { it.asString == tag } == true
            }
            request.method == "POST" && path.endsWith("/guests") -> createGuest(path, JsonParser.parseString(body).asJsonObject)
            request.method == "POST" && path.endsWith("/profiles") && path.removeSuffix("/profiles") in resources ->
                addProfile(path.removeSuffix("/profiles"), JsonParser.parseString(body).asJsonObject)
            request.method == "POST" && path.substringBeforeLast('/').endsWith("/guests") && path in resources -> {
                val guest = JsonParser.parseString(resources[path]).asJsonObject
                merge(guest, JsonParser.parseString(body).asJsonObject)
                resources[path] = guest.toString()
                MockResponse().setResponseCode(204)
            }
            request.method == "POST" && path.endsWith("/memberships") -> Regex("(.+)/profiles/([^/]+)/memberships").matchEntire(path)?.destructured
                ?.let { (guest, profile) -> changeProfile(guest, profile) { kept ->
                    JsonParser.parseString(body).asJsonObject.getAsJsonArray("listMemberships").forEach {
                        keepMembership(kept, it.asJsonObject["recipientListId"].asString, JsonObject().apply { addProperty("active", true) })
                    }
                    MockResponse().setResponseCode(204)
                } }
            request.method == "POST" -> Regex("(.+)/profiles/([^/]+)/(enable|disable)").matchEntire(path)?.destructured
                ?.let { (guest, profile, action) -> changeProfile(guest, profile) { it.addProperty("enabled", action == "enable"); json(it.toString()) } }
            request.method == "PUT" -> Regex("(.+)/profiles/([^/]+)/memberships/([^/]+)").matchEntire(path)?.destructured
                ?.let { (guest, profile, list) -> changeProfile(guest, profile) { keepMembership(it, list, JsonParser.parseString(body).asJsonObject) } }
            else -> null
        }
    }

    private fun createGuest(path: String, guest: JsonObject): MockResponse {
        val id = guest["guestId"]?.asString ?: (++lastId).toString()
        guest.addProperty("guestId", id)
        if (guest["profiles"] !is JsonArray) guest.add("profiles", JsonArray())
        resources["$path/${URLEncoder.encode(id, "UTF-8")}"] = guest.toString()
        return MockResponse().setResponseCode(201).setHeader("Location", "$path/$id").setHeader("newRecordId", id)
    }

    /** Adds a delivery profile to the kept guest under a new id. */
    private fun addProfile(guestPath: String, profile: JsonObject): MockResponse {
        val guest = JsonParser.parseString(resources[guestPath]).asJsonObject
        val id = (++lastId).toString()
        profile.addProperty("profileId", id)
        guest.getAsJsonArray("profiles").add(profile)
        resources[guestPath] = guest.toString()
        return MockResponse().setResponseCode(201).setHeader("Location", "$guestPath/profiles/$id").setHeader("newRecordId", id)
    }

    /** Changes the kept guest's delivery profile [profileId] by [change], which answers; 404 without one. */
    private fun changeProfile(guestPath: String, profileId: String, change: (JsonObject) -> MockResponse): MockResponse {
        val guest = JsonParser.parseString(resources[guestPath] ?: return MockResponse().setResponseCode(404)).asJsonObject
        val profile = guest.getAsJsonArray("profiles").map { it.asJsonObject }.firstOrNull { it["profileId"]?.asString == profileId }
            ?: return MockResponse().setResponseCode(404)
        return change(profile).also { resources[guestPath] = guest.toString() }
    }

    /** Keeps the membership of a list in the profile (one of its subscriptions), in place of the list's earlier one. */
    private fun keepMembership(profile: JsonObject, list: String, membership: JsonObject): MockResponse {
        val subscriptions = profile["subscriptions"] as? JsonArray ?: JsonArray().also { profile.add("subscriptions", it) }
        subscriptions.removeAll { it.asJsonObject["name"]?.asString == list }
        subscriptions.add(membership.apply { addProperty("name", list) })
        return MockResponse().setResponseCode(204)
    }

    private fun token(form: Map<String, String>): MockResponse {
        val swid = when (form["grant_type"]) {
            "password" -> accounts[form["username"]]?.takeIf { it.first == form["password"] }?.second
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])
            else -> return json(gson.toJson(mapOf("access_token" to UUID.randomUUID().toString(),
                "token_type" to "Bearer", "expires_in" to 3600)))
        }
        return if (swid == null) json(error("AUTHORIZATION_CREDENTIALS")) else guestTokens(swid, form["grant_type"] == "password")
    }

    private fun guestTokens(swid: String, password: Boolean): MockResponse {
        val refreshToken = UUID.randomUUID().toString()
        val accessToken = UUID.randomUUID().toString()
        val expiry = System.currentTimeMillis() + 3600 * 1000
        refreshTokens[refreshToken] = swid
        accessTokens[accessToken] = swid to expiry
        if (password) highTrust[swid] = expiry
        return json(gson.toJson(mapOf("access_token" to accessToken, "token_type" to "Bearer",
            "refresh_token" to refreshToken, "expires_in" to 3600, "swid" to swid)))
    }

    private fun error(code: String, input: String? = null) = gson.toJson(mapOf("error" to mapOf("errors" to listOf(mapOf("code" to code, "inputName" to input)))))

    private fun form(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}
