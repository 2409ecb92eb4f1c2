// Stand-ins for the names of ScheduleCoroutine.kt's leftover helpers (Room's withTransaction check,
// trampolines); no job reaches them.
package unnamed

import kotlin.coroutines.CoroutineContext

object TransactionElement : CoroutineContext.Key<CoroutineContext.Element>

class DataSource(val value: Any?)

interface SetSource {
    suspend fun fetchSet()
}
