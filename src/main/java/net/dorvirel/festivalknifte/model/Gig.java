/*
 * Holds one gig both as Gson reads it and as BandSearchQuery fills it, with getters, setters and
 * alias getters over the same fields. deleted is kept as a Boolean but exposed as a Long, so the
 * database's 0/1 column and the server's boolean meet in one field.
 */
package net.dorvirel.festivalknifte.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import unnamed.TimeOfDay;

/**
 * One act on a stage: a row of the gig table. Day is a festival day (the day key); Start and End
 * are hhmm times, after midnight still on that day. JSON keys: id, stage, band, note, day, start,
 * end, deleted, mod.
 */
public class Gig {
    @SerializedName("id")
    private int id;
    @SerializedName("stage")
    private int stageId;
    /**
     * band and note start empty, so objects Gson builds without those keys never hold null there.
     */
    @SerializedName("band")
    private String band = "";
    @SerializedName("note")
    private String note = "";
    @SerializedName("day")
    private Date day;
    @SerializedName("start")
    private TimeOfDay start;
    @SerializedName("end")
    private TimeOfDay end;
    /** Stored as 0/1 (or NULL); the server sends a boolean. */
    @SerializedName("deleted")
    private Boolean deleted;
    @SerializedName("mod")
    private long modified;

    public int getId() { return id; }
    public int getStageId() { return stageId; }
    public String getBand() { return band; }
    public String getNote() { return note; }
    public Date getDay() { return day; }
    public TimeOfDay getStart() { return start; }
    public TimeOfDay getEnd() { return end; }
    /**
     * Null stays null, true gives 1 and false gives 0.
     */
    public Long getDeleted() { return deleted == null ? null : deleted ? 1L : 0L; }
    public long getModified() { return modified; }

    public void setId(int id) { this.id = id; }
    public void setStageId(int stageId) { this.stageId = stageId; }
    public void setBand(String band) { this.band = band; }
    public void setNote(String note) { this.note = note; }
    public void setDay(Date day) { this.day = day; }
    public void setStart(TimeOfDay start) { this.start = start; }
    public void setEnd(TimeOfDay end) { this.end = end; }
    /**
     * Any nonzero value counts as deleted, so 2 is stored as true and reads back as 1.
     */
    public void setDeleted(Long deleted) { this.deleted = deleted == null ? null : deleted != 0; }
    public void setModified(long modified) { this.modified = modified; }

    // Other names the callers use for the same columns.
    public String getName() { return band; }
    public String getTitle() { return band; }
    public TimeOfDay getStartTime() { return start; }

    /**
     * getStartTime and getInstant both return start.
     */
    public TimeOfDay getInstant() { return start; }
}
