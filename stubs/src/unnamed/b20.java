package unnamed;

import android.content.Context;

import androidx.appcompat.app.ActionBar;

/**
 * Stand-in bridge: AppCompat's ActionBar under the code's short name; F = setDisplayHomeAsUpEnabled,
 * G = setHomeButtonEnabled(true), J = setTitle(resource), K = setSubtitle. The static a(...) is
 * the app's own text-input dialog (TextInputDialog).
 */
public class b20 {
    public final ActionBar bar;

    public b20(ActionBar bar) {
        this.bar = bar;
    }

    public void F(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void G() {
        bar.setHomeButtonEnabled(true);
    }

    public void J(int title) {
        bar.setTitle(title);
    }

    public void K(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    public static void a(Context context, String text, String title, String message, kotlin.jvm.functions.Function1<Object, Object> callback) {
        TextInputDialog.show(context, text, title, message, callback);
    }
}
