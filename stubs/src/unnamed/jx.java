package unnamed;

/** Stands in for the column-index helper and Intrinsics.areEqual (short name of CursorUtil). */
public final class jx {
    public static int k(if0 statement, String name) { return CursorUtil.getColumnIndexOrThrow(statement, name); }

    public static boolean a(Object first, Object second) { return CursorUtil.areEqual(first, second); }
}
