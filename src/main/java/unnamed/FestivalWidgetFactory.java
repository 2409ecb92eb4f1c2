/*
 * Supplies the rows of a home-screen collection widget. onDataSetChanged reads this widget's size
 * options and saved preferences, then fills items in one of three ways: with buildItems for a
 * selected event (title, optional more/less row, day headers, gigs), with a header followed by one
 * row per event from searchEvents, or with a single empty row. getViewAt turns each item into
 * RemoteViews and attaches extras-only fill-in intents for clicks. The fields wide,
 * selectedEventId and hasStages are set during a refresh and read while rendering, so rows reflect
 * the last onDataSetChanged.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.room.AppDatabase;

public final class FestivalWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    public final int appWidgetId;
    /**
     * Rows rendered by getCount and getViewAt. The list is replaced as a whole on each refresh and
     * on destroy; it is empty until the first refresh.
     */
    public List<WidgetItem> items;
    /**
     * Set when the widget's minimum width is at least 250. It selects the wide gig layouts and a
     * row height of 34 instead of 50 when sizing clipped lists.
     */
    public boolean wide;
    /**
     * Holds the shown event's id, or null while the event list is displayed. Title, day-header and
     * gig rows put it in their click intents.
     */
    public Integer selectedEventId;
    /**
     * Starts true and is recomputed by each buildItems call. It is false when the gigs have fewer
     * than two distinct non-blank stages, which hides every stage label.
     */
    public boolean hasStages;

    public FestivalWidgetFactory(Context context, int i) {
        super();
        this.context = context;
        this.appWidgetId = i;
        this.items = CollectionsKt.emptyList();
        this.hasStages = true;
    }

    /**
     * With null, the returned intent has no extras at all. Rows that should not target a specific
     * event use this form.
     */
    public static Intent eventIntent(Integer n) {
        Intent intent = new Intent();
        if (n != null) {
            intent.putExtra("net.dorvirel.konzertknifte.EVENT", (n).intValue());
        }
        return intent;
    }

    /**
     * Builds the rows for one event in this order: a title row, an optional MoreItem, then for
     * each day a header followed by that day's gigs. The gig query runs synchronously through
     * DBUtil.performBlocking. Ended gigs may be trimmed from the front of the list, but only while
     * the event is running.
     */
    public final ArrayList buildItems(EventHolder selected, boolean expanded) {
        ArrayList list = new ArrayList();
        list.add(new TitleItem(selected.getEvent().getName()));
        AppDatabase database = DatabaseProvider.getDatabase();
        int eventId = selected.getEvent().getId();
        GigDao optionDao = database.getOptionDao();
        List searchResults = (List) DBUtil.performBlocking(optionDao.database, true, false, new GigQuery(eventId, 10, optionDao));
        List stageCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(searchResults, 10));
        for (Object item : searchResults) {
            stageCodes.add(((EventEntity) item).stage);
        }
        String stageCode;
        ArrayList filteredStages = new ArrayList();
        for (Object item : stageCodes) {
            stageCode = (String) item;
            if (!StringsKt.isBlank(stageCode)) {
                filteredStages.add(item);
            }
        }
        // Example: stages "A", "A" and " " leave one distinct non-blank value, so hasStages
        // becomes false and no stage labels are shown.
        this.hasStages = CollectionsKt.distinct(filteredStages).size() > 1;
        boolean clipped = false;
        // While the event is not running, the whole list is kept and no MoreItem is added.
        if (selected.isRunning()) {
            long nowMillis = new Date().getTime();
            // index of the first gig that has not ended yet, -1 if all have ended
            Iterator iterator = searchResults.iterator();
            int currentIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    currentIndex = -1;
                    break;
                }
                EventEntity e = (EventEntity) iterator.next();
                Long endMillis = e.toMillis(e.getEndTime());
                // A gig with no end time counts as not ended, so the scan stops there.
                // currentIndex counts the gigs in query order that come before the first one not
                // yet ended.
                if (endMillis == null || endMillis.longValue() >= nowMillis) {
                    break;
                }
                currentIndex++;
            }
            // ended gigs to hide, always keeping the last two of them
            int skipped;
            // Example: currentIndex 5 gives skipped 3, which hides gigs 0 to 2 and keeps ended
            // gigs 3 and 4. If all 6 gigs have ended, skipped is 4.
            if (currentIndex >= 0) {
                skipped = Math.max(0, currentIndex - 2);
            } else {
                skipped = Math.max(0, searchResults.size() - 2);
            }
            if (skipped > 0) {
                // When expanded, nothing is removed. clipped still becomes true, so the MoreItem
                // row appears and offers to collapse.
                if (expanded) {
                    clipped = true;
                } else {
                    int availableHeight;
                    // In landscape (orientation 2) the minimum height option is used, otherwise
                    // the maximum. A missing widget id or missing options give 0, so after
                    // subtracting 8 the fitting loop is skipped and all skipped gigs stay hidden.
                    if (this.appWidgetId != 0) {
                        BaseBundle options = AppWidgetManager.getInstance(this.context).getAppWidgetOptions(this.appWidgetId);
                        if (options != null) {
                            availableHeight = options.getInt(this.context.getResources().getConfiguration().orientation == 2
                                    ? "appWidgetMinHeight" : "appWidgetMaxHeight", 0);
                        } else {
                            availableHeight = 0;
                        }
                    } else {
                        availableHeight = 0;
                    }
                    availableHeight -= 8;
                    if (availableHeight > 0) {
                        int rowHeight = this.wide ? 34 : 50;
                        int next;
                        // show more of the ended gigs while all rows still fit into the widget
                        for (; skipped > 0; skipped = next) {
                            next = skipped - 1;
                            List shown = searchResults.subList(next, searchResults.size());
                            ArrayList dayKeys = new ArrayList();
                            Iterator shownIterator = shown.iterator();
                            while (shownIterator.hasNext()) {
                                Date date = ((EventEntity) shownIterator.next()).getEntry().getDay();
                                String string = date != null ? DateFormats.dayKey(date) : null;
                                if (string != null) {
                                    dayKeys.add(string);
                                }
                            }
                            // Gigs without a day add a row height here but no day-header height.
                            int height = CollectionsKt.distinct(dayKeys).size() * 26 + 44;
                            height = shown.size() * rowHeight + height;
                            if (next > 0) {
                                height += 28;
                            }
                            if (height > availableHeight) {
                                break;
                            }
                        }
                    }
                    if (skipped > 0) {
                        // subList is a view over the query result, and it replaces searchResults
                        // for the grouping below.
                        searchResults = searchResults.subList(skipped, searchResults.size());
                        clipped = true;
                    }
                }
            }
        }
        if (clipped) {
            // The MoreItem sits directly after the title, before the first day header.
            list.add(new MoreItem(expanded));
        }
        // LinkedHashMap keeps days in the order they are first met. Gigs whose day is null are
        // left out of the rows entirely.
        LinkedHashMap groupedMap = new LinkedHashMap();
        for (Object item : searchResults) {
            EventEntity event = (EventEntity) item;
            Date date = event.getEntry().getDay();
            if (date != null) {
                String key = DateFormats.dayKey(date);
                Object group = groupedMap.get(key);
                if (group == null) {
                    group = new ArrayList();
                    groupedMap.put(key, group);
                }
                ((List) group).add(event);
            }
        }
        for (Object group : groupedMap.values()) {
            List eventList = (List) group;
            // Every gig in a group has a non-null day, so the header text always comes from the
            // formatted date here.
            Date firstDate = ((EventEntity) CollectionsKt.first(eventList)).getEntry().getDay();
            String formatted = firstDate != null ? DateFormats.format("EEE, dd.MM.", firstDate) : "";
            list.add(new DayHeaderItem(formatted));
            new ListOperation(eventList).run();
            for (Object event : eventList) {
                list.add(new GigItem((EventEntity) event));
            }
        }
        return list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Uses the position as the id. hasStableIds returns false, so these ids are not relied on
        // across refreshes.
        return (long) i;
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Returning null makes the widget host use its default loading view.
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int i) {
        // Each item type picks its own layout. Clicks carry extras-only fill-in intents whose key
        // names the action, and widget-specific actions also carry appWidgetId.
        WidgetItem item = this.items.get(i);
        RemoteViews views;
        if (item instanceof EmptyItem) {
            views = new RemoteViews(this.context.getPackageName(), R.layout.widget_item_empty);
            views.setOnClickFillInIntent(R.id.rowRoot, eventIntent(null));
        } else if (item instanceof HeaderItem) {
            views = new RemoteViews(this.context.getPackageName(), R.layout.widget_item_header);
            Intent openAppIntent = new Intent().putExtra("net.dorvirel.festivalknifte.WIDGET_OPEN_APP", true);
            views.setOnClickFillInIntent(R.id.imageAppIcon, openAppIntent);
            views.setOnClickFillInIntent(R.id.textTitle, openAppIntent);
            views.setOnClickFillInIntent(R.id.buttonReload, eventIntent(null));
        } else if (item instanceof MoreItem) {
            boolean expanded = ((MoreItem) item).expanded;
            views = new RemoteViews(this.context.getPackageName(), R.layout.widget_item_more);
            views.setTextViewText(R.id.textTitle, this.context.getString(expanded ? R.string.widget_less : R.string.widget_more));
            Intent toggleIntent = new Intent().putExtra("net.dorvirel.festivalknifte.WIDGET_TOGGLE_EXPAND", true).putExtra("appWidgetId", this.appWidgetId);
            views.setOnClickFillInIntent(R.id.rowRoot, toggleIntent);
        } else if (item instanceof EventItem) {
            EventHolder eventHolder = ((EventItem) item).event;
            views = new RemoteViews(this.context.getPackageName(), R.layout.widget_item_event);
            views.setTextViewText(R.id.textDate, eventHolder.getDateText());
            views.setTextViewText(R.id.textTitle, eventHolder.getEvent().getName());
            views.setTextViewText(R.id.textSubtitle, eventHolder.getEvent().getSubtitle());
            Integer highlighted = eventHolder.getEvent().highlightCount;
            // 8 and 0 are View.GONE and View.VISIBLE. The highlight icon shows only when
            // highlightCount is greater than 0, and a null count is treated as 0.
            int visibility = 8;
            if (highlighted == null) {
                highlighted = Integer.valueOf(0);
            }
            if (highlighted.intValue() > 0) {
                visibility = 0;
            }
            views.setViewVisibility(R.id.imageHighlighted, visibility);
            int eventId = eventHolder.getEvent().getId();
            Intent selectIntent = new Intent().putExtra("net.dorvirel.festivalknifte.WIDGET_SELECT_EVENT", eventId).putExtra("appWidgetId", this.appWidgetId);
            views.setOnClickFillInIntent(R.id.rowRoot, selectIntent);
        } else if (item instanceof TitleItem) {
            String title = ((TitleItem) item).title;
            views = new RemoteViews(this.context.getPackageName(), R.layout.widget_item_title);
            views.setTextViewText(R.id.textTitle, title);
            views.setOnClickFillInIntent(R.id.buttonBack, new Intent().putExtra("net.dorvirel.festivalknifte.WIDGET_CLEAR_SELECTION", true).putExtra("appWidgetId", this.appWidgetId));
            views.setOnClickFillInIntent(R.id.textTitle, eventIntent(this.selectedEventId));
            Integer selectedId = this.selectedEventId;
            // The reload-event button gets a click intent only when an event is selected.
            if (selectedId != null) {
                int reloadId = selectedId.intValue();
                views.setOnClickFillInIntent(R.id.buttonReloadEvent, new Intent().putExtra("net.dorvirel.festivalknifte.WIDGET_RELOAD_EVENT", reloadId));
            }
        } else if (item instanceof DayHeaderItem) {
            String date = ((DayHeaderItem) item).date;
            views = new RemoteViews(this.context.getPackageName(), R.layout.widget_item_dayheader);
            views.setTextViewText(R.id.textDate, date);
            views.setOnClickFillInIntent(R.id.rowRoot, eventIntent(this.selectedEventId));
        } else if (item instanceof GigItem) {
            EventEntity eventEntity = ((GigItem) item).gig;
            long nowMillis = new Date().getTime();
            Long startMillis = eventEntity.toMillis(eventEntity.getEntry().getStartTime());
            Long endMillis = eventEntity.toMillis(eventEntity.getEndTime());
            // Running includes both the start and end instants; ended means strictly past the end.
            // A gig with no end time is never ended and never running.
            boolean running = startMillis != null && endMillis != null
                    && nowMillis <= endMillis.longValue() && startMillis.longValue() <= nowMillis;
            boolean ended = endMillis != null && endMillis.longValue() < nowMillis;
            int layout;
            if (this.wide && ended) {
                layout = R.layout.widget_item_gig_wide_ended;
            } else if (this.wide) {
                layout = R.layout.widget_item_gig_wide;
            } else if (ended) {
                layout = R.layout.widget_item_gig_ended;
            } else {
                layout = R.layout.widget_item_gig;
            }
            views = new RemoteViews(this.context.getPackageName(), layout);
            views.setInt(R.id.rowRoot, "setBackgroundResource", running ? R.color.widgetNowBackground : R.color.colorLight);
            int color;
            try {
                // The "#40" prefix gives alpha 0x40 in front of the stored hex color. A null,
                // malformed or over-long color makes parsing throw, and the gig then falls back to
                // red with the same alpha.
                color = Color.parseColor("#40" + eventEntity.color);
            } catch (IllegalArgumentException ignored) {
                color = Color.parseColor("#40FF0000");
            }
            views.setInt(R.id.viewColored, "setBackgroundColor", color);
            views.setTextViewText(R.id.textTime, eventEntity.getTimeText());
            views.setTextViewText(R.id.textStage, eventEntity.stage);
            // The stage label shows only when the event has several stages and this gig's stage is
            // not blank.
            int stageVisibility = this.hasStages && !StringsKt.isBlank(eventEntity.stage) ? 0 : 8;
            views.setViewVisibility(R.id.textStage, stageVisibility);
            // The title is HTML-escaped before being wrapped in <b>, so markup characters in a
            // title show literally. Titles that are not highlighted are used raw.
            String encoded = TextUtils.htmlEncode(eventEntity.getEntry().getTitle());
            CharSequence displayTitle;
            if (eventEntity.highlighted) {
                String html = "<b>" + encoded + "</b>";
                if (Build.VERSION.SDK_INT >= 24) {
                    displayTitle = PlatformApi.fromHtml(0, html);
                } else {
                    displayTitle = Html.fromHtml(html);
                }
            } else {
                displayTitle = eventEntity.getEntry().getTitle();
            }
            views.setTextViewText(R.id.textTitle, displayTitle);
            int clashDrawable;
            // Precedence runs first-and-last, first, last, included, over, none. A gig flagged
            // both first and last gets the single drawable.
            if (eventEntity.clashFirst && eventEntity.clashLast) {
                clashDrawable = R.drawable.clash_single;
            } else if (eventEntity.clashFirst) {
                clashDrawable = R.drawable.clash_first;
            } else if (eventEntity.clashLast) {
                clashDrawable = R.drawable.clash_last;
            } else if (eventEntity.clashIncluded) {
                clashDrawable = R.drawable.clash_inc;
            } else if (eventEntity.clashOver) {
                clashDrawable = R.drawable.clash_over;
            } else {
                clashDrawable = R.drawable.clash_none;
            }
            views.setInt(R.id.viewClash, "setBackgroundResource", clashDrawable);
            views.setOnClickFillInIntent(R.id.rowRoot, eventIntent(this.selectedEventId));
        } else {
            // Any item type not handled above fails loudly instead of returning no view.
            throw new NoWhenBranchMatchedException();
        }
        return views;
    }

    @Override
    public final int getViewTypeCount() {
        // Matches the ten distinct layouts getViewAt can inflate.
        return 10;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDataSetChanged() {
        int appWidgetId = this.appWidgetId;
        try {
            boolean isWide;
            BaseBundle options;
            // The widget counts as wide only when its id is non-zero, its options exist, and the
            // minimum width option is at least 250.
            if (appWidgetId != 0 && (options = AppWidgetManager.getInstance(this.context).getAppWidgetOptions(appWidgetId)) != null
                    && options.getInt("appWidgetMinWidth", 0) >= 250) {
                isWide = true;
            } else {
                isWide = false;
            }
            this.wide = isWide;
            int id = DatabaseProvider.getSettings().prefs.getInt("selected_widget_event_id_" + appWidgetId, -1);
            EventHolder eventForWidget = id != -1 ? DatabaseProvider.getDatabase().findById(id) : null;
            // A saved selection is used only if the event still exists and either has no end date,
            // is running, or is upcoming.
            if (eventForWidget != null && (eventForWidget.getEvent().getEndDate() == null || eventForWidget.isRunning() || eventForWidget.isUpcoming())) {
                this.selectedEventId = Integer.valueOf(eventForWidget.getEvent().getId());
                this.items = this.buildItems(eventForWidget, DatabaseProvider.getSettings().prefs.getBoolean("widget_expanded_" + appWidgetId, false));
            } else {
                if (id != -1) {
                    // A stale selection is removed with commit, which writes synchronously, so
                    // later refreshes fall straight back to the event list.
                    DatabaseProvider.getSettings().edit().remove("selected_widget_event_id_" + appWidgetId).commit();
                }
                this.selectedEventId = null;
                List<EventHolder> upcomingEvents = DatabaseProvider.getDatabase().searchEvents(null);
                if (upcomingEvents.isEmpty()) {
                    this.items = CollectionsKt.listOf(EmptyItem.INSTANCE);
                } else {
                    List headerList = CollectionsKt.listOf(HeaderItem.INSTANCE);
                    List eventItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(upcomingEvents, 10));
                    for (EventHolder event : upcomingEvents) {
                        eventItems.add(new EventItem(event));
                    }
                    // The result is one header row followed by one row per returned event.
                    this.items = CollectionsKt.plus(headerList, eventItems);
                }
            }
        } catch (Throwable e) {
            // Any failure is logged and leaves the widget with no rows, so the refresh itself does
            // not throw.
            Log.e("FestivalWidget", "onDataSetChanged failed", e);
            this.items = CollectionsKt.emptyList();
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the rows so getCount reports 0 after destruction.
        this.items = CollectionsKt.emptyList();
    }
}
