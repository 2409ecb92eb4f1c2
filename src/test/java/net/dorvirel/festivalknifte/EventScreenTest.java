/*
 * Robolectric tests of EventActivity's pager. They cover day pages ordered by start time, the
 * grouped-by-stage mode, the band page and its search, tapping and long-pressing gig rows, opening
 * by key or by an unknown id, and edit mode keeping hidden gigs in the list. Lists are read
 * through rows, which waits for the adapter and lays out the RecyclerView. After a change, tests
 * lay the list out again and poll with waitFor, because the list updates later.
 */
package net.dorvirel.festivalknifte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.EventBandListFragment;
import unnamed.EventListFragment;
import unnamed.StageFragment;

/** The festival screen (EventActivity): pages, lists and gig actions on the stand-in's festival 102. */
@RunWith(RobolectricTestRunner.class)
public class EventScreenTest extends FestivalScreenTestBase {
    @Test
    public void openingByIdShowsDayTabsAndTheDaysGigsInTimeOrder() throws Exception {
        EventActivity activity = open(intent(102));
        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(5, tabs.getTabCount());
        assertEquals("Bands", tabs.getTabAt(4).getText().toString());
        EventListFragment day = page(activity, EventListFragment.class, 1);
        // Position 1's list is expected in start-time order, so a change to sorting or to the
        // server data breaks this assertion.
        assertEquals(List.of("Morgenrot", "Wellenreiter", "Leuchtturm", "Funkenflug", "Nachtschicht"), rows(list(day, R.id.listEvents)));
    }

    @Test
    public void groupByStageListsGigsUnderTheirStages() throws Exception {
        AppSettings settings = DatabaseProvider.getSettings();
        // Sets the view mode to 3 before opening, so the day page is a StageFragment whose list
        // puts each stage's name ahead of its gigs.
        settings.viewMode.setValue(settings, AppSettings.properties[12], 3);
        StageFragment day = page(open(intent(102)), StageFragment.class, 1);
        assertEquals(List.of("Parkbuehne", "Morgenrot", "Funkenflug", "Seebuehne", "Wellenreiter", "Leuchtturm", "Club", "Nachtschicht"),
                rows(list(day, R.id.listEvents)));
    }

    @Test
    public void bandListIsSortedByBandAndSearchNarrowsIt() throws Exception {
        EventBandListFragment bands = page(open(intent(102)), EventBandListFragment.class, 3);
        RecyclerView list = list(bands, R.id.listBands);
        assertEquals(List.of("Abendwind", "Bassline", "Funkenflug", "Leuchtturm", "Morgenrot", "Nachtschicht", "Seegang", "Sonnendeck", "Wellenreiter"), rows(list));
        // Calls the query listener directly instead of typing into a search view; the filter
        // applies later, so the test polls for one item before reading rows.
        bands.searchListener.onQueryTextChange("turm");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Leuchtturm"), rows(list));
    }

    @Test
    public void highlightingAGigMarksItAndRaisesTheCount() throws Exception {
        RecyclerView list = list(page(open(intent(102)), EventListFragment.class, 1), R.id.listEvents);
        // Called for its waiting and layout, so child 0 exists before it is clicked.
        rows(list);
        list.getChildAt(0).performClick();
        // Idles the main looper on each poll so the pending UI update runs, then checks row 0's
        // highlight icon.
        waitFor(() -> { ShadowLooper.idleMainLooper(); return rowHighlighted(list, 0); });
        // The tap also raises the stored highlightCount of festival 102 to 1.
        assertEquals(Integer.valueOf(1), DatabaseProvider.getDatabase().findById(102).getEvent().highlightCount);
    }

    static boolean rowHighlighted(RecyclerView list, int row) {
        // Lays the list out again so its children reflect the current adapter data before the icon
        // is read.
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(row).findViewById(R.id.imageHighlighted).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aSavedNoteShowsOnTheRow() throws Exception {
        RecyclerView list = list(page(open(intent(102)), EventListFragment.class, 1), R.id.listEvents);
        rows(list);
        // A long press opens the note dialog; its EditText has the id android.R.id.edit and the
        // positive button saves the text.
        list.getChildAt(1).performLongClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Front row");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> { list.layout(0, 0, 1000, 5000);
            return "Front row".equals(((TextView) list.getChildAt(1).findViewById(R.id.textNote)).getText().toString()); });
    }

    @Test
    public void openingByKeyShowsThatFestival() throws Exception {
        // The POTENTIAL_EVENT key resolves to festival 102 without an id extra.
        EventActivity activity = open(new Intent(DatabaseProvider.getAppContext(), EventActivity.class)
                .putExtra("net.dorvirel.konzertknifte.POTENTIAL_EVENT", "stadtpark"));
        assertEquals(102, activity.event.getEntity().getId());
    }

    @Test
    public void anUnknownIdFinishesTheScreen() throws Exception {
        // For an id the database does not have, open returns once the screen is finishing.
        assertTrue(open(intent(999)).isFinishing());
    }

    @Test
    public void aHiddenGigLeavesTheListOutsideEditModeAndShowsInIt() throws Exception {
        // In edit mode a tap on the first row hides its gig, which shows as a struck-through
        // title, and the list keeps all five rows.
        RecyclerView list = list(page(open(intent(102).putExtra("net.dorvirel.konzertknifte.EDIT_MODE", true)), EventListFragment.class, 1), R.id.listEvents);
        rows(list);
        list.getChildAt(0).performClick();
        waitFor(() -> { list.layout(0, 0, 1000, 5000);
            return (((TextView) list.getChildAt(0).findViewById(R.id.textTitle)).getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0; });
        assertEquals(5, list.getAdapter().getItemCount());
        RecyclerView plain = list(page(open(intent(102)), EventListFragment.class, 1), R.id.listEvents);
        // Without edit mode, a new screen leaves the hidden first gig out of the list.
        assertEquals(List.of("Wellenreiter", "Leuchtturm", "Funkenflug", "Nachtschicht"), rows(plain));
    }
}
