/*
 * Suspending helpers that load data on Dispatchers.IO and then apply it to activities, fragments
 * and their adapters. The loading step runs either through withContext or through async on a given
 * scope followed at once by await, so the caller suspends until the data is back and only then
 * touches views. The timeline helper fills the stage list, builds hour labels, marks the current
 * time with a repeating timer and limits panning when there are few stages. Small generic helpers
 * run a receiver block against a handle, require a TransactionElement in the context, or run a
 * block after a fetch even if it fails.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.otaliastudios.zoom.ZoomApi
import com.otaliastudios.zoom.ZoomLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Timer
import net.dorvirel.festivalknifte.EventActivity
import net.dorvirel.festivalknifte.MainActivity
import net.dorvirel.festivalknifte.R

suspend fun <P, T> runWithEventProvider(block: suspend P.() -> T, handle: P): T = handle.block()

/**
 * The block's receiver is handle.value, not the DataSource itself.
 */
suspend fun <R> runWithDataSource(block: suspend Any?.() -> R, handle: DataSource): R = handle.value.block()

suspend fun EventActivity.loadAndShowEvent(eventId: String) {
    val event = withContext(Dispatchers.IO) { loadEventByKey(eventId) }
    // A missing event closes the activity instead of showing an empty screen.
    if (event == null) {
        Log.v(EventActivity.TAG, "Event nicht gefunden: $eventId")
        finish()
    } else {
        setEvent(event)
    }
}

suspend fun EventListFragment.refreshAdapter(scope: CoroutineScope) {
    // An exception thrown by loadEventList is rethrown here by await, so the adapter is left
    // unchanged.
    val event = scope.async(Dispatchers.IO) { loadEventList(this@refreshAdapter) }.await()
    adapter?.showEventImages = event.showImages
    adapter?.submitList(event.events)
    // Rebinding every row also applies the new showEventImages flag to rows that are already
    // shown.
    adapter?.notifyDataSetChanged()
}

suspend fun PagesOwner.refreshPages(scope: CoroutineScope) {
    val pages = scope.async(Dispatchers.IO) { loadPages(this@refreshPages) }.await()
    adapter?.pages = pages
    adapter?.notifyDataSetChanged()
}

suspend fun TimelineFragment.showTimeline() {
    zoomState = withContext(Dispatchers.IO) { loadTimeline(this@showTimeline) }
    // If loading returned null, no views are built and only the progress view is hidden below.
    if (zoomState != null) {
        val stageData = zoomState!!.stages
        adapter?.submitList(stageData)
        Log.v(TimelineFragment.TAG, "stages: " + stageData.size)
        Log.v(TimelineFragment.TAG, "format: $format")
        adapter?.notifyDataSetChanged()
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutTimes = fragmentView?.findViewById<ViewGroup>(R.id.layoutTimes)
        val zoomLayout = fragmentView?.findViewById<ZoomLayout>(R.id.zoomLayout)
        layoutTimes?.removeAllViews()
        var minTime = zoomState!!.startMinutes
        // the hour labels start at the first full hour
        minTime = if (minTime % 60 != 0) minTime + 60 else minTime
        val min = minTime / 60
        // Example: endMinutes 1439 gives 1440 / 60 = 24, while 1380 gives 23.
        val max = (zoomState!!.endMinutes + 1) / 60
        val hours = ArrayList<CalendarDay>()
        run {
            var i = min
            // The upper bound is inclusive, so min 11 and max 23 give 13 labels.
            while (i <= max) {
                hours.add(CalendarDay(i, 0))
                i++
            }
        }
        for (hour in hours) {
            createTimeItemView(inflater, layoutTimes, hour)
        }
        val today = DateFormatter.formatDay(Date()).toLong()
        // mark the current time when the shown day is today
        if (dayTimestamp != null && today == dayTimestamp && layoutTimes != null) {
            val currentView = createTimeItemView(inflater, layoutTimes, CalendarDay(Calendar.getInstance()!!))
            val lineView = currentView.requireViewById<View>(R.id.lineView)
            val titleView = currentView.requireViewById<TextView>(R.id.textTitle)
            val color = currentView.context.getColor(R.color.colorCurrentTime)
            lineView.setBackgroundColor(color)
            titleView.setBackgroundColor(titleView.context.getColor(R.color.colorLight))
            titleView.setTextColor(color)
            this.titleView = titleView
            val timer = Timer()
            // The task first runs after one second and then every second; the timer is kept in
            // purgeTimer.
            timer.schedule(NowLineTimerTask(this@showTimeline), 1000L, 1000L)
            purgeTimer = timer
            containerView = currentView
        }
        when {
            // With at most two stages, format 1 locks horizontal panning and format 2 locks
            // vertical panning, both centre-cropped; any other case keeps the ZoomLayout defaults.
            stageData.size <= 2 && format == 1 -> {
                zoomLayout?.setOverScrollHorizontal(false)
                zoomLayout?.setHorizontalPanEnabled(false)
                zoomLayout?.setTransformation(ZoomApi.TRANSFORMATION_CENTER_CROP, Gravity.CENTER)
            }
            stageData.size <= 2 && format == 2 -> {
                zoomLayout?.setOverScrollVertical(false)
                zoomLayout?.setVerticalPanEnabled(false)
                zoomLayout?.setTransformation(ZoomApi.TRANSFORMATION_CENTER_CROP, Gravity.CENTER)
            }
        }
    }
    // The progress view is hidden whether or not a timeline was loaded.
    fragmentView?.findViewById<View>(R.id.progress)?.visibility = View.GONE
}

suspend fun MainActivity.updateEditVisibility(scope: CoroutineScope) {
    val count = scope.async(Dispatchers.IO) { countEvents() }.await()
    // The archive item shows only when at least one event exists.
    archiveMenuItem?.setVisible(count > 0)
}

suspend fun <P, T> runWithHandle(block: suspend P.() -> T, handle: P): T = handle.block()

suspend fun <T> CoroutineScope.wrapTransaction(block: suspend () -> T): T {
    // Without a TransactionElement this throws IllegalStateException and block never runs.
    coroutineContext[TransactionElement]
        ?: error("Expected a TransactionElement in the CoroutineContext but none was found.")
    return block()
}

suspend fun runGuarded(source: SetSource, block: () -> Unit) {
    // block runs even when fetchSet throws, and the exception still propagates afterwards.
    try {
        source.fetchSet()
    } finally {
        block()
    }
}
