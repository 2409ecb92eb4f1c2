/*
 * Mutable page descriptor; a null date marks one of the extra pages.
 */
package unnamed;

import java.util.Date;

/** One page of the festival screen: a festival day (date), or one of the two extra pages (no date). */
public final class PageItem {
    public Date date;
    public boolean secondary;
}
