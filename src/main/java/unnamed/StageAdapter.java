/*
 * Lays out a timeline's stages in a RecyclerView: one FrameLayout per stage, with gig TextViews
 * placed by margins inside it. Every bind measures the longest end over the whole current list, so
 * all stages share one length and line up. TimelineDimension gives the heading size in minutes,
 * and TimelineScale turns minutes into pixels. format picks the axis: 1 runs time top to bottom,
 * and any other value runs it left to right.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import net.dorvirel.festivalknifte.model.EventEntity;

/**
 * The timeline's stages: format 1 a column per stage (time downwards), format 2 a row per stage
 * (time across). Each starts with the stage's heading (TimelineDimension); each gig is placed at
 * its minutes from the timeline start and is as long as it lasts.
 */
public final class StageAdapter extends ListAdapter<DayGroup, StageAdapter.StageHolder> {
    public final Context context;
    public final int format;
    /**
     * Optional available width for format 1. It is shared out evenly among the stages when that
     * gives wider columns than the minimum.
     */
    public final Integer width;

    public StageAdapter(Context context, int format, Integer width) {
        super(new DiffUtil.ItemCallback<DayGroup>() {
            @Override
            public boolean areItemsTheSame(DayGroup oldItem, DayGroup newItem) {
                // Stages are matched by their id across list updates.
                return oldItem.stage.getItemId() == newItem.stage.getItemId();
            }

            @Override
            public boolean areContentsTheSame(DayGroup oldItem, DayGroup newItem) {
                // Contents are never reported as equal, so every stage in a newly submitted list
                // is bound again.
                return false;
            }
        });
        this.context = context;
        this.format = format;
        this.width = width;
    }

    public static final class StageHolder extends RecyclerView.ViewHolder {
        public final FrameLayout layout;

        StageHolder(FrameLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    /** Minutes a gig lasts: to its end (past midnight counts on), 30 without an end. */
    static int duration(EventEntity gig) {
        // If either time is missing, the gig gets the default length of 30 minutes.
        if (gig.getEndTime() == null || gig.getGig().getStart() == null) {
            return 30;
        }
        int minutes = gig.getEndTime().toMinutes() - gig.getGig().getStart().toMinutes();
        // Example: a start of 23:30 (1410) and an end of 00:45 (45) give 45 − 1410 = −1365, plus
        // 1440 = 75 minutes.
        return minutes < 0 ? minutes + 1440 : minutes;
    }

    @Override
    public StageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StageHolder(new FrameLayout(context));
    }

    @Override
    public void onBindViewHolder(StageHolder holder, int position) {
        DayGroup group = getItem(position);
        // span is the furthest end of any gig on any stage, in minutes from the timeline start.
        // For example, a gig at offset 300 that lasts 90 minutes gives 390.
        int span = 0;
        for (DayGroup each : getCurrentList()) {
            for (GigItem item : each.gigs) {
                span = Math.max(span, item.offset + duration(item.gig));
            }
        }
        // Read again on every bind; the Float comes back boxed as Object, hence the cast to
        // Number.
        float heading = ((Number) new TimelineDimension(format == 1 ? 3 : 4).invoke()).floatValue();
        // The minimum breadth across the time axis, in pixels: 120 per unit of density for a
        // column, 72 for a row.
        int across = (format == 1 ? 120 : 72) * (int) context.getResources().getDisplayMetrics().density;
        if (format == 1 && width != null && width > 0 && getItemCount() > 0) {
            // Example: a width of 1080 and 4 stages give 270 per column, which is used if it beats
            // the minimum.
            across = Math.max(across, width / getItemCount());
        }
        // The length along the time axis covers the heading plus the span. A heading of 20 and a
        // span of 390 give timeToY(410).
        int along = format == 1 ? TimelineScale.timeToY(heading + span) : TimelineScale.timeToX(heading + span);
        FrameLayout layout = holder.layout;
        // A recycled holder still carries the previous stage's views, so they are cleared first.
        layout.removeAllViews();
        layout.setLayoutParams(format == 1 ? new RecyclerView.LayoutParams(across, along) : new RecyclerView.LayoutParams(along, across));
        TextView title = text(group.stage.getTitle(), EventAdapter.parseColor(group.stage.getColor()));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // The heading converted to pixels. Gigs are shifted by it so they start below or after the
        // title.
        int headingSize = format == 1 ? TimelineScale.timeToY(heading) : TimelineScale.timeToX(heading);
        layout.addView(title, format == 1 ? new FrameLayout.LayoutParams(across, headingSize) : new FrameLayout.LayoutParams(headingSize, across));
        for (GigItem item : group.gigs) {
            // The stage colour with its alpha masked by 0x66, which makes an opaque heading colour
            // translucent for the gig boxes.
            TextView gig = text(item.gig.getGig().getBand() + "\n" + item.gig.getTimeText(), EventAdapter.parseColor(group.stage.getColor()) & 0x66FFFFFF);
            if (item.gig.highlighted) {
                gig.setTypeface(Typeface.DEFAULT_BOLD);
            }
            FrameLayout.LayoutParams params;
            if (format == 1) {
                params = new FrameLayout.LayoutParams(across, TimelineScale.timeToY(duration(item.gig)));
                // Example: offset 60 in format 1 puts the box at timeToY(20 + 60) from the top.
                params.topMargin = TimelineScale.timeToY(heading + item.offset);
            } else {
                params = new FrameLayout.LayoutParams(TimelineScale.timeToX(duration(item.gig)), across);
                params.leftMargin = TimelineScale.timeToX(heading + item.offset);
            }
            layout.addView(gig, params);
        }
    }

    private TextView text(String text, int background) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        return view;
    }
}
