package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stands in for the Room runtime's TableInfo.read: columns from PRAGMA table_info and the
 * non-automatic indexes from PRAGMA index_list/index_xinfo (foreign keys are not read; the schema
 * has none).
 */
public final class TableReader {
    public static TableSpec read(Database connection, String tableName) {
        LinkedHashMap<String, ColumnSpec> columns = new LinkedHashMap<>();
        try (SQLiteStatement statement = connection.prepare("PRAGMA table_info(`" + tableName + "`)")) {
            while (statement.step()) {
                String name = statement.getText(1);
                columns.put(name, new ColumnSpec(name, statement.getText(2), statement.getLong(3) != 0,
                        (int) statement.getLong(5), statement.isNull(4) ? null : statement.getText(4), 2));
            }
        }
        LinkedHashSet<IndexSpec> indices = new LinkedHashSet<>();
        List<String[]> found = new ArrayList<>();
        try (SQLiteStatement statement = connection.prepare("PRAGMA index_list(`" + tableName + "`)")) {
            while (statement.step()) {
                if ("c".equals(statement.getText(3))) {
                    found.add(new String[] {statement.getText(1), String.valueOf(statement.getLong(2))});
                }
            }
        }
        for (String[] index : found) {
            List<String> names = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            try (SQLiteStatement statement = connection.prepare("PRAGMA index_xinfo(`" + index[0] + "`)")) {
                while (statement.step()) {
                    if (statement.getLong(5) != 0) {
                        names.add(statement.getText(2));
                        orders.add(statement.getLong(3) != 0 ? "DESC" : "ASC");
                    }
                }
            }
            indices.add(new IndexSpec(index[0], !"0".equals(index[1]), names, orders));
        }
        return new TableSpec(tableName, columns, new LinkedHashSet<>(), indices);
    }
}
