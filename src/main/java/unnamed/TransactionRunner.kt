package unnamed

import android.database.SQLException

class TransactionRunner(private val db: ChangeTracker) {

    private suspend fun runDefault(fn: TransactionScope) = db.collectChanges(fn)

    // Yields the empty result while a transaction is already open or when the query fails.
    suspend operator fun invoke(fn: PooledConnection) =
        if (fn.isInTransaction()) EmptyResultSet.INSTANCE
        else try {
            // IMMEDIATE takes SQLite's write lock when the transaction begins, not at the first
            // write.
            fn.withTransaction(TransactionType.IMMEDIATE) {
                runDefault(it)
            }
        } catch (e: SQLException) {
            EmptyResultSet.INSTANCE
        }
}
