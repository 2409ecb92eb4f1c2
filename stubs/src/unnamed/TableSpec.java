package unnamed;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Stands in for the Room runtime's TableInfo. */
public final class TableSpec {
    public final String name;
    public final Map columns;
    public final Set foreignKeys;
    public final Set indices;

    public TableSpec(String name, Map columns, Set foreignKeys, Set indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /**
     * Indices are always compared here, whereas Room's TableInfo counts tables as equal when
     * either side's indices are null.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TableSpec)) return false;
        TableSpec table = (TableSpec) other;
        return name.equals(table.name) && columns.equals(table.columns) && foreignKeys.equals(table.foreignKeys)
                && indices.equals(table.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }
}
