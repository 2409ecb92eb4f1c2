/*
 * Runs a query task on a connection, either directly or inside a transaction that keeps a tracker
 * in step: immediate transactions sync it before the outermost transaction and launch one refresh
 * after it ends, deferred ones do neither.
 */
package unnamed

import kotlinx.coroutines.launch

internal class ConnectionTrackerCoroutine(
    private val callback: QueryTask,
    private val config: ConnectivityConfig,
    private val useTracker: Boolean,
    private val deferred: Boolean
) {

  suspend fun run(connection: Connection): Any? {
    if (!useTracker) {
      // Skips transactions entirely; the connection must be a ConnectionWrapper or the cast
      // throws.
      return callback.execute((connection as ConnectionWrapper).unwrap())
    }

    val mode = if (deferred) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
    // A non-deferred transaction syncs the tracker first, unless one is already running
    if (!deferred && !connection.inTransaction()) {
      config.internalTracker.tracker.sync()
    }
    val result = connection.withTransaction(mode) { scope -> callback.execute(scope) }
    if (deferred) {
      return result
    }
    // Once the outermost transaction is done, schedule a single pending refresh
    if (!connection.inTransaction()) {
      val tracker = config.internalTracker.tracker
      val refreshCallback = config.internalTracker.refreshCallback
      // Only the caller that flips the flag from false launches a refresh.
      if (tracker.refreshPending.compareAndSet(false, true)) {
        tracker.owner.coroutineScope.launch(RefreshContext(RefreshContext.Key)) {
          tracker.refresh(refreshCallback)
        }
      }
    }
    return result
  }
}
