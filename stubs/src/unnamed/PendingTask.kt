// Stand-in name for kotlinx's Deferred (awaitResult = await), as FestivalTasks.kt names it.
package unnamed

typealias PendingTask = kotlinx.coroutines.Deferred<Any?>

suspend fun PendingTask.awaitResult(): Any? = await()
