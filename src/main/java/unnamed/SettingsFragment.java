/*
 * A settings screen fragment that builds its view binding in onCreateView, fills the controls from
 * the stored AppSettings in onStart, and drops the binding in onDestroyView. onStart reads each
 * value through DatabaseProvider.getSettings() and sets the matching switch or radio group. Only
 * then does it attach that control's change listener, so this fill does not reach the listener
 * created in the same call. On Android O and later, the vibrate and ringtone rows give way to a
 * notification-settings button. On older versions a ringtone picker result arrives in
 * onActivityResult, which updates the button text and stores the picked URI as a string.
 */
package unnamed;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.text.StringsKt;
import net.dorvirel.festivalknifte.R;

public final class SettingsFragment extends BaseFragment {
    /**
     * The tag text is SettingsHostFragment's class name, not this class's name.
     */
    public static final String TAG = SettingsHostFragment.class.getName();

    /**
     * Set in onCreateView and cleared in onDestroyView. onStart and onActivityResult dereference
     * it, so they rely on running while the view exists.
     */
    public FragmentSettingsBinding binding;

    @Override
    public void onStart() {
        super.onStart();
        // If BaseActivity.of gives null, the title and subtitle are left as they are, but every
        // control below is still filled.
        BaseActivity activity = BaseActivity.of(this.getActivity());
        if (activity != null) {

            activity.setTitle(this.getString(R.string.menu_settings));
            final var titleString = this.getString(R.string.app_name);
            // The support action bar may be absent; then only the activity title changes.
            AppActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setSubtitle(titleString);
            }
        }

        // Each block fetches the settings object again before reading. The getBoolean, getInt and
        // getString calls take that instance plus one entry of AppSettings.properties.
        AppSettings settings = DatabaseProvider.getSettings();
        // The state is set before the listener on the next line is attached, so this restore does
        // not go through that listener.
        this.binding.switchNotification.setChecked(settings.notificationPref.getBoolean(settings, AppSettings.properties[5]));
        this.binding.switchNotification.setOnCheckedChangeListener(new SwitchChangeListener(0));
        settings = DatabaseProvider.getSettings();
        // Same order as the notification switch: restore first, then attach SwitchChangeListener
        // kind 1.
        this.binding.switchShowWhenLocked.setChecked(settings.showWhenLockedPref.getBoolean(settings, AppSettings.properties[15]));
        this.binding.switchShowWhenLocked.setOnCheckedChangeListener(new SwitchChangeListener(1));

        // The overwrite date/time switch, its label and its button are always hidden here,
        // whatever the settings hold.
        this.binding.switchOverwriteDateTime.setVisibility(View.GONE);
        this.binding.textOverwriteDateTime.setVisibility(View.GONE);
        this.binding.buttonOverwriteDateTime.setVisibility(View.GONE);

        settings = DatabaseProvider.getSettings();
        final var theme = settings.themePref.getInt(settings, AppSettings.properties[16]);
        int themeId;
        // Stored theme 1 selects the light button and 2 the dark one. Any other value, e.g. 0 or
        // 5, falls back to the auto button.
        switch (theme) {
            case 1:
                themeId = R.id.radioThemeLight;
                break;

            case 2:
                themeId = R.id.radioThemeDark;
                break;

            default:
                themeId = R.id.radioThemeAuto;
                break;
        }
        // The radio group is checked before its listener is attached, for the same reason as the
        // switches.
        this.binding.radioGroupTheme.check(themeId);
        this.binding.radioGroupTheme.setOnCheckedChangeListener(new RadioChangeListener(0));

        settings = DatabaseProvider.getSettings();
        final var language = settings.languagePref.getString(settings, AppSettings.properties[17]);
        int langId;
        // Only the exact strings "en" and "de" select a fixed language; anything else, such as
        // "fr" or "EN", checks the auto button.
        if (language.equals("en")) {
            langId = R.id.radioLangEn;
        } else if (language.equals("de")) {
            langId = R.id.radioLangDe;
        } else {
            langId = R.id.radioLangAuto;
        }
        this.binding.radioGroupLanguage.check(langId);
        this.binding.radioGroupLanguage.setOnCheckedChangeListener(new RadioChangeListener(1));

        // From API 26 (O) on, the vibrate switch, ringtone row and acoustic label are hidden, and
        // only the notification settings button is shown, handled by ClickListener kind 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.binding.switchVibrate.setVisibility(View.GONE);
            this.binding.textVibrate.setVisibility(View.GONE);
            this.binding.layoutRingtone.setVisibility(View.GONE);
            this.binding.textAcousticNotification.setVisibility(View.GONE);
            this.binding.buttonNotificationSettings.setVisibility(View.VISIBLE);
            this.binding.buttonNotificationSettings.setOnClickListener(new ClickListener(this, 0));
        } else {
            // Below O the notification settings button is hidden, and the ringtone button
            // (ClickListener kind 1) and the vibrate switch are used instead.
            this.binding.buttonNotificationSettings.setVisibility(View.GONE);
            this.binding.buttonRingtone.setOnClickListener(new ClickListener(this, 1));
            settings = DatabaseProvider.getSettings();
            this.binding.switchVibrate.setChecked(settings.vibratePref.getBoolean(settings, AppSettings.properties[7]));
            settings = DatabaseProvider.getSettings();
            final var value = settings.ringtonePref.getString(settings, AppSettings.properties[6]);
            // A blank stored ringtone leaves the button with its layout text. Otherwise the string
            // is parsed as a URI, and only if RingtoneManager resolves it to a Ringtone does its
            // title replace the button text.
            if (!StringsKt.isBlank(value)) {
                final var uri = Uri.parse(value);
                if (uri != null) {
                    final var ringtone = RingtoneManager.getRingtone(this.getActivity(), uri);
                    if (ringtone != null) {
                        this.binding.buttonRingtone.setText(ringtone.getTitle(this.getActivity()));
                    }
                }
            }
            // Attached after setChecked for the same reason as the other switches.
            this.binding.switchVibrate.setOnCheckedChangeListener(new SwitchChangeListener(2));
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode -1 is Activity.RESULT_OK. Any other request code or result, such as a
        // cancelled picker, is passed to the superclass unchanged.
        if (requestCode == 101 && resultCode == -1) {
            // A null Intent and a missing picked-URI extra both lead to the final else branch,
            // which shows the none text and stores an empty string.
            Uri uri = data != null ? (Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) : null;
            if (uri != null) {
                uri = (Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                // When the URI cannot be resolved into a Ringtone, the button shows the none text
                // and a long toast appears, but the stored ringtone setting keeps its previous
                // value.
                final var ringtone = RingtoneManager.getRingtone(getActivity(), uri);
                if (ringtone != null) {
                    final var title = ringtone.getTitle(getActivity());
                    this.binding.buttonRingtone.setText(title);
                    AppSettings settings = DatabaseProvider.getSettings();
                    if (uri != null) {
                        // The URI is stored in its string form, which onStart later parses back to
                        // show the ringtone's title.
                        settings.ringtonePref.setString(settings, AppSettings.properties[6], uri.toString());
                    } else {
                        settings.ringtonePref.setString(settings, AppSettings.properties[6], "");
                    }
                } else {
                    this.binding.buttonRingtone.setText(this.getString(R.string.settings_notification_ringtone_none));
                    Toast.makeText(this.getActivity(), this.getString(R.string.settings_notification_ringtone_storage), Toast.LENGTH_LONG).show();
                }
            } else {
                this.binding.buttonRingtone.setText(this.getString(R.string.settings_notification_ringtone_none));
                AppSettings settings = DatabaseProvider.getSettings();
                settings.ringtonePref.setString(settings, AppSettings.properties[6], "");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to the container; the fragment framework
        // adds the returned view itself.
        final var bindingAsView = inflater.inflate(R.layout.fragment_settings, container, false);

        // id always holds the ID of the view being looked up. When a lookup returns null, the
        // exception at the end names that view; e.g. a missing radioLangDe leaves id at
        // R.id.radioLangDe.
        int id;
        id = R.id.buttonNotificationSettings;
        // The lookups run in a fixed order, and the first one that returns null skips every later
        // lookup and falls through to the exception.
        Button button = (Button) ViewBindings.findChildViewById(bindingAsView, R.id.buttonNotificationSettings);
        if (button != null) {
            id = R.id.buttonOverwriteDateTime;
            Button button2 = (Button) ViewBindings.findChildViewById(bindingAsView, R.id.buttonOverwriteDateTime);
            if (button2 != null) {
                id = R.id.buttonRingtone;
                Button button3 = (Button) ViewBindings.findChildViewById(bindingAsView, R.id.buttonRingtone);
                if (button3 != null) {
                    id = R.id.layoutRingtone;
                    LinearLayout layoutRingtone = (LinearLayout) ViewBindings.findChildViewById(bindingAsView, R.id.layoutRingtone);
                    if (layoutRingtone != null) {
                        id = R.id.radioGroupLanguage;
                        RadioGroup radioGroupLanguage = (RadioGroup) ViewBindings.findChildViewById(bindingAsView, R.id.radioGroupLanguage);
                        if (radioGroupLanguage != null) {
                            id = R.id.radioGroupTheme;
                            RadioGroup radioGroupTheme = (RadioGroup) ViewBindings.findChildViewById(bindingAsView, R.id.radioGroupTheme);
                            if (radioGroupTheme != null) {
                                id = R.id.radioLangAuto;
                                // The radio buttons must exist for the binding to be built, though
                                // only their groups are passed to it; onStart checks them by ID
                                // through the groups.
                                RadioButton radioLangAuto = (RadioButton) ViewBindings.findChildViewById(bindingAsView, R.id.radioLangAuto);
                                if (radioLangAuto != null) {
                                    id = R.id.radioLangDe;
                                    RadioButton radioLangDe = (RadioButton) ViewBindings.findChildViewById(bindingAsView, R.id.radioLangDe);
                                    if (radioLangDe != null) {
                                        id = R.id.radioLangEn;
                                        RadioButton radioLangEn = (RadioButton) ViewBindings.findChildViewById(bindingAsView, R.id.radioLangEn);
                                        if (radioLangEn != null) {
                                            id = R.id.radioThemeAuto;
                                            RadioButton radioThemeAuto = (RadioButton) ViewBindings.findChildViewById(bindingAsView, R.id.radioThemeAuto);
                                            if (radioThemeAuto != null) {
                                                id = R.id.radioThemeDark;
                                                RadioButton radioThemeDark = (RadioButton) ViewBindings.findChildViewById(bindingAsView, R.id.radioThemeDark);
                                                if (radioThemeDark != null) {
                                                    id = R.id.radioThemeLight;
                                                    RadioButton radioThemeLight = (RadioButton) ViewBindings.findChildViewById(bindingAsView, R.id.radioThemeLight);
                                                    if (radioThemeLight != null) {
                                                        id = R.id.switchNotification;
                                                        Switch switchNotification = (Switch) ViewBindings.findChildViewById(bindingAsView, R.id.switchNotification);
                                                        if (switchNotification != null) {
                                                            id = R.id.switchOverwriteDateTime;
                                                            Switch switchOverwriteDateTime = (Switch) ViewBindings.findChildViewById(bindingAsView, R.id.switchOverwriteDateTime);
                                                            if (switchOverwriteDateTime != null) {
                                                                id = R.id.switchShowWhenLocked;
                                                                Switch switchShowWhenLocked = (Switch) ViewBindings.findChildViewById(bindingAsView, R.id.switchShowWhenLocked);
                                                                if (switchShowWhenLocked != null) {
                                                                    id = R.id.switchVibrate;
                                                                    Switch switchVibrate = (Switch) ViewBindings.findChildViewById(bindingAsView, R.id.switchVibrate);
                                                                    if (switchVibrate != null) {
                                                                        id = R.id.textAcousticNotification;
                                                                        TextView textAcousticNotification = (TextView) ViewBindings.findChildViewById(bindingAsView, R.id.textAcousticNotification);
                                                                        if (textAcousticNotification != null) {
                                                                            // textLanguage, textLiveNotification, textRingtone,
                                                                            // textShowWhenLocked and textTheme are required in
                                                                            // the same way, yet none of them is passed to the
                                                                            // binding.
                                                                            id = R.id.textLanguage;
                                                                            TextView textLanguage = (TextView) ViewBindings.findChildViewById(bindingAsView, R.id.textLanguage);
                                                                            if (textLanguage != null) {
                                                                                id = R.id.textLiveNotification;
                                                                                TextView textLiveNotification = (TextView) ViewBindings.findChildViewById(bindingAsView, R.id.textLiveNotification);
                                                                                if (textLiveNotification != null) {
                                                                                    id = R.id.textOverwriteDateTime;
                                                                                    TextView textOverwriteDateTime = (TextView) ViewBindings.findChildViewById(bindingAsView, R.id.textOverwriteDateTime);
                                                                                    if (textOverwriteDateTime != null) {
                                                                                        id = R.id.textRingtone;
                                                                                        TextView textRingtone = (TextView) ViewBindings.findChildViewById(bindingAsView, R.id.textRingtone);
                                                                                        if (textRingtone != null) {
                                                                                            id = R.id.textShowWhenLocked;
                                                                                            TextView textShowWhenLocked = (TextView) ViewBindings.findChildViewById(bindingAsView, R.id.textShowWhenLocked);
                                                                                            if (textShowWhenLocked != null) {
                                                                                                id = R.id.textTheme;
                                                                                                TextView textTheme = (TextView) ViewBindings.findChildViewById(bindingAsView, R.id.textTheme);
                                                                                                if (textTheme != null) {
                                                                                                    id = R.id.textVibrate;
                                                                                                    TextView textVibrate = (TextView) ViewBindings.findChildViewById(bindingAsView, R.id.textVibrate);
                                                                                                    if (textVibrate != null) {
                                                                                                        // The root is cast to ScrollView, so the layout's
                                                                                                        // root must be one. The binding receives 13 child
                                                                                                        // views in its constructor's order, and it is stored
                                                                                                        // only when every lookup succeeded.
                                                                                                        this.binding = new FragmentSettingsBinding((ScrollView) bindingAsView, button, button2, button3, layoutRingtone, radioGroupLanguage, radioGroupTheme, switchNotification, switchOverwriteDateTime, switchShowWhenLocked, switchVibrate, textAcousticNotification, textOverwriteDateTime, textVibrate);
                                                                                                        return bindingAsView;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the remembered id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(bindingAsView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the references to the destroyed views; the next
        // onCreateView builds a new one before onStart runs again.
        binding = null;
    }
}
