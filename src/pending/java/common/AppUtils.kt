/*
 * Gathers standalone helpers. The database routines drop triggers that carry the
 * room_fts_content_sync_ prefix, choose a coroutine context, and run blocks or transactions on a
 * database. Another helper starts a coroutine block in place and interprets its outcome. The UI
 * and support helpers find a navigation controller from a view, write bytes as hex, make
 * API-level-dependent EdgeEffect calls, and turn a drawable into a bitmap of a requested size.
 * runOnDatabase falls back to coroutineContextOf for its context, while runInTransaction chooses
 * its own dispatcher or executor. updateDebugLogging and initProxyNotification read platform
 * settings or manifest data and start background work without returning its result.
 */
package common

// Pieces of common/AppUtils.kt left out of the build; the rest is in src/main/java.

import B3.A0_2
import K0.D_2
import K0.G
import K0.M_2
import com.google.android.gms.internal.ads.zzbey
import com.google.android.gms.internal.ads.zzcag
import kotlinx.coroutines.DispatchException

// dropSyncTriggers: library copy (Room/sqlite internals under obfuscated names); the build uses the served library
        @JvmStatic
        fun dropSyncTriggers(connection: V0.a_2) {
            // All trigger names are collected, and the query statement is closed by use, before
            // any DROP runs, so no statement is still open while the schema changes. Only names
            // with the prefix are dropped. IF EXISTS means a trigger that is already gone causes
            // no error.
            val triggers = buildList {
                connection.b0("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.V()) {
                        add(statement.n(0))
                    }
                }
            }
            for (name in triggers) {
                if (name.startsWith("room_fts_content_sync_")) {
                    execute(connection, "DROP TRIGGER IF EXISTS $name")
                }
            }
        }

// execute: library copy (Room/sqlite internals under obfuscated names); the build uses the served library
        @JvmStatic
        fun execute(connection: V0.a_2, sql: String) {
            // The statement is stepped once and then closed. That is enough for statements such as
            // DROP TRIGGER that return no rows; any rows a query would return are not read.
            connection.b0(sql).use { statement ->
                statement.V()
            }
        }

// coroutineContextOf: library copy (Room/sqlite internals under obfuscated names); the build uses the served library
        @JvmStatic
        suspend fun coroutineContextOf(db: D_2, inTransaction: Boolean): CoroutineContext {
            // When db.p() holds, an element under M_2.c in the caller's context contributes its
            // dispatcher, which is added to db.a.b. Without that element, inTransaction chooses
            // db.b over db.a.b. When db.p() is false, the context comes from db.i() instead.
            if (db.p()) {
                val element = coroutineContext[M_2.c]
                if (element != null) {
                    val dispatcher = element.a
                    return db.a.b.plus(dispatcher)
                }
                if (inTransaction) {
                    return db.b
                }
                return db.a.b
            }
            return (db.i() as i6.a_2).b
        }

// runInTransaction: library copy (Room/sqlite internals under obfuscated names); the build uses the served library
        // Runs block inside a database transaction.
        @JvmStatic
        suspend fun runInTransaction(db: D_2, block: (Any?) -> Any?): Any? {
            // If the caller's context has a dispatcher under M_2.c, the transaction block runs on
            // it through withContext. Otherwise the coroutine suspends, and the block goes to
            // db.d's executor together with the caller's context and continuation. If the executor
            // refuses the work, the continuation is cancelled with an IllegalStateException that
            // keeps the rejection as its cause, so the caller is resumed with a failure instead of
            // staying suspended.
            if (db.p()) {
                val transactionBlock = G(S0.f_2(null, db, block), null)
                val dispatcher = coroutineContext[M_2.c]?.a
                if (dispatcher != null) {
                    return withContext(dispatcher, transactionBlock)
                }
                val context = coroutineContext
                return suspendCancellableCoroutine { continuation ->
                    try {
                        db.d.execute(A0_2(context, continuation, db, transactionBlock, 10))
                    } catch (e: RejectedExecutionException) {
                        continuation.cancel(
                            IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                        )
                    }
                }
            }
            val scope = db.i() as i6.a_2
            return withContext(scope.b, S0.i(null, db, block))
        }

// runOnDatabase: library copy (Room/sqlite internals under obfuscated names); the build uses the served library
        // Runs block on a database connection, as a read or as a write, inside a transaction or not.
        @JvmStatic
        suspend fun runOnDatabase(db: D_2, block: (Any?) -> Any?, readOnly: Boolean, inTransaction: Boolean): Any? {
            // The work goes straight to db.w with readOnly only when db.p(), db.t() and db.q() all
            // hold. Any other combination switches to the context from coroutineContextOf, which
            // is where inTransaction chooses between contexts.
            if (db.p() && db.t() && db.q()) {
                return db.w(readOnly, S0.m_2(null, db, block, inTransaction, readOnly))
            }
            val context = coroutineContextOf(db, inTransaction)
            return withContext(context, S0.j_2(null, db, block, readOnly, inTransaction))
        }

// query: library copy (Room/sqlite internals under obfuscated names); the build uses the served library
        @JvmStatic
        fun query(db: D_2, query: W0.f_2): Cursor {
            db.a()
            db.b()
            return db.k().Z().l(query)
        }

// startUndispatched: library copy (kotlinx.coroutines internals: startUndispatched)
        // Runs the block in place; a timeout of this very coroutine is ignored unless ignoreTimeout is false.
        @JvmStatic
        fun startUndispatched(
            coroutine: j7.p_2,
            ignoreTimeout: Boolean,
            receiver: j7.p_2,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            // The block runs on the current thread with coroutine as its completion. A
            // DispatchException completes the coroutine with its cause and rethrows that cause.
            // Any other throwable is put into an e7.w_2 value and handled as the result below.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: DispatchException) {
                val cause = e.a
                coroutine.F(e7.w_2(false, cause))
                throw cause
            } catch (e: Throwable) {
                e7.w_2(false, e)
            }
            // A COROUTINE_SUSPENDED result from the block, or the F_2.e marker from coroutine.G,
            // is passed on as COROUTINE_SUSPENDED.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = coroutine.G(result)
            if (state === e7.F_2.e) {
                return COROUTINE_SUSPENDED
            }
            coroutine.W()
            // A failed state has its cause thrown, with one exception. When ignoreTimeout is false
            // and the cause is a TimeoutCancellationException whose a field is this coroutine, the
            // block's own outcome is used: its exception if the result was a failure, the result
            // itself otherwise.
            if (state is e7.w_2) {
                if (!ignoreTimeout) {
                    val cause = state.a
                    if (cause is TimeoutCancellationException && cause.a === coroutine) {
                        if (result is e7.w_2) {
                            throw result.a
                        }
                        return result
                    }
                }
                throw state.a
            }
            return e7.F_2.B(state)
        }

// findController: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun findController(view: View): w0.B_2 {
            // Walks a sequence that starts at view and continues through h6.C_2(18), maps each
            // element with h6.C_2(19), and takes the first non-null result. generateSequence stops
            // when the step function returns null. If no controller is found, an
            // IllegalStateException naming the view is thrown.
            val controller = generateSequence(view, h6.C_2(18))
                .map(h6.C_2(19))
                .filterNotNull()
                .firstOrNull() as w0.B_2?
            if (controller == null) {
                throw IllegalStateException("View $view does not have a NavController set")
            }
            return controller
        }

// writeHexBytes: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        // Writes the bytes of value from startIndex up to endIndex as two hex digits each.
        @JvmStatic
        fun writeHexBytes(value: Long, destination: ByteArray, offset: Int, startIndex: Int, endIndex: Int) {
            // Byte index 0 is the most significant byte of value. shift counts down from 7 -
            // startIndex to 8 - endIndex, and each byte is taken as value shr (shift * 8).
            // Example: startIndex 6 and endIndex 8 write the two lowest bytes, higher one first,
            // into destination[offset] through destination[offset + 3]. Each table entry holds two
            // output bytes, the first in bits 8 to 15.
            var shift = 7 - startIndex
            val last = 8 - endIndex
            var position = offset
            if (last <= shift) {
                while (true) {
                    val byte = ((value shr (shift shl 3)) and 0xffL).toInt()
                    val hex = b7.b_2.a_3[byte]
                    destination[position] = (hex shr 8).toByte()
                    destination[position + 1] = hex.toByte()
                    position += 2
                    if (shift == last) {
                        return
                    }
                    shift--
                }
            }
        }

// generationIdOf: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun generationIdOf(spec: r1.p_2): r1.j_2 {
            return r1.j_2(spec.a, spec.t)
        }

// updateDebugLogging: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun updateDebugLogging(context: Context) {
            // Continues only when zzbey.zza.zze() is true and the global
            // development_settings_enabled setting is non-zero. If reading the setting fails, the
            // failure is logged and the method returns. The g_2.c flag is read under the g_2.b
            // lock. Only when that flag is false does the method start the update through
            // L2.h_2(context).zzb() and pass the resulting future to zzcag.zza with a name.
            val lock = N2.g_2.b
            if (zzbey.zza.zze() as Boolean) {
                val setting: Int
                try {
                    setting = Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0)
                } catch (e: Exception) {
                    N2.j_2.h("Fail to determine debug setting.", e)
                    return
                }
                if (setting != 0) {
                    val enabled: Boolean
                    synchronized(N2.g_2.b) {
                        enabled = N2.g_2.c
                    }
                    if (!enabled) {
                        val future = L2.h_2(context).zzb()
                        val flag = M2.K_2.b
                        N2.j_2.f("Updating ad debug logging enablement.")
                        zzcag.zza(future, "AdDebugLogUpdater.updateEnablement")
                        return
                    }
                }
            }
        }

// edgeDistance: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun edgeDistance(effect: EdgeEffect): Float {
            // Only API 31 and above ask T.c_2 for the distance; below that the method returns 0.
            if (Build.VERSION.SDK_INT >= 31) {
                return T.c_2.b(effect)
            }
            return 0.0f
        }

// getDrawable: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? {
            return o.L0_2.d().f(context, id)
        }

// nullableOf: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun nullableOf(serializer: s7.a_2): s7.a_2 {
            if (serializer.d().g()) {
                return serializer
            }
            return w7.X_2(serializer)
        }

// initProxyNotification: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun initProxyNotification(context: Context) {
            // Runs only while the proxy_notification_initialized preference is false. The enabled
            // value comes from the manifest meta-data key
            // firebase_messaging_notification_delegation_enabled, read with flag 128
            // (GET_META_DATA). A missing package manager, application info, meta-data or key, or
            // an unknown package, all default to true. On API 29 and above, g5.p_2 runs right away
            // with a TaskCompletionSource; below that an already completed task is made. Neither
            // task is returned.
            if (!PreferenceStore.of(context).getBoolean("proxy_notification_initialized", false)) {
                val enabled: Boolean = try {
                    val applicationContext = context.applicationContext
                    val packageManager = applicationContext.packageManager
                    if (packageManager != null) {
                        val applicationInfo = packageManager.getApplicationInfo(applicationContext.packageName, 128)
                        if (applicationInfo != null) {
                            val metaData = applicationInfo.metaData
                            if (metaData != null &&
                                metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                            ) {
                                applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    true
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    val source = TaskCompletionSource<Void>()
                    g5.p_2(context, enabled, source).run()
                    source.task
                } else {
                    Tasks.forResult<Void>(null)
                }
            }
        }

// iteratorOf: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun iteratorOf(block: Function2<Any?, Any?, Any?>): a7.i {
            // The iterator serves as both receiver and completion of the coroutine created from
            // block, and that coroutine is stored in the iterator's c field.
            val iterator = a7.i()
            iterator.c = (block as L6.a_2).create(iterator, iterator)
            return iterator
        }

// pullEdge: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun pullEdge(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // On API 31 and above, the value from T.c_2.c is returned. Below that, T.b_2.a is
            // called and deltaDistance is returned unchanged.
            if (Build.VERSION.SDK_INT >= 31) {
                return T.c_2.c(effect, deltaDistance, displacement)
            }
            T.b_2.a(effect, deltaDistance, displacement)
            return deltaDistance
        }

// argumentTypeInfo: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun argumentTypeInfo(info: t6.a_2): t6.a_2 {
            val type = info.b!!
            val argument = (type.b[0] as Z6.j_2).b!!
            val classifier = argument.a as Z6.c_2
            return t6.a_2(classifier, argument)
        }

// toBitmap: library copy (navigation/WorkManager/ads/EdgeEffect/AppCompat/serialization/messaging/coroutines/reflect/Coil internals under obfuscated names)
        @JvmStatic
        fun toBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: d2.h_2,
            scale: d2.g_2,
            allowInexactSize: Boolean
        ): Bitmap {
            // The drawable's own bitmap is returned as is only when its config equals the wanted
            // config and either allowInexactSize is set or DateUtils.sizeMultiplier gives exactly
            // 1.0 for the target size. The wanted config is ARGB_8888 when config is null or
            // J7.b_2.O(config) is true. A size equal to d2.h_2.c stands for the source's own
            // dimensions.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                val safeConfig = if (config != null && !J7.b_2.O(config)) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == safeConfig) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val original = d2.h_2.c
                    val multiplier = DateUtils.sizeMultiplier(
                        bitmap.width,
                        bitmap.height,
                        if (size == original) bitmap.width else h2.f_2.e(size.a, scale),
                        if (size == original) bitmap.height else h2.f_2.e(size.b, scale),
                        scale
                    )
                    if (multiplier == 1.0) {
                        return bitmap
                    }
                }
            }
            // Otherwise the drawable is mutated and drawn into a new bitmap. Width and height come
            // from its bitmap or its intrinsic size, and a value of zero or less, as from a
            // drawable without intrinsic size, becomes 512. Example: 100 by 50 with multiplier 2.0
            // passes 200.0 and 100.0 to o4.b_2.H for the new bitmap's size.
            val mutated = drawable.mutate()
            val bitmapDrawable = mutated as? BitmapDrawable
            var width = bitmapDrawable?.bitmap?.width ?: mutated.intrinsicWidth
            if (width <= 0) {
                width = 512
            }
            var height = bitmapDrawable?.bitmap?.height ?: mutated.intrinsicHeight
            if (height <= 0) {
                height = 512
            }
            val original = d2.h_2.c
            val multiplier = DateUtils.sizeMultiplier(
                width,
                height,
                if (size == original) width else h2.f_2.e(size.a, scale),
                if (size == original) height else h2.f_2.e(size.b, scale),
                scale
            )
            val scaledWidth = o4.b_2.H(width * multiplier)
            val scaledHeight = o4.b_2.H(multiplier * height)
            val result = Bitmap.createBitmap(
                scaledWidth,
                scaledHeight,
                if (config == null || J7.b_2.O(config)) Bitmap.Config.ARGB_8888 else config
            )
            // The mutated drawable's bounds are saved, set to the bitmap's full area for drawing,
            // and then restored, so the drawable keeps the bounds it had before the call.
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutated.setBounds(0, 0, scaledWidth, scaledHeight)
            mutated.draw(Canvas(result))
            mutated.setBounds(left, top, right, bottom)
            return result
        }
