/*
 * Holds further helpers of package util. They cover URL text from an h6.z_2, billing calls that
 * wait on a CompletableDeferred, JSON to Bundle and JsonWriter conversion, ad request helpers,
 * index checks, serializer lookups, a connect-timeout rewrite, a reCAPTCHA-gated sign-in and a
 * Hilt factory lookup. appendUrlString picks its format by c().a and uses joinPathSegments and
 * buildAuthority. The billing methods share one shape: early failures report to client.f and hand
 * the listener a result, then the method suspends on the deferred. toJsonString drives writeValue,
 * which passes objects to writeJsonObject.
 */
package util

// Pieces of util/AppUtils.kt left out of the build; the rest is in src/main/java.

import app.daily_tasks.notifications.TaskReminderReceiver
import com.google.android.gms.internal.ads.zzbct
import com.google.android.gms.internal.ads.zzbdc
import com.google.android.gms.internal.ads.zzcad
import com.google.android.gms.internal.ads.zzdsh
import com.google.android.gms.internal.ads.zzfby
import com.google.android.gms.internal.ads.zzfco
import com.google.android.gms.internal.ads.zzfhr
import com.google.android.gms.internal.firebase_auth_api.zzahk
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import ui.ThemeUtils

// joinPathSegments: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun h6.z_2.joinPathSegments(): String {
            // Empty h gives "", a single empty segment gives "/", and any other single segment
            // gives itself. More segments are joined with "/": ["", "a", "b"] gives "/a/b".
            return when {
                h.isEmpty() -> ""
                h.size == 1 -> {
                    val pathSegment = h.first()
                    pathSegment.ifEmpty {
                        "/"
                    }
                }
                else -> h.joinToString(separator = "/")
            }
        }

// setPathSegments: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun setPathSegments(urlBuilder: h6.z_2, value: String) {
            // Blank text gives no segments, and "/" gives h6.A_2.a_3. Other text is split on every
            // '/', so "/a/b" gives ["", "a", "b"], which joinPathSegments turns back into "/a/b".
            urlBuilder.h = when {
                value.isBlank() -> emptyList()
                value == "/" -> h6.A_2.a_3
                else -> value.split('/').toList()
            }
        }

// appendUrlString: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun appendUrlString(urlBuilder: h6.z_2, builder: StringBuilder) {

            // c().a is written first, and the same value then selects which branch below writes
            // the rest.
            builder.append(urlBuilder.c().a)

            when (urlBuilder.c().a) {
                "mailto" -> {
                    // Writes ":", then optional user info, then a_3. The password is written only
                    // when the username is set, so username "u" and password "p" give "u:p@"
                    // before a_3.
                    var result = ""
                    val username = urlBuilder.e
                    val password = urlBuilder.f

                    if (username != null) {
                        result += username

                        if (password != null) {
                            result += ":"
                            result += password
                        }
                        result += "@"
                    }
                    val email = urlBuilder.a_3
                    builder.append(":")
                    builder.append(result)
                    builder.append(email)
                }
                "tel" -> {
                    // tel and about both write ":" followed by a_3 and nothing more.
                    val phone = urlBuilder.a_3
                    builder.append(":")
                    builder.append(phone)
                }
                "about" -> {
                    val value = urlBuilder.a_3
                    builder.append(":")
                    builder.append(value)
                }
                "file" -> {
                    // Writes "://", a_3 and the joined path, inserting '/' only when the path
                    // lacks a leading one: an empty a_3 with segments ["x"] gives ":///x".
                    val host = urlBuilder.a_3
                    val path = urlBuilder.joinPathSegments()
                    builder.append("://")
                    builder.append(host)
                    if (!path.startsWith('/')) {
                        builder.append('/')
                    }
                    builder.append(path)
                }
                else -> {
                    // Every other scheme gets "://", the authority from buildAuthority, the path,
                    // the query and the fragment g, in that order.
                    builder.append("://")
                    builder.append(urlBuilder.buildAuthority())

                    val encodedPath = urlBuilder.joinPathSegments()
                    val parameters = urlBuilder.i
                    val trailingQuery = urlBuilder.b

                    // The slash is added only for a non-blank path without one, so an empty path
                    // leaves nothing between authority and query.
                    if (encodedPath.isNotBlank() && !encodedPath.startsWith("/")) {
                        builder.append('/')
                    }

                    builder.append(encodedPath)

                    // '?' is written when the map in parameters.a is non-empty or b is true, so b
                    // alone yields a bare trailing '?'.
                    if ((parameters.a as Map<*, *>).isNotEmpty() || trailingQuery) {
                        builder.append("?")
                    }

                    // Each key expands to one pair per value, and a key with no values is written
                    // alone: {q: [1, 2], f: []} gives q=1&q=2&f. Values are appended as held, with
                    // no encoding here.
                    parameters
                        .a()
                        .flatMap { entry -> if (entry.value.isEmpty()) listOf(entry.key to null) else entry.value.map { v -> entry.key to v } }
                        .joinTo(builder, "&") { (key, value) -> if (value == null) key else "$key=$value" }

                    // An empty g writes no '#'.
                    if (urlBuilder.g.isNotEmpty()) {
                        builder.append('#')
                        builder.append(urlBuilder.g)
                    }
                }
            }
        }

// buildAuthority: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun h6.z_2.buildAuthority(): String {
            // Writes optional user info, then a_3, then ":" and the port c. The port is left out
            // when c is 0 or equals c().b: c 8080 with c().b 80 appends ":8080", while c 80 adds
            // nothing.
            val builder = StringBuilder()
            val userInfo = StringBuilder()
            val username = e
            val password = f
            if (username != null) {
                userInfo.append(username)
                if (password != null) {
                    userInfo.append(':')
                    userInfo.append(password)
                }
                userInfo.append("@")
            }
            builder.append(userInfo.toString())
            builder.append(a_3)
            val port = c
            if (port != 0 && port != c().b) {
                builder.append(":")
                builder.append(c.toString())
            }
            return builder.toString()
        }

// interceptedOrSelf: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun Continuation<*>.interceptedOrSelf(): Continuation<*> {
            // Returns the intercepted continuation when this is an L6.c_2 that yields one;
            // otherwise returns this same continuation.
            val impl = this as? L6.c_2
            if (impl != null) {
                val intercepted = impl.intercepted()
                if (intercepted != null) {
                    return intercepted
                }
            }
            return this
        }

// queryProductDetails: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        suspend fun queryProductDetails(client: i2.a_2, params: i2.m_2): Any? {
            // Suspends in deferred.await() until the deferred that the listener is built around
            // completes. Three cases report to client.f and hand listener.s a result with an empty
            // list: client.a() false, client.p false, and client.f(...) returning null, where the
            // result comes from client.e(). Every report here passes 7 as its second argument.
            val deferred = CompletableDeferred<Any?>()
            val listener = Q.d_2(deferred)
            if (!client.a()) {
                val logger = client.f
                val result = i2.o_2.j
                logger.q(app.util.E_2.W(2, 7, result))
                listener.s(result, ArrayList())
            } else if (!client.p) {
                zzb.zzj("BillingClient", "Querying product details is not supported.")
                val logger = client.f
                val result = i2.o_2.o
                logger.q(app.util.E_2.W(20, 7, result))
                listener.s(result, ArrayList())
            } else if (client.f(
                    T2.f_2(client, params, listener, 3),
                    30000L,
                    T2.w_2(7, client, listener),
                    client.c()
                ) == null
            ) {
                val result = client.e()
                client.f.q(app.util.E_2.W(25, 7, result))
                listener.s(result, ArrayList())
            }
            return deferred.await()
        }

// queryPurchasesOfType: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        suspend fun queryPurchasesOfType(client: i2.a_2, params: F4.A_2): Any? {
            // Same shape as queryProductDetails, with 9 in each report and listener.b given
            // zzu.zzk(). An empty params.b is refused before client.f is tried.
            val deferred = CompletableDeferred<Any?>()
            val listener = i2.b_2(deferred)
            if (!client.a()) {
                val logger = client.f
                val result = i2.o_2.j
                logger.q(app.util.E_2.W(2, 9, result))
                listener.b(result, zzu.zzk())
            } else {
                val productType = params.b
                if (TextUtils.isEmpty(productType)) {
                    zzb.zzj("BillingClient", "Please provide a valid product type.")
                    val logger = client.f
                    val result = i2.o_2.e
                    logger.q(app.util.E_2.W(50, 9, result))
                    listener.b(result, zzu.zzk())
                } else if (client.f(
                        T2.f_2(client, productType, listener),
                        30000L,
                        T2.w_2(9, client, listener),
                        client.c()
                    ) == null
                ) {
                    val result = client.e()
                    client.f.q(app.util.E_2.W(25, 9, result))
                    listener.b(result, zzu.zzk())
                }
            }
            return deferred.await()
        }

// sendPurchaseToken: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        suspend fun sendPurchaseToken(client: i2.a_2, params: F4.A_2): Any? {
            // Same shape again, with 3 in each report and a result-only listener.a call. It
            // refuses an empty params.b and a false client.l before client.f is tried.
            val deferred = CompletableDeferred<Any?>()
            val listener = i2.b_2(deferred)
            if (!client.a()) {
                val logger = client.f
                val result = i2.o_2.j
                logger.q(app.util.E_2.W(2, 3, result))
                listener.a(result)
            } else if (TextUtils.isEmpty(params.b)) {
                zzb.zzj("BillingClient", "Please provide a valid purchase token.")
                val logger = client.f
                val result = i2.o_2.g
                logger.q(app.util.E_2.W(26, 3, result))
                listener.a(result)
            } else if (!client.l) {
                val logger = client.f
                val result = i2.o_2.b
                logger.q(app.util.E_2.W(27, 3, result))
                listener.a(result)
            } else if (client.f(
                    T2.f_2(client, params, listener, 4),
                    30000L,
                    T2.w_2(8, client, listener),
                    client.c()
                ) == null
            ) {
                val result = client.e()
                client.f.q(app.util.E_2.W(25, 3, result))
                listener.a(result)
            }
            return deferred.await()
        }

// jsonToBundle: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun jsonToBundle(jsonObject: JSONObject?): Bundle? {
            // Copies each key of jsonObject into a Bundle by runtime type, recursing for nested
            // objects; a null object gives null. JSONObject.NULL and other unsupported values are
            // logged through N2.j_2.g and left out of the Bundle.
            if (jsonObject == null) {
                return null
            }

            val keys = jsonObject.keys()
            val result = Bundle()

            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject.opt(key)

                if (value == null) {
                    continue
                }

                when (value) {
                    is Boolean -> result.putBoolean(key, value)
                    is Double -> result.putDouble(key, value)
                    is Int -> result.putInt(key, value)
                    is Long -> result.putLong(key, value)
                    is String -> result.putString(key, value)
                    is JSONObject -> result.putBundle(key, jsonToBundle(value))
                    is JSONArray -> {
                        val array = value
                        // An empty array adds nothing for its key and logs nothing.
                        if (array.length() == 0) {
                            continue
                        }
                        // The first non-null element decides the type for the whole array: [null,
                        // 2, "x"] becomes the double array [NaN, 2.0, NaN], because optDouble
                        // gives NaN where no number can be read.
                        val firstValue =
                            (0 until array.length()).find { !array.isNull(it) }
                                ?.let { array.opt(it) }
                        if (firstValue == null) {
                            N2.j_2.g("Expected JSONArray with at least 1 non-null element for key:$key")
                        } else if (firstValue is JSONObject) {
                            // Null elements stay null in the parcelable array. Non-object elements
                            // come out null too, since optJSONObject returns null for them and
                            // jsonToBundle maps null to null.
                            val bundles =
                                Array(array.length()) {
                                    if (array.isNull(it)) {
                                        return@Array null
                                    }
                                    return@Array jsonToBundle(array.optJSONObject(it))
                                }
                            result.putParcelableArray(key, bundles)
                        } else if (firstValue is Number) {
                            val doubles = DoubleArray(array.length()) { array.optDouble(it) }
                            result.putDoubleArray(key, doubles)

                        } else if (firstValue is CharSequence) {
                            // Nulls stay null; other elements become text through optString, so 5
                            // becomes "5".
                            val strings =
                                Array(array.length())
                                {
                                    if (array.isNull(it)) {
                                        return@Array null
                                    }
                                    return@Array array.optString(it)
                                }
                            result.putStringArray(key, strings)

                        } else if (firstValue is Boolean) {
                            // optBoolean gives false for nulls and for elements it cannot read as
                            // a boolean.
                            val booleans = BooleanArray(array.length()) { array.optBoolean(it) }
                            result.putBooleanArray(key, booleans)

                        } else {
                            N2.j_2.g("JSONArray with unsupported type " + firstValue.javaClass.canonicalName + " for key:" + key)
                        }
                    }
                    else -> {
                        N2.j_2.g("Unsupported type for key:$key")
                    }
                }
            }

            return result
        }

// scarRequestTypeOf: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun scarRequestTypeOf(data: Bundle): zzfhr {
            // Reads query_info_type from the bundle nested under the adapter key when present,
            // otherwise from data itself. Unlike requesterTypeNumber, unknown text maps to
            // SCAR_REQUEST_TYPE_UNSPECIFIED instead of coming back unchanged.
            val nested: Bundle? = data.getBundle("com.google.ads.mediation.admob.AdMobAdapter")
            val source: Bundle = nested ?: data
            val value = source.getString("query_info_type")

            return when {
                TextUtils.isEmpty(value) -> zzfhr.SCAR_REQUEST_TYPE_UNSPECIFIED
                else -> when (value) {
                    "requester_type_0" -> zzfhr.SCAR_REQUEST_TYPE_ADMOB
                    "requester_type_1" -> zzfhr.SCAR_REQUEST_TYPE_INBOUND_MEDIATION
                    "requester_type_2" -> zzfhr.SCAR_REQUEST_TYPE_GBID
                    "requester_type_3" -> zzfhr.SCAR_REQUEST_TYPE_GOLDENEYE
                    "requester_type_4" -> zzfhr.SCAR_REQUEST_TYPE_YAVIN
                    "requester_type_5" -> zzfhr.SCAR_REQUEST_TYPE_UNITY
                    "requester_type_6" -> zzfhr.SCAR_REQUEST_TYPE_PAW
                    "requester_type_7" -> zzfhr.SCAR_REQUEST_TYPE_GUILDER
                    "requester_type_8" -> zzfhr.SCAR_REQUEST_TYPE_GAM_S2S
                    else -> zzfhr.SCAR_REQUEST_TYPE_UNSPECIFIED
                }
            }
        }

// getQueryInfoTypeOf: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun getQueryInfoTypeOf(queryInfo: J2.r1_2?): String? {
            // A null queryInfo or a null c gives "unspecified". Otherwise the stored
            // query_info_type is returned, and it can itself be null.
            val extras = queryInfo?.c ?: return "unspecified"
            return extras.getString("query_info_type")
        }

// adRequestKind: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun adRequestKind(config: zzfco): Int {
            // zzr true gives 2 before anything else is read. Otherwise z and E decide: both null
            // gives 1, both set gives 5, only z gives 3, and only E gives 4.
            if (config.zzr) {
                return 2
            }
            val request = config.zzd
            val info = request.z
            val extra = request.E
            if (info == null && extra == null) {
                return 1
            }
            if (info != null && extra != null) {
                return 5
            }
            if (info != null) {
                return 3
            }
            return 4
        }

// reportInBackground: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun reportInBackground(reporter: zzdsh, action: String, vararg pairs: Pair<*, *>) {
            // Reads flag zzhb through J2.t_2.d.c and returns at once unless it is true. Only then
            // is the report handed to the zzcad.zza executor.
            val flag: zzbct = zzbdc.zzhb
            if (!(J2.t_2.d.c.zzb(flag) as Boolean)) {
                return
            }
            zzcad.zza.execute(B3.x0_2(reporter, action, pairs, 15))
        }

// positionIndexMessage: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun positionIndexMessage(index: Int, size: Int, description: String): String {
            // A negative index is reported first. Only for a non-negative index is size checked,
            // and a negative size throws IllegalArgumentException instead of returning a message.
            // Otherwise the message says index exceeds size, so callers use it once index > size
            // is known.
            if (index < 0) {
                return app.util.E_2.z("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return app.util.E_2.z("%s (%s) must not be greater than size (%s)", description, index, size)
        }

// checkElementIndex: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // The valid range is 0 <= index < size, so an index equal to size fails here, while
            // checkPositionIndex accepts it: (5, 5) throws. A negative size with a non-negative
            // index throws IllegalArgumentException instead.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = app.util.E_2.z("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = app.util.E_2.z("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

// requireSameNavType: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun requireSameNavType(
            value: TypedValue,
            current: w0.K_2?,
            found: w0.K_2,
            typeName: String,
            foundName: String
        ): w0.K_2 {
            // The first type seen becomes current. A later, different type throws
            // XmlPullParserException naming both types and value.data. Otherwise the result is
            // found when current is null, or current, which then equals found.
            if (current != null && current != found) {
                throw XmlPullParserException("Type is $typeName but found $foundName: ${value.data}")
            }
            return current ?: found
        }

// checkPositionIndexes: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Accepts 0 <= start <= end <= size. On failure, start is blamed first when it lies
            // outside 0..size, then end, and only then the order: (-1, 3, 5) reports start, (2, 9,
            // 5) reports end, and (3, 2, 5) reports end less than start.
            if (start < 0 || end < start || end > size) {
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        app.util.E_2.z("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        positionIndexMessage(end, size, "end index")
                    }
                } else {
                    positionIndexMessage(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

// toKey: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun String.toKey(): o6.c_2 {
            return o6.c_2(this)
        }

// buildDefaultLoader: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun buildDefaultLoader(context: Context): S1.k_2 {
            // Assembles S1.k_2 from builder fields a, b and c, three lazies and a registry of five
            // empty lists. Kotlin lazy runs each initializer only on first read, synchronized by
            // default, so the two S1.d_2 instances and S1.e_2.a are not invoked here.
            val builder = S1.f_2(context)
            val firstLazy = lazy(S1.d_2(builder, 0))
            val secondLazy = lazy(S1.d_2(builder, 1))
            val thirdLazy = lazy(S1.e_2.a)
            val empty = emptyList<Any>()
            val registry = S1.b_2(empty, empty, empty, empty, empty)
            return S1.k_2(builder.a, builder.b, firstLazy, secondLazy, thirdLazy, registry, builder.c)
        }

// findPolymorphicDeserializer: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun findPolymorphicDeserializer(serializer: s7.c_2, decoder: v7.a_2, className: String?) {
            // Calls decoder.s() before the lookup, then passes className, which may be null, to
            // w7.b0.k with the base class a_3; nothing is returned.
            decoder.s()
            val baseClass = serializer.a_3
            w7.b0.k(className, baseClass)
        }

// findPolymorphicSerializer: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun findPolymorphicSerializer(serializer: s7.c_2, encoder: y7.u_2, value: Any) {
            // Uses the value's simple class name, falling back to KClass.toString() for classes
            // without one, such as anonymous objects.
            val baseClass = serializer.a_3
            val valueClass = value::class
            w7.b0.k(valueClass.simpleName ?: valueClass.toString(), baseClass)
        }

// capturedKClass: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun u7.g_2.capturedKClass(): KClass<*>? {
            // Returns b for a u7.b_2, unwraps a w7.k0_2 by recursing into a, and gives null for
            // anything else.
            if (this is u7.b_2) {
                return this.b
            }
            if (this is w7.k0_2) {
                return this.a.capturedKClass()
            }
            return null
        }

// executeWithConnectTimeout: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        suspend fun executeWithConnectTimeout(
            connection: HttpURLConnection,
            request: d6.d_2,
            block: W5.a_2
        ): Any? {
            // Any failure of block first passes through yield(), which throws
            // CancellationException if the coroutine was cancelled, so cancellation replaces the
            // original error. A SocketTimeoutException, or a ConnectException whose message
            // contains "timed out", is rethrown as ConnectTimeoutException carrying the url and
            // the configured connect timeout. Other errors are rethrown unchanged.
            var cause: Throwable
            try {
                return block.invoke(connection)
            } catch (e: Throwable) {
                cause = e
                yield()
            }
            val isTimeout = cause is SocketTimeoutException ||
                    (cause is ConnectException && cause.message?.contains("timed out") == true)
            if (isTimeout) {
                // The timeout is looked up through request.f; when no entry is found, the message
                // reports unknown.
                val timeouts = request.f.d(V5.g_2.a_3) as Map<*, *>?
                val config = timeouts?.get(X5.N_2.a) as X5.O_2?
                val connectTimeout = config?.b ?: "unknown"
                cause = ConnectTimeoutException(
                    "Connect timeout has expired [url=${request.a}, connect_timeout=$connectTimeout ms]",
                    cause
                )
            }
            throw cause
        }

// toJsonString: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun toJsonString(jsonEntity: zzfby?): String? {
            // Null input gives null. An IOException while writing is logged through N2.j_2.e and
            // also gives null.
            if (jsonEntity == null) {
                return null
            }

            val stringWriter = StringWriter()
            try {
                val jsonWriter = JsonWriter(stringWriter)
                writeValue(jsonWriter, jsonEntity)
                jsonWriter.close()
            } catch (e: IOException) {
                N2.j_2.e("Error when writing JSON.", e)
                return null
            }
            return stringWriter.toString()
        }

// hasFeature: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        fun hasFeature(feature: String): Boolean {
            // reading a feature constant loads the feature registry before it is queried
            h1.m_2.a
            // Keeps every registered h1.c_2 whose a_3 equals feature.
            val matchingFeatures = Collections.unmodifiableSet(h1.c_2.c).filter { (it as h1.c_2).a_3 == feature }

            // A name with no match throws RuntimeException rather than returning false.
            if (matchingFeatures.isEmpty()) {
                throw RuntimeException("Unknown feature $feature")
            }

            // True when any match reports a() or b().
            return matchingFeatures.any {
                val apiFeature = it as h1.c_2
                apiFeature.a() || apiFeature.b()
            }

        }

// writeValue: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
        @JvmStatic
        @Throws(IOException::class)
        fun writeValue(writer: JsonWriter, value: Any?) {
            // null and any unlisted type both write JSON null. Maps keep only String keys, so
            // {"a": 1, 2: "x"} writes {"a":1}. Lists and map values recurse, and zzfby writes its
            // zzd through writeJsonObject, whose JSONException arrives as IOException.
            when (value) {
                null -> writer.nullValue()

                is Number -> writer.value(value)
                is Boolean -> writer.value(value)
                is String -> writer.value(value)

                is zzfby -> writeJsonObject(writer, value.zzd)
                is Map<*, *> -> {
                    writer.beginObject()
                    for ((k, v) in value) {
                        when (k) {
                            is String -> writeValue(writer.name(k), v)
                        }
                    }
                    writer.endObject()
                }
                is List<*> -> {
                    writer.beginArray()
                    for (i in value) {
                        writeValue(writer, i)
                    }
                    writer.endArray()
                }
                else -> writer.nullValue()
            }
        }

// signInWithEmailPasswordCaptcha: library copy (Ktor/serialization/ads/billing/auth/navigation/coroutines internals under obfuscated names)
    open fun signInWithEmailPasswordCaptcha(
        auth: FirebaseAuth,
        email: String?,
        action: RecaptchaAction?,
    ): Task<*> {
        // When auth.g() exists and its config enforces EMAIL_PASSWORD_PROVIDER, the task from
        // i(email, false, action) runs first, then tokenContinuation, then r1.i. Otherwise
        // fetchRecaptchaToken(null) starts the chain, and g5.s_2 continues it with action, auth,
        // email and tokenContinuation. tokenContinuation holds this instance in b.
        val tokenContinuation = i3.i(16)
        tokenContinuation.b = this
        val recaptchaHelper = auth.g()
        if (recaptchaHelper != null) {
            // The config is read while holding the lock on recaptchaHelper.a, and a null config
            // counts as not enforced.
            val enforced = synchronized(recaptchaHelper.a) {
                val config = recaptchaHelper.c as zzahk?
                config != null && config.zzc("EMAIL_PASSWORD_PROVIDER")
            }
            if (enforced) {
                val task = recaptchaHelper.i(email, false, action)
                val next = r1.i(email, recaptchaHelper, action, tokenContinuation)
                return task.continueWithTask(tokenContinuation).continueWithTask(next)
            }
        }
        val task = fetchRecaptchaToken(null)
        val next = g5.s_2()
        next.b = action
        next.c = auth
        next.a = email
        next.d = tokenContinuation
        return task.continueWithTask(next)
    }

// getHiltViewModelFactory: library copy (hilt-navigation HiltViewModelFactory.create(context, delegateFactory); callers use the library)
        @JvmStatic
        fun l0.w_2.getHiltViewModelFactory(delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory {
            // Walks the ContextWrapper chain through baseContext until it meets a c.k_2, then
            // builds the factory for that context. If the chain ends at a context that is not a
            // wrapper, the IllegalStateException names that context.
            var context: Context = this
            while (context is ContextWrapper) {
                if (context is c.k_2) {
                    return dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.createInternal(
                        context,
                        delegateFactory
                    )
                }
                context = context.baseContext
            }
            throw IllegalStateException(
                "Expected an activity context for creating a HiltViewModelFactory "
                        + "but instead found: $context"
            )
        }

// checkPositionIndex: library copy (Guava Preconditions)
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Accepts 0 <= index <= size, one more than checkElementIndex allows, and builds the
            // failure message through positionIndexMessage.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(positionIndexMessage(index, size, "index"))
            }
        }
