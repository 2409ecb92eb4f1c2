package net.dorvirel.festivalknifte.model;

/** The name the festival-data answer uses for its gigs ("options"). */
public class Option extends Gig {
}
