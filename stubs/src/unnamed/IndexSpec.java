package unnamed;

import java.util.List;
import java.util.Objects;

/** Stands in for the Room runtime's TableInfo.Index. */
public final class IndexSpec {
    public final String name;
    public final boolean unique;
    public final List columns;
    public final List orders;

    public IndexSpec(String name, boolean unique, List columns, List orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IndexSpec)) return false;
        IndexSpec index = (IndexSpec) other;
        // Names must match exactly here; Room treats any two names that both start with index_ as
        // equal.
        return name.equals(index.name) && unique == index.unique && columns.equals(index.columns) && orders.equals(index.orders);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, unique, columns, orders);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + ", orders=" + orders + "}";
    }
}
