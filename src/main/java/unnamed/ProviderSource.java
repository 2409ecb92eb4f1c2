/*
 * Plain enum without fields; NotificationHelper maps each constant to a hint text.
 */
package unnamed;

/** Which list or view asks for a hint on the main screen. */
public enum ProviderSource {
    Clashfinder,
    Musicbrainz,
    Timeline
}
