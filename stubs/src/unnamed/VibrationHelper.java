package unnamed;

import android.os.VibrationEffect;

/** Stand-in name for the API-26 outline that is the existing DeviceUtils.oneShotVibration. */
public abstract class VibrationHelper extends DeviceUtils {
    public static VibrationEffect createEffect() {
        return oneShotVibration();
    }
}
