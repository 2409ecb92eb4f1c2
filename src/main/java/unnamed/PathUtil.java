/*
 * Parses and rebuilds file paths held as byte sequences. It handles both '/' and '\' separators,
 * Windows drive letters and UNC roots. resolve joins a relative child onto a base path, using the
 * base's separator, else the child's, else the platform default, and passes the joined bytes to
 * normalize. normalize reads the buffer it is given: it writes the root, splits the rest on either
 * separator, drops empty and '.' parts, optionally collapses '..', and rejoins the parts with one
 * separator. The five byte constants are built once at class load and shared by every method.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PathUtil {
    public static final ByteSequence backslash;
    public static final ByteSequence dot;
    public static final ByteSequence dotDot;
    public static final ByteSequence slash;
    public static final ByteSequence slashes;

    static {
        ByteSequence empty = ByteSequence.EMPTY;
        slash = DateConverter.encodeUtf8("/");
        backslash = DateConverter.encodeUtf8("\\");
        slashes = DateConverter.encodeUtf8("/\\");
        dot = DateConverter.encodeUtf8(".");
        dotDot = DateConverter.encodeUtf8("..");
    }

    /**
     * A '/' anywhere wins, even if backslashes are present too; e.g. "a\b/c" yields slash. A path
     * with neither separator gives null.
     */
    public static final ByteSequence rootSeparator(Path2 path) {
        ByteSequence bytes = path.bytes;
        if (ByteSequence.find(bytes, slash) != -1) {
            return slash;
        }
        if (ByteSequence.find(bytes, backslash) != -1) {
            return backslash;
        }
        return null;
    }

    /**
     * Returns the root's length in bytes, or -1 for an empty or relative path. For example, "/x"
     * and "\x" give 1 and "C:\x" gives 3. "\\srv\share" gives 5, the index of the backslash after
     * "srv", and "\\srv" gives its whole size, 5.
     */
    public static final int rootLength(Path2 path) {
        ByteSequence bytes = path.bytes;
        if (bytes.size() == 0) {
            return -1;
        }
        // The bytes 47, 92 and 58 are the ASCII codes for '/', '\' and ':'.
        if (bytes.getByte(0) != 47) {
            if (bytes.getByte(0) == 92) {
                // UNC path: the root runs up to the next backslash after the leading pair
                if (bytes.size() > 2 && bytes.getByte(1) == 92) {
                    ByteSequence backslashBytes = backslash;
                    int end = bytes.indexOf(2, backslashBytes.internalArray());
                    return end == -1 ? bytes.size() : end;
                }
                return 1;
            } else if (bytes.size() > 2 && bytes.getByte(1) == 58 && bytes.getByte(2) == 92) {
                char letter = (char) bytes.getByte(0);
                // '{' and '[' come right after 'z' and 'Z', so only ASCII letters count as drive
                // letters.
                if (('a' <= letter && letter < '{') || ('A' <= letter && letter < '[')) {
                    return 3;
                }
            }
            return -1;
        }
        return 1;
    }

    public static final Path2 normalize(DataBuffer buffer, boolean removeRedundantDots) {
        ByteSequence part;
        int i;
        DataBuffer result = new DataBuffer();
        boolean doubleBackslash = false;
        ByteSequence separator = null;
        int leadingSlashes = 0;
        // Reads every leading separator byte, counting them, and takes the kind of the first one
        // as the separator for the output.
        while (true) {
            if (!buffer.startsWith(0L, slash)) {
                ByteSequence back = backslash;
                if (!buffer.startsWith(0L, back)) {
                    break;
                }
            }
            byte readByte = buffer.readByte();
            if (separator == null) {
                separator = separatorOf(readByte);
            }
            leadingSlashes++;
        }
        // Two or more leading backslashes mark a UNC root, kept as exactly two. Any other run of
        // leading separators collapses to one, e.g. "///a" gives "/a".
        if (leadingSlashes >= 2 && Intrinsics.areEqual(separator, backslash)) {
            doubleBackslash = true;
        }
        ByteSequence separators = slashes;
        ByteSequence dotPart = dot;
        if (doubleBackslash) {
            result.writeBytes(separator);
            result.writeBytes(separator);
        } else if (leadingSlashes > 0) {
            result.writeBytes(separator);
        } else {
            // With no leading separator, the first separator found anywhere decides, or the
            // platform default if there is none.
            long separatorIndex = buffer.indexOfElement(separators);
            if (separator == null) {
                if (separatorIndex == -1) {
                    separator = parseSeparator(Path2.SEPARATOR);
                } else {
                    separator = separatorOf(buffer.getByte(separatorIndex));
                }
            }
            // Windows drive prefix such as "C:" or "C:\"
            if (Intrinsics.areEqual(separator, backslash) && buffer.size >= 2 && buffer.getByte(1L) == 58) {
                char driveLetter = (char) buffer.getByte(0L);
                if (('a' <= driveLetter && driveLetter < '{') || ('A' <= driveLetter && driveLetter < '[')) {
                    // For "C:\x" the separator sits at index 2, so the three bytes "C:\" form the
                    // root. For "C:x" only "C:" does.
                    if (separatorIndex == 2) {
                        result.write(buffer, 3L);
                    } else {
                        result.write(buffer, 2L);
                    }
                }
            }
        }
        // A drive prefix also counts as a root here.
        boolean hasRoot = result.size > 0;
        ArrayList parts = new ArrayList();
        while (!buffer.exhausted()) {
            long nextSeparator = buffer.indexOfElement(separators);
            if (nextSeparator == -1) {
                part = buffer.readBytes(buffer.size);
            } else {
                part = buffer.readBytes(nextSeparator);
                buffer.readByte();
            }
            ByteSequence parentPart = dotDot;
            if (Intrinsics.areEqual(part, parentPart)) {
                // A '..' directly after a root has nothing above it and is dropped, e.g. "/../a"
                // becomes "/a".
                if (hasRoot && parts.isEmpty()) {
                    continue;
                }
                // When dots are removed, '..' deletes the previous part unless that part is itself
                // '..'. So "a/b/../c" becomes "a/c", while leading '..' parts of a relative path
                // such as "../../a" stay. Under a UNC root the first part is never removed.
                if (removeRedundantDots && (hasRoot || (!parts.isEmpty() && !Intrinsics.areEqual(CollectionsKt.last(parts), parentPart)))) {
                    if ((doubleBackslash && parts.size() == 1) || parts.isEmpty()) {
                        continue;
                    }
                    parts.remove(parts.size() - 1);
                    continue;
                }
                parts.add(part);
            } else if (Intrinsics.areEqual(part, dotPart) || Intrinsics.areEqual(part, ByteSequence.EMPTY)) {
                continue;
            } else {
                parts.add(part);
            }
        }
        for (i = 0; i < parts.size(); i++) {
            if (i > 0) {
                result.writeBytes(separator);
            }
            result.writeBytes((ByteSequence) parts.get(i));
        }
        // A path that reduces to nothing, such as "" or "a/.." with dot removal, becomes ".".
        if (result.size == 0) {
            result.writeBytes(dotPart);
        }
        return new Path2(result.readBytes(result.size));
    }

    /**
     * Maps a '/' or '\' byte to its shared constant. Any other byte goes to Errors.argument, and
     * null comes back only if that call returns.
     */
    public static final ByteSequence separatorOf(byte b) {
        if (b == 47) {
            return slash;
        }
        if (b == 92) {
            return backslash;
        }
        Errors.argument(Strings.prefixed(b, "not a directory separator: "));
        return null;
    }

    /**
     * If path2 has a root or a volume letter, it is returned as is and path is ignored. Otherwise
     * the two are joined with one separator, which is left out when path is empty, and then
     * normalized. For example, "/a" and "b/../c" with normalizeDots give "/a/c".
     */
    public static final Path2 resolve(Path2 path, Path2 path2, boolean normalizeDots) {
        if (!(rootLength(path2) != -1 || path2.volumeLetter() != null)) {
            ByteSequence rootSeparator = rootSeparator(path);
            if (rootSeparator == null) {
                rootSeparator = rootSeparator(path2);
                if (rootSeparator == null) {
                    rootSeparator = parseSeparator(Path2.SEPARATOR);
                }
            }
            DataBuffer buffer = new DataBuffer();
            buffer.writeBytes(path.bytes);
            if (buffer.size > 0) {
                buffer.writeBytes(rootSeparator);
            }
            buffer.writeBytes(path2.bytes);
            return normalize(buffer, normalizeDots);
        }
        return path2;
    }

    /**
     * Accepts only the exact strings "/" and "\"; any other string goes to
     * Errors.argumentWithValue.
     */
    public static final ByteSequence parseSeparator(String str) {
        if (Intrinsics.areEqual(str, "/")) {
            return slash;
        }
        if (Intrinsics.areEqual(str, "\\")) {
            return backslash;
        }
        Errors.argumentWithValue("not a directory separator: ", str);
        return null;
    }
}
