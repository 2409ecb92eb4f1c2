package net.dorvirel.festivalknifte.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.EventBus;
import unnamed.ReferrerMessage;
import unnamed.StringUtil;

public final class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final String stringExtra = intent != null ? intent.getStringExtra("referrer") : null;
        // Missing, empty or blank referrers are dropped without logging or posting.
        if (stringExtra == null || StringUtil.isBlank(stringExtra)) return;
        Log.i("MyApp", "Received the following intent ".concat(stringExtra));
        // als Sticky-Event posten, damit auch später registrierte Subscriber den Referrer erhalten
        final EventBus eventBus = EventBus.getDefault();
        final ReferrerMessage message = new ReferrerMessage(stringExtra);
        // Locked like EventBus's own sticky handling; put replaces the earlier value, so only the
        // latest ReferrerMessage is kept.
        synchronized (eventBus.stickyEvents) {
            eventBus.stickyEvents.put(ReferrerMessage.class, message);
        }
        // Posted only after it is stored, so no subscriber misses it.
        eventBus.post(message);
    }
}
