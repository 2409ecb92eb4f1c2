package unnamed;

/** Stands in for kotlin's Function1 (short name of DbQuery). */
public interface jt extends DbQuery {
}
