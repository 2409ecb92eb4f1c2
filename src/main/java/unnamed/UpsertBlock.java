package unnamed;

/** DatabaseFunction under the name the update job uses. */
public final class UpsertBlock extends DaoStatement {
    public UpsertBlock(Object first, int kind, Object second) {
        super(first, kind, second);
    }
}
