package app.client

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Behaviour is chosen by index in invoke; each branch casts its argument and throws
 * ClassCastException on the wrong type.
 */
class AnimatorEndListener(val index: Int) : (Any?) -> Any? {

    /**
     * The argument is ignored; this constructor always selects branch 18.
     */
    constructor(taskScope: S5.d_2<*>) : this(18)

    override operator fun invoke(it: Any?): Any? {
        return when (index) {
            28 -> it == null
            // Result lies in 65536..Int.MAX_VALUE, since 2147418112 + 65536 = 2147483648, so the
            // largest value is 2147483647 and the sum never overflows.
            27 -> Random.nextInt(2147418112) + 65536
            26 -> {
                val name = it as Z5.a_2
                name.a.toString()
            }

            25 -> {
                val plugin = it as Y5.b_2<*>
                val initializer = plugin.b as Z5.b_2
                val dispatcher = initializer.b
                val scope = initializer.a
                plugin.a(Y5.g_2.d, Z5.d_2(null, plugin, dispatcher, scope))
                plugin.a(Y5.g_2.e, Z5.e_2(null, plugin, dispatcher, scope))
                Unit
            }

            24 -> {
                val plugin = it as Y5.b_2<*>
                val initializer = plugin.b as X5.O_2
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
                // The cast is kept only as a type check; it throws if plugin.b is not X5.E_2.
                plugin.b as X5.E_2
                plugin.a(Y5.g_2.b, A0.w_2(plugin, null, 7))
                Unit
            }

            21 -> {
                val plugin = it as Y5.b_2<*>
                val config = plugin.b as X5.y_2

                var weightedMimeTypes = config.b.toList()

                weightedMimeTypes = weightedMimeTypes.sortedWith(X5.C_2(1))
                val wildcardMimeType = config.a
                    .filter { it !in config.b }.sortedWith(X5.C_2(0))
                val q = StringBuilder()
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
                    // Throws IllegalStateException for any weight outside 0.0..1.0.
                    check(weight.toDouble() in 0.0..1.0)
                    // quality rounded to two decimals
                    val roundedWeight = (100 * weight).roundToInt() / 100.0
                    // Example: weight 0.456 gives 45.6, rounded to 46, written as ";q=0.46";
                    // weight 1 is written as ";q=1.0".
                    q.append(I4.u0_2.z(mimeType) + ";q=" + roundedWeight)
                }
                val defaultCharset = config.c
                // With both lists empty the value holds only config.c.
                if (q.isEmpty()) {
                    q.append(I4.u0_2.z(defaultCharset))
                }

                val acceptCharsetStrList = q.toString()
                val preferredMimeType = run {
                    // Prefers the first unweighted entry, then the first weighted one, then
                    // b7.a_2.a.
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
                val wildcardMimeList = config.a.toList()
                val acceptList = config.b.toList()
                val defaultPlainText = config.c

                plugin.a(Y5.g_2.c, X5.q_2(defaultPlainText, null))

                plugin.a(Y5.g_2.b, A0.w_2(wildcardMimeList, null))

                plugin.a(X5.a_2.f, X5.r_2(acceptList, null, 0))

                plugin.a(X5.a_2.d, X5.r_2(acceptList, null, 1))
                Unit
            }

            19 -> {
                val plugin = it as Y5.b_2<*>
                // The cast is kept only as a type check; it throws if plugin.b is not X5.U_2.
                plugin.b as X5.U_2
                val host = plugin.a
                host.o.f(e6.a_2.g, A0.x_2(3, null, 5))
                Unit
            }

            18 -> {
                val validator = it as X5.n_2
                validator.c = false
                validator.a.add(X5.e_2(2, null))
                Unit
            }

            17 -> {
                val plugin = it as Y5.b_2<*>

                plugin.a(X5.a_2.c, A0.c0_2(3, null, 4))

                plugin.a(X5.a_2.b, X5.c_2(2, null))
                Unit
            }

            // Branches 13 to 16 do nothing and return Unit.
            16 -> Unit

            15 -> Unit

            14 -> Unit

            13 -> Unit

            12 -> {
                val client = it as S5.c_2
                X5.k_2.a
                client.e.f(d6.f_2.j, A0.x_2(3, null, 3))
                val parseInterceptor = X5.j_2(client, null)
                val pipeline = client.f
                val phase = e6.a_2.k
                // Both interceptors go on the same phase, parseInterceptor first.
                pipeline.f(phase, parseInterceptor)
                pipeline.f(phase, A0.x_2(3, null, 4))
                Unit
            }

            11 -> Unit

            10 -> {
                val statement = it as SQLiteStatement
                // The statement is passed in and not closed here; rows are read until step()
                // returns false.
                buildList {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }

            9 -> {
                val st = it as SQLiteStatement
                // Returns whether step() produced a row.
                st.step()
            }

            8 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare("SELECT task_id FROM space_tasks WHERE deleted = 0 ORDER BY creation")
                // Closing in finally releases the statement even when step() throws.
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            7 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare("SELECT MAX(position) FROM space_tasks")
                try {
                    // MAX yields one NULL row on an empty table, which is returned as null.
                    if (statement.step() && !statement.isNull(0)) statement.getDouble(0) else null
                } finally {
                    statement.close()
                }
            }

            6 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare(
                    "SELECT task_id FROM space_tasks WHERE deleted = 0\n        ORDER BY priority IS NULL, priority, position"
                )
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            5 -> {
                val st = it as SQLiteConnection
                // DISTINCT returns each matching time once, however many reminders share it.
                val statement = st.prepare("SELECT DISTINCT time FROM reminders WHERE `set` = 1 AND deleted = 0")
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            4 -> {
                val st = it as SQLiteConnection
                // The column name is backtick-quoted because SET is an SQL keyword.
                val statement = st.prepare("UPDATE reminders SET `set` = 0 WHERE `set` = 1")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            3 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare(
                    "SELECT task_id FROM routine_tasks WHERE deleted = 0\n        ORDER BY priority IS NULL, priority, position"
                )
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            2 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare("SELECT task_id FROM routine_tasks WHERE deleted = 0 ORDER BY creation")
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            1 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare(
                    "SELECT task_id FROM routine_tasks WHERE deleted = 0\n        ORDER BY time IS NULL, time, position"
                )
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            0 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare("SELECT MAX(position) FROM routine_tasks")
                try {
                    if (statement.step() && !statement.isNull(0)) statement.getDouble(0) else null
                } finally {
                    statement.close()
                }
            }

            else -> it as? e7.z_2
        }
    }
}
