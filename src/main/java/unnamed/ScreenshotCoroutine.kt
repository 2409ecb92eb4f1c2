/*
 * Saves a timeline screenshot in one of two modes, chosen by which constructor is used. Mode 0
 * renders the zoom layout on the IO dispatcher under a progress snackbar, stores the bitmap and
 * name on the fragment and launches a file picker with a sanitized title. Mode 1 writes a bitmap
 * to a chosen uri and reports success or failure. Both modes hand the heavy work to
 * ScreenshotTask.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.otaliastudios.zoom.ZoomLayout
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dorvirel.festivalknifte.R

internal class ScreenshotCoroutine private constructor(
    // 0 renders the zoom layout, 1 writes the bitmap to the uri
    private val mode: Int,
    private val view: View,
    private val host: TimelineFragment,
    private val payload: Uri?,
    private val bitmap: Bitmap?,
    private val zoomLayout: ZoomLayout?,
    private val fileName: String?
) : suspend (Any?) -> kotlin.Unit {

  /** As a launched block from the timeline's menu: mode 0, new ScreenshotCoroutine(view, fragment, caption, layout, null). */
  constructor(
      view: View,
      host: TimelineFragment,
      fileName: String?,
      zoomLayout: ZoomLayout?,
      completion: Continuation?
  ) : this(view, host, fileName, zoomLayout)

  /**
   * The argument is ignored; invoking the block just runs the chosen mode.
   */
  override suspend fun invoke(scope: Any?) = run()

  constructor(
      view: View,
      host: TimelineFragment,
      uri: Uri?,
      bitmap: Bitmap?,
      fileName: String?
  ) : this(1, view, host, uri, bitmap, null, fileName)

  constructor(
      view: View,
      host: TimelineFragment,
      fileName: String?,
      zoomLayout: ZoomLayout?
  ) : this(0, view, host, null, null, zoomLayout, fileName)

  suspend fun run() {
    // Any mode other than 0 takes the uri path.
    when (mode) {
      0 -> saveZoomLayout()
      else -> saveUri()
    }
  }

  private suspend fun saveZoomLayout() {
    val snackbar: Snackbar =
        Snackbar.make(view, host.requireActivity().getString(R.string.screenshot_saving), 0)

    val progress = ProgressBar(view.getContext())
    (snackbar.view as Snackbar.SnackbarLayout).addView(progress)
    snackbar.show()

    // Rendering runs on the IO dispatcher, and the snackbar is dismissed once it returns; the
    // result pair holds the bitmap first and an optional title second.
    val result = withContext(Dispatchers.IO) { ScreenshotTask(host, zoomLayout, fileName, null, 0).run() as ScreenshotResult }

    snackbar.dismiss()

    val screenshot = result.first as Bitmap
    val capturedTitle = result.second as String?
    host.screenshotBitmap = screenshot
    host.screenshotName = fileName

    val launcher = host.activityResultLauncher
    // A null or blank title falls back to the app name.
    val title = if (capturedTitle != null) {
      if (capturedTitle.isNotBlank()) capturedTitle else host.requireActivity().getString(R.string.app_name)
    } else {
      host.requireActivity().getString(R.string.app_name)
    }
    // Replace characters that are not allowed in file names
    val pattern = Pattern.compile("[\\\\/:*?\"<>|]")
    val matcher = pattern.matcher(title)
    val replacedTitle = matcher.replaceAll("_")
    // Example: the title Day 1: Main/Stage is offered as Day 1_ Main_Stage.jpg.
    launcher.launch("$replacedTitle.jpg")
  }

  private suspend fun saveUri() {
    // Mode 1 of ScreenshotTask reports whether the bitmap was written.
    val result = withContext(Dispatchers.IO) { ScreenshotTask(host, payload, bitmap, null, 1).run() as Boolean }

    if (result) {
      val str = host.getString(R.string.screenshot_successful)

      val snackbar = Snackbar.make(view, str, 0)
      snackbar.setAction(
          host.getString(R.string.screenshot_open), ScreenshotOpenListener(host, payload, fileName))
      snackbar.show()
    } else {
      Toast.makeText(host.requireContext(), host.getString(R.string.screenshot_error), Toast.LENGTH_LONG).show()
    }
    // Logged for both outcomes.
    Log.v(TimelineFragment.TAG, "screenshot: $payload")
  }
}
