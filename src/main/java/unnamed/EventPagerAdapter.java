/*
 * Builds one fragment per PageItem. A dated page becomes a day fragment that receives the festival
 * id and the day key, and a dateless page shows the band list. Callers must set pages and event
 * before the pager asks for the count or items; getPageTitle and findPosition read the same list.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventHolder;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Date;

import net.dorvirel.festivalknifte.KnifteApplication;

/**
 * The festival screen's pages: one per festival day, shown by the stored view mode (0
 * chronological, 1/2 timeline horizontal/vertical, 3 by stage; the timeline is not offered in edit
 * mode), then the two extra pages, which show the festival's band list.
 */
public final class EventPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<PageItem> pages;
    public EventHolder event;

    public EventPagerAdapter(FragmentManager manager) {
        // Only the current fragment reaches the resumed state; the others stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        PageItem page = pages.get(position);
        Bundle arguments = new Bundle();
        arguments.putInt("EVENT", event.getEntity().getId());
        Fragment fragment;
        if (page.date == null) {
            fragment = new EventBandListFragment();
        } else {
            // The day is passed as its yyyyMMdd key digits parsed into a long.
            arguments.putLong("DAY", Long.parseLong(DateFormatter.format(page.date)));
            int viewMode = DatabaseProvider.getSettings().getViewMode();
            // The view mode is read from settings for each page, so a change applies only to pages
            // created afterwards; in edit mode, modes 1 and 2 fall back to the chronological list.
            if ((viewMode == 1 || viewMode == 2) && !KnifteApplication.editMode) {
                arguments.putInt("FORMAT", viewMode);
                fragment = new TimelineFragment();
            } else if (viewMode == 3) {
                fragment = new StageFragment();
            } else {
                fragment = new EventListFragment();
            }
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    /** Pages are rebuilt whenever the festival is set again (a new festival from onNewIntent). */
    @Override
    public int getItemPosition(Object item) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Date date = pages.get(position).date;
        // Day titles use the device locale; dateless pages take the page_bands string.
        return date != null ? DateFormats.format("EEE, dd.MM.", date) : DatabaseProvider.getAppContext().getString(net.dorvirel.festivalknifte.R.string.page_bands);
    }

    /** The position of the day page of this date (same calendar day), or null when there is none. */
    public Integer findPosition(Date date) {
        // Dates are compared by day key, so any time within the same calendar day matches.
        String day = DateFormatter.format(date);
        for (int i = 0; i < pages.size(); i++) {
            Date pageDate = pages.get(i).date;
            if (pageDate != null && DateFormatter.format(pageDate).equals(day)) {
                return i;
            }
        }
        return null;
    }
}
