package unnamed;

/** Stand-in name for kotlin's string concatenation helper. */
public final class StringConcat {
    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
