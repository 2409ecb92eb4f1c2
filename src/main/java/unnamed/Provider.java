/*
 * Each constant carries its fixed link key; entries lists all constants in declaration order.
 */
package unnamed;

/** The festival sources; key is the provider segment of an /event/<key>/<festival> link. */
public enum Provider {
    DORVIREL("bs"),
    CLASHFINDER("cf"),
    MUSICBRAINZ("mb");

    public static final EnumEntryList entries = new EnumEntryList(values());

    public final String key;

    Provider(String key) {
        this.key = key;
    }
}
