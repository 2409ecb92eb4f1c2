/*
 * Static helpers: one creates a symbolic link at path pointing to target and passes the file
 * attributes through; the other builds a 500 ms one-shot vibration at the device's default
 * amplitude.
 */
package unnamed;

import android.os.VibrationEffect;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class DeviceUtils {
    public static void createSymlink(Path path, Path target, FileAttribute<?>[] fileAttributeArr) throws IOException {
        Files.createSymbolicLink(path, target, fileAttributeArr);
    }

    public static VibrationEffect oneShotVibration() {
        return VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
