package unnamed;

import android.view.View;

import net.dorvirel.festivalknifte.EventActivity;
import net.dorvirel.festivalknifte.model.EventHolder;

/**
 * Click listeners by kind: 3 = the festival screen's lock overlay (dims it and shows the hint), 4 =
 * a festival row (asks to open the festival).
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
                if (event != null) {
                    ln.b().e(new OpenEventRequest(event));
                }
                break;
            }
            default:
                break;
        }
    }
}
