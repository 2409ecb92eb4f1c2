/*
 * Holds one festival both as Gson reads it from the server and as ClashfinderSearchQuery fills it
 * from the database. Every column is a private field with a plain getter and setter. Alias getters
 * return the same fields under the names other code uses. The two transient fields are skipped by
 * Gson, so they hold only what local code sets on them. getSubtitle is the only method that
 * derives a value: it builds the location line from venue and town.
 */
package net.dorvirel.festivalknifte.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One festival: a row of the event table. The JSON keys are the column names in lower case
 * (Modified = mod, Latitude = lat, Longitude = lon, CoreStatus = core); HighlightCount and
 * Imported are kept locally only.
 */
public class Event {
    /**
     * Primitive fields read 0 or false when the JSON lacks their key, so a missing id and an id of
     * 0 look the same.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("provider")
    private int provider;
    /**
     * Starts as an empty string, so an object Gson builds without an artist key still has a
     * non-null name; setArtist can still store null.
     */
    @SerializedName("artist")
    private String artist = "";
    /**
     * start and end may each be null, and EventHolder's isMultiDay, isRunning and getDateText
     * check for that before formatting.
     */
    @SerializedName("start")
    private Date start;
    @SerializedName("end")
    private Date end;
    @SerializedName("lineup")
    private String lineup;
    @SerializedName("infos")
    private String infos;
    @SerializedName("flyer")
    private String flyer;
    @SerializedName("facebook")
    private String facebook;
    @SerializedName("review")
    private String review;
    @SerializedName("shortname")
    private String shortname;
    @SerializedName("tipp")
    private boolean tipp;
    @SerializedName("cancelled")
    private boolean cancelled;
    @SerializedName("mod")
    private long modified;
    @SerializedName("town")
    private String town;
    @SerializedName("venue")
    private String venue;
    @SerializedName("zipcode")
    private String zipcode;
    @SerializedName("street")
    private String street;
    /**
     * A float keeps about seven significant digits of each coordinate.
     */
    @SerializedName("lat")
    private float latitude;
    @SerializedName("lon")
    private float longitude;
    @SerializedName("quality")
    private int quality;
    @SerializedName("core")
    private int coreStatus;
    /**
     * Boxed, unlike quality and coreStatus, so an unknown count stays null instead of reading as
     * 0.
     */
    @SerializedName("stages")
    private Integer stages;
    @SerializedName("acts")
    private Integer acts;
    /** Number of highlighted gigs; null until counted. */
    public transient Integer highlightCount;
    /**
     * Transient like highlightCount, so Gson neither writes nor reads it; a new Event holds false
     * here.
     */
    public transient boolean imported;

    /**
     * Getters hand out the stored references, so a caller that changes a returned Date also
     * changes this event.
     */
    public int getId() { return id; }
    public int getProvider() { return provider; }
    public String getArtist() { return artist; }
    public Date getStart() { return start; }
    public Date getEnd() { return end; }
    public String getLineup() { return lineup; }
    public String getInfos() { return infos; }
    public String getFlyer() { return flyer; }
    public String getFacebook() { return facebook; }
    public String getReview() { return review; }
    public String getShortname() { return shortname; }
    public boolean getTipp() { return tipp; }
    public boolean getCancelled() { return cancelled; }
    public long getModified() { return modified; }
    public String getTown() { return town; }
    public String getVenue() { return venue; }
    public String getZipcode() { return zipcode; }
    public String getStreet() { return street; }
    public float getLatitude() { return latitude; }
    public float getLongitude() { return longitude; }
    public int getQuality() { return quality; }
    public int getCoreStatus() { return coreStatus; }
    public Integer getStages() { return stages; }
    public Integer getActs() { return acts; }

    public void setId(int id) { this.id = id; }
    public void setProvider(int provider) { this.provider = provider; }
    public void setArtist(String artist) { this.artist = artist; }
    public void setStart(Date start) { this.start = start; }
    public void setEnd(Date end) { this.end = end; }
    public void setLineup(String lineup) { this.lineup = lineup; }
    public void setInfos(String infos) { this.infos = infos; }
    public void setFlyer(String flyer) { this.flyer = flyer; }
    public void setFacebook(String facebook) { this.facebook = facebook; }
    public void setReview(String review) { this.review = review; }
    public void setShortname(String shortname) { this.shortname = shortname; }
    public void setTipp(boolean tipp) { this.tipp = tipp; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    public void setModified(long modified) { this.modified = modified; }
    public void setTown(String town) { this.town = town; }
    public void setVenue(String venue) { this.venue = venue; }
    public void setZipcode(String zipcode) { this.zipcode = zipcode; }
    public void setStreet(String street) { this.street = street; }
    public void setLatitude(float latitude) { this.latitude = latitude; }
    public void setLongitude(float longitude) { this.longitude = longitude; }
    public void setQuality(int quality) { this.quality = quality; }
    public void setCoreStatus(int coreStatus) { this.coreStatus = coreStatus; }
    public void setStages(Integer stages) { this.stages = stages; }
    public void setActs(Integer acts) { this.acts = acts; }

    // Other names the callers use for the same columns.
    public int getEventId() { return id; }
    public String getName() { return artist; }
    public Date getStartDate() { return start; }
    public Date getEndDate() { return end; }
    /**
     * getRemoteId and getSourceKey both return shortname, so they always agree.
     */
    public String getRemoteId() { return shortname; }
    public String getSourceKey() { return shortname; }

    /** Venue and town, as far as known, joined by a comma. */
    public String getSubtitle() {
        // An empty or missing venue returns town as it is, which may itself be null or empty. With
        // a venue but no town, the venue stands alone. With both, "Main Stage" and "Riverside"
        // give "Main Stage, Riverside".
        if (venue == null || venue.isEmpty()) return town;
        return town == null || town.isEmpty() ? venue : venue + ", " + town;
    }
}
