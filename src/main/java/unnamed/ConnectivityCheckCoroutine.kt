/*
 * Borrows a pooled connection and hands the query task to ConnectionTrackerCoroutine, with
 * readOnly becoming its deferred flag.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ConnectivityCheckCoroutine(
    private val callback: QueryTask,
    private val config: ConnectivityConfig,
    private val throwOnError: Boolean,
    private val readOnly: Boolean
) {

  suspend fun run(scope: CoroutineScope): Any? {
    // Example: throwOnError set, compatibility mode and an open database give false, so the task
    // runs without the tracker.
    val exclusiveLock = (!config.inCompatibilityMode() || !config.isOpen()) && throwOnError
    return (config.connectionManager.connectionPool as ConnectionPool).useConnection(readOnly) {
        connection ->
      ConnectionTrackerCoroutine(callback, config, exclusiveLock, readOnly).run(connection)
    }
  }
}
