/*
 * Long-press listener for a festival row. It posts an EventToggleEvent on the default EventBus
 * with a flag computed from the festival's provider. kind is stored but not read.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventHolder;

import android.view.View;
import org.greenrobot.eventbus.EventBus;

/**
 * Long-press listeners by kind: 0 = a festival row; moves the festival out of the main list (own
 * ones to the archive) when it is in it (Provider 0, 11, 21), else back in.
 */
public final class LongClickListenerAdapter implements View.OnLongClickListener {
    public final Object target;
    public final int kind;

    public LongClickListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // target must be an EventViewHolder; its event is read at press time, so rebinding needs
        // no new listener.
        EventHolder event = ((EventViewHolder) target).event;
        // Returning false leaves long presses on empty and placeholder rows unconsumed.
        if (event == null || event.isPlaceholder) {
            return false;
        }
        int provider = event.getEvent().getProvider();
        // Providers 0, 11 and 21 post true; every other provider posts false.
        EventBus.getDefault().post(new EventToggleEvent(event, provider == 0 || provider == 11 || provider == 21));
        return true;
    }
}
