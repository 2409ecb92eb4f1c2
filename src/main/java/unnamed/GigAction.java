/*
 * Applies one change to a gig's stored marks on the IO dispatcher. launch starts the block in
 * GlobalScope; invoke builds a fresh copy through create, and invokeSuspend runs the write for its
 * kind in a single pass with no suspension point. gig, kind and note are fixed at construction and
 * copied into every new instance.
 */
package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.GlobalScope;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.GigOption;
import net.dorvirel.festivalknifte.room.AppDatabase;

import org.greenrobot.eventbus.EventBus;

/**
 * The marks a gig row sets, run on IO by kind: 0 = highlight on/off (counter refreshed), 1 = hidden
 * on/off, 2 = save the user's note. Each write posts DayChangedMessage, so the lists reload.
 */
public final class GigAction extends SuspendLambda implements Function2 {
    public final EventEntity gig;
    public final int kind;
    public final String note;

    public GigAction(EventEntity gig, int kind, String note, Continuation completion) {
        super(2, completion);
        this.gig = gig;
        this.kind = kind;
        this.note = note;
    }

    /**
     * GlobalScope ties the write to no screen, so it keeps running after the caller goes away.
     */
    public static void launch(EventEntity gig, int kind, String note) {
        Builders.launch(GlobalScope.INSTANCE, Dispatchers.IO, new GigAction(gig, kind, note, null), 2);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((GigAction) create((Continuation) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new GigAction(gig, kind, note, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppDatabase database = DatabaseProvider.getDatabase();
        switch (kind) {
            case 0:
                // Passes the inverse of the current highlighted value, so each call flips it; for
                // example, false is stored as true.
                database.upsertEvent(gig, !gig.highlighted, true, true);
                break;
            case 1:
                // Flips hidden the same way.
                database.upsertEventFlag(gig, !gig.hidden, true);
                break;
            // Every kind other than 0 and 1 saves note, whatever its value.
            default: {
                GigDao dao = database.getOptionDao();
                GigOption option = dao.findOption(gig.getGig().getId());
                // When no option is stored yet, the new one copies the gig's hidden, highlighted
                // and didAlarm values, so saving a note does not reset them.
                if (option == null) {
                    option = new GigOption();
                    option.id = gig.getGig().getId();
                    option.hidden = gig.hidden;
                    option.highlighted = gig.highlighted;
                    option.didAlarm = gig.didAlarm;
                }
                option.note = note;
                // Records the wall-clock milliseconds of this edit.
                option.userModified = System.currentTimeMillis();
                // Writes the single option through DatabaseFunction kind 5, blocking this IO
                // thread until done; the message and widget refresh run only after the write.
                DBUtil.performBlocking(dao.db, false, true, new DatabaseFunction(dao, 5, new GigOption[] {option}));
                EventBus.getDefault().post(new DayChangedMessage());
                AppUtils.refreshWidgets(DatabaseProvider.getAppContext());
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
