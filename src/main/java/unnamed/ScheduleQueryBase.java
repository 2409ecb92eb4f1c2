/*
 * Declares an empty abstract subclass of QueryBase, adding no members.
 */
package unnamed;

public abstract class ScheduleQueryBase extends QueryBase {}
