package unnamed;

import android.os.Parcelable;

/** Stand-in for the element type of FilterState's array (a library copy no job reaches). */
public abstract class FilterEntry implements Parcelable {
}
