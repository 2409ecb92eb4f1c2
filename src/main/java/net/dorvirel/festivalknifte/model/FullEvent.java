package net.dorvirel.festivalknifte.model;

/** The name GigQuery uses for EventHolder (the event row). */
public class FullEvent extends EventHolder {
}
