package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the library Parcelable.Creator FilterState names (a library copy no job reaches). */
public final class ParcelableCreator implements Parcelable.Creator<FilterState> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public FilterState createFromParcel(Parcel source) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FilterState[] newArray(int size) {
        return new FilterState[size];
    }
}
