/*
 * Carries one gig together with its stage's columns and the user's marks, as BandSearchQuery fills
 * it row by row. gig must be set before any accessor or time method runs, because they all read
 * through it. toTimestamp turns a gig time into epoch milliseconds on the gig's day, and
 * getTimeText formats the start and end for display.
 */
package net.dorvirel.festivalknifte.model;

import java.util.Calendar;

import unnamed.TimeOfDay;

/**
 * A gig with its stage's columns and the user's gig_option marks (NULL marks read as false/0).
 */
public class EventEntity {
    public Gig gig;
    /** Stage name, description and color. */
    public String stage;
    public String stageDescription;
    public String color;
    public boolean hidden;
    public boolean highlighted;
    public String userNote;
    public long userModified;
    public boolean didAlarm;
    /** Clash marks the widget draws; set by the widget's list pass. */
    public boolean clashFirst;
    public boolean clashLast;
    public boolean clashIncluded;
    public boolean clashOver;

    public Gig getGig() { return gig; }

    /**
     * getEntry, getEvent and getDate all return the same gig as getGig.
     */
    public Gig getEntry() { return gig; }

    public Gig getEvent() { return gig; }

    public Gig getDate() { return gig; }

    /** The user's note (gig_option.Note). */
    public String getNote() { return userNote; }

    public void setStageName(String name) { this.stage = name; }

    public void setStageDescription(String description) { this.stageDescription = description; }

    public void setStageColor(String color) { this.color = color; }

    /**
     * setName, setDescription and setColor forward to the stage setters, so either name fills the
     * same fields.
     */
    public void setName(String name) { setStageName(name); }

    public void setDescription(String description) { setStageDescription(description); }

    public void setColor(String color) { setStageColor(color); }

    public TimeOfDay getEndTime() { return gig.getEnd(); }

    /**
     * The moment a time of this gig's day happens, in epoch ms, or null without day or time. A
     * time before 09:00 is on the next calendar day (the festival day runs past midnight).
     */
    public Long toTimestamp(TimeOfDay time) {
        if (time == null || gig.getDay() == null) return null;
        // Uses the device's default time zone, so the same day and time give a different instant
        // on a device set to another zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(gig.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, time.hour);
        calendar.set(Calendar.MINUTE, time.minute);
        // Seconds and milliseconds are cleared so that equal times always give equal timestamps.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Trace: 01:30 on day D lands on the next calendar day at 01:30, while 09:00 and 23:00
        // stay on D.
        if (time.hour < 9) calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public Long toMillis(TimeOfDay time) { return toTimestamp(time); }

    /** "18:30 - 19:30", or the start alone without an end. */
    public String getTimeText() {
        if (gig.getStart() == null) return "";
        return gig.getEnd() == null ? gig.getStart().toString() : gig.getStart() + " - " + gig.getEnd();
    }
}
