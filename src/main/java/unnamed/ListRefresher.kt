/*
 * Reloads an event's band list: gigs matching the fragment's search text are fetched on the IO
 * dispatcher via FestivalTasks.loadFilteredGigs, then submitted to the band adapter.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dorvirel.festivalknifte.model.EventEntity

class ListRefresher(
	private val bandList: EventBandListFragment,
	private val eventFk: Int
) : suspend (Any?) -> kotlin.Unit {

	/** As a launched block: new ListRefresher(fragment, eventId, null). */
	constructor(bandList: EventBandListFragment, eventFk: Int, completion: Continuation?) : this(bandList, eventFk)

	override suspend fun invoke(scope: Any?) = refresh()

	suspend fun refresh() {
		val bandAdapter = bandList.bandAdapter

		val songItems: List<EventEntity> = withContext(Dispatchers.IO) {
			FestivalTasks().loadFilteredGigs(bandList, eventFk)
		}

        // A null commit callback means nothing runs once the differ has applied the list;
        // notifyListChanged follows the submit.
        bandAdapter.differ.submitList(songItems, null)
        bandAdapter.notifyListChanged()
    }
}
