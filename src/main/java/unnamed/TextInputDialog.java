/*
 * Builds and shows an AlertDialog around a single-line EditText that is prefilled with the given
 * text.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * The app's text-input dialog (TextInputDialog.show): a title, a message and one text field filled with the
 * given text; OK hands the entered text to the callback, Cancel closes it.
 */
public final class TextInputDialog {
    public static void show(Context context, String text, String title, String message, kotlin.jvm.functions.Function1<Object, Object> callback) {
        EditText input = new EditText(context);
        // A fixed id lets the platform save and restore the field's text along with the view.
        input.setId(android.R.id.edit);
        input.setSingleLine(true);
        input.setText(text);
        // OK reads the field when it is clicked and passes the result as a String. Cancel has no
        // listener and only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).create().show();
    }
}
