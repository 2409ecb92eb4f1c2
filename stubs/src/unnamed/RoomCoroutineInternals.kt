// Stand-ins for the Room 2.7 coroutine internals the Kotlin library copies (TransactionRunner,
// SuspendInvoker, ConnectivityDispatch/ConnectivityCheck/ConnectionTrackerCoroutine) call under their
// own names: TransactionType = Transactor.SQLiteTransactionType (the first commit's TransactionMode),
// PooledConnection/Connection/TransactionScope/TransactionExecutor = PooledConnection/Transactor/
// TransactionScope, ConnectionWrapper = RawConnectionAccessor, ConnectionPool, ChangeTracker =
// TriggerBasedInvalidationTracker, EmptyResultSet = kotlin's empty set, ConnectivityConfig = RoomDatabase,
// QueryTask = the query block, RefreshContext = the refresh's CoroutineName. Smallest declarations;
// no job reaches them.
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias TransactionType = TransactionMode

interface TransactionScope

interface PooledConnection {
    suspend fun isInTransaction(): Boolean

    suspend fun <R> withTransaction(type: TransactionType, block: suspend (TransactionScope) -> R): R
}

interface ChangeTracker {
    suspend fun collectChanges(scope: TransactionScope): Set<String>
}

class EmptyResultSet {
    companion object {
        val INSTANCE: Set<String> = emptySet()
    }
}

interface TransactionExecutor {
    suspend fun execute(mode: TransactionType, block: suspend (Any?) -> Any?): Any?
}

interface QueryTask {
    suspend fun execute(connection: Any?): Any?
}

interface Connection {
    suspend fun inTransaction(): Boolean

    suspend fun <R> withTransaction(mode: TransactionMode, block: suspend (TransactionScope) -> R): R
}

interface ConnectionWrapper {
    fun unwrap(): Any?
}

interface ConnectionPool {
    suspend fun <R> useConnection(isReadOnly: Boolean, block: suspend (Connection) -> R): R
}

open class ConnectivityConfig {
    val connectionManager = Manager()
    val internalTracker = Tracker()

    open fun inCompatibilityMode(): Boolean = false

    /**
     * Always false here; Room's isOpen is true while the database connection is open.
     */
    open fun isOpen(): Boolean = false

    class Manager {
        var connectionPool: Any? = null
    }

    class Tracker {
        val tracker = Invalidation()
        var refreshCallback: Any? = null
    }

    class Invalidation {
        val refreshPending = AtomicBoolean()
        val owner = Owner()

        suspend fun sync() {}

        suspend fun refresh(callback: Any?) {}
    }

    class Owner {
        lateinit var coroutineScope: CoroutineScope
    }
}

class RefreshContext(val name: Any) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<RefreshContext>
}
