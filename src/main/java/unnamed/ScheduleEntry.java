/*
 * A mutable schedule entry whose fields map to short JSON keys through JsonName annotations. The
 * constructor sets title and description to empty strings and color to "FF0000", so the string
 * getters start non-null. The string setters reject null. Equality, hashing and toString do not
 * use the whole state.
 */
package unnamed;

public class ScheduleEntry {
    @JsonName(value = "id")
    private int itemId;
    @JsonName(value = "event")
    private int eventId;
    @JsonName(value = "name")
    private String title;
    @JsonName(value = "desc")
    private String description;
    @JsonName(value = "prio")
    private int priority;
    @JsonName(value = "color")
    private String color;
    @JsonName(value = "mod")
    private long modifiedAt;


    public final String getColor() {
        return this.color;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getEventId() {
        return this.eventId;
    }

    public final int getItemId() {
        return this.itemId;
    }

    public final long getModifiedAt() {
        return this.modifiedAt;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getPriority() {
        return this.priority;
    }


    public final void setColor(String color) {
        // getClass() throws NullPointerException on a null argument, so this setter can never make
        // the field null.
        color.getClass();
        this.color = color;
    }

    public final void setDescription(String description) {
        description.getClass();
        this.description = description;
    }

    public final void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public final void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public final void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public final void setTitle(String title) {
        title.getClass();
        this.title = title;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean equals(Object other) {
        // Only modifiedAt is compared; e.g. entries with ids 3 and 8 that were both modified at
        // 1000 are equal and share a hash, whatever their titles.
        return other instanceof ScheduleEntry && ((ScheduleEntry) other).modifiedAt == this.modifiedAt;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.modifiedAt);
    }

    @Override
    public String toString() {
        // Returns the description alone, which is an empty string for a newly built entry.
        return this.description;
    }

    public ScheduleEntry() {
        this.title = "";
        this.description = "";
        this.color = "FF0000";
    }

    /** The name GigQuery uses for setModifiedAt. */
    public final void setModified(long modifiedAt) {
        setModifiedAt(modifiedAt);
    }
}
