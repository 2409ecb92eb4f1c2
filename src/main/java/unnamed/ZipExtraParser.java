/*
 * Called for each extra field of a zip entry with the header id and data size, reading from the
 * shared source. For header 1 it fills the zip64 sizes and offset into the mutable fields it was
 * built with. For header 10 it hands the NTFS data to NtfsExtraParser. Other header ids are not
 * read here.
 */
package unnamed;

import kotlin.Unit;

public final class ZipExtraParser implements Function2 {
    /**
     * A shared flag set on the first zip64 header, so that a second one for the same entry is
     * rejected.
     */
    public final ZipState zip64Seen;
    /**
     * The smallest data size accepted for a zip64 field, supplied by the caller.
     */
    public final long minZip64Size;
    public final LongField uncompressedSize;
    public final ZipSource source;
    public final LongField compressedSize;
    public final LongField localHeaderOffset;
    public final ObjectField mtime;
    public final ObjectField atime;
    public final ObjectField ctime;

    public ZipExtraParser(ZipState zipState, long minZip64Size, LongField uncompressedSize, ZipSource zipSource, LongField compressedSize, LongField localHeaderOffset, ObjectField mtime, ObjectField atime, ObjectField ctime) {
        this.zip64Seen = zipState;
        this.minZip64Size = minZip64Size;
        this.uncompressedSize = uncompressedSize;
        this.source = zipSource;
        this.compressedSize = compressedSize;
        this.localHeaderOffset = localHeaderOffset;
        this.mtime = mtime;
        this.atime = atime;
        this.ctime = ctime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int headerId = (Integer) obj;
        long dataSize = (Long) obj2;
        ZipSource source = this.source;
        if (headerId != 1) {
            // header 10 carries NTFS timestamps
            if (headerId == 10) {
                if (dataSize < 4L) {
                    ZipErrors.fail("bad zip: NTFS extra too short");
                    return null;
                }
                // After 4 skipped bytes, the remaining dataSize - 4 bytes go to readExtra; a
                // 32-byte field, for example, leaves 28 bytes for the timestamp records.
                source.skip(4L);
                ZipReading.readExtra(source, (int) (dataSize - 4L), new NtfsExtraParser(mtime, source, atime, ctime));
            }
        } else {
            // header 1 carries the zip64 sizes and offset
            ZipState zip64Seen = this.zip64Seen;
            if (zip64Seen.value) {
                ZipErrors.fail("bad zip: zip64 extra repeated");
                return null;
            }
            zip64Seen.value = true;
            if (dataSize < minZip64Size) {
                ZipErrors.fail("bad zip: zip64 extra too short");
                return null;
            }
            LongField uncompressedSize = this.uncompressedSize;
            long uncompressed = uncompressedSize.value;
            // Only values equal to 4294967295, the 32-bit maximum, are replaced, in the order
            // uncompressed size, compressed size, offset. So if only the offset has that value,
            // the first 8 bytes read become the offset.
            uncompressedSize.value = uncompressed == 4294967295L ? source.readLongLe() : uncompressed;
            LongField compressedSize = this.compressedSize;
            long compressed = compressedSize.value;
            compressedSize.value = compressed == 4294967295L ? source.readLongLe() : compressed;
            LongField localHeaderOffset = this.localHeaderOffset;
            localHeaderOffset.value = localHeaderOffset.value == 4294967295L ? source.readLongLe() : localHeaderOffset.value;
        }
        return Unit.INSTANCE;
    }
}
