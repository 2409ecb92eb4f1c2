package net.dorvirel.festivalknifte.model;

/** The name GigQuery uses for EventEntity (a gig with stage and marks). */
public class FullGig extends BandEntry {
}
