/*
 * Robolectric tests, run in native graphics mode, of TimelineFragment day pages. They cover stage
 * columns and where gigs sit, the hour labels, the current-time line, the screenshot saved through
 * a document picker, and a day without gigs. timeline sets the view mode to 1, opens the festival,
 * picks a page and waits until its progress view is gone. Every test therefore starts from a fully
 * built page.
 */
package net.dorvirel.festivalknifte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import net.dorvirel.festivalknifte.model.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;
import unnamed.DBUtil;
import unnamed.DatabaseFunction;
import unnamed.DatabaseProvider;
import unnamed.TimelineScale;
import unnamed.TimelineFragment;

/** The timeline day pages (view mode 1: a column per stage, time downwards) of festival 102. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineTest extends FestivalScreenTestBase {
    TimelineFragment timeline(int eventId, int position) throws InterruptedException {
        AppSettings settings = DatabaseProvider.getSettings();
        settings.viewMode.setValue(settings, AppSettings.properties[12], 1);
        TimelineFragment fragment = page(open(intent(eventId)), TimelineFragment.class, position);
        View progress = fragment.requireView().findViewById(R.id.progress);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return fragment;
    }

    static int top(View view) {
        // Timeline positions are read from each view's top margin, not from laid-out coordinates.
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
    }

    @Test
    public void aDayShowsAColumnPerStageWithItsGigsAtTheirTimesAndHourLabels() throws Exception {
        TimelineFragment fragment = timeline(102, 1);
        RecyclerView stages = fragment.requireView().findViewById(R.id.listStages);
        assertEquals(3, stages.getAdapter().getItemCount());
        ViewGroup park = (ViewGroup) stages.getLayoutManager().findViewByPosition(0);
        assertEquals("Parkbuehne", ((TextView) park.getChildAt(0)).getText().toString());
        // Morgenrot 15:00 opens the day; Funkenflug follows five hours later, under the 20-minute heading.
        assertEquals(TimelineScale.timeToY(20), top(park.getChildAt(1)));
        // Both sides go through TimelineScale.timeToY, so the check holds whatever scale the
        // timeline uses.
        assertEquals(TimelineScale.timeToY(20 + 300), top(park.getChildAt(2)));
        ViewGroup labels = fragment.requireView().findViewById(R.id.layoutTimes);
        assertEquals("15:00", ((TextView) labels.getChildAt(0).findViewById(R.id.textTitle)).getText().toString());
        // Labels run hourly from 15:00, so child 9 is nine hours later and must read 24:00 rather
        // than 00:00.
        assertEquals("24:00", ((TextView) labels.getChildAt(9).findViewById(R.id.textTitle)).getText().toString());
    }

    @Test
    public void todaysNowLineSitsAtTheCurrentTime() throws Exception {
        TimelineFragment fragment = timeline(102, 1);
        Calendar now = Calendar.getInstance();
        // Reads hours and minutes from the now-line's label and allows one minute of drift against
        // the clock, since the minute may turn between render and check.
        String[] label = ((TextView) fragment.containerView.findViewById(R.id.textTitle)).getText().toString().split(":");
        int minutes = Integer.parseInt(label[0]) * 60 + Integer.parseInt(label[1]);
        assertTrue(Math.abs(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) - minutes) <= 1);
        float half = fragment.getResources().getDimension(R.dimen.time_height) / 2f;
        // The line is placed like a gig: minutes since 15:00 (900) plus the 20 heading offset,
        // raised by half the label height so the label centres on the time. At 18:30 that is
        // timeToY(20 + 1110 - 900) = timeToY(230), minus half.
        assertEquals((int) (TimelineScale.timeToY(20 + minutes - 900) - half), top(fragment.containerView));
    }

    ShadowActivity.IntentForResult screenshot(TimelineFragment fragment) throws InterruptedException {
        // Selects the screenshot item directly on the fragment, then waits until a picker has been
        // started for a result.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menuTimelineScreenshot));
        ShadowActivity activity = shadowOf(fragment.requireActivity());
        waitFor(() -> activity.peekNextStartedActivityForResult() != null);
        return activity.getNextStartedActivityForResult();
    }

    @Test
    public void theScreenshotIsWrittenAsJpegToThePickedUri() throws Exception {
        TimelineFragment fragment = timeline(102, 1);
        ShadowActivity.IntentForResult picker = screenshot(fragment);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        File file = File.createTempFile("shot", ".jpg");
        // Returns RESULT_OK with a temp file's Uri as the picker result, which makes the fragment
        // write the image there.
        shadowOf(fragment.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> file.length() > 0);
        byte[] bytes = Files.readAllBytes(file.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the first two bytes show the file was
        // written as JPEG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        // The snackbar tells of it; its Open action views the image.
        View decor = fragment.requireActivity().getWindow().getDecorView();
        waitFor(() -> decor.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Screenshot saved", ((TextView) decor.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The snackbar's action starts ACTION_VIEW on the same Uri the image was written to.
        decor.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent view = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(file), view.getData());
    }

    @Test
    public void aFailingWriteToastsTheError() throws Exception {
        TimelineFragment fragment = timeline(102, 1);
        ShadowActivity.IntentForResult picker = screenshot(fragment);
        // A file Uri in a directory that does not exist makes the write fail, which must end in
        // the error toast.
        Uri nowhere = Uri.fromFile(new File("/nonexistent/dir/shot.jpg"));
        shadowOf(fragment.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(nowhere));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not save the screenshot", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDayWithoutGigsHidesTheSpinnerAndShowsNoLabels() throws Exception {
        Gson gson = new Gson();
        // Festival 900 is stored with only an event row and no stages or gigs, so its one day page
        // has nothing to lay out.
        Event event = gson.fromJson("{\"id\":900,\"provider\":0,\"artist\":\"Empty\",\"start\":\"2030-01-01\",\"end\":\"2030-01-01\"}", Event.class);
        DBUtil.performBlocking(DatabaseProvider.getDatabase(), false, true, new DatabaseFunction(DatabaseProvider.getDatabase().getEventDao(), 1, new Event[] {event}));
        // Position 0 is that festival's only day page. timeline returning at all shows the
        // progress view was hidden even without gigs, and no hour labels may be added.
        TimelineFragment fragment = timeline(900, 0);
        assertEquals(0, ((RelativeLayout) fragment.requireView().findViewById(R.id.layoutTimes)).getChildCount());
    }
}
