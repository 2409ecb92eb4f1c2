/*
 * Runs after a download: invoke applies a FestivalImport for the same id and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * After FestivalUpdateJob.toggleFestival's download (loadEvent: a first import, else an update of
 * an imported festival): the festival keeps its code and is imported.
 */
public final class ToggleFestivalCallback implements Function0 {
    public final int id;
    public final boolean loadEvent;
    private final FestivalImport festival;

    public ToggleFestivalCallback(int id, boolean loadEvent) {
        this.id = id;
        this.loadEvent = loadEvent;
        // The FestivalImport is built here, when the callback is created, and is only applied
        // later in invoke.
        this.festival = new FestivalImport(id);
    }

    @Override
    public Object invoke() {
        festival.apply();
        return Unit.INSTANCE;
    }
}
