/*
 * Supplies AdUtils members that lean on outside library types: serializer lookups and descriptor
 * builders, ad view signals gathered into JSONObject trees, a chunked stream reader, credential
 * and billing request builders, and bridges for tasks, futures, migrations and file deletion. Most
 * signal methods share one pattern: they measure views on screen, pass each size and offset
 * through converter.h with the context, and catch exceptions so that a failed field leaves a
 * partial or empty object. readAllBytes feeds combineBuffers, and getDone and the view signal
 * methods reuse lenientFormat, getLayoutType and rectToJson. Several checks read values from
 * J2.t_2.d.c keyed by zzbdc constants, so the same call can give different JSON depending on those
 * values.
 */
package app.util

// Pieces of app/util/AdUtils.kt left out of the build; the rest is in src/main/java.

import M2.K_2
import M2.Q_2
import androidx.lifecycle.X_2
import com.google.android.gms.internal.ads.zzbdc
import com.google.android.gms.internal.ads.zzfbt
import com.google.android.gms.internal.ads.zzfup
import com.google.android.gms.internal.ads.zzfvt
import com.google.android.gms.internal.firebase_auth_api.zzait
import com.google.android.gms.internal.play_billing.zzfa
import com.google.android.gms.internal.play_billing.zzfb
import com.google.android.gms.internal.play_billing.zzfh
import com.google.android.gms.internal.play_billing.zzfj
import app.util.z_2
import w7.S_2
import w7.b0
import w7.h0_2
import w7.i0_2
import w7.j0_2
import w7.q0

// enqueue: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
    open fun enqueue(request: z_2) {
        // Wraps the single request in a one-element list and hands it, together with this instance
        // cast to j1.p_2, to j1.m_2, then calls e0 on the result. The cast throws
        // ClassCastException when the receiver is not a j1.p_2.
        val requests = listOf(request)
        val workManager = this as j1.p_2
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        j1.m_2(workManager, null, 2, requests).e0()
    }

// parametrizedSerializer: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun parametrizedSerializer(
            kClass: KClass<Any>,
            serializers: ArrayList<KSerializer<Any?>>,
            elementClassifier: () -> Any?
        ): KSerializer<*>? {
            // Chooses a built-in serializer by exact KClass equality, so a subclass not listed
            // here falls through to the array check or to b0.d. The serializers list must hold one
            // entry per type argument, or indexing throws. That is one for collections and arrays,
            // two for maps, entries and pairs, and three for Triple.
            val serializer: KSerializer<*>? = when (kClass) {
                // The integer after the serializers tells apart variants built by the same
                // constructor. For w7.c_2, list types take 0, HashSet takes 1 and other sets take
                // 2. For w7.E_2, HashMap takes 0 and other maps take 1.
                Collection::class, List::class, MutableList::class, ArrayList::class ->
                    w7.c_2(serializers[0], 0)
                HashSet::class -> w7.c_2(serializers[0], 1)
                Set::class, MutableSet::class, LinkedHashSet::class -> w7.c_2(serializers[0], 2)
                HashMap::class -> w7.E_2(serializers[0], serializers[1], 0)
                Map::class, MutableMap::class, LinkedHashMap::class ->
                    w7.E_2(serializers[0], serializers[1], 1)
                Map.Entry::class -> S_2(serializers[0], serializers[1], 0)
                Pair::class -> S_2(serializers[0], serializers[1], 1)
                Triple::class -> q0(serializers[0], serializers[1], serializers[2])
                else -> if (kClass.java.isArray) {
                    // Arrays need their element class, which comes from elementClassifier; it is
                    // called only on this branch.
                    j0_2(elementClassifier() as KClass<Any>, serializers[0])
                } else {
                    null
                }
            }
            if (serializer == null) {
                // Any class without a match is looked up through b0.d, with all argument
                // serializers spread as varargs.
                return b0.d(kClass, *serializers.toTypedArray())
            }
            return serializer
        }

// saveCall: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        suspend fun saveCall(call: T5.b_2): T5.d_2 {
            // Reads everything left in the body channel with readRemaining, suspending until it
            // has been read, then turns it into bytes with p7.j_2.f. The returned T5.d_2 therefore
            // holds the whole body in memory, and the channel is left drained.
            val body = call.e().d().readRemaining()
            val bytes = p7.j_2.f(body, -1)
            // The other fields come from the same call object: call.a, call.d() and call.e().
            return T5.d_2(call.a, call.d(), call.e(), bytes)
        }

// requireSerializer: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun requireSerializer(kClass: KClass<*>): KSerializer<*> {
            // Looks the class up through findSerializer. When that gives null, b0.i is called with
            // the class before the non-null assertion, and the assertion throws if b0.i returns
            // normally.
            val serializer = findSerializer(kClass)
            if (serializer == null) {
                b0.i(kClass)
            }
            return serializer!!
        }

// findSerializer: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun findSerializer(kClass: KClass<*>): KSerializer<*>? {
            // b0.d is tried first. The i0_2.a map, keyed by KClass, is read only when b0.d returns
            // null.
            val serializer = b0.d(kClass)
            if (serializer == null) {
                return i0_2.a[kClass] as KSerializer<*>?
            }
            return serializer
        }

// serializerForType: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun serializerForType(module: X_2, type: KType): KSerializer<Any?>? {
            // Passes false as the third argument, while the strict mode of serializersForTypes
            // passes true.
            return j2.a_2.U(module, type, false)
        }

// serializersForTypes: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun serializersForTypes(
            module: X_2,
            typeArguments: List<KType>,
            failOnMissing: Boolean
        ): ArrayList<KSerializer<Any?>>? {
            // In strict mode, each type goes through j2.a_2.U with true. A miss calls b0.i on
            // b0.h(type), and then the non-null assertion runs.
            if (failOnMissing) {
                val serializers = ArrayList<KSerializer<Any?>>(typeArguments.size)
                for (type in typeArguments) {
                    val serializer = j2.a_2.U(module, type, true)
                    if (serializer == null) {
                        b0.i(b0.h(type))
                    }
                    serializers.add(serializer!!)
                }
                return serializers
            }
            // Lenient mode is all or nothing: the first type with no serializer makes the whole
            // result null. So two types where the second has none give null, not a one-entry list.
            val serializers = ArrayList<KSerializer<Any?>>(typeArguments.size)
            for (type in typeArguments) {
                val serializer = serializerForType(module, type) ?: return null
                serializers.add(serializer)
            }
            return serializers
        }

// readAllBytes: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @Throws(IOException::class)
        @JvmStatic
        fun readAllBytes(input: g5.d_2): ByteArray {
            // Reads the stream into chunks that grow in size, then joins exactly the bytes read
            // with combineBuffers.
            val buffers = ArrayDeque<ByteArray>(20)
            // The first chunk is 128 bytes, because highestOneBit(0) is 0 and max with 128 wins.
            // Later chunks grow fourfold below 4096 and twofold after that: 128, 512, 2048, 8192,
            // 16384 and so on.
            var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalLength = 0
            while (totalLength < MAX_ARRAY_LENGTH) {
                val size = Math.min(bufferSize, MAX_ARRAY_LENGTH - totalLength)
                val buffer = ByteArray(size)
                buffers.add(buffer)
                var offset = 0
                // Each chunk is filled completely before the next is allocated, so only the last
                // chunk can be partly used; totalLength counts the bytes actually read.
                while (offset < size) {
                    val read = input.read(buffer, offset, size - offset)
                    if (read == -1) {
                        // End of stream joins exactly totalLength bytes. For example, a 300-byte
                        // input fills the 128-byte chunk, puts 172 bytes into the 512-byte chunk
                        // and returns 300 bytes.
                        return combineBuffers(buffers, totalLength)
                    }
                    offset += read
                    totalLength += read
                }
                // Grow the next buffer, saturating at the int range
                val nextSize = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
                bufferSize = if (nextSize > Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else if (nextSize < Int.MIN_VALUE) {
                    Int.MIN_VALUE
                } else {
                    nextSize.toInt()
                }
            }
            // Once MAX_ARRAY_LENGTH bytes have been read, one more single-byte read tells a stream
            // that ends exactly there from one that is too large.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return combineBuffers(buffers, MAX_ARRAY_LENGTH)
        }

// toAssertionRequest: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun toAssertionRequest(credential: x4.c_2, tenantId: String?): zzait {
            // Tests the credential against each supported type in a fixed order using
            // isAssignableFrom, so a subclass matches its parent's branch and the first match
            // wins. Each branch puts its token fields into fixed argument slots of zzait together
            // with a fixed provider string and tenantId, and the other slots stay null.
            if (x4.j_2::class.java.isAssignableFrom(credential.javaClass)) {
                val google = credential as x4.j_2
                return zzait(google.a, google.b, "google.com", null, null, null, tenantId, null, null)
            }
            if (x4.e_2::class.java.isAssignableFrom(credential.javaClass)) {
                val accessToken = (credential as x4.e_2).a
                return zzait(null, accessToken, "facebook.com", null, null, null, tenantId, null, null)
            }
            if (x4.u_2::class.java.isAssignableFrom(credential.javaClass)) {
                val twitter = credential as x4.u_2
                val secret = twitter.b
                val token = twitter.a
                return zzait(null, token, "twitter.com", null, secret, null, tenantId, null, null)
            }
            if (x4.i::class.java.isAssignableFrom(credential.javaClass)) {
                val token = (credential as x4.i).a
                return zzait(null, token, "github.com", null, null, null, tenantId, null, null)
            }
            if (x4.r_2::class.java.isAssignableFrom(credential.javaClass)) {
                val serverAuthCode = (credential as x4.r_2).a
                return zzait(null, null, "playgames.google.com", null, null, serverAuthCode, tenantId, null, null)
            }
            // A credential that matches none of the earlier types and is not an x4.A_2 is rejected
            // here.
            if (!x4.A_2::class.java.isAssignableFrom(credential.javaClass)) {
                throw IllegalArgumentException("Unsupported credential type.")
            }
            val oauth = credential as x4.A_2
            val request = oauth.d
            // An x4.A_2 that already carries a prebuilt request in d gets it back unchanged, and
            // tenantId is not applied to it.
            if (request != null) {
                return request
            }
            return zzait(oauth.b, oauth.c, oauth.a, null, oauth.f, null, tenantId, oauth.e, oauth.n)
        }

// createBillingEvent: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun createBillingEvent(type: Int, reason: Int, details: i2.d_2): zzfb {
            // Builds the event with two builders. The inner info receives details.a, details.b and
            // type, then goes into the outer event along with reason, and zzc produces the result,
            // which is cast to zzfb.
            val event: zzfa = zzfb.zzv()
            val info: zzfh = zzfj.zzv()
            info.zzj(details.a)
            info.zzi(details.b)
            info.zzk(type)
            event.zzi(info)
            event.zzk(reason)
            return event.zzc() as zzfb
        }

// createOverlayLayoutParams: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun createOverlayLayoutParams(): WindowManager.LayoutParams {
            // Both sizes are -2, the WRAP_CONTENT value, and the format is -2. The type and flags
            // given to the constructor are replaced on the next lines.
            val params = WindowManager.LayoutParams(-2, -2, 0, 0, -2)
            // The flags come from the value read from J2.t_2.d.c for zzbdc.zzim. That value must
            // be an Int, or the cast throws.
            params.flags = J2.t_2.d.c.zzb(zzbdc.zzim) as Int
            params.type = 2
            params.gravity = 8388659
            return params
        }

// getClickSignals: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun getClickSignals(assetId: String?, context: Context, startPoint: Point, clickPoint: Point): JSONObject? {
            // Uses two nested tries. A JSONException while building the point only drops
            // click_point, because putting a null value removes that key. Any other failure is
            // reported, and whatever was built so far is returned.
            var signals: JSONObject? = null
            try {
                signals = JSONObject()
                var clickPointJson: JSONObject? = null
                try {
                    val json = JSONObject()
                    val converter = J2.s_2.f.a
                    // The click coordinates go into x and y and the start point into start_x and
                    // start_y, each passed through converter.h with the context.
                    json.put("x", converter.h(context, clickPoint.x))
                    json.put("y", converter.h(context, clickPoint.y))
                    json.put("start_x", converter.h(context, startPoint.x))
                    json.put("start_y", converter.h(context, startPoint.y))
                    clickPointJson = json
                } catch (e: JSONException) {
                    N2.j_2.e("Error occurred while putting signals into JSON object.", e)
                }
                signals.put("click_point", clickPointJson)
                signals.put("asset_id", assetId)
            } catch (e: Exception) {
                N2.j_2.e("Error occurred while grabbing click signals.", e)
            }
            return signals
        }

// getAssetViewSignals: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun getAssetViewSignals(
            context: Context,
            assetViews: Map<String, WeakReference<View>>?,
            clickableAssetViews: Map<String, *>?,
            adView: View?,
            scaleType: ImageView.ScaleType?
        ): JSONObject {
            // Without both an asset map and an ad view, the result stays empty. Assets whose weak
            // reference has been cleared are skipped.
            val result = JSONObject()
            if (assetViews != null && adView != null) {
                val adViewLocation = IntArray(2)
                adView.getLocationOnScreen(adViewLocation)
                for ((key, reference) in assetViews) {
                    val assetView = reference.get() ?: continue
                    val location = IntArray(2)
                    assetView.getLocationOnScreen(location)
                    val assetJson = JSONObject()
                    val frame = JSONObject()
                    try {
                        val converter = J2.s_2.f.a
                        frame.put("width", converter.h(context, assetView.measuredWidth))
                        frame.put("height", converter.h(context, assetView.measuredHeight))
                        // Positions are relative to the ad view. For example, an ad view at (100,
                        // 200) and an asset at (130, 260) give 30 and 60 before converter.h.
                        frame.put("x", converter.h(context, location[0] - adViewLocation[0]))
                        frame.put("y", converter.h(context, location[1] - adViewLocation[1]))
                        frame.put("relative_to", "ad_view")
                        assetJson.put("frame", frame)
                        val rect = Rect()
                        val visibleBounds: JSONObject
                        // getLocalVisibleRect returns false when no part of the view is shown. The
                        // fallback then reports a zero size at the frame's offset.
                        if (assetView.getLocalVisibleRect(rect)) {
                            visibleBounds = rectToJson(context, rect)
                        } else {
                            visibleBounds = JSONObject()
                            visibleBounds.put("width", 0)
                            visibleBounds.put("height", 0)
                            visibleBounds.put("x", converter.h(context, location[0] - adViewLocation[0]))
                            visibleBounds.put("y", converter.h(context, location[1] - adViewLocation[1]))
                            visibleBounds.put("relative_to", "ad_view")
                        }
                        assetJson.put("visible_bounds", visibleBounds)
                        // Media view asset
                        if (key == "3010") {
                            val flags = J2.t_2.d.c
                            if (flags.zzb(zzbdc.zzih) as Boolean) {
                                assetJson.put("mediaview_graphics_matrix", assetView.matrix.toShortString())
                            }
                            if (flags.zzb(zzbdc.zzii) as Boolean) {
                                val layoutParams = assetView.layoutParams
                                // Subtracting 1 from getLayoutType yields 3 for WRAP_CONTENT, 2
                                // for MATCH_PARENT and 1 for a fixed size.
                                assetJson.put("view_width_layout_type", getLayoutType(layoutParams.width) - 1)
                                assetJson.put("view_height_layout_type", getLayoutType(layoutParams.height) - 1)
                            }
                            if (flags.zzb(zzbdc.zzij) as Boolean) {
                                // view_path lists ids from the asset up through each parent that
                                // is a View, for example "42/17/3". The walk stops at the first
                                // parent that is not a View.
                                val path = ArrayList<Int>()
                                path.add(assetView.id)
                                var parent: ViewParent? = assetView.parent
                                while (parent is View) {
                                    val parentView: View = parent
                                    path.add(parentView.id)
                                    parent = parentView.parent
                                }
                                assetJson.put("view_path", TextUtils.join("/", path))
                            }
                            if (scaleType != null) {
                                assetJson.put("mediaview_scale_type", scaleType.ordinal)
                            }
                        }
                        if (assetView is TextView) {
                            assetJson.put("text_color", assetView.currentTextColor)
                            assetJson.put("font_size", assetView.textSize)
                            assetJson.put("text", assetView.text)
                        }
                        // The asset counts as clickable only when its key is in
                        // clickableAssetViews and the view itself is clickable; the map's values
                        // are never read.
                        assetJson.put(
                            "is_clickable",
                            clickableAssetViews != null && clickableAssetViews.containsKey(key) && assetView.isClickable
                        )
                        // The asset entry is added last, so a JSONException anywhere above leaves
                        // that asset out while the loop goes on to the next one.
                        result.put(key, assetJson)
                    } catch (e: JSONException) {
                        N2.j_2.g("Unable to get asset views information")
                    }
                }
            }
            return result
        }

// primitiveDescriptor: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun primitiveDescriptor(serialName: String): h0_2 {
            // Rejects blank names and any name already used by the descriptor of a serializer in
            // i0_2.a, so each primitive serial name maps to a single serializer. Every call walks
            // all entries of that map, and all descriptors built here share the kind u7.e_2.n.
            val kind = u7.e_2.n
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            for (serializer in i0_2.a.values) {
                if (serialName == (serializer as KSerializer<*>).descriptor.serialName) {
                    throw IllegalArgumentException(
                        ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                                serialName + " there already exists " + serializer::class.simpleName +
                                ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                            .trimIndent()
                    )
                }
            }
            return h0_2(serialName, kind)
        }

// getLockScreenSignals: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun getLockScreenSignals(context: Context?, view: View?): JSONObject {
            // A null view gives an empty object. is_keyguard_locked is false when context is null
            // or the service isn't a KeyguardManager, and true only when KeyguardManager reports
            // the keyguard locked.
            val result = JSONObject()
            if (view != null) {
                try {
                    result.put("can_show_on_lock_screen", Q_2.E(view))
                    var keyguardLocked = false
                    if (context != null) {
                        val manager = context.getSystemService("keyguard") as? KeyguardManager
                        if (manager != null && manager.isKeyguardLocked) {
                            keyguardLocked = true
                        }
                    }
                    result.put("is_keyguard_locked", keyguardLocked)
                    // On JSONException, whatever was written before the failure is returned.
                    return result
                } catch (e: JSONException) {
                    N2.j_2.g("Unable to get lock screen information")
                    return result
                }
            }
            return result
        }

// parseUrl: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun parseUrl(urlString: String): h6.G {
            // Fills a fresh h6.z_2 from the string through h6.A_2.b and returns what its b()
            // builds.
            val builder = h6.z_2()
            h6.A_2.b(builder, urlString)
            return builder.b()
        }

// getScreenSize: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun getScreenSize(context: Context): JSONObject? {
            // Reads the default display's pixel metrics and passes width and height through
            // converter.h. null comes back only when a put throws JSONException.
            val result = JSONObject()
            val windowManager = context.getSystemService("window") as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            try {
                val converter = J2.s_2.f.a
                result.put("width", converter.h(context, metrics.widthPixels))
                result.put("height", converter.h(context, metrics.heightPixels))
                return result
            } catch (e: JSONException) {
                return null
            }
        }

// unwrapOrNull: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun unwrapOrNull(holder: k4.Q_2?): Any? {
            // A null holder gives null without calling b().
            if (holder == null) {
                return null
            }
            return holder.b()
        }

// getScrollViewSignals: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun getScrollViewSignals(view: View?): JSONObject {
            // The value for zzbdc.zzig selects one of two tests for contained_in_scroll_view. If
            // it is true, the test is any ScrollView ancestor. Otherwise it is a position inside
            // the nearest AdapterView ancestor.
            val result = JSONObject()
            if (view != null) {
                try {
                    if (J2.t_2.d.c.zzb(zzbdc.zzig) as Boolean) {
                        var parent = view.parent
                        while (parent != null && parent !is ScrollView) {
                            parent = parent.parent
                        }
                        result.put("contained_in_scroll_view", parent != null)
                        return result
                    }
                    var parent = view.parent
                    while (parent != null && parent !is AdapterView<*>) {
                        parent = parent.parent
                    }
                    // getPositionForView gives AdapterView.INVALID_POSITION (-1) for a view it
                    // doesn't hold. A missing AdapterView ancestor is treated the same way, so
                    // both cases report false.
                    val position = if (parent == null) -1 else (parent as AdapterView<*>).getPositionForView(view)
                    result.put("contained_in_scroll_view", position != -1)
                } catch (e: Exception) {
                    // The signal is optional
                }
            }
            return result
        }

// runMigrations: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        /** Runs the data migrations, then every clean-up step, rethrowing the first clean-up failure. */
        @JvmStatic
        suspend fun runMigrations(migrations: List<*>, api: a0.j_2) {
            // cleanUps starts empty and is passed inside a0.f_2 to api.a, so the clean-up steps
            // added during that call are the ones run afterwards. If api.a throws, no clean-up
            // runs.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.a(a0.f_2(migrations, cleanUps, null))
            var cleanUpFailure: Throwable? = null
            // Every clean-up runs even after one fails. Later failures are attached to the first
            // one as suppressed exceptions.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (cleanUpFailure == null) {
                        cleanUpFailure = e
                    } else {
                        cleanUpFailure.addSuppressed(e)
                    }
                }
            }
            if (cleanUpFailure != null) {
                throw cleanUpFailure
            }
        }

// getNativeAdViewSignals: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun getNativeAdViewSignals(context: Context, view: View?): JSONObject {
            // A null view gives an empty object. The frame and the visible bounds share one try,
            // so a failure there stops at that point, but the template and layout signals below
            // are still added.
            val result = JSONObject()
            if (view != null) {
                try {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val maxVisibleSize = intArrayOf(view.measuredWidth, view.measuredHeight)
                    // The visible size is limited by every enclosing view group
                    var parent = view.parent
                    // Example: a 1080 by 2000 view inside a 1080 by 1600 parent reports a maximum
                    // visible size of 1080 by 1600.
                    while (parent is ViewGroup) {
                        maxVisibleSize[0] = Math.min(parent.measuredWidth, maxVisibleSize[0])
                        maxVisibleSize[1] = Math.min(parent.measuredHeight, maxVisibleSize[1])
                        parent = parent.parent
                    }
                    val frame = JSONObject()
                    val converter = J2.s_2.f.a
                    frame.put("width", converter.h(context, view.measuredWidth))
                    frame.put("height", converter.h(context, view.measuredHeight))
                    frame.put("x", converter.h(context, location[0]))
                    frame.put("y", converter.h(context, location[1]))
                    frame.put("maximum_visible_width", converter.h(context, maxVisibleSize[0]))
                    frame.put("maximum_visible_height", converter.h(context, maxVisibleSize[1]))
                    frame.put("relative_to", "window")
                    result.put("frame", frame)
                    val rect = Rect()
                    val visibleBounds: JSONObject
                    // When getGlobalVisibleRect reports nothing visible, a zero size at the view's
                    // screen location is used instead.
                    if (view.getGlobalVisibleRect(rect)) {
                        visibleBounds = rectToJson(context, rect)
                    } else {
                        visibleBounds = JSONObject()
                        visibleBounds.put("width", 0)
                        visibleBounds.put("height", 0)
                        visibleBounds.put("x", converter.h(context, location[0]))
                        visibleBounds.put("y", converter.h(context, location[1]))
                        visibleBounds.put("relative_to", "window")
                    }
                    result.put("visible_bounds", visibleBounds)
                } catch (e: Exception) {
                    N2.j_2.g("Unable to get native ad view bounding box")
                }
                val viewParent = view.parent
                var templateName: String
                if (viewParent != null) {
                    try {
                        // The parent's getTemplateTypeName method is looked up by reflection. If
                        // it is absent or fails, the name stays empty and the reported type
                        // becomes 0.
                        templateName = viewParent.javaClass.getMethod("getTemplateTypeName")
                            .invoke(viewParent) as String
                    } catch (e: NoSuchMethodException) {
                        templateName = ""
                    } catch (e: SecurityException) {
                        N2.j_2.e("Cannot access method getTemplateTypeName: ", e)
                        templateName = ""
                    } catch (e: IllegalAccessException) {
                        N2.j_2.e("Cannot access method getTemplateTypeName: ", e)
                        templateName = ""
                    } catch (e: InvocationTargetException) {
                        N2.j_2.e("Cannot access method getTemplateTypeName: ", e)
                        templateName = ""
                    }
                } else {
                    templateName = ""
                }
                try {
                    // small_template maps to 1, medium_template to 2, and any other name,
                    // including an empty one, to 0.
                    when (templateName) {
                        "small_template" -> result.put("native_template_type", 1)
                        "medium_template" -> result.put("native_template_type", 2)
                        else -> result.put("native_template_type", 0)
                    }
                } catch (e: JSONException) {
                    N2.j_2.e("Could not log native template signal to JSON", e)
                }
                // Gives the same layout codes as getAssetViewSignals, under the same zzbdc.zzii
                // value. Its own catch keeps a failure here from affecting the fields already
                // added.
                if (J2.t_2.d.c.zzb(zzbdc.zzii) as Boolean) {
                    try {
                        val layoutParams = view.layoutParams
                        result.put("view_width_layout_type", getLayoutType(layoutParams.width) - 1)
                        result.put("view_height_layout_type", getLayoutType(layoutParams.height) - 1)
                    } catch (e: Exception) {
                        K_2.k("Unable to get native ad view layout types")
                    }
                }
            }
            return result
        }

// isEnabledForApp: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun isEnabledForApp(context: Context?, adConfig: zzfbt): Boolean {
            // adConfig.zzN must be true first. After that, the value for zzbdc.zzik decides. If it
            // is true, the zzbdc.zzin value is the answer. If it is false, the app is enabled only
            // when its package name is in the list.
            if (!adConfig.zzN) {
                return false
            }
            val flags = J2.t_2.d.c
            if (flags.zzb(zzbdc.zzik) as Boolean) {
                return flags.zzb(zzbdc.zzin) as Boolean
            }
            // Semicolon separated list of package names
            val packages = flags.zzb(zzbdc.zzil) as String
            if (!packages.isEmpty() && context != null) {
                val packageName = context.packageName
                // The list is split on ';' and compared by exact match, so "a.b;c.d" enables
                // package c.d but not package c. An empty list or a null context gives false.
                for (name in zzfvt.zzb(zzfup.zzc(';')).zzd(packages)) {
                    if (name == packageName) {
                        return true
                    }
                }
            }
            return false
        }

// isClientVersionAllowed: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun isClientVersionAllowed(version: Int): Boolean {
            // Versions above 15299999 are refused only when zzbdc.zzdJ reads true and zzbdc.zzdK
            // reads false. In every other case, any version is allowed.
            val flags = J2.t_2.d.c
            if (flags.zzb(zzbdc.zzdJ) as Boolean) {
                if (!(flags.zzb(zzbdc.zzdK) as Boolean) && version > 15299999) {
                    return false
                }
            }
            return true
        }

// awaitTask: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            // A finished task is answered at once without suspending. Its exception is thrown
            // first; failing that, cancellation becomes a CancellationException; otherwise the
            // result is returned.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // An unfinished task suspends the coroutine until the listener, run on o7.a_2.a,
            // resumes it. It resumes with the exception, a cancel or the result, checked in that
            // order.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(o7.a_2.a) { completed ->
                    val exception = completed.exception
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else if (completed.isCanceled) {
                        continuation.cancel()
                    } else {
                        continuation.resume(completed.result)
                    }
                }
            }
        }

// rectToJson: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @Throws(JSONException::class)
        @JvmStatic
        fun rectToJson(context: Context, rect: Rect): JSONObject {
            // Size comes from the rect's edges and position from its top-left corner, each passed
            // through converter.h. For example, Rect(10, 20, 110, 70) gives width 100 and height
            // 50 before conversion. A JSONException goes to the caller.
            val result = JSONObject()
            val converter = J2.s_2.f.a
            result.put("width", converter.h(context, rect.right - rect.left))
            result.put("height", converter.h(context, rect.bottom - rect.top))
            result.put("x", converter.h(context, rect.left))
            result.put("y", converter.h(context, rect.top))
            result.put("relative_to", "self")
            return result
        }

// buildClassDescriptor: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun buildClassDescriptor(
            serialName: String,
            typeParameters: Array<u7.g_2>,
            builderAction: (u7.a_2) -> Unit
        ): u7.h_2 {
            // builderAction runs before the descriptor is made, so the element count passed in is
            // builder.b.size after the action has added to it. The kind is fixed to u7.j_2.f, the
            // one kind buildDescriptor rejects.
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val builder = u7.a_2(serialName)
            builderAction(builder)
            return u7.h_2(serialName, u7.j_2.f, builder.b.size, typeParameters.toList(), builder)
        }

// buildDescriptor: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun buildDescriptor(
            serialName: String,
            kind: j2.a_2,
            typeParameters: Array<u7.g_2>,
            builderAction: (u7.a_2) -> Unit
        ): u7.h_2 {
            // Follows the same checks and build order as buildClassDescriptor, for any kind except
            // u7.j_2.f, which must go through buildClassDescriptor.
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == u7.j_2.f) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = u7.a_2(serialName)
            builderAction(builder)
            return u7.h_2(serialName, kind, builder.b.size, typeParameters.toList(), builder)
        }

// buildEmptyDescriptor: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @JvmStatic
        fun buildEmptyDescriptor(serialName: String, kind: j2.a_2, typeParameters: Array<u7.g_2>): u7.h_2 {
            // Applies the same checks as buildDescriptor, but no builder action runs, so the count
            // is taken from a fresh builder.
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == u7.j_2.f) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = u7.a_2(serialName)
            return u7.h_2(serialName, kind, builder.b.size, typeParameters.toList(), builder)
        }

// deleteContents: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        /** Deletes everything below [directory], remembering the first failure and rethrowing it at the end. */
        @JvmStatic
        fun deleteContents(fileSystem: C7.p_2, directory: C7.A_2) {
            // A directory that throws FileNotFoundException when listed ends the call quietly. The
            // directory itself is kept, and only its children are handled.
            val children: List<C7.A_2>
            try {
                children = fileSystem.f(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            var exception: IOException? = null
            for (child in children) {
                try {
                    // Children for which fileSystem.g(child).c holds are emptied by recursion
                    // before fileSystem.c is called on them.
                    if (fileSystem.g(child).c) {
                        deleteContents(fileSystem, child)
                    }
                    fileSystem.c(child)
                } catch (e: IOException) {
                    // Only the first IOException is kept, and later ones are dropped without
                    // record. The loop still visits every child before that exception is rethrown.
                    if (exception == null) {
                        exception = e
                    }
                }
            }
            if (exception != null) {
                throw exception
            }
        }

// getDone: library copy (WorkManager/serialization/billing/ads/Ktor/okio/Guava/Play-services internals under obfuscated names)
        @Throws(ExecutionException::class)
        @JvmStatic
        fun getDone(future: n4.d_2) {
            // Precondition: the future is already done; otherwise an IllegalStateException is
            // thrown, with lenientFormat text naming the future. The value from get is discarded,
            // and an ExecutionException passes through to the caller.
            if (!future.isDone()) {
                throw IllegalStateException(lenientFormat("Future was expected to be done: %s", future))
            }
            // get is retried after each interrupt, since a done future's get does not wait. The
            // interrupt is restored in finally so callers still see it.
            var interrupted = false
            try {
                while (true) {
                    try {
                        future.get()
                        return
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
