/*
 * Hosts the app's main screen: a drawer whose items swap fragments into the fragmentMain
 * container, plus handlers for deep links and for bus messages that start imports and refreshes.
 * onCreate builds the view binding that selectMenu, onBackPressed and several handlers read, so
 * those must run after it. Links arrive either as intent data or as a sticky DeepLinkEvent, and
 * both go through handleUri, which either opens an event directly or starts a background import.
 * Imports and refreshes run as coroutines while one shared progress dialog is shown; later status
 * messages dismiss it, holding it for at least a second after an update dialog appeared. Bus
 * messages reach the activity only between onStart and onStop.
 */
package net.dorvirel.festivalknifte;

import android.app.AlertDialog;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import org.greenrobot.eventbus.ThreadMode;

import net.dorvirel.festivalknifte.room.AppDatabase;

import unnamed.AboutFragment;
import unnamed.AbstractCoroutine;
import unnamed.AlarmTask;
import unnamed.DBUtil;
import unnamed.EventQuery;
import unnamed.IndexedRunnable;
import unnamed.SupportActionBar;
import unnamed.ViewBindingHolder;
import unnamed.LoadMusicBrainzCommand;
import unnamed.RefreshBlock;
import unnamed.DateConverter;
import unnamed.CoroutineStart;
import unnamed.ClashfinderImportEvent;
import unnamed.DeepLinkEvent;
import unnamed.MusicbrainzImportEvent;
import unnamed.LinkImportBlock;
import unnamed.EmptyCoroutineContext;
import unnamed.PropertyRef;
import unnamed.FestivalListFragment;
import unnamed.LoadEventsCommand;
import unnamed.BaseFragment;
import unnamed.NotificationHelper;
import unnamed.EventImportBlock;
import unnamed.SelectMenuEvent;
import unnamed.SettingDelegate;
import unnamed.SettingsFragment;
import unnamed.DatabaseProvider;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadClashfinderCommand;
import unnamed.EventToggleEvent;
import unnamed.RefreshListener;
import unnamed.OpenEventRequest;
import unnamed.Dispatchers;
import unnamed.TaskStatusEvent;
import unnamed.ScheduleCoroutine;
import unnamed.ViewGroupIterator;
import unnamed.CompatActivity;
import unnamed.UpdateStartedEvent;
import unnamed.CoroutineBlock;
import unnamed.LoadEventsRequest;
import unnamed.PositiveClickListener;
import unnamed.CoroutineContext;
import org.greenrobot.eventbus.Subscribe;
import unnamed.EnumEntryList;
import unnamed.NegativeClickListener;
import unnamed.AppSettings;
import unnamed.StandaloneCoroutine;
import unnamed.EventsLoadedEvent;
import net.dorvirel.festivalknifte.model.EventHolder;
import unnamed.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.ContactDialog;
import unnamed.ContactResultEvent;
import unnamed.IndexedCallback;
import unnamed.TransactionRecord;
import unnamed.CoroutineDispatcher;
import unnamed.ContinuationInterceptor;
import unnamed.CoroutineContextKt;
import unnamed.EventLauncher;
import unnamed.ViewBindings;

public final class MainActivity extends CompatActivity
{
    /**
     * Id of the drawer item last passed to selectMenu; it starts at 0, which no resource id takes,
     * so the first selectMenu call always acts. It is saved under PARAMETER_LASTMENU and restored
     * on recreation.
     */
    public int currentMenu;
    /**
     * Drawer menu item for the archive, looked up in onCreateOptionsMenu; nothing else in this
     * class reads it.
     */
    public MenuItem archiveMenuItem;
    /**
     * The single progress dialog the activity shows at a time; each import dismisses the old one
     * before replacing it, and the TaskStatusEvent and EventsLoadedEvent handlers dismiss and
     * clear it.
     */
    public AlertDialog progressDialog;
    /**
     * Wall-clock time in milliseconds when an update dialog was last shown; null until the first
     * UpdateStartedEvent, and read by the TaskStatusEvent handler to keep that dialog up for a
     * minimum time.
     */
    public Long lastDialogTime;
    /**
     * Holds the inflated views; it stays null until onCreate has found every required child, so
     * reading it earlier fails.
     */
    public ViewBindingHolder binding;
    /**
     * Listener attached to the drawer in onCreate; built once with this activity so every item tap
     * reaches the same instance.
     */
    public final RefreshListener navigationListener = new RefreshListener(5, this);
    /**
     * Written as the last-screen setting when onCreate runs without the startup flag; onCreate
     * compares that setting with EventActivity.SCREEN_CLASS_NAME on a cold start.
     */
    public static final String activityTag = SupportActionBar.class.getName();

    /**
     * From any other section, Back returns to the festival list and checks its drawer item instead
     * of leaving; only while the list is shown does Back reach the default handling.
     */
    @Override
    public final void onBackPressed()
    {
        if (currentMenu != R.id.menuMain)
        {
            selectMenu(R.id.menuMain);
            ViewBindingHolder viewBinding = binding;
            if (viewBinding != null)
            {
                ((NavigationView) viewBinding.navigationView).setCheckedItem(R.id.menuMain);
            }
            else
            {
                // Reached only if binding was never set, that is, before onCreate completed; this
                // call always throws, so the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Inflates the layout, checks the required child views one by one and builds the binding only
     * when all exist. The order then matters: the binding is stored before selectMenu reads its
     * drawer, and the startup restore runs before the intent link and the saved section are
     * applied.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        DrawerLayout drawerLayout = (DrawerLayout) view;
        // Remember the id being looked up so a missing view can be reported
        int missingId = R.id.fragmentHint;
        // With fragmentHint present but mainLayout absent, missingId has just become mainLayout
        // when that lookup returns null, so the thrown message names the id that was actually
        // missing.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fragmentHint) != null)
        {
            missingId = R.id.fragmentMain;
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fragmentMain) != null)
            {
                missingId = R.id.mainLayout;
                RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.mainLayout);
                if (mainLayout != null)
                {
                    missingId = R.id.navigationView;
                    NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, R.id.navigationView);
                    if (navigationView != null)
                    {
                        missingId = R.id.toolbarMain;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbarMain);
                        if (toolbar != null)
                        {
                            // The inflated root is the drawer itself, so the same view fills both
                            // the root and drawer slots of the binding.
                            ViewBindingHolder viewBinding = new ViewBindingHolder(drawerLayout, drawerLayout, mainLayout, navigationView, toolbar, 1);
                            this.binding = viewBinding;
                            setContentView(drawerLayout);
                            setSupportToolbar((Toolbar) viewBinding.toolbar);
                            ((NavigationView) viewBinding.navigationView).setCheckedItem(R.id.menuMain);
                            SupportActionBar actionBar = this.getSupportBar();
                            if (actionBar != null)
                            {
                                // Home-as-up with the indicator makes the toolbar's home button
                                // the drawer opener handled in onOptionsItemSelected.
                                actionBar.setDisplayHomeAsUp(true);
                                actionBar.showHomeIndicator();
                                actionBar.setTitleResource(R.string.app_vendor);
                            }
                            viewBinding = binding;
                            ((NavigationView) viewBinding.navigationView).setNavigationItemSelectedListener(navigationListener);
                            // The startup flag is static and is cleared on first use, so the
                            // restore below happens at most once per process even when the
                            // activity is recreated; every later onCreate records this activity as
                            // the last screen instead.
                            if (KnifteApplication.startupEnabled)
                            {
                                KnifteApplication.startupEnabled = false;
                                AppSettings settings = DatabaseProvider.getSettings();
                                SettingDelegate<String> lastActivity = settings.lastActivity;
                                // The delegated settings take their property reference as an
                                // argument; index 3 is the one used with lastActivity and index 4
                                // the one used with lastEventId, here and below.
                                PropertyRef[] properties = AppSettings.delegatedProperties;
                                if (lastActivity.getValue(settings, properties[3]).equals(EventActivity.SCREEN_CLASS_NAME))
                                {
                                    AppSettings settings1 = DatabaseProvider.getSettings();
                                    // Only a positive stored id reopens an event; 0 or a negative
                                    // id skips the restore.
                                    if (settings1.lastEventId.getValue(settings1, properties[4]) > 0)
                                    {
                                        AppSettings settings2 = DatabaseProvider.getSettings();
                                        EventLauncher.openById(this, settings2.lastEventId.getValue(settings2, properties[4]));
                                    }
                                }
                            }
                            else
                            {
                                AppSettings settings = DatabaseProvider.getSettings();
                                settings.lastActivity.setValue(settings, AppSettings.delegatedProperties[3], activityTag);
                            }
                            // A URI in the launching intent takes the same handleUri path as a
                            // DeepLinkEvent.
                            Uri uri = this.getIntent().getData();
                            if (uri != null)
                            {
                                handleUri(uri);
                            }
                            // After a configuration change the saved section is shown again,
                            // otherwise the festival list. onRestoreInstanceState later calls
                            // selectMenu with the same id, which then only closes the drawer
                            // because currentMenu already matches.
                            selectMenu(savedInstanceState != null ? savedInstanceState.getInt("PARAMETER_LASTMENU", R.id.menuMain) : R.id.menuMain);
                            // AlarmTask runs on every creation, built with the application context
                            // rather than the activity; requireNonNull throws if that context is
                            // null.
                            new AlarmTask(Objects.requireNonNull(getApplicationContext())).execute();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns missingId into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Captures the drawer's archive item, starts the ScheduleCoroutine block with this activity,
     * and returns true so the options menu is displayed.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // The archive item lives in the drawer's menu.
        this.archiveMenuItem = ((NavigationView) binding.navigationView).getMenu().findItem(R.id.menuArchive);
        // Launch the block as a coroutine on the main context
        CoroutineDispatcher defaultContext = Dispatchers.Default;
        CoroutineContext mainContext = Dispatchers.Main;
        ScheduleCoroutine block = new ScheduleCoroutine(this, null, 6);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, mainContext, true);
        // Dispatchers.Default is added only when the combined context is not Default itself and
        // has no entry under ContinuationInterceptor.KEY. A context that already has one is used
        // unchanged.
        CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
        // The true argument creates the coroutine already active, and CoroutineStart.DEFAULT
        // schedules the block at once on the context's dispatcher, with the coroutine itself as
        // the block's receiver; the other launches in this class follow the same steps.
        AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
        return true;
    }

    /**
     * Does nothing for an entry whose source key is null or blank. Otherwise it replaces any open
     * progress dialog with a Clashfinder one and starts the import with the source key, the update
     * flag and the entry id; the dialog stays open until a later status or loaded message
     * dismisses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(ClashfinderImportEvent event)
    {
        EventHolder event2 = event.holder;
        event2.getClass();
        String sourceKey = event2.getEntry().getSourceKey();
        if (sourceKey != null && !StringsKt.isBlank(sourceKey))
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
            String title = this.getString(R.string.menu_clashfinder);
            title.getClass();
            String message = this.getString(R.string.clashfinder_import_progress);
            message.getClass();
            ProgressBar progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            AlertDialog alert = new android.app.AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher_foreground)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(progressBar)
                    .create();
            alert.show();
            progressDialog = alert;
            int key = event2.getEntry().getId();
            // Run the import as a background coroutine
            CoroutineDispatcher defaultContext = Dispatchers.Default;
            CoroutineContext ioContext = Dispatchers.IO;
            // This constructor form takes the source key first and the entry id fourth; the
            // MusicBrainz handler uses the form with the id first.
            EventImportBlock block = new EventImportBlock(sourceKey, event.isUpdate, this, key, null);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
            CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
            AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
        }
    }

    /**
     * Only the toolbar home button is handled here, by opening the drawer; every item, home
     * included, still goes to the superclass, whose result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        item.getClass();
        if (item.getItemId() == android.R.id.home)
        {
            DrawerLayout drawerLayout = (DrawerLayout) binding.drawerLayout;
            drawerLayout.openDrawer(8388611);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reapplies the saved section, falling back to the festival list when the key is absent.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState)
    {
        savedInstanceState.getClass();
        super.onRestoreInstanceState(savedInstanceState);
        this.selectMenu(savedInstanceState.getInt("PARAMETER_LASTMENU", R.id.menuMain));
    }

    /**
     * Only the current menu id is stored; selectMenu finds the fragments again by their tags.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        outState.getClass();
        outState.putInt("PARAMETER_LASTMENU", currentMenu);
        super.onSaveInstanceState(outState);
    }

    /**
     * Registers before super.onStart and unregisters after super.onStop, so bus messages arrive
     * only while the activity is started; a sticky DeepLinkEvent posted meanwhile is delivered on
     * registration, while non-sticky messages posted meanwhile never reach it.
     */
    @Override
    public final void onStart()
    {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** The number of festivals in the archive (past ones); the archive item shows only when there are any. */
    public final int countEvents()
    {
        // performBlocking runs the EventQuery against the event DAO's database and waits for its
        // result; the query gets 0 and today's key, and the Integer result is unboxed into the
        // returned int.
        AppDatabase database = DatabaseProvider.getDatabase();
        return (Integer) DBUtil.performBlocking(database.getEventDao().db, true, false, new EventQuery(0, AppDatabase.getTodayKey()));
    }

    /**
     * Places the fragment in the fragmentMain container under the given tag, so selectMenu can
     * find it again with findByTag, then commits the transaction.
     */
    public final void showFragment(BaseFragment fragment, String tag)
    {
        TransactionRecord trans = new TransactionRecord(this.getFragmentHost());
        trans.addOperation(R.id.fragmentMain, fragment, tag, 2);
        trans.commitInternal(false);
    }

    /**
     * Runs the same dialog and launch steps as the Clashfinder import handler, but starts from a
     * link key instead of a stored entry: LinkImportBlock gets the key and a final 0, where the
     * MusicBrainz branch of handleUri passes 1.
     */
    public final void importClashfinder(String eventKey)
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        String title = this.getString(R.string.menu_clashfinder);
        title.getClass();
        String message = this.getString(R.string.clashfinder_import_progress);
        message.getClass();
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        AlertDialog alert = new android.app.AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher_foreground)
                .setTitle(title)
                .setMessage(message)
                .setView(progressBar)
                .create();
        alert.show();
        progressDialog = alert;
        // Run the import as a background coroutine
        CoroutineDispatcher defaultContext = Dispatchers.Default;
        CoroutineContext ioContext = Dispatchers.IO;
        LinkImportBlock block = new LinkImportBlock(eventKey, this, null, 0);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
        CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
        AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
    }

    /**
     * Closes the drawer on every call, then acts only when the id differs from currentMenu.
     * Section items reuse a fragment already registered under their tag and create one only when
     * none exists; the backup and add items run an action instead but still become currentMenu, so
     * choosing the same one twice in a row does nothing the second time.
     */
    public final void selectMenu(int itemId)
    {
        ((DrawerLayout) binding.drawerLayout).closeDrawers();
        if (currentMenu != itemId)
        {
            currentMenu = itemId;
            BaseFragment fragment;

            if (itemId == R.id.menuMain)
            {
                fragment = this.getFragmentHost().findByTag(FestivalListFragment.BASE_KEY);
                showFragment(fragment != null ? fragment : DateConverter.newEventList(false, Provider.DORVIREL), FestivalListFragment.BASE_KEY);
            }
            else if (itemId == R.id.menuInfo)
            {
                fragment = this.getFragmentHost().findByTag(AboutFragment.TAG);
                showFragment(fragment != null ? fragment : new AboutFragment(), AboutFragment.TAG);
            }
            else if (itemId == R.id.menuArchive)
            {
                fragment = this.getFragmentHost().findByTag(FestivalListFragment.ARCHIVE_KEY);
                // The main list and the archive both come from newEventList with the DORVIREL
                // provider; the flag is true only for the archive, and each uses its own tag so
                // both fragments can exist at once.
                showFragment(fragment != null ? fragment : DateConverter.newEventList(true, Provider.DORVIREL), FestivalListFragment.ARCHIVE_KEY);
            }
            else if (itemId == R.id.menuSettings)
            {
                fragment = this.getFragmentHost().findByTag(SettingsFragment.TAG);
                showFragment(fragment != null ? fragment : new SettingsFragment(), SettingsFragment.TAG);
            }
            else if (itemId == R.id.menuClashfinder)
            {
                fragment = this.getFragmentHost().findByTag(FestivalListFragment.CLASHFINDER_KEY);
                // The Clashfinder and MusicBrainz lists use the same factory with their own
                // provider and tag, so each keeps a separate fragment.
                showFragment(fragment != null ? fragment : DateConverter.newEventList(false, Provider.CLASHFINDER), FestivalListFragment.CLASHFINDER_KEY);
            }
            else if (itemId == R.id.menuMusicbrainz)
            {
                fragment = this.getFragmentHost().findByTag(FestivalListFragment.MUSICBRAINZ_KEY);
                showFragment(fragment != null ? fragment : DateConverter.newEventList(false, Provider.MUSICBRAINZ), FestivalListFragment.MUSICBRAINZ_KEY);
            }
            else if (itemId == R.id.menuBackupDatabase)
            {
                Application app = this.getApplication();
                app.getClass();
                // The cast requires the application object to be a KnifteApplication; any other
                // class throws ClassCastException here.
                KnifteApplication knifteApplication = (KnifteApplication) app;
                knifteApplication.backupDatabase();
            }
            else if (itemId == R.id.menuAdd)
            {
                String title = this.getResources().getString(R.string.addfestival_dialog_title);
                title.getClass();
                String message = this.getResources().getString(R.string.addfestival_dialog_message);
                message.getClass();
                // The Yes button forwards to this callback built with the activity, while No gets
                // a listener built without it.
                IndexedCallback lambda = new IndexedCallback(8, this);
                new android.app.AlertDialog.Builder(this).setTitle(title)
                        .setIcon(R.drawable.logo)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.yes, new PositiveClickListener(1, lambda))
                        .setNegativeButton(android.R.string.no, new NegativeClickListener(1))
                        .create()
                        .show();
            }
        }
    }

    /**
     * Routes a link by its type. timetable always opens the event by key; festivalknifte opens it
     * by key, passing overrideKey along only when it is non-blank; m and s start a Clashfinder
     * import; any other type is ignored. For example (festivalknifte, k, blank) opens k with no
     * override, (festivalknifte, k, x) opens k with x, and (s, k, x) imports k and ignores x.
     */
    public final void routeLink(String linkType, String eventKey, String overrideKey)
    {
        if (linkType.equals("timetable") || (linkType.equals("festivalknifte") && (overrideKey == null || StringsKt.isBlank(overrideKey))))
        {
            EventLauncher.openByKey(this, eventKey, null);
        }
        else if (!linkType.equals("timetable") && (!linkType.equals("festivalknifte") || overrideKey == null || StringsKt.isBlank(overrideKey)))
        {
            if (!linkType.equals("m") && !linkType.equals("s"))
            {
                return;
            }
            importClashfinder(eventKey);
        }
        else
        {
            EventLauncher.openByKey(this, eventKey, overrideKey);
        }
    }

    /**
     * Reads two link shapes from the path. event/<provider key>/<event key> picks a handler by the
     * provider whose key matches the second segment, and an unknown provider ends handling. Any
     * other path with at least two segments goes to routeLink, with the third segment as override
     * when present; paths with fewer segments are ignored.
     */
    public final void handleUri(Uri uri)
    {
        if (uri.getPathSegments().size() >= 3 && Intrinsics.areEqual(uri.getPathSegments().get(0), "event"))
        {
            Object next = uri.getPathSegments().get(1);
            next.getClass();
            String source = (String) next;
            next = uri.getPathSegments().get(2);
            next.getClass();
            String eventKey = (String) next;
            EnumEntryList values = Provider.entries;
            values.getClass();
            // Linear search over Provider.entries: next ends as the first provider whose key
            // equals source, or null once the iterator is exhausted. With the path event/x/k and
            // no provider keyed x, next is null and the method returns without trying routeLink.
            ViewGroupIterator iterator = new ViewGroupIterator(0, values);
            do
            {
                if (!iterator.hasNext())
                {
                    next = null;
                    break;
                }
                next = iterator.next();
            }
            while (!((Provider) next).key.equals(source));
            Provider provider = (Provider) next;
            if (provider == null)
            {
                return;
            }

            // DORVIREL opens the event locally, CLASHFINDER imports through importClashfinder, and
            // MUSICBRAINZ repeats those import steps inline with the MusicBrainz strings and a
            // final 1 for LinkImportBlock.
            switch (provider)
            {
                case DORVIREL:
                    EventLauncher.openByKey(this, eventKey, null);
                    break;
                case CLASHFINDER:
                    importClashfinder(eventKey);
                    break;
                case MUSICBRAINZ:
                    if (progressDialog != null)
                    {
                        progressDialog.dismiss();
                    }
                    String title = this.getString(R.string.menu_musicbrainz);
                    title.getClass();
                    String message = this.getString(R.string.musicbrainz_import_progress);
                    message.getClass();
                    ProgressBar progressBar = new ProgressBar(this);
                    progressBar.setIndeterminate(true);
                    AlertDialog alert = new android.app.AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher_foreground)
                            .setTitle(title)
                            .setMessage(message)
                            .setView(progressBar)
                            .create();
                    alert.show();
                    progressDialog = alert;
                    // Run the import as a background coroutine
                    CoroutineDispatcher defaultContext = Dispatchers.Default;
                    CoroutineContext ioContext = Dispatchers.IO;
                    LinkImportBlock block = new LinkImportBlock(eventKey, this, null, 1);
                    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                    CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
                    CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
                    AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
                    coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return;
        }
        // Reached when the first segment is not event or there are fewer than three segments. For
        // example /timetable/k/x gives routeLink(timetable, k, x), /m/k gives routeLink(m, k,
        // null), and /event/x gives routeLink(event, x, null), which routeLink ignores.
        if (uri.getPathSegments().size() > 2)
        {
            Object next = uri.getPathSegments().get(0);
            next.getClass();
            String source = (String) next;
            next = uri.getPathSegments().get(1);
            next.getClass();
            String eventKey = (String) next;
            routeLink(source, eventKey, uri.getPathSegments().get(2));
        }
        else if (uri.getPathSegments().size() > 1)
        {
            Object next = uri.getPathSegments().get(0);
            next.getClass();
            String source = (String) next;
            next = uri.getPathSegments().get(1);
            next.getClass();
            routeLink(source, (String) next, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(OpenEventRequest event)
    {
        event.getClass();
        EventHolder event2 = event.holder;
        // When a refresh is needed, the refresh runs first and opens the event when it is done.
        if (event2.needsRefresh)
        {
            CoroutineDispatcher defaultContext = Dispatchers.Default;
            CoroutineContext ioContext = Dispatchers.IO;
            // Only the holder goes to the refresh block; in this branch the activity itself never
            // calls EventLauncher.
            RefreshBlock block = new RefreshBlock(event2, null, 2);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
            CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
            AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
        }
        else
        {
            // With no pending refresh, the event opens straight away by its stored id.
            EventLauncher.openById(this, event2.getEntry().getId());
        }
    }

    /**
     * Maps the holder's type and the enabled flag to a code for the background block: primary
     * gives 10 when enabled and 11 when not, secondary gives 20 or 21, and a holder of neither
     * type gives 1 when enabled and 0 when not. Primary is tested first, so a holder reporting
     * both types gets 10 or 11.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(EventToggleEvent event)
    {
        event.getClass();
        int messageType = 1;
        EventHolder event2 = event.holder;
        // A secondary holder being disabled fails both primary tests and the secondary-enabled
        // test, and ends with 21.
        if (event2.isPrimaryType() && event.enabled)
        {
            messageType = 10;
        }
        else if (event2.isPrimaryType() && !event.enabled)
        {
            messageType = 11;
        }
        else if (event2.isSecondaryType() && event.enabled)
        {
            messageType = 20;
        }
        else if (event2.isSecondaryType() && !event.enabled)
        {
            messageType = 21;
        }
        else if (!event.enabled)
        {
            messageType = 0;
        }
        CoroutineDispatcher defaultContext = Dispatchers.Default;
        CoroutineContext ioContext = Dispatchers.IO;
        // The block receives the whole event together with the code.
        CoroutineBlock block = new CoroutineBlock(event, messageType, null, 5);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
        CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
        AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
    }

    /**
     * Showing the result is left entirely to ContactDialog, with this activity as its host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(ContactResultEvent event)
    {
        ContactDialog.showResult(this, event);
    }

    /**
     * Mirrors the Clashfinder import handler, differing only in the MusicBrainz strings and in the
     * EventImportBlock form that takes the entry id first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(MusicbrainzImportEvent event)
    {
        event.getClass();
        EventHolder event2 = event.holder;
        event2.getClass();
        String sourceKey = event2.getEntry().getSourceKey();
        if (sourceKey != null && !StringsKt.isBlank(sourceKey))
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
            String title = this.getString(R.string.menu_musicbrainz);
            title.getClass();
            String message = this.getString(R.string.musicbrainz_import_progress);
            message.getClass();
            ProgressBar progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            AlertDialog alert = new android.app.AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher_foreground)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(progressBar)
                    .create();
            alert.show();
            progressDialog = alert;
            int key = event2.getEntry().getId();
            // Run the import as a background coroutine
            CoroutineDispatcher defaultContext = Dispatchers.Default;
            CoroutineContext ioContext = Dispatchers.IO;
            EventImportBlock block = new EventImportBlock(key, sourceKey, event.isUpdate, this, null);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
            CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
            AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
        }
    }

    /**
     * Only a task in state 8 ends the dialog here; other states are ignored. If the dialog was
     * shown less than 1000 ms ago, dismissal is left to a runnable posted 1000 ms later. E.g.
     * shown at 5000 and finished at 5400, the difference of 400 is under 1000, so the runnable is
     * posted; finished at 6200, the difference is 1200 and the dialog is dismissed and cleared at
     * once. While lastDialogTime is null the dialog always closes immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(TaskStatusEvent event)
    {
        event.getClass();
        if (event.task.state == 8)
        {
            long currentTime = System.currentTimeMillis();
            // Keep the progress dialog visible for at least one second
            if (lastDialogTime == null || currentTime - lastDialogTime >= 1000)
            {
                if (progressDialog != null)
                {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
            else
            {
                (new Handler()).postDelayed(new IndexedRunnable(11, this), 1000);
            }
        }
    }

    /**
     * Starts the refresh block on the IO context with the arguments 2 and 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(LoadEventsCommand command)
    {
        command.getClass();
        CoroutineDispatcher defaultContext = Dispatchers.Default;
        CoroutineContext ioContext = Dispatchers.IO;
        RefreshBlock block = new RefreshBlock(2, null, 1);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
        CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
        AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
    }

    /**
     * Lets other screens switch sections; the drawer's checked item is updated as well so it
     * matches the shown fragment, which selectMenu alone does not do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(SelectMenuEvent command)
    {
        command.getClass();
        int menuItem = command.menuId;
        selectMenu(menuItem);
        ViewBindingHolder viewBinding = binding;
        if (viewBinding != null)
        {
            ((NavigationView) viewBinding.navigationView).setCheckedItem(menuItem);
        }
        else
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Nothing starts loading here; the request's message is only shown through NotificationHelper,
     * anchored to the main layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(LoadEventsRequest command)
    {
        command.getClass();
        ViewBindingHolder viewBinding = binding;
        if (viewBinding != null)
        {
            NotificationHelper.show(this, (RelativeLayout) viewBinding.mainLayout, command.message);
        }
        else
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Sticky, so a link posted before the activity registers is delivered once it does; the event
     * is removed from the bus right away so the next onStart does not handle the same link again.
     * The path is appended to a fixed base URL only so handleUri can split it into segments: path
     * m/k gives segments m and k and ends in importClashfinder(k).
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(DeepLinkEvent event)
    {
        event.getClass();
        EventBus eventBus = EventBus.getDefault();
        Object stickyEvent = eventBus.getStickyEvent(DeepLinkEvent.class);
        EventBus.getDefault().removeStickyEvent((DeepLinkEvent) stickyEvent);
        Uri uri = Uri.parse("https://www.links.example/" + event.path);
        uri.getClass();
        handleUri(uri);
    }

    /**
     * Shows the update dialog only when no progress dialog is open, so an import dialog is never
     * replaced, and lastDialogTime is set only when this dialog actually appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(UpdateStartedEvent event)
    {
        event.getClass();
        if (progressDialog == null)
        {
            lastDialogTime = System.currentTimeMillis();
            String title = this.getString(R.string.update_title);
            title.getClass();
            String message = this.getString(R.string.update_message);
            message.getClass();
            ProgressBar progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            AlertDialog alert = new android.app.AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher_foreground)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(progressBar)
                    .create();
            alert.show();
            progressDialog = alert;
        }
    }

    /**
     * Same launch as the LoadEventsCommand handler, with 3 as the last argument of the refresh
     * block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(LoadClashfinderCommand command)
    {
        command.getClass();
        CoroutineDispatcher defaultContext = Dispatchers.Default;
        CoroutineContext ioContext = Dispatchers.IO;
        RefreshBlock block = new RefreshBlock(2, null, 3);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
        CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
        AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
    }

    /**
     * Same launch as the LoadEventsCommand handler, with 4 as the last argument of the refresh
     * block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(LoadMusicBrainzCommand command)
    {
        command.getClass();
        CoroutineDispatcher defaultContext = Dispatchers.Default;
        CoroutineContext ioContext = Dispatchers.IO;
        RefreshBlock block = new RefreshBlock(2, null, 4);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
        CoroutineContext context = combined != defaultContext && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultContext) : combined;
        AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
    }

    /**
     * Dismisses at once with no minimum display time, unlike the TaskStatusEvent handler, and
     * clears the field so the next UpdateStartedEvent can show a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(EventsLoadedEvent event)
    {
        event.getClass();
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
