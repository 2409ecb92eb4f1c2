/*
 * One listener class serves several click kinds, and target is cast to the type its kind expects:
 * an EventActivity for 3 and an EventViewHolder for 4. A mismatched pair therefore throws
 * ClassCastException on click. Kind 4 only posts an EventBus message and leaves the import or
 * opening to its subscribers.
 */
package unnamed;

import android.view.View;

import net.dorvirel.festivalknifte.EventActivity;
import net.dorvirel.festivalknifte.model.EventHolder;
import org.greenrobot.eventbus.EventBus;

/**
 * Click listeners by kind: 3 = the festival screen's lock overlay (dims it and shows the hint), 4 =
 * a festival row (asks to open the festival; a Clashfinder or MusicBrainz one that is not imported is
 * imported from there first).
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((EventActivity) target).setLockOverlayVisible(true);
                break;
            case 4: {
                EventHolder event = ((EventViewHolder) target).event;
                // A row with no bound festival ignores the click.
                if (event != null) {
                    // A festival that is not imported yet is loaded from the server before it opens.
                    event.needsRefresh = !event.getEvent().imported;
                    // Not imported and Clashfinder gives one import event, and not imported and
                    // MusicBrainz gives the other. Anything else gets an open request, including a
                    // non-imported festival of neither kind. needsRefresh stays set on the holder
                    // for whoever handles the message.
                    EventBus.getDefault().post(event.needsRefresh && event.isCf() ? new ClashfinderImportEvent(event, false)
                            : event.needsRefresh && event.isMb() ? new MusicbrainzImportEvent(event, false) : new OpenEventRequest(event));
                }
                break;
            }
            default:
                break;
        }
    }
}
