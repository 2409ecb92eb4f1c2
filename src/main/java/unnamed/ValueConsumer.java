/*
 * A callback that receives a row cursor and the index of one column in it.
 */
package unnamed;

public interface ValueConsumer {
    void accept(RowCursor cursor, int columnIndex);
}
