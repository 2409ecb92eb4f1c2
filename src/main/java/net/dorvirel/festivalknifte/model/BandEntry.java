package net.dorvirel.festivalknifte.model;

/** The name the band list uses for EventEntity (a gig with stage and marks). */
public class BandEntry extends EventEntity {
}
