/*
 * Shows one festival list in a RecyclerView with pull-to-refresh, search and a per-provider menu;
 * the arguments choose between the own, archive, Clashfinder and MusicBrainz lists. onCreate picks
 * the provider and empty layout, and onCreateView builds binding. onActivityCreated then wires the
 * adapters, sets the titles, starts loadEvents and, when the stored update time is over a day old,
 * calls reloadEvents to post a download command. An EventsLoadedEvent answer shows a toast and
 * reloads the list. EventBus delivers messages only between onStarted and onStopped, and binding
 * is non-null only between onCreateView and onViewDestroyed, so the methods that use either must
 * run inside those windows.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import net.dorvirel.festivalknifte.KnifteApplication;
import net.dorvirel.festivalknifte.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FestivalListFragment extends BaseFragment {
   /**
    * Null before onCreateView and after onViewDestroyed; reloadEvents and onActivityCreated
    * dereference it without a check.
    */
   public FestivalListBinding binding;
   /**
    * Search text that searchListener writes just before it calls loadEvents; null until the first
    * search.
    */
   public String title;
   /**
    * DORVIREL unless onCreate finds a provider argument. It selects the empty layout, titles,
    * update setting, download command and visible menu items.
    */
   public Provider provider;
   /**
    * False when there are no arguments or the "archive" key is missing, because getBoolean returns
    * false for an absent key.
    */
   public boolean archive;
   public boolean initialized;
   /**
    * One listener per fragment, attached to the SearchView each time the options menu is built.
    */
   public final FestivalListBinding searchListener;
   /**
    * Set by loadEvents. While it is true, a further loadEvents call starts no second load; the running one loads once more when it ends.
    */
   public final AtomicBoolean isLoading;
   /** A loadEvents call came while a load was running (reloadEventList loads again). */
   public boolean reloadPending;
   /**
    * Starts with the DORVIREL empty layout so a fragment without arguments works; onCreate swaps
    * in the chosen provider's layout.
    */
   public final EmptyItemAdapter emptyAdapter;
   /**
    * Added behind the list only on the non-archive DORVIREL list.
    */
   public final FooterAdapter footerAdapter;
   public static final String BASE_KEY;
   public static final String ARCHIVE_KEY;
   public static final String CLASHFINDER_KEY;
   public static final String MUSICBRAINZ_KEY;

   // Keys are derived from a class name
   static {
      // Each key is the runtime class name of a ListKeyOwner instance, and the other three append
      // a fixed suffix. For example, CLASHFINDER_KEY is BASE_KEY followed by ".clashfinder", so
      // all four keys differ.
      ListKeyOwner keyOwner = new ListKeyOwner();
      BASE_KEY = keyOwner.getClass().getName();
      ARCHIVE_KEY = keyOwner.getClass().getName().concat(".archive");
      CLASHFINDER_KEY = keyOwner.getClass().getName().concat(".clashfinder");
      MUSICBRAINZ_KEY = keyOwner.getClass().getName().concat(".musicbrainz");
   }

   public FestivalListFragment() {
      // Provider used when the fragment has no arguments.
      this.provider = Provider.DORVIREL;
      EmptyItemAdapter adapter = new EmptyItemAdapter(EmptyItemAdapter.DIFF_CALLBACK);
      adapter.emptyLayoutId = R.layout.listitem_event_empty;
      this.emptyAdapter = adapter;
      this.footerAdapter = new FooterAdapter();
      this.searchListener = new FestivalListBinding(this);
      this.isLoading = new AtomicBoolean(false);
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      BaseBundle arguments = this.arguments;
      // Without arguments the constructor's defaults stay: DORVIREL, not archive, default empty
      // layout.
      if (arguments != null) {
         this.archive = arguments.getBoolean("archive");
         String providerName = arguments.getString("provider");
         Provider selected;
         if (providerName != null) {
            // valueOf throws for a name not in Provider. Only a missing name falls back to
            // DORVIREL.
            selected = Provider.valueOf(providerName);
         } else {
            selected = null;
         }

         // Reached only when the provider name is missing, because valueOf never returns null.
         if (selected == null) {
            selected = Provider.DORVIREL;
         }

         this.provider = selected;
         int layoutId;
         switch (selected) {
            case DORVIREL:
               layoutId = R.layout.listitem_event_empty;
               break;
            case CLASHFINDER:
               layoutId = R.layout.listitem_event_empty_clashfinder;
               break;
            case MUSICBRAINZ:
               layoutId = R.layout.listitem_event_empty_musicbrainz;
               break;
            default:
               // Thrown for any Provider constant that has no case here, so a new constant needs
               // its own layout case.
               throw new NoWhenBranchMatchedException();
         }

         EmptyItemAdapter adapter = this.emptyAdapter;
         // Each provider shows its own empty-list layout.
         adapter.emptyLayoutId = layoutId;
      }

   }

   /**
    * Starts at most one load at a time. A call during a running load only sets reloadPending;
    * otherwise it sets isLoading and launches FestivalTasks kind 2 for this fragment. For example,
    * three searches typed during one load start no new load and leave reloadPending true.
    */
   public final void loadEvents() {
      if (this.isLoading.get()) {
         this.reloadPending = true;
      }
      if (!this.isLoading.get()) {
         this.isLoading.set(true);
         // Launches the event loading task as a coroutine
         CoroutineContext mainContext = Dispatchers.Main;
         FestivalTasks task = new FestivalTasks(this, null, 2);
         EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
         // Folding Main into an empty context yields Main. Main is a dispatcher and so already
         // holds a ContinuationInterceptor, which means Default is not added and the task runs on
         // the main thread.
         CoroutineContext newContext = CoroutineContextKt.foldCopies(emptyContext, mainContext, true);
         CoroutineDispatcher dispatcher = Dispatchers.Default;
         CoroutineContext context = newContext != dispatcher && newContext.get(ContinuationInterceptor.KEY) == null ? newContext.plus(dispatcher) : newContext;
         // The coroutine is active from creation, and CoroutineStart.DEFAULT dispatches the task
         // at once. No Job is kept, so this load cannot be cancelled from here.
         AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
         coroutine.start(CoroutineStart.DEFAULT, coroutine, task);
      }

   }

   /**
    * Shows the refresh spinner and posts the provider's load command. Needs binding, so it throws
    * after y has cleared it.
    */
   public final void reloadEvents() {
      // Each provider posts its own command type. The spinner is switched on here and never
      // switched off in this class.
      switch (this.provider) {
         case DORVIREL:
            FestivalListBinding eventsBinding = this.binding;
            ((SwipeRefreshLayout)eventsBinding.swipeLayout).setRefreshing(true);
            EventBus.getDefault().post(new LoadEventsCommand());
            break;
         case CLASHFINDER:
            FestivalListBinding clashfinderBinding = this.binding;
            ((SwipeRefreshLayout)clashfinderBinding.swipeLayout).setRefreshing(true);
            EventBus.getDefault().post(new LoadClashfinderCommand());
            break;
         case MUSICBRAINZ:
            FestivalListBinding musicbrainzBinding = this.binding;
            ((SwipeRefreshLayout)musicbrainzBinding.swipeLayout).setRefreshing(true);
            EventBus.getDefault().post(new LoadMusicBrainzCommand());
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

   }

   @Override
   public final void onStarted() {
      // Registers the @Subscribe handlers below; EventBus delivers to this fragment only while it
      // is registered.
      EventBus.getDefault().register(this);
      this.called = true;
   }

   @Override
   public final void onStopped() {
      // After unregistering, a download result that arrives while the fragment is stopped shows no
      // toast and triggers no reload here.
      EventBus.getDefault().unregister(this);
      this.called = true;
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(EventsLoadedEvent msg) {
      // ThreadMode.MAIN delivers this on the main thread, so resources, views and the toast can be
      // used directly.
      Long[] eventIds = msg.eventIds;
      int count;
      // A null id array counts as zero events.
      if (eventIds != null) {
         count = eventIds.length;
      } else {
         count = 0;
      }

      String text;
      // The count picks the text only on success. Failures show an error text, with a separate one
      // for CLASHFINDER.
      if (msg.success) {
         // A success with null ids counts as 0 and shows the zero text.
         if (count > 0) {
            text = this.getResources().getQuantityString(R.plurals.plural_events_loaded, count);
            Object[] formatArgs = new Object[]{Integer.valueOf(count)};
            // E.g. count 3 fills the plural string chosen for 3 with the number 3.
            text = String.format(text, Arrays.copyOf(formatArgs, formatArgs.length));
         } else {
            text = this.getString(R.string.events_load_zero);
         }
      } else {
         int errorRes;
         if (this.provider == Provider.CLASHFINDER) {
            errorRes = R.string.events_load_clashfinder_error;
         } else {
            errorRes = R.string.events_load_error;
         }

         text = this.getString(errorRes);
      }

      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(this.getAppCompatActivity(), text, Toast.LENGTH_LONG).show();
      // The list reloads after every load result, success or failure.
      this.loadEvents();
   }

   @Override
   public final void onActivityCreated() {
      this.called = true;
      // onCreateView must already have set binding; if it is null this line throws.
      FestivalListBinding current = this.binding;
      ((SwipeRefreshLayout)current.swipeLayout).setOnRefreshListener(new RefreshListener(2, this));
      LinearLayoutManager manager = new LinearLayoutManager(this.requireContext());
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      current = this.binding;
      ((RecyclerView)current.recyclerView).setLayoutManager(manager);
      boolean withFooter;
      // Only the non-archive DORVIREL list gets the footer adapter added behind the empty-item
      // adapter.
      if (this.provider == Provider.DORVIREL && !this.archive) {
         withFooter = true;
      } else {
         withFooter = false;
      }

      current = this.binding;
      RecyclerView list = (RecyclerView)current.recyclerView;
      RecyclerView.Adapter emptyItems = this.emptyAdapter;
      RecyclerView.Adapter listAdapter;
      if (withFooter) {
         // ConcatAdapter shows the festival rows, or the empty item, first and then the single
         // footer row.
         listAdapter = new ConcatAdapter(new RecyclerView.Adapter[]{emptyItems, this.footerAdapter});
      } else {
         listAdapter = emptyItems;
      }

      list.setAdapter(listAdapter);
      // Cleared before each load started from here.
      this.initialized = false;
      // Loads from the database at once, before the download decision below.
      this.loadEvents();
      AppCompatActivity activity = this.getAppCompatActivity();
      if (activity != null) {
         int titleRes;
         // Archive takes priority over provider: an archive list is titled menu_archive whatever
         // its provider, and the plain DORVIREL list gets app_name.
         if (this.archive) {
            titleRes = R.string.menu_archive;
         } else if (this.provider == Provider.CLASHFINDER) {
            titleRes = R.string.menu_clashfinder;
         } else if (this.provider == Provider.MUSICBRAINZ) {
            titleRes = R.string.menu_musicbrainz;
         } else {
            titleRes = R.string.app_name;
         }

         activity.setTitle(this.getString(titleRes));
         int subtitleRes;
         // The vendor subtitle appears only on the non-archive DORVIREL list.
         if (!this.archive && this.provider == Provider.DORVIREL) {
            subtitleRes = R.string.app_vendor;
         } else {
            subtitleRes = R.string.app_name;
         }

         String subtitle = this.getString(subtitleRes);
         ActionBar actionBar = activity.getSupportActionBar();
         // Without an action bar no subtitle is set.
         if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
         }
      }

      long lastUpdate;
      // Each provider keeps its own last-update time in AppSettings, compared in milliseconds
      // below.
      switch (this.provider) {
         case DORVIREL: {
            AppSettings settings = DatabaseProvider.getSettings();
            lastUpdate = settings.lastEventsUpdate.getValue(settings, AppSettings.properties[0]);
            break;
         }
         case CLASHFINDER: {
            AppSettings settings = DatabaseProvider.getSettings();
            lastUpdate = settings.lastClashfinderUpdate.getValue(settings, AppSettings.properties[1]);
            break;
         }
         case MUSICBRAINZ: {
            AppSettings settings = DatabaseProvider.getSettings();
            lastUpdate = settings.lastMusicbrainzUpdate.getValue(settings, AppSettings.properties[2]);
            break;
         }
         default:
            throw new NoWhenBranchMatchedException();
      }

      // Reload when the last update is older than one day
      Calendar yesterday = Calendar.getInstance();
      // Field 5 is Calendar.DATE. Opened at 12:00, a last update at 11:00 the previous day is
      // older and triggers a reload.
      yesterday.add(5, -1);
      // The comparison is strict, so a last update exactly 24 hours before now does not trigger a
      // download.
      if (lastUpdate < yesterday.getTimeInMillis()) {
         // reloadEvents needs binding, which was already used earlier in this method.
         this.reloadEvents();
      }

      // CLASHFINDER and MUSICBRAINZ also post a LoadEventsRequest on every call, whatever the age
      // check decided. DORVIREL posts nothing here.
      switch (this.provider) {
         case DORVIREL:
            break;
         case CLASHFINDER:
            EventBus.getDefault().post(new LoadEventsRequest(ProviderSource.Clashfinder));
            break;
         case MUSICBRAINZ:
            EventBus.getDefault().post(new LoadEventsRequest(ProviderSource.Musicbrainz));
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.menu_eventlist, menu);
      MenuItem searchItem = menu.findItem(R.id.action_search);
      Object actionView;
      if (searchItem != null) {
         actionView = searchItem.getActionView();
      } else {
         actionView = null;
      }

      // instanceof is false for null, so a missing search item or action view leaves search
      // unwired without failing.
      if (actionView instanceof SearchView) {
         ((SearchView)actionView).setOnQueryTextListener(this.searchListener);
      }

      boolean clashfinder = false;
      // The core and quality items are visible only on the Clashfinder list.
      if (this.provider == Provider.CLASHFINDER) {
         clashfinder = true;
      }

      MenuItem coreItem = menu.findItem(R.id.menuCore);
      if (coreItem != null) {
         coreItem.setVisible(clashfinder);
         if (clashfinder) {
            AppSettings settings = DatabaseProvider.getSettings();
            // The check mark mirrors the stored clashfinderCore setting.
            coreItem.setChecked(settings.clashfinderCore.getValue(settings, AppSettings.properties[10]));
         }
      }

      MenuItem qualityItem = menu.findItem(R.id.menuQuality);
      if (qualityItem != null) {
         qualityItem.setVisible(clashfinder);
         if (clashfinder) {
            String[] qualityTexts = this.getResources().getStringArray(R.array.clashfinder_print_text);
            int length = qualityTexts.length;

            // Starts at 1, so array entry 0 gets no menu item. Item ids are index + 100, e.g.
            // index 3 becomes id 103.
            for (int index = 1; index < length; index++) {
               // A null submenu skips that entry, and the loop still runs to the end.
               Menu subMenu = qualityItem.getSubMenu();
               if (subMenu != null) {
                  subMenu.add(R.id.groupQuality, index + 100, 0, qualityTexts[index]);
               }
            }

            Menu subMenu = qualityItem.getSubMenu();
            if (subMenu != null) {
               // The quality entries form one exclusive group, so checking one unchecks the rest.
               subMenu.setGroupCheckable(R.id.groupQuality, true, true);
            }

            Menu qualityMenu = qualityItem.getSubMenu();
            if (qualityMenu != null) {
               AppSettings settings = DatabaseProvider.getSettings();
               // The stored quality plus 100 gives the matching item id. If no item has that id,
               // none is checked.
               MenuItem selectedItem = qualityMenu.findItem(settings.clashfinderQuality.getValue(settings, AppSettings.properties[11]) + 100);
               if (selectedItem != null) {
                  selectedItem.setChecked(true);
               }
            }
         }
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
      // Inflated without attaching to group, because the fragment returns the root itself.
      View view = inflater.inflate(R.layout.fragment_event_list, group, false);
      // Starts as listEvents so that a failed first lookup names that view.
      int missingId = R.id.listEvents;
      View list = ViewBindings.findChildViewById(view, R.id.listEvents);
      if (list != null) {
         // missingId tracks which lookup failed, so the exception names the absent view.
         missingId = R.id.swipeEvents;
         View swipe = ViewBindings.findChildViewById(view, R.id.swipeEvents);
         if (swipe != null) {
            // Binding kind 8 holds the root, the list and the swipe layout, with no fragment set.
            this.binding = new FestivalListBinding((LinearLayout)view, (RecyclerView)list, (SwipeRefreshLayout)swipe, 8);
            // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
            this.setHasOptionsMenu(true);
            FestivalListBinding current = this.binding;
            return (LinearLayout)current.root;
         }
      }

      // For example, when swipeEvents is missing, the message ends with that view's full resource
      // name.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewDestroyed() {
      this.called = true;
      // Drops the view references; methods that use binding must not run again until the next
      // onCreateView.
      this.binding = null;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // Update starts a download through reloadEvents. The Clashfinder items below only change a
      // setting and reload the list from the database.
      if (item.getItemId() == R.id.menuUpdate) {
         this.reloadEvents();
      } else if (item.getItemId() == R.id.menuCore) {
         // Toggles the check mark, stores the new value and reloads with it.
         item.setChecked(item.isChecked() ^ true);
         boolean debug = KnifteApplication.debug;
         AppSettings settings = DatabaseProvider.getSettings();
         settings.clashfinderCore.setValue(settings, AppSettings.properties[10], item.isChecked());
         this.loadEvents();
      } else {
         // Runs whatever the provider, even though these items are visible only on the Clashfinder
         // list.
         int itemId = item.getItemId();
         // Only ids 101 to 110 are handled, so stored quality ranges from 1 to 10.
         if (101 <= itemId && itemId < 111) {
            item.setChecked(true);
            AppSettings settings = DatabaseProvider.getSettings();
            // For example, item id 104 stores quality 4.
            settings.clashfinderQuality.setValue(settings, AppSettings.properties[11], item.getItemId() - 100);
            this.loadEvents();
         }
      }

      // Returns false for every item, including those handled above.
      return false;
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(ArchiveChangedEvent msg) {
      // Changes to the archive reload the list.
      this.loadEvents();
   }
}
