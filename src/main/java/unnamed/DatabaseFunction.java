/*
 * Runs one of several database or cache actions behind a single Function1, chosen by kind. Kind 0
 * detaches a DiskLruCache editor. Kind 2 runs a prepared statement with bound IDs, and kind 3
 * inserts one gig option. Kinds 1, 4, 5 and every other value pass an array to an adapter's
 * applyAll. The constructor stores its first argument in first, and invoke casts first, second and
 * its own argument to the types that kind expects. Any throwable raised in a case is rethrown
 * unchanged, without wrapping.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.dorvirel.festivalknifte.model.*;

import okhttp3.internal.cache.DiskLruCache;

/**
 * One Function1 for several operations. kind selects the operation and fixes the types expected in
 * first, second and the invoke argument.
 */
public final class DatabaseFunction implements Function1 {
    /**
     * Any value other than 0 to 5 takes the default branch, which treats first as a StageDao and
     * second as a ScheduleEntry[].
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DatabaseFunction(Object receiver, int kind, Object second) {
        this.kind = kind;
        this.first = receiver;
        this.second = second;
    }

    @Override
    public Object invoke(Object receiver) {
        try {
            switch(this.kind) {
                case 0:
                    final var editor = (DiskLruCache.Editor)this.second;
                    final var cache = (DiskLruCache)this.first;
                    // The editor is detached while the cache's monitor is held; this case ignores
                    // the invoke argument and returns Unit.
                    synchronized (cache) { editor.detach$okhttp(); } return Unit.INSTANCE;

                case 1:
                    var source = (EventDao)this.first;
                    var items = (Event[])this.second;
                    // Returns whatever the adapter's applyAll returns for the database passed to
                    // invoke.
                    return source.eventAdapter.applyAll((Database) receiver, items);

                case 2:
                    var query = (String)this.first;
                    var ids = (Integer[]) this.second;
                    var database = (Database) receiver;
                {
                    var statement = database.prepare(query);
                    try {
                        // Parameter 1 is always bound to 1 and the IDs follow from parameter 2, so
                        // the query needs one more placeholder than ids has elements; e.g. ids {7,
                        // 9} bind 1, 7 and 9 to parameters 1, 2 and 3.
                        statement.bindLong(1, 1L);
                        var index = 2;
                        final var size = ids.length;
                        for (var j = 0; j < size; ++j) {
                            var id = ids[j];
                            statement.bindLong(index, id.intValue());
                            ++index;
                        }
                        statement.step();
                    } finally {
                        // The statement is closed even when binding or step throws.
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 3:
                    var context = (GigDao) this.first;
                    var option = (GigOption) this.second;
                    var db = (Database) receiver;
                {
                    var binder = context.gigOptionBinder;
                    var statement = db.prepare("INSERT OR ABORT INTO `gig_option` (`Id`,`Hidden`,`Highlighted`,`Note`,`UserModified`,`DidAlarm`) VALUES (?,?,?,?,?,?)");
                    try {
                        binder.bind(statement, option);
                        statement.step();
                    } catch(Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            CoroutineFactory.closeFinally(statement, throwable);
                        }
                    }
                    CoroutineFactory.closeFinally(statement, (Throwable) null);
                    return Unit.INSTANCE;
                }

                case 4:
                    var input = (Gig[]) this.second;
                    return ((GigDao) this.first).gigAdapter.applyAll((Database) receiver, input);
                case 5:
                    var input2 = (GigOption[]) this.second;
                    return ((GigDao) this.first).gigOptionAdapter.applyAll((Database) receiver, input2);
                default:
                    var data = (ScheduleEntry[]) this.second;
                    return ((StageDao) this.first).entryAdapter.applyAll((Database) receiver, data);
            }
        } catch (Throwable t) {
            // Checked exceptions pass through here as they are; sneakyThrow's return type exists
            // only so this throw statement compiles.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
