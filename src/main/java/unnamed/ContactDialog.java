/*
 * Builds the contact dialog from its arguments and sends the edited fields as a form POST through
 * the shared HTTP client. The asynchronous answer becomes a ContactResultEvent on EventBus.
 * showResult closes the loop: a failed result opens a new dialog carrying the same fields and
 * successful=false, so the failure message appears above them and the user can send again. No
 * dialog instance stays linked to its request; everything travels through the event.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import net.dorvirel.festivalknifte.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The contact form (add a festival, suggest a correction): festival, name, email and message are
 * sent to the festival-data server's contact URL; the outcome is posted as a ContactResultEvent.
 * Arguments festival/name/email/content fill the fields; successful=false says the last try failed.
 */
public final class ContactDialog extends DialogFragment {
    public static final String TAG = ContactDialog.class.getName();
    /**
     * Built once, when the class loads, from the shared base URL.
     */
    public static final String CONTACT_URL = Globals.DEFAULT_BASE_URL + "contact";

    /**
     * These hold the values last read from the arguments or, after Send, from the text fields.
     */
    public String festival;
    public String name;
    public String email;
    public String content;
    /**
     * MainActivity sets these before adding the dialog by a transaction, as DialogFragment.show()
     * sets its own private state; adding it shows the dialog either way.
     */
    public boolean dismissed;
    public boolean shownByMe;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the dialog was created without a bundle, so every caller must
        // set one.
        Bundle arguments = requireArguments();
        festival = arguments.getString("festival");
        name = arguments.getString("name");
        email = arguments.getString("email");
        content = arguments.getString("content");
        // Inflated with no parent because the AlertDialog attaches the view itself.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_contact, null);
        EditText editFestival = view.findViewById(R.id.editContactFestival);
        EditText editName = view.findViewById(R.id.editContactName);
        EditText editEmail = view.findViewById(R.id.editContactEmail);
        EditText editContent = view.findViewById(R.id.editContactContent);
        // A missing argument comes back as null, which leaves its field empty.
        editFestival.setText(festival);
        editName.setText(name);
        editEmail.setText(email);
        editContent.setText(content);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.contact_dialog_title)
                .setView(view)
                .setPositiveButton(R.string.contact_send, (dialog, which) -> {
                    // The fields are read only when Send is pressed, so the text as edited in the
                    // dialog is what gets sent.
                    festival = editFestival.getText().toString();
                    name = editName.getText().toString();
                    email = editEmail.getText().toString();
                    content = editContent.getText().toString();
                    send(festival, name, email, content);
                })
                .setNegativeButton(R.string.cancel, null);
        // The default of true keeps a freshly opened dialog free of the failure message; only a
        // reopen from showResult passes false.
        if (!arguments.getBoolean("successful", true)) {
            builder.setMessage(R.string.contact_failed);
        }
        return builder.create();
    }

    /** Posts the message in the background; the answer arrives as a ContactResultEvent. */
    public static void send(String festival, String name, String email, String content) {
        FormBody body = new FormBody.Builder()
                .add("festival", festival)
                .add("name", name)
                .add("email", email)
                .add("content", content)
                .build();
        Request request = new Request.Builder().url(CONTACT_URL).post(body).build();
        // enqueue returns at once, and the callbacks run later on an OkHttp worker thread, not the
        // main thread.
        Globals.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Closing first still works because isSuccessful reads only the status code; any
                // status outside 200–299 counts as a failure.
                response.close();
                EventBus.getDefault().post(new ContactResultEvent(response.isSuccessful(), festival, name, email, content));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network error is reported like a refused message and carries the same fields,
                // so they can be sent again.
                EventBus.getDefault().post(new ContactResultEvent(false, festival, name, email, content));
            }
        });
    }

    /** Shows a ContactResultEvent in the activity that is on the bus (the main list or the festival screen). */
    public static void showResult(FragmentActivity activity, ContactResultEvent event) {
        if (event.successful) {
            // 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, R.string.contact_successful, Toast.LENGTH_LONG).show();
        } else {
            // On failure the dialog is reopened with the fields already entered, so the user can
            // retry. Null fields are left out of the bundle.
            ContactDialog dialog = new ContactDialog();
            Bundle bundle = new Bundle();
            if (event.festival != null) {
                bundle.putString("festival", event.festival);
            }
            if (event.name != null) {
                bundle.putString("name", event.name);
            }
            if (event.email != null) {
                bundle.putString("email", event.email);
            }
            if (event.content != null) {
                bundle.putString("content", event.content);
            }
            // Always false on this path, which makes the reopened dialog show the failure message.
            bundle.putBoolean("successful", event.successful);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), TAG);
        }
    }
}
