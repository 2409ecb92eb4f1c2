// Grab-bag name: okio's ByteString.encodeUtf8 (PathUtil) as the code calls it.
package unnamed;

import java.nio.charset.StandardCharsets;

public final class DateConverter {
    public static ByteSequence encodeUtf8(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.UTF_8));
    }
}
