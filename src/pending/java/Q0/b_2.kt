package Q0

import K0.J_2
import androidx.room.PooledConnection
import androidx.room.Transactor
import dao.QueryLambda

/**
 * Runs [c] as a prepared statement on the connection it is invoked with,
 * handing the statement to [d].
 */
class b_2(val c: String, val d: J_2) : suspend (Transactor) -> Any? {

    override suspend fun invoke(p1: Transactor): Any? {
        // A Transactor is itself a PooledConnection, so the statement runs on the caller's
        // connection.
        val connection: PooledConnection = p1
        return connection.usePrepared(c, QueryLambda(d, 17))
    }
}
