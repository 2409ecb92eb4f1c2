package net.dorvirel.festivalknifte.model;

import unnamed.ScheduleEntry;

/** The name the schema and the festival-data answer use for ScheduleEntry (a row of stage). */
public class Stage extends ScheduleEntry {
}
