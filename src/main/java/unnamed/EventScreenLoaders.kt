package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dorvirel.festivalknifte.model.EventHolder

// The festival screen's loads: the IO halves its blocks await. Most are AlarmNotificationWorker
// variants, run in place on the calling (IO) thread.

/** The festival with this id, or null (EventDetailCoroutine). */
suspend fun loadEventById(eventId: Int): EventHolder? = withContext(Dispatchers.IO) { DatabaseProvider.getDatabase().findById(eventId) }

/** The festival with this key, fetched from the server when unknown (variant 1). */
fun loadEventByKey(key: String): EventHolder? = AlarmNotificationWorker.runVariant(key, 1) as EventHolder?

/** One day's gigs and whether the festival has more than one stage (variant 2). */
fun loadEventList(fragment: EventListFragment): EventResult = AlarmNotificationWorker.runVariant(fragment, 2) as EventResult

/** One day's rows grouped by stage: each stage followed by its gigs (variant 4). */
@Suppress("UNCHECKED_CAST")
fun loadPages(owner: PagesOwner): List<Any?> = AlarmNotificationWorker.runVariant(owner, 4) as List<Any?>

/** One day's timeline: its first and last minute and the gigs of each stage (variant 5); none when no stage has gigs that day. */
fun loadTimeline(fragment: TimelineFragment): TimelineState? = (AlarmNotificationWorker.runVariant(fragment, 5) as TimelineState).takeIf { it.stages.isNotEmpty() }
