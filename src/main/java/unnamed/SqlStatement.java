package unnamed;

import java.io.Closeable;

/**
 * A closeable statement whose parameters are set by index with the bind methods.
 */
public interface SqlStatement extends Closeable {
    // tries to run a statement that returns no result value
    void execute();

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);
}
