/*
 * Function0 run after an import: it applies a FestivalImport for the id, then reloads the festival
 * into the shared Ref so the caller can read it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/** After FestivalUpdateJob.getFestival's import: the festival keeps its code, is imported, and is read into the holder. */
public final class LoadFestivalCallback implements Function0 {
    public final int id;
    public final Ref.ObjectRef holder;
    private final FestivalImport festival;

    public LoadFestivalCallback(int id, Ref.ObjectRef holder) {
        this.id = id;
        this.holder = holder;
        // Built once per callback, so every invoke applies the same import object.
        this.festival = new FestivalImport(id);
    }

    @Override
    public Object invoke() {
        festival.apply();
        // Read after apply, so the holder gets the row as apply left it.
        holder.element = Globals.database.findById(id);
        return Unit.INSTANCE;
    }
}
