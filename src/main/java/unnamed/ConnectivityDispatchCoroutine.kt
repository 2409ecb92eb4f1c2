/*
 * Switches to the given dispatcher and runs the connectivity check there, so the pooled connection
 * work and the query task execute on that context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class ConnectivityDispatchCoroutine(
    private val dispatcher: CoroutineContext,
    private val config: ConnectivityConfig,
    private val throwOnError: Boolean,
    private val readOnly: Boolean,
    private val callback: QueryTask
) {

  suspend fun run(): Any? =
      withContext(dispatcher) {
        ConnectivityCheckCoroutine(
                callback,
                config,
                throwOnError,
                readOnly
            )
            .run(this)
      }
}
