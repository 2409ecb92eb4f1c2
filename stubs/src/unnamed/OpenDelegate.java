package unnamed;

/** Stands in for the Room runtime's RoomOpenDelegate under the name SchemaDelegate extends. */
public abstract class OpenDelegate extends RoomOpenDelegate {
    public OpenDelegate(String identityHash, int version, String legacyIdentityHash) {
        super(identityHash, version, legacyIdentityHash);
    }
}
