package unnamed;

import androidx.core.os.LocaleListCompat;

/** Stand-in name for androidx.core's LocaleListCompat: b = forLanguageTags. */
public final class n10 {
    public static LocaleListCompat b(String tags) {
        return LocaleListCompat.forLanguageTags(tags);
    }
}
