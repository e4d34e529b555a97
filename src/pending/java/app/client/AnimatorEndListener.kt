/*
 * Adds branches to the same index-dispatched callable, plus a constructor that always fixes index
 * 18 and an else branch that returns the argument cast with as?, so a mismatched type yields null
 * instead of throwing. Most branches cast the argument, read fields of its b value, and register
 * newly built objects under keys through the argument's a method, then return Unit. Branch 21
 * carries the most logic: it builds a comma-separated string from unweighted entries followed by
 * entries with ";q=" weights, and picks a preferred entry. Branch 18 changes its argument instead
 * of registering anything.
 */
package app.client

// Pieces of app/client/AnimatorEndListener.kt left out of the build; the rest is in src/main/java.

// Ktor plugin constructor (S5 = Ktor client internals)
    constructor(taskScope: S5.d_2<*>) : this(18)


// Ktor client plugin lambdas (library code under obfuscated names: Y5, Z5, X5, A0, I4, b7, e6)
            26 -> {
                val name = it as Z5.a_2
                // Returns the string form of the argument's a field.
                name.a.toString()
            }

            25 -> {
                val plugin = it as Y5.b_2<*>
                val initializer = plugin.b as Z5.b_2
                val dispatcher = initializer.b
                val scope = initializer.a
                // Both registrations receive the same dispatcher and scope; the d key is
                // registered before the e key.
                plugin.a(Y5.g_2.d, Z5.d_2(null, plugin, dispatcher, scope))
                plugin.a(Y5.g_2.e, Z5.e_2(null, plugin, dispatcher, scope))
                Unit
            }

            24 -> {
                val plugin = it as Y5.b_2<*>
                val initializer = plugin.b as X5.O_2
                // The three fields of the initializer are passed through in order, with null as
                // the fourth argument.
                plugin.a(
                    Y5.g_2.b,
                    X5.j_2(
                        initializer.a,
                        initializer.b,
                        initializer.c,
                        null,
                    ),
                )
                Unit
            }

            23 -> {
                val plugin = it as Y5.b_2<*>

                plugin.a(X5.a_2.n, A0.w_2(plugin, null, 8))
                Unit
            }

            22 -> {
                val plugin = it as Y5.b_2<*>
                // The cast result is discarded, so the line only checks that b has that type,
                // throwing ClassCastException otherwise.
                plugin.b as X5.E_2
                plugin.a(Y5.g_2.b, A0.w_2(plugin, null, 7))
                Unit
            }

            21 -> {
                val plugin = it as Y5.b_2<*>
                val config = plugin.b as X5.y_2

                // toList copies config.b into pairs, read below as p.first and p.second.
                var weightedMimeTypes = config.b.toList()

                weightedMimeTypes = weightedMimeTypes.sortedWith(X5.C_2(1))
                // Entries of config.a that config.b also contains are dropped, so no entry appears
                // both unweighted and weighted.
                val wildcardMimeType = config.a
                    .filter { it !in config.b }.sortedWith(X5.C_2(0))
                val q = StringBuilder()
                // Unweighted entries come first, with a comma before all but the first.
                wildcardMimeType.forEach { mimeType ->
                    if (q.isNotEmpty()) {
                        q.append(",")
                    }
                    q.append(I4.u0_2.z(mimeType))
                }
                for (p in weightedMimeTypes) {
                    val mimeType = p.first
                    val weight = p.second
                    if (q.isNotEmpty()) {
                        q.append(",")
                    }
                    // A weight outside 0..1, such as 1.2, throws IllegalStateException.
                    check(weight.toDouble() in 0.0..1.0)
                    // quality rounded to two decimals
                    val roundedWeight = (100 * weight).roundToInt() / 100.0
                    q.append(I4.u0_2.z(mimeType) + ";q=" + roundedWeight)
                }
                val defaultCharset = config.c
                // Only when both lists are empty does config.c become the whole string, so it is
                // never empty.
                if (q.isEmpty()) {
                    q.append(I4.u0_2.z(defaultCharset))
                }

                val acceptCharsetStrList = q.toString()
                val preferredMimeType = run {
                    // The first unweighted entry wins, then the first weighted one in sorted
                    // order, then the constant b7.a_2.a.
                    wildcardMimeType.firstOrNull() ?: weightedMimeTypes.firstOrNull()?.first
                    ?: b7.a_2.a
                }

                plugin.a(X5.a_2.e, X5.A_2(acceptCharsetStrList, preferredMimeType, null))

                plugin.a(Y5.g_2.e, X5.B_2(defaultCharset, null))
                Unit
            }

            20 -> {
                val plugin = it as Y5.b_2<*>
                val config = plugin.b as X5.n_2
                // toList snapshots both collections, so later changes to config do not reach the
                // registered objects.
                val wildcardMimeList = config.a.toList()
                val acceptList = config.b.toList()
                val defaultPlainText = config.c

                plugin.a(Y5.g_2.c, X5.q_2(defaultPlainText, null))

                plugin.a(Y5.g_2.b, A0.w_2(wildcardMimeList, null))

                plugin.a(X5.a_2.f, X5.r_2(acceptList, null, 0))

                // Same acceptList as the previous registration; only the last argument differs, 1
                // instead of 0.
                plugin.a(X5.a_2.d, X5.r_2(acceptList, null, 1))
                Unit
            }

            19 -> {
                val plugin = it as Y5.b_2<*>
                plugin.b as X5.U_2
                val host = plugin.a
                // Unlike the other branches, this one registers through host.o.f rather than
                // plugin.a.
                host.o.f(e6.a_2.g, A0.x_2(3, null, 5))
                Unit
            }

            18 -> {
                val validator = it as X5.n_2
                // Sets c to false and appends one new entry to a, changing the argument in place.
                validator.c = false
                validator.a.add(X5.e_2(2, null))
                Unit
            }

            17 -> {
                val plugin = it as Y5.b_2<*>

                plugin.a(X5.a_2.c, A0.c0_2(3, null, 4))

                // Two registrations under different keys, c before b.
                plugin.a(X5.a_2.b, X5.c_2(2, null))
                Unit
            }


// Ktor client pipeline lambda (S5, X5, d6, e6)
            12 -> {
                val client = it as S5.c_2
                // The value of X5.k_2.a is read and discarded.
                X5.k_2.a
                client.e.f(d6.f_2.j, A0.x_2(3, null, 3))
                val parseInterceptor = X5.j_2(client, null)
                val pipeline = client.f
                val phase = e6.a_2.k
                // Both handlers go to the same phase, with the one built from client added first.
                pipeline.f(phase, parseInterceptor)
                pipeline.f(phase, A0.x_2(3, null, 4))
                Unit
            }


// fallback of the merged lambda (e7 = kotlinx.coroutines internals)
            else -> it as? e7.z_2
