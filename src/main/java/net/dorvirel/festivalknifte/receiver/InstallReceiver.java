package net.dorvirel.festivalknifte.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import unnamed.DeepLinkEvent;

public final class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final String stringExtra = intent != null ? intent.getStringExtra("referrer") : null;
        // Missing, empty or blank referrers are dropped without logging or posting.
        if (stringExtra == null || StringsKt.isBlank(stringExtra)) return;
        Log.i("MyApp", "Received the following intent ".concat(stringExtra));
        // als Sticky-Event posten, damit auch später registrierte Subscriber den Referrer erhalten
        final EventBus eventBus = EventBus.getDefault();
        // Stored as the sticky DeepLinkEvent (only the latest is kept), then posted.
        eventBus.postSticky(new DeepLinkEvent(stringExtra));
    }
}
