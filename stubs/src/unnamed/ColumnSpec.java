package unnamed;

import java.util.Objects;

/** Stands in for the Room runtime's TableInfo.Column (compared without its default value). */
public final class ColumnSpec {
    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    public final int createdFrom;

    public ColumnSpec(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.defaultValue = defaultValue;
        this.createdFrom = createdFrom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ColumnSpec)) return false;
        ColumnSpec column = (ColumnSpec) other;
        // Types match when equal ignoring case, and default values are never compared, whereas
        // Room's Column compares type affinity and, by createdFrom, default values.
        return name.equals(column.name) && type.equalsIgnoreCase(column.type) && notNull == column.notNull
                && primaryKeyPosition == column.primaryKeyPosition;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + "}";
    }
}
