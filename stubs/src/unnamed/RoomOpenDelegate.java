package unnamed;

/** Stands in for the Room runtime's RoomOpenDelegate: the schema callbacks of one version. */
public abstract class RoomOpenDelegate {
    public final String identityHash;
    public final int version;
    public final String legacyIdentityHash;

    public RoomOpenDelegate(String identityHash, int version, String legacyIdentityHash) {
        this.identityHash = identityHash;
        this.version = version;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void createAllTables(Database connection);

    public abstract void dropAllTables(Database connection);

    public abstract void onCreate(Database connection);

    public abstract void onOpen(Database connection);

    public abstract void onPostMigrate(Database connection);

    public abstract void onPreMigrate(Database connection);

    public abstract SchemaCheckResult onValidateSchema(Database connection);
}
