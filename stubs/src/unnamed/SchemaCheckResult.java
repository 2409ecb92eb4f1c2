package unnamed;

/** Stands in for the Room runtime's RoomOpenDelegate.ValidationResult. */
public final class SchemaCheckResult {
    public final String expectedFoundMsg;
    public final boolean isValid;

    public SchemaCheckResult(String expectedFoundMsg, boolean isValid) {
        this.expectedFoundMsg = expectedFoundMsg;
        this.isValid = isValid;
    }
}
