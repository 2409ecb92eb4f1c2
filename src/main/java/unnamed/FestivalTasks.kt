/*
 * Runs coroutine work for the festival screens: as a launched block it picks by kind between the
 * hide-stage dialog and the event-list reload, and its other methods are called directly. Database
 * and loader calls run on Dispatchers.IO. Results come back to the caller's context, where they
 * fill dialogs and adapters and reset the fragment's loading flags.
 */
package unnamed

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dorvirel.festivalknifte.EventActivity
import net.dorvirel.festivalknifte.KnifteApplication
import net.dorvirel.festivalknifte.R
import net.dorvirel.festivalknifte.model.Event
import net.dorvirel.festivalknifte.model.EventEntity
import net.dorvirel.festivalknifte.model.EventHolder
import net.dorvirel.festivalknifte.room.AppDatabase

class FestivalTasks : suspend (Any?) -> Unit {

	// As a launched block (new FestivalTasks(target, null, kind)): 0 = showHideStageDialog(EventActivity),
	// 2 = reloadEventList(FestivalListFragment).
	private var target: Any? = null
	/**
	 * -1 is what the no-argument constructor keeps, so invoke does nothing for such an instance.
	 */
	private var kind = -1

	constructor()

	constructor(target: Any?, completion: Continuation?, kind: Int) {
		this.target = target
		this.kind = kind
	}

	/**
	 * Any kind other than 0 or 2 falls through the when without work, and the scope argument is
	 * not read.
	 */
	override suspend fun invoke(scope: Any?) {
		when (kind) {
			0 -> showHideStageDialog(target as EventActivity)
			2 -> reloadEventList(target as FestivalListFragment)
		}
	}

	suspend fun showHideStageDialog(activity: EventActivity) {
		// Stages load on the IO dispatcher, and withContext returns to the calling context before
		// the dialog is built.
		val stages = withContext(Dispatchers.IO) { activity.loadStages() }

		// Hiding is offered only when more than one stage exists; with one stage or none a short
		// toast is shown instead.
		if (stages.size > 1) {
			val title = activity.getString(R.string.hideStage)
			val hideSelectedStage: (Any?) -> Unit = { stage -> activity.hideStage(stage) }

			val stagesAdapter: ArrayAdapter<Any> = ArrayAdapter<Any>(
				activity,
				android.R.layout.simple_dropdown_item_1line,
				stages
			)
			// The adapter shows the same stages list, so the tapped index (which) picks the
			// matching stage for hideStage; Cancel only closes the dialog.
			AlertDialog.Builder(activity)
				.setTitle(title)
				.setIcon(R.drawable.ic_launcher_foreground)
				.setAdapter(stagesAdapter) { _, which ->
					hideSelectedStage(stages[which])
				}
				.setNegativeButton(R.string.cancel) { _, _ -> }
				.create().show()
		} else
			Toast.makeText(activity, activity.getString(R.string.hideStageWarning), Toast.LENGTH_SHORT)
				.show()
	}

	/**
	 * Uses the fragment's title as search text: a non-blank title becomes a LIKE pattern with % on
	 * both sides, so "rock" gives "%rock%" and matches anywhere; a null or blank title returns all
	 * entries for eventFk.
	 */
	suspend fun loadFilteredGigs(activity: EventBandListFragment, eventFk: Int) : List<EventEntity> {
		val editAll: Boolean = KnifteApplication.Companion.editMode
        val appDatabase : AppDatabase = DatabaseProvider.getDatabase()
        val search = activity.title

		return if ((search != null) && !search.isBlank()) {
			appDatabase.bandDao().getSearchedElementsForEventAsync(eventFk, "%$search%")
		} else
			appDatabase.bandDao().getElementsForEventAsync(eventFk)
	}

	suspend fun reloadEventList(fragment: FestivalListFragment) {
		// Variant 3 of runVariant loads on IO, and the result is cast to a mutable list so a
		// placeholder can be appended.
		val events: MutableList<EventHolder> = withContext(Dispatchers.IO) { AlarmNotificationWorker.runVariant(fragment, 3) as MutableList<EventHolder> }
		// An empty result still yields one row, a placeholder holder with a blank Event, so the
		// list is never submitted empty.
		if (events.isEmpty()) {
			val dummyEvent = EventHolder()
			dummyEvent.event = Event()
			dummyEvent.isPlaceholder = true

			events.add(dummyEvent)
		}

        // runOnUi is the commit callback, so it runs only after the differ has applied the new
        // list.
        fragment.emptyAdapter.differ.submitList(events) { runOnUi(fragment) }
        fragment.binding?.refreshLayout?.isRefreshing = false
        fragment.isLoading.set(false)
		// What was asked for while this load ran (a search text, a finished update) is loaded now.
		if (fragment.reloadPending) {
			fragment.reloadPending = false
			fragment.loadEvents()
		}
    }

	/**
	 * Reloads one widget from a broadcast; any Throwable is logged instead of thrown, and finally
	 * finishes the PendingResult whether the reload worked or failed.
	 */
	fun reloadWidget(pending: BroadcastReceiver.PendingResult, appWidgetId: Int) {
		try {
			WidgetUpdater.reloadEvent(appWidgetId)
		} catch (t: Throwable) {
			Log.e("FestivalWidget", "reloadEvent failed", t)
		} finally {
			pending.finish()
		}
	}

	// Suspends until the task delivers its result and returns it.
	private suspend fun Deferred<Any?>.runSuspend() = this.await()

	// After a list was shown: the first list after the view was made starts at its top.
	private fun runOnUi(fragment: FestivalListFragment) {
		// The initialized flag makes the scroll to the top happen once; later reloads keep the
		// current position.
		if (!fragment.initialized) {
			fragment.initialized = true
			(fragment.binding?.recyclerView as RecyclerView?)?.scrollToPosition(0)
		}
	}
}
