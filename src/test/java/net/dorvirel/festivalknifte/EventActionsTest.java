/*
 * Robolectric tests that drive the festival screen's menu items and intents on festival 102. Each
 * test checks the result in the stored gig flags or highlight count, or in a toast or dialog. Each
 * test opens an EventActivity through the base-class helpers, acts on it, and then polls with
 * waitFor because the effects arrive later. gigs and marked read the rows back with a blocking
 * query, so each check sees the database as it is at that moment.
 */
package net.dorvirel.festivalknifte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dorvirel.festivalknifte.model.Event;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.Gig;
import net.dorvirel.festivalknifte.model.Stage;
import net.dorvirel.festivalknifte.room.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;
import unnamed.DBUtil;
import unnamed.DatabaseFunction;
import unnamed.DatabaseProvider;
import unnamed.GigQuery;

/** The festival screen's menu actions and messages on the stand-in's festival 102. */
@RunWith(RobolectricTestRunner.class)
public class EventActionsTest extends FestivalScreenTestBase {
    /**
     * Assigned when the test instance is built, before setUp runs; the helpers and the per-test
     * seeding use it directly.
     */
    final AppDatabase db = DatabaseProvider.getDatabase();

    List<EventEntity> gigs(int eventId) {
        // Blocks until the GigQuery for eventId returns and casts the result, unchecked, to the
        // list of gig rows.
        return (List<EventEntity>) DBUtil.performBlocking(db, true, false, new GigQuery(eventId, 5));
    }

    /**
     * Collects the band names of gigs whose hidden flag (hidden true) or highlighted flag (hidden
     * false) is set, in query order; the list assertions below depend on that order.
     */
    List<String> marked(int eventId, boolean hidden) {
        List<String> bands = new ArrayList<>();
        for (EventEntity gig : gigs(eventId)) {
            if (hidden ? gig.hidden : gig.highlighted) bands.add(gig.getGig().getBand());
        }
        return bands;
    }

    static EventActivity openEditing(int id) throws InterruptedException {
        // Opens the festival with the EDIT_MODE extra set to true; the hide-stage, show-all and
        // dehighlight tests open the screen this way.
        return open(intent(id).putExtra("net.dorvirel.konzertknifte.EDIT_MODE", true));
    }

    @Test
    public void hideStageHidesThatStagesGigs() throws Exception {
        shadowOf(openEditing(102)).clickMenuItem(R.id.menuHideStage);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the entry at position 2 of the stage dialog's list; exactly the two gigs of that
        // stage are then expected to become hidden.
        dialog.getListView().performItemClick(null, 2, 2);
        // Waits on the count before comparing names, so the assertion does not race the background
        // write.
        waitFor(() -> marked(102, true).size() == 2);
        assertEquals(List.of("Bassline", "Nachtschicht"), marked(102, true));
    }

    @Test
    public void showAllGigsUnhidesThem() throws Exception {
        // Seeds every gig through upsertEventFlag before opening; the test then waits until no gig
        // of 102 reads as hidden.
        for (EventEntity gig : gigs(102)) db.upsertEventFlag(gig, true, false);
        shadowOf(openEditing(102)).clickMenuItem(R.id.menuShowAllGigs);
        waitFor(() -> marked(102, true).isEmpty());
    }

    @Test
    public void dehighlightAllClearsHighlightsAndTheCount() throws Exception {
        // Seeds every gig with upsertEvent, then waits until no gig is highlighted and the stored
        // highlightCount is back to 0.
        for (EventEntity gig : gigs(102)) db.upsertEvent(gig, true, true, false);
        shadowOf(openEditing(102)).clickMenuItem(R.id.menuDehighlightAll);
        waitFor(() -> marked(102, false).isEmpty() && db.findById(102).getEvent().highlightCount == 0);
    }

    @Test
    public void importingAViewHighlightsItsGigsAndToastsSuccess() throws Exception {
        // Opening with an EVENT_VIEW key makes the screen import that view; the toast marks the
        // end of the import, so the flags are read only after it appears.
        open(intent(102).putExtra("net.dorvirel.konzertknifte.EVENT_VIEW", "k7park"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Import successful", ShadowToast.getTextOfLatestToast());
        // The expected names follow query order, not alphabetical order.
        assertEquals(List.of("Sonnendeck", "Funkenflug", "Nachtschicht"), marked(102, false));
    }

    @Test
    public void importingAnUnknownViewToastsTheFailure() throws Exception {
        // A key the server does not know ends in the failure toast rather than an exception.
        open(intent(102).putExtra("net.dorvirel.konzertknifte.EVENT_VIEW", "nokey"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Import failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactFromTheFestivalScreenIsAnsweredThere() throws Exception {
        EventActivity activity = open(intent(102));
        shadowOf(activity).clickMenuItem(R.id.menuContact);
        // Confirming the first dialog leads to the contact form; idling the main looper lets the
        // form appear before it is fetched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) form.findViewById(R.id.editContactName)).setText("Mara");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first send is expected to fail and bring up a new dialog; waiting for any dialog
        // other than form detects that dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != form);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The retry dialog shows the failure message and keeps the festival name and the name
        // already entered, so only the content has to be filled in.
        assertEquals(activity.getString(R.string.contact_failed), shadowOf(again).getMessage());
        assertEquals("Stadtpark Sommerfest", ((EditText) again.findViewById(R.id.editContactFestival)).getText().toString());
        assertEquals("Mara", ((EditText) again.findViewById(R.id.editContactName)).getText().toString());
        ((EditText) again.findViewById(R.id.editContactContent)).setText("Gates open at 14:00");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.contact_successful), ShadowToast.getTextOfLatestToast());
        // The server records the last contact it received; its content field shows the second send
        // reached it.
        assertEquals("Gates open at 14:00", server.lastContact().get("content"));
    }

    @Test
    public void lockOverlayShowsOnlyWithTheSettingOnAndTheKeyguardLocked() throws Exception {
        Context context = DatabaseProvider.getAppContext();
        shadowOf(context.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // A locked keyguard alone is not enough: with the setting still off, the overlay stays
        // gone.
        assertEquals(View.GONE, open(intent(102)).lockOverlay.getVisibility());
        AppSettings settings = DatabaseProvider.getSettings();
        // Turns showWhenLocked on through its property delegate before a second screen is opened,
        // which must then show the overlay.
        settings.showWhenLocked.setValue(settings, AppSettings.properties[15], true);
        EventActivity activity = open(intent(102));
        assertEquals(View.VISIBLE, activity.lockOverlay.getVisibility());
        // Tapping the overlay reveals the lock hint rather than dismissing the overlay.
        activity.lockOverlay.performClick();
        assertEquals(View.VISIBLE, activity.lockHintView.getVisibility());
        shadowOf(context.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        // Unlocks the keyguard, sends USER_PRESENT, and idles the main looper to deliver it; only
        // then does the overlay go away.
        activity.sendBroadcast(new android.content.Intent("android.intent.action.USER_PRESENT"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.lockOverlay.getVisibility());
    }

    @Test
    public void hideStageWithOneStageToastsAndChangesNothing() throws Exception {
        Gson gson = new Gson();
        // Builds festival 900 with one stage and one gig directly in the database, each row
        // inserted by a blocking DatabaseFunction, so hide-stage has only one stage to offer.
        Event event = gson.fromJson("{\"id\":900,\"provider\":0,\"artist\":\"Solo\",\"start\":\"2030-01-01\",\"end\":\"2030-01-01\"}", Event.class);
        DBUtil.performBlocking(db, false, true, new DatabaseFunction(db.getEventDao(), 1, new Event[] {event}));
        Stage stage = gson.fromJson("{\"id\":9001,\"event\":900,\"name\":\"Only\"}", Stage.class);
        DBUtil.performBlocking(db, false, true, new DatabaseFunction(db.getStageDao(), 6, new Stage[] {stage}));
        Gig gig = gson.fromJson("{\"id\":90001,\"stage\":9001,\"band\":\"Alone\",\"day\":\"2030-01-01\",\"start\":1800}", Gig.class);
        DBUtil.performBlocking(db, false, true, new DatabaseFunction(db.getOptionDao(), 4, new Gig[] {gig}));
        shadowOf(openEditing(900)).clickMenuItem(R.id.menuHideStage);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This festival has only one stage", ShadowToast.getTextOfLatestToast());
        // The action changed nothing: the only gig still reads as not hidden.
        assertFalse(gigs(900).get(0).hidden);
    }
}
