/*
 * A plain holder with public fields and no logic; id is the gig's id.
 */
package net.dorvirel.festivalknifte.model;

/** The user's marks on one gig: a row of gig_option, keyed by the gig's id. */
public class GigOption {
    public int id;
    public boolean hidden;
    public boolean highlighted;
    public String note;
    public long userModified;
    public boolean didAlarm;
}
