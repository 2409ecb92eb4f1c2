/*
 * Parcelable holder of filter settings: a text filter, a position, an array of entries, and lists
 * of event ids, day ids, tags, venues and categories.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FilterState implements Parcelable
{
    public static final Parcelable.Creator<FilterState> CREATOR = new ParcelableCreator(9);
    public FilterEntry[] entries;
    public int position;
    public String filter;
    public ArrayList eventIds;
    public ArrayList dayIds;
    public ArrayList tags;
    public ArrayList venues;
    public ArrayList categories;
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Fields go out in a fixed order: event ids, day ids, entries, position, filter, tags,
        // venues, categories. Reading must use the same order. Venues and categories are written
        // as typed lists, so their elements must be Parcelable rather than strings.
        parcel.writeStringList(this.eventIds);
        parcel.writeStringList(this.dayIds);
        parcel.writeTypedArray(this.entries, n);
        parcel.writeInt(this.position);
        parcel.writeString(this.filter);
        parcel.writeStringList(this.tags);
        parcel.writeTypedList(this.venues);
        parcel.writeTypedList(this.categories);
    }
}
