package unnamed;

/** After FestivalUpdateJob.getFestival's import: the festival keeps its code, is imported, and is read into the holder. */
public final class LoadFestivalCallback implements xs {
    public final int id;
    public final ed0 holder;
    private final FestivalImport festival;

    public LoadFestivalCallback(int id, ed0 holder) {
        this.id = id;
        this.holder = holder;
        this.festival = new FestivalImport(id);
    }

    @Override
    public Object invoke() {
        festival.apply();
        holder.c = Globals.database.findById(id);
        return KotlinUnit.INSTANCE;
    }
}
