/*
 * Shows one festival as a tabbed pager of day pages plus two extra pages, and runs editing, view
 * modes, stage hiding, view import and contact from the options menu. onCreate binds the views and
 * reads the intent extras, then starts loadEvent or falls back to MainActivity. setEvent, given an
 * event, rebuilds the pager adapter's pages and picks the start page. Edit mode lives in the
 * static KnifteApplication.editMode and survives reloadActivity through an intent extra. Between
 * onStart and onStop the activity listens on the default EventBus and to screen broadcasts, and
 * the lock overlay is checked against the keyguard on resume and on focus changes.
 */
package net.dorvirel.festivalknifte;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.GlobalScope;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AbstractCoroutine;
import unnamed.ActivityEventBinding;
import unnamed.AlarmNotificationWorker;
import unnamed.AlarmTask;
import unnamed.AppSettings;
import unnamed.BandsUpdatedEvent;
import unnamed.Builders;
import unnamed.ButtonListener;
import unnamed.ClickListenerAdapter;
import unnamed.ConfirmListener;
import unnamed.ContactDialog;
import unnamed.ContactResultEvent;
import unnamed.ContinuationInterceptor;
import unnamed.CoroutineBlock;
import unnamed.ErrorEvent;
import unnamed.EventClearContinuation;
import unnamed.EventDetailCoroutine;
import unnamed.EventHints;
import net.dorvirel.festivalknifte.model.EventHolder;
import unnamed.EventKeyHolder;
import unnamed.EventLoadedMessage;
import unnamed.EventPagerAdapter;
import unnamed.FestivalTasks;
import unnamed.HideOverlayTask;
import unnamed.KeyguardSupplier;
import unnamed.LoadEventsRequest;
import unnamed.NoteMessage;
import unnamed.PageItem;
import unnamed.ScheduleCoroutine;
import unnamed.ScheduleUpdatedMessage;
import unnamed.ScreenStateReceiver;
import unnamed.SpannedText;
import unnamed.EmptyCoroutineContext;
import unnamed.CoroutineContext;
import unnamed.CoroutineContextKt;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CoroutineDispatcher;
import unnamed.CoroutineStart;
import unnamed.DatabaseProvider;
import unnamed.Dispatchers;
import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;
import unnamed.StandaloneCoroutine;
import unnamed.TextInputDialog;
import unnamed.ViewBindings;

public final class EventActivity extends AppCompatActivity {
   /**
    * Name of the EventKeyHolder class, written to the storedEvent setting at the end of onCreate;
    * storedEventKey holds the same string.
    */
   public static final String SCREEN_CLASS_NAME = EventKeyHolder.class.getName();
   public static final String storedEventKey = SCREEN_CLASS_NAME;
   public static final String TAG = EventActivity.class.getName();
   /**
    * Set in onCreate once all three required child views are found; the other methods use it
    * without a null check, so they rely on onCreate having completed.
    */
   public ActivityEventBinding binding;
   public EventPagerAdapter pagerAdapter;
   /**
    * Edit-only menu items, null until onCreateOptionsMenu runs; updateEditMenuItem skips any that
    * are still null.
    */
   public MenuItem hideStageItem;
   public MenuItem dehighlightAllItem;
   public MenuItem showAllGigsItem;
   /**
    * Full-window view added over the content in onCreate; lockHintView is its hint child, shown
    * only while the overlay is dimmed.
    */
   public View lockOverlay;
   public View lockHintView;
   /**
    * True while the overlay is in the dimmed state set by setLockOverlayVisible.
    */
   public boolean overlayVisible;
   /**
    * Non-null only between onStart and onStop, and also the guard against registering twice.
    */
   public ScreenStateReceiver screenStateReceiver;
   /**
    * Current event, null until setEvent; reloadActivity and the contact item do nothing without
    * it.
    */
   public EventHolder event;
   /**
    * Yields the KeyguardManager used by updateLockOverlay, built on first access.
    */
   public final Lazy keyguardManagerLazy;
   /**
    * One shared instance, so setLockOverlayVisible can cancel a pending post with removeCallbacks
    * before posting it again.
    */
   public final HideOverlayTask hideOverlayTask;

   public EventActivity() {
      KeyguardSupplier keyguardSupplier = new KeyguardSupplier(3, this);
      this.keyguardManagerLazy = LazyKt.lazy(keyguardSupplier);
      this.hideOverlayTask = new HideOverlayTask(8, this);
   }

   /**
    * Syncs the edit toggle with the static edit mode: the checked state and icon follow the flag.
    * The title is the edit_mode string in edit mode and the event name otherwise, or null while no
    * event is loaded. The three edit-only items are shown only in edit mode.
    */
   public final void updateEditMenuItem(MenuItem item) {
      item.setChecked(KnifteApplication.editMode);
      item.setIcon(KnifteApplication.editMode ? R.drawable.ic_eye : R.drawable.ic_mode_edit);
      String title;
      if (KnifteApplication.editMode) {
         title = this.getString(R.string.edit_mode);
      } else {
         EventHolder currentEvent = this.event;
         title = currentEvent != null ? currentEvent.getEntity().getName() : null;
      }

      this.setTitle(title);
      MenuItem hideStage = this.hideStageItem;
      if (hideStage != null) {
         hideStage.setVisible(KnifteApplication.editMode);
      }

      MenuItem dehighlightAll = this.dehighlightAllItem;
      if (dehighlightAll != null) {
         dehighlightAll.setVisible(KnifteApplication.editMode);
      }

      MenuItem showAllGigs = this.showAllGigsItem;
      if (showAllGigs != null) {
         showAllGigs.setVisible(KnifteApplication.editMode);
      }
   }

   /**
    * Shows the overlay only when the show-when-locked setting is on and the keyguard is locked
    * right now. In every other case it is hidden and also reset through
    * setLockOverlayVisible(false), which clears the dim, hides the hint and cancels the pending
    * hide task.
    */
   public final void updateLockOverlay() {
      AppSettings settings = DatabaseProvider.getSettings();
      boolean showOverlay;
      if (settings.showWhenLocked.getValue(settings, AppSettings.properties[15])
            && ((KeyguardManager) this.keyguardManagerLazy.getValue()).isKeyguardLocked()) {
         showOverlay = true;
      } else {
         showOverlay = false;
      }

      View overlay = this.lockOverlay;
      if (overlay != null) {
         overlay.setVisibility(showOverlay ? 0 : 8);
      }

      if (!showOverlay) {
         this.setLockOverlayVisible(false);
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View root = this.getLayoutInflater().inflate(R.layout.activity_event, null, false);
      LinearLayout layout = (LinearLayout) root;
      int missingId = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(root, R.id.pager);
      if (pager != null) {
         missingId = R.id.tabLayout;
         TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, R.id.tabLayout);
         if (tabLayout != null) {
            missingId = R.id.toolbarEvent;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbarEvent);
            if (toolbar != null) {
               this.binding = new ActivityEventBinding(layout, layout, pager, tabLayout, toolbar, 0);
               this.setContentView(layout);
               // Edit mode comes only from the intent and defaults to false, so reloadActivity
               // must pass it on for a reload to keep it.
               KnifteApplication.editMode = this.getIntent().getBooleanExtra("net.dorvirel.konzertknifte.EDIT_MODE", false);
               AppSettings settings = DatabaseProvider.getSettings();
               boolean showWhenLocked = settings.showWhenLocked.getValue(settings, AppSettings.properties[15]);
               // From API 27 the activity methods are used; older versions set or clear window
               // flags instead. The same setting also decides whether the screen is turned on.
               if (Build.VERSION.SDK_INT >= 27) {
                  this.setShowWhenLocked(showWhenLocked);
                  this.setTurnScreenOn(showWhenLocked);
               } else if (showWhenLocked) {
                  this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
               } else {
                  this.getWindow().clearFlags(2621440);
               }

               // The overlay starts hidden and covers the whole window; updateLockOverlay decides
               // when it appears.
               View overlay = this.getLayoutInflater().inflate(R.layout.view_lock_overlay, null);
               overlay.setOnClickListener(new ClickListenerAdapter(3, this));
               overlay.setVisibility(View.GONE);
               this.addContentView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
               this.lockOverlay = overlay;
               this.lockHintView = overlay.findViewById(R.id.lockHint);
               this.setSupportActionBar(this.binding.toolbar);
               ActionBar actionBar = this.getSupportActionBar();
               if (actionBar != null) {
                  actionBar.setDisplayHomeAsUpEnabled(true);
               }

               actionBar = this.getSupportActionBar();
               if (actionBar != null) {
                  actionBar.setHomeButtonEnabled(true);
               }

               actionBar = this.getSupportActionBar();
               if (actionBar != null) {
                  actionBar.setTitle(R.string.app_name);
               }

               // Pages start empty; setEvent fills them once an event is set.
               EventPagerAdapter adapter = new EventPagerAdapter(this.getSupportFragmentManager());
               adapter.pages = new ArrayList<>();
               this.pagerAdapter = adapter;
               this.binding.pager.setAdapter(adapter);
               this.binding.pager.setCurrentItem(0);
               FragmentStatePagerAdapter currentAdapter = this.pagerAdapter;
               if (currentAdapter != null) {
                  // notify the pager adapter's observers that the data set changed
                  currentAdapter.notifyDataSetChanged();
               }

               this.binding.tabLayout.setupWithViewPager(this.binding.pager);
               // An EVENT extra of 0 means none was given, so the POTENTIAL_EVENT string is tried
               // next.
               int eventId = this.getIntent().getIntExtra("net.dorvirel.konzertknifte.EVENT", 0);
               if (eventId != 0) {
                  this.loadEvent(eventId);
               } else {
                  // With neither extra the activity hands over to MainActivity and returns before
                  // the stored-screen setting and the alarm task below run.
                  if (!this.getIntent().hasExtra("net.dorvirel.konzertknifte.POTENTIAL_EVENT")) {
                     this.startActivity(new Intent(this, MainActivity.class));
                     this.finish();
                     return;
                  }

                  String potentialEvent = this.getIntent().getStringExtra("net.dorvirel.konzertknifte.POTENTIAL_EVENT");
                  if (potentialEvent != null) {
                     // A string that starts with digits, optionally followed by a dash and
                     // anything, is taken as an event id: 42-summer matches, group 1 gives 42, and
                     // loadEvent receives 42.
                     Matcher matcher = Pattern.compile("(\\d+)(-.*)?").matcher(potentialEvent);
                     if (matcher.matches()) {
                        String idText = matcher.group(1);
                        this.loadEvent(Integer.parseInt(idText));
                     } else {
                        // launch in the global scope on the main dispatcher
                        CoroutineContext mainContext = Dispatchers.Main;
                        // Any other string is handed to ScheduleCoroutine, started at once on the
                        // main dispatcher.
                        ScheduleCoroutine block = new ScheduleCoroutine(potentialEvent, this, null, 2);
                        CoroutineContext requestedContext = mainContext;
                        CoroutineStart start = CoroutineStart.DEFAULT;
                        CoroutineContext combinedContext = CoroutineContextKt.foldCopies(EmptyCoroutineContext.INSTANCE, requestedContext, true);
                        CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
                        // Main is already a dispatcher, so the context carries an interceptor and
                        // the Default fallback is not added; importFromLink and loadEvent use the
                        // same rule.
                        CoroutineContext context = combinedContext != defaultDispatcher && combinedContext.get(ContinuationInterceptor.KEY) == null
                              ? combinedContext.plus(defaultDispatcher) : combinedContext;
                        AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
                        coroutine.start(start, coroutine, block);
                     }
                  }
               }

               AppSettings screenSettings = DatabaseProvider.getSettings();
               screenSettings.storedEvent.setValue(screenSettings, AppSettings.properties[3], SCREEN_CLASS_NAME);
               // Runs on every creation that gets this far, including each one started by
               // reloadActivity, and is given the application context rather than the activity.
               new AlarmTask(Objects.requireNonNull(this.getApplicationContext())).execute();
               return;
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // Keeps the three edit-only items so later edit-mode toggles can show or hide them.
      this.getMenuInflater().inflate(R.menu.menu_event, menu);
      this.hideStageItem = menu != null ? menu.findItem(R.id.menuHideStage) : null;
      this.dehighlightAllItem = menu != null ? menu.findItem(R.id.menuDehighlightAll) : null;
      this.showAllGigsItem = menu != null ? menu.findItem(R.id.menuShowAllGigs) : null;
      if (menu != null) {
         menu.findItem(R.id.menuImportView);
      }

      if (menu != null) {
         MenuItem editItem = menu.findItem(R.id.menuEdit);
         if (editItem != null) {
            this.updateEditMenuItem(editItem);
         }
      }

      // Maps the stored view mode to its radio item: 1 is horizontal timeline, 2 is vertical
      // timeline and 3 is group by stage. Any other value, 0 included, is chronological; these are
      // the values the menu handlers below write.
      int viewMode = DatabaseProvider.getSettings().getViewMode();
      int checkedId;
      if (viewMode != 1) {
         if (viewMode != 2) {
            if (viewMode != 3) {
               checkedId = R.id.menuModeChronological;
            } else {
               checkedId = R.id.menuModeGroupByStage;
            }
         } else {
            checkedId = R.id.menuModeTimelineVertical;
         }
      } else {
         checkedId = R.id.menuModeTimelineHorizontal;
      }

      if (menu != null) {
         MenuItem checkedItem = menu.findItem(checkedId);
         if (checkedItem != null) {
            checkedItem.setChecked(true);
         }
      }

      return true;
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(EventLoadedMessage message) {
      // Jumps to the page that covers the loaded entry's date. Nothing moves when the date has no
      // millisecond value, when there is no adapter, or when findPosition finds no page.
      Long millis = message.entry.toMillis(message.entry.getDate().getInstant());
      if (millis != null) {
         Date date = new Date(millis.longValue());
         EventPagerAdapter adapter = this.pagerAdapter;
         Integer position;
         if (adapter != null) {
            position = adapter.findPosition(date);
         } else {
            position = null;
         }

         if (position != null) {
            this.binding.pager.setCurrentItem(position);
         }
      }
   }

   @Override
   public final void onNewIntent(Intent intent) {
      // setEvent reads the page and view extras from the current intent.
      this.setIntent(intent);
      // Only positive ids load an event; unlike onCreate, this path does not read a
      // POTENTIAL_EVENT extra.
      int eventId = intent.getIntExtra("net.dorvirel.konzertknifte.EVENT", 0);
      if (eventId > 0) {
         this.loadEvent(eventId);
      }

      super.onNewIntent(intent);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == R.id.menuEdit) {
         boolean editMode = KnifteApplication.editMode;
         // The new mode is the opposite of the item's current checked state, which
         // updateEditMenuItem then updates to match.
         KnifteApplication.editMode = !item.isChecked();
         this.updateEditMenuItem(item);
         // Posts BandsUpdatedEvent to the default bus. In view modes 1 and 2 the activity is also
         // rebuilt through reloadActivity, whose intent carries the new edit mode.
         EventBus.getDefault().post(new BandsUpdatedEvent());
         if (DatabaseProvider.getSettings().getViewMode() == 1 || DatabaseProvider.getSettings().getViewMode() == 2) {
            this.reloadActivity();
         }
      } else if (itemId == R.id.menuModeChronological) {
         boolean editMode = KnifteApplication.editMode;
         AppSettings settings = DatabaseProvider.getSettings();
         // Chronological is stored as 0 and, unlike setTimelineMode, is applied in edit mode as
         // well.
         settings.viewMode.setValue(settings, AppSettings.properties[12], 0);
         this.reloadActivity();
      } else if (itemId == R.id.menuModeTimelineHorizontal) {
         this.setTimelineMode(1);
      } else if (itemId == R.id.menuModeTimelineVertical) {
         this.setTimelineMode(2);
      } else if (itemId == R.id.menuModeGroupByStage) {
         AppSettings settings = DatabaseProvider.getSettings();
         // Group by stage writes 3 to both viewMode and timelineMode before reloading.
         settings.viewMode.setValue(settings, AppSettings.properties[12], 3);
         AppSettings timelineSettings = DatabaseProvider.getSettings();
         timelineSettings.timelineMode.setValue(timelineSettings, AppSettings.properties[13], 3);
         this.reloadActivity();
      } else if (itemId == R.id.menuImportView) {
         String title = this.getString(R.string.import_view_dialog_title);
         String message = this.getString(R.string.import_view_dialog_message);
         // The text dialog opens with empty text.
         TextInputDialog.show(this, "", title, message, new ButtonListener(3, this));
      } else if (itemId == R.id.menuContact) {
         EventHolder currentEvent = this.event;
         if (currentEvent != null) {
            // Clashfinder is checked before MusicBrainz, so an event that reports both gets the
            // Clashfinder message.
            int messageId = currentEvent.isClashfinder() ? R.string.editfestival_dialog_message_clashfinder
                  : currentEvent.isMusicBrainz() ? R.string.editfestival_dialog_message_musicbrainz
                  : R.string.editfestival_dialog_message;
            String title = this.getResources().getString(R.string.editfestival_dialog_title);
            String message = this.getResources().getString(messageId);
            // Yes goes through ConfirmListener variant 0, which holds this event.
            ConfirmListener confirmListener = new ConfirmListener(this, 0, currentEvent);
            new AlertDialog.Builder(this).setTitle(title).setIcon(R.drawable.logo).setMessage(message)
                  .setPositiveButton(android.R.string.yes, new PositiveClickListener(1, confirmListener))
                  .setNegativeButton(android.R.string.no, new NegativeClickListener(1)).create().show();
         }
      } else {
         GlobalScope globalScope = GlobalScope.INSTANCE;
         if (itemId == R.id.menuHideStage) {
            // Hide stage runs on the main dispatcher, while showing all gigs and dehighlighting
            // run on IO. The last two share EventClearContinuation, as variants 1 and 0.
            Builders.launch(globalScope, Dispatchers.Main, new FestivalTasks(this, null, 0), 2);
         } else if (itemId == R.id.menuShowAllGigs) {
            Builders.launch(globalScope, Dispatchers.IO, new EventClearContinuation(1, null, this), 2);
         } else if (itemId == R.id.menuDehighlightAll) {
            Builders.launch(globalScope, Dispatchers.IO, new EventClearContinuation(0, null, this), 2);
         }
      }

      // Every item still falls through to the superclass, and its result is returned rather than a
      // fixed true.
      return super.onOptionsItemSelected(item);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Checks the keyguard again on each resume, since the lock state can change while the
      // activity is hidden.
      this.updateLockOverlay();
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Registered here and unregistered in onStop, so the @Subscribe methods below run only while
      // the activity is started, and on the main thread.
      EventBus.getDefault().register(this);
      // A receiver left from an earlier start is kept rather than registered again.
      if (this.screenStateReceiver != null) {
         return;
      }

      ScreenStateReceiver receiver = new ScreenStateReceiver(1, this);
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_SCREEN_ON);
      filter.addAction(Intent.ACTION_SCREEN_OFF);
      filter.addAction(Intent.ACTION_USER_PRESENT);
      this.registerReceiver(receiver, filter);
      this.screenStateReceiver = receiver;
   }

   @Override
   public final void onStop() {
      EventBus.getDefault().unregister(this);
      ScreenStateReceiver receiver = this.screenStateReceiver;
      if (receiver != null) {
         this.unregisterReceiver(receiver);
      }

      // Cleared so the next onStart registers a new receiver.
      this.screenStateReceiver = null;
      super.onStop();
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // Runs the same overlay check on every gain or loss of focus.
      this.updateLockOverlay();
   }

   /**
    * Makes newEvent current: saves its id as lastEventId, titles the toolbar, rebuilds the
    * adapter's pages and selects a start page. It may also offer to import a view link from the
    * intent.
    */
   public final void setEvent(EventHolder newEvent) {
      this.event = newEvent;
      Integer viewCount = null;
      ViewPager pager = this.binding.pager;
      int pageLimit;
      if (newEvent.getEntity().getEndDate() != null
            && !Intrinsics.areEqual(newEvent.getEntity().getEndDate(), newEvent.getEntity().getStartDate())) {
         Date endDate = newEvent.getEntity().getEndDate();
         long endTime = endDate.getTime();
         Date startDate = newEvent.getEntity().getStartDate();
         // The offscreen limit is the whole days between start and end plus one: a start at 0 ms
         // and an end at 172800000 ms give 2 + 1 = 3. Integer division drops a partial day, and a
         // missing or equal end date gives 1.
         pageLimit = (int) ((endTime - startDate.getTime()) / 86400000L + 1L);
      } else {
         pageLimit = 1;
      }

      pager.setOffscreenPageLimit(pageLimit);
      AppSettings settings = DatabaseProvider.getSettings();
      int eventId = newEvent.getEntity().getId();
      settings.lastEventId.setValue(settings, AppSettings.properties[4], eventId);
      this.binding.toolbar.setTitle(newEvent.getEntity().getName());
      EventPagerAdapter adapter = this.pagerAdapter;
      if (adapter != null) {
         adapter.event = newEvent;
         ArrayList pages = adapter.pages;
         // Pages are rebuilt from scratch, so a second call replaces them rather than adding to
         // them.
         pages.clear();
         EventHolder adapterEvent = adapter.event;
         if (adapterEvent != null) {
            // A single-day event gets one page at its start date.
            if (!adapterEvent.isMultiDay()) {
               Date date = adapterEvent.getEntity().getStartDate();
               PageItem page = new PageItem();
               page.date = date;
               pages.add(page);
            } else {
               // one page per day from the start date to the end date
               Calendar day = Calendar.getInstance();
               day.setTime(adapterEvent.getEntity().getStartDate());
               Calendar lastDay = Calendar.getInstance();
               lastDay.setTime(adapterEvent.getEntity().getEndDate());
               // Each step adds one day and keeps the start's time of day; the loop stops once the
               // cursor passes the end timestamp.
               while (!day.after(lastDay)) {
                  long timeInMillis = day.getTimeInMillis();
                  Date date = new Date(timeInMillis);
                  PageItem page = new PageItem();
                  page.date = date;
                  pages.add(page);
                  day.add(Calendar.DAY_OF_MONTH, 1);
               }
            }

            adapterEvent.getEntity();
            // Every event ends with two extra pages, the first with secondary false and the second
            // with true, so three day pages make five pages in all.
            PageItem firstExtraPage = new PageItem();
            firstExtraPage.secondary = false;
            pages.add(firstExtraPage);
            adapterEvent.getEntity();
            PageItem secondExtraPage = new PageItem();
            secondExtraPage.secondary = true;
            pages.add(secondExtraPage);
         }

         // notify the pager adapter's observers that the data set changed
         adapter.notifyDataSetChanged();
      }

      // A page index in the intent, such as reloadActivity passes, comes first. Otherwise the
      // pager opens on today's page, or on page 0 when today has no page or there is no adapter.
      int pagerItem = this.getIntent().getIntExtra("net.dorvirel.konzertknifte.EXTRA_PAGER_ITEM", -1);
      if (pagerItem == -1) {
         EventPagerAdapter currentAdapter = this.pagerAdapter;
         if (currentAdapter != null) {
            Integer todayPosition = currentAdapter.findPosition(new Date());
            if (todayPosition != null) {
               pagerItem = todayPosition;
            } else {
               pagerItem = 0;
            }
         } else {
            pagerItem = 0;
         }
      }

      this.binding.pager.setCurrentItem(pagerItem);
      // A view link in the intent is imported. When the event already has a highlightCount above
      // 0, the user is asked first through ConfirmListener variant 1 and the method returns; a
      // null or zero count imports at once.
      if (this.getIntent().hasExtra("net.dorvirel.konzertknifte.EVENT_VIEW")) {
         String viewLink = this.getIntent().getStringExtra("net.dorvirel.konzertknifte.EVENT_VIEW");
         if (viewLink != null) {
            EventHolder currentEvent = this.event;
            if ((currentEvent != null ? currentEvent.getEntity().highlightCount : null) != null) {
               EventHolder storedEvent = this.event;
               if (storedEvent != null) {
                  viewCount = storedEvent.getEntity().highlightCount;
               }

               if (viewCount.intValue() > 0) {
                  String title = this.getString(R.string.import_view_dialog_title);
                  String confirmMessage = this.getString(R.string.import_view_confirm_message);
                  String message = String.format(confirmMessage, Arrays.copyOf(new Object[]{viewLink}, 1));
                  ConfirmListener confirmListener = new ConfirmListener(this, 1, viewLink);
                  new AlertDialog.Builder(this).setTitle(title).setIcon(R.drawable.logo).setMessage(message)
                        .setPositiveButton(android.R.string.yes, new PositiveClickListener(1, confirmListener))
                        .setNegativeButton(android.R.string.no, new NegativeClickListener(1)).create().show();
                  return;
               }
            }

            this.importFromLink(viewLink);
         }
      }
   }

   /**
    * A link starting with http (case-sensitive) is reduced to its last path segment, so a path
    * ending in /abc yields the key abc. Any other text is used whole, and a link with no path
    * segment yields an empty key, which the blank check then rejects. The key sits in a
    * Ref.ObjectRef so the coroutine block can read it.
    */
   public final void importFromLink(String link) {
      Ref.ObjectRef viewKey = new Ref.ObjectRef();
      viewKey.element = link;
      if (StringsKt.startsWith(link, "http", false)) {
         String lastPathSegment = Uri.parse(link).getLastPathSegment();
         viewKey.element = lastPathSegment == null ? "" : lastPathSegment;
      }

      // Nothing is launched when the key is blank or no event is loaded.
      if (!StringsKt.isBlank((CharSequence) viewKey.element) && this.event != null) {
         // launch in the global scope on the IO dispatcher
         CoroutineContext ioContext = Dispatchers.IO;
         // CoroutineBlock variant 1 gets the activity and the key holder, and runs on the IO
         // dispatcher.
         CoroutineBlock block = new CoroutineBlock(this, viewKey, null, 1);
         EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
         CoroutineContext combinedContext = CoroutineContextKt.foldCopies(emptyContext, ioContext, true);
         CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
         CoroutineContext context = combinedContext != defaultDispatcher && combinedContext.get(ContinuationInterceptor.KEY) == null
               ? combinedContext.plus(defaultDispatcher) : combinedContext;
         AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
         coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
      }
   }

   /** The festival's stages, for the hide-stage picker (FestivalTasks kind 0). Runs on IO. */
   public final List loadStages() {
      return DatabaseProvider.getDatabase().getAllByEvent(this.event.getEntity().getId());
   }

   /** Hides every gig of the stage (AlarmNotificationWorker variant 0, on IO). */
   public final void hideStage(Object stage) {
      Builders.launch(GlobalScope.INSTANCE, Dispatchers.IO, new AlarmNotificationWorker(stage, null, 0), 2);
   }

   public final void loadEvent(int eventId) {
      // launch in the global scope on the main dispatcher
      CoroutineContext mainContext = Dispatchers.Main;
      // EventDetailCoroutine gets the id and this activity, and runs on the main dispatcher.
      EventDetailCoroutine block = new EventDetailCoroutine(eventId, null, this);
      EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
      CoroutineContext combinedContext = CoroutineContextKt.foldCopies(emptyContext, mainContext, true);
      CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
      CoroutineContext context = combinedContext != defaultDispatcher && combinedContext.get(ContinuationInterceptor.KEY) == null
            ? combinedContext.plus(defaultDispatcher) : combinedContext;
      AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
      coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
   }

   /**
    * Restarts the activity on the current event with no animation. It carries the event id, edit
    * mode and current page in the same extras that onCreate and setEvent read, and does nothing
    * while no event is loaded.
    */
   public final void reloadActivity() {
      EventHolder currentEvent = this.event;
      if (currentEvent != null) {
         Intent intent = new Intent(this, EventActivity.class);
         intent.putExtra("net.dorvirel.konzertknifte.EVENT", currentEvent.getEntity().getId());
         intent.putExtra("net.dorvirel.konzertknifte.EDIT_MODE", KnifteApplication.editMode);
         intent.putExtra("net.dorvirel.konzertknifte.EXTRA_PAGER_ITEM", this.binding.pager.getCurrentItem());
         // The transition is cleared both before and after finish, and the new intent has the
         // no-animation flag, so neither the closing nor the opening animates.
         this.overridePendingTransition(0, 0);
         intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
         this.finish();
         this.overridePendingTransition(0, 0);
         this.startActivity(intent);
      }
   }

   public final void setTimelineMode(int mode) {
      // Timeline modes are refused in edit mode with a toast, and nothing is stored.
      if (KnifteApplication.editMode) {
         Toast.makeText(this, R.string.table_mode_edit_error, Toast.LENGTH_LONG).show();
         return;
      }

      AppSettings settings = DatabaseProvider.getSettings();
      // The same mode number goes to both viewMode and timelineMode before reloading.
      settings.viewMode.setValue(settings, AppSettings.properties[12], mode);
      AppSettings timelineSettings = DatabaseProvider.getSettings();
      timelineSettings.timelineMode.setValue(timelineSettings, AppSettings.properties[13], mode);
      this.reloadActivity();
   }

   /**
    * When visible is true the overlay is dimmed and its hint is shown. Either way any pending
    * hideOverlayTask is removed, and when visible it is posted again 4000 ms later, so each call
    * restarts the countdown.
    */
   public final void setLockOverlayVisible(boolean visible) {
      this.overlayVisible = visible;
      View overlay = this.lockOverlay;
      if (overlay != null) {
         overlay.setBackgroundColor(visible ? -1291845632 : 0);
      }

      View hint = this.lockHintView;
      if (hint != null) {
         hint.setVisibility(visible ? 0 : 8);
      }

      View currentOverlay = this.lockOverlay;
      HideOverlayTask task = this.hideOverlayTask;
      if (currentOverlay != null) {
         currentOverlay.removeCallbacks(task);
      }

      if (visible) {
         View visibleOverlay = this.lockOverlay;
         if (visibleOverlay != null) {
            visibleOverlay.postDelayed(task, 4000L);
         }
      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(ScheduleUpdatedMessage message) {
      // Success and failure each get their own long toast; nothing else changes.
      if (message.success) {
         Toast.makeText(this, this.getString(R.string.clashfinder_import_successful), Toast.LENGTH_LONG).show();
         return;
      }

      Toast.makeText(this, this.getString(R.string.clashfinder_import_failed), Toast.LENGTH_LONG).show();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(ErrorEvent message) {
      Toast.makeText(this, message.message, Toast.LENGTH_LONG).show();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(ContactResultEvent event) {
      ContactDialog.showResult(this, event);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(NoteMessage message) {
      // The dialog opens with the target's current note, and ButtonListener variant 2 is given the
      // whole message.
      String note = message.target.getNote();
      String title = this.getString(R.string.note_dialog_title);
      String text = this.getString(R.string.note_dialog_message);
      TextInputDialog.show(this, note, title, text, new ButtonListener(2, message));
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(LoadEventsRequest message) {
      LinearLayout root = this.binding.root;
      EventHints.show(this, root, message.message);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(SpannedText message) {
      LinearLayout root = this.binding.root;
      Snackbar.make(root, message.text, Snackbar.LENGTH_LONG).show();
   }
}
