package unnamed;

/** Stands in for the Room runtime's tracker state that SchemaDelegate.onOpen reads. */
public class FileUtils {
    public final InvalidationState invalidationState = new InvalidationState();
    public final Object monitor = new Object();
}
