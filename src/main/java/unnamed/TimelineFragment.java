/*
 * Shows a timeline of stages in a zoomable layout, laid out horizontally when the FORMAT argument
 * is 1 and vertically otherwise. onCreateView reads the EVENT, DAY and FORMAT arguments, picks the
 * matching layout and records the container width. onActivityCreated then builds the stage list
 * with a StageAdapter sized by that width, starts a ScheduleCoroutine when an event and day were
 * given, and posts a LoadEventsRequest on the default EventBus. createTimeItemView places time
 * labels against zoomState.startMinutes, the screenshot menu item starts a coroutine over the zoom
 * layout, and both teardown callbacks stop purgeTimer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.zoom.ZoomLayout;

import java.util.Timer;

import kotlin.Lazy;
import kotlin.LazyKt;
import net.dorvirel.festivalknifte.R;
import org.greenrobot.eventbus.EventBus;

public final class TimelineFragment extends BaseFragment {
   /**
    * All instances share these, and each is computed on its first getValue(); createTimeItemView
    * adds label times to lazyVerticalStart or lazyVerticalEnd.
    */
   public static final Lazy lazyHorizontalEnd;
   public static final Lazy lazyHorizontalStart;
   public static final Lazy lazyVerticalEnd;
   public static final Lazy lazyVerticalStart;
   public static final String TAG = TimelineScale.class.getName();
   public StageAdapter adapter;
   public final ActivityResultLauncher<String> activityResultLauncher;
   public View containerView;
   /**
    * A value of 1 selects the horizontal layout, label placement and list orientation; any other
    * value selects the vertical ones.
    */
   public int format;
   /**
    * Built per instance and evaluated lazily; createTimeItemView subtracts topOffset (format 1) or
    * leftOffset (other formats) from the converted coordinate to get the label's margin.
    */
   public final Lazy leftOffset;
   /**
    * Both onViewDestroyed and onDestroyed cancel it and set it to null, so whichever teardown runs
    * second finds null and skips it.
    */
   public Timer purgeTimer;
   public TextView titleView;
   public final Lazy topOffset;
   public TimelineState zoomState;
   /**
    * These stay null only when the fragment has no arguments; Bundle getters return 0 for a
    * missing key, so a bundle without EVENT or DAY yields 0, not null.
    */
   public Integer eventId;
   public Long dayTimestamp;
   /**
    * Passed to StageAdapter in onActivityCreated, so onCreateView must run first; null when
    * inflated without a container.
    */
   public Integer viewWidth;
   /**
    * Held from onCreateView until onViewDestroyed; the screenshot action does nothing while it is
    * null.
    */
   public View fragmentView;
   public Bitmap screenshotBitmap;
   public String screenshotName;

   static {
      lazyHorizontalStart = LazyKt.lazy(new TimelineDimension(1));
      lazyHorizontalEnd = LazyKt.lazy(new TimelineDimension(2));
      lazyVerticalStart = LazyKt.lazy(new TimelineDimension(3));
      lazyVerticalEnd = LazyKt.lazy(new TimelineDimension(4));
   }

   public TimelineFragment() {
      this.topOffset = LazyKt.lazy(new HalfTimeDimension(this, 0));
      this.leftOffset = LazyKt.lazy(new HalfTimeDimension(this, 1));
      CreateDocument contract = new CreateDocument(0);
      RefreshListener callback = new RefreshListener(3, this);
      // the result launcher has to be registered before the fragment is created
      this.activityResultLauncher = this.registerForActivityResult(contract, callback);
   }

   /**
    * Inflates a time label and, when group is given, positions it by minutes since
    * zoomState.startMinutes, so zoomState must be set first. Example for format 1: getTime() 600
    * with startMinutes 540 gives offset 60, which is added to lazyVerticalStart before timeToY
    * converts it, and topOffset is then subtracted to get topMargin. Without a group the view
    * comes back unattached and unpositioned.
    */
   public final View createTimeItemView(LayoutInflater inflater, ViewGroup group, CalendarDay day) {
      View view = inflater.inflate(this.format == 1 ? R.layout.listitem_time_horizontal : R.layout.listitem_time_vertical, null);
      ((TextView) view.findViewById(R.id.textTitle)).setText(day.toString());
      if (group != null) {
         RelativeLayout.LayoutParams params;
         if (this.format == 1) {
            float offset = day.getTime() - this.zoomState.startMinutes;
            int top = TimelineScale.timeToY(((Number) lazyVerticalStart.getValue()).floatValue() + offset);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(14);
            params.topMargin = (int) (top - ((Number) this.topOffset.getValue()).floatValue());
            params.leftMargin = 10;
            params.rightMargin = 10;
         } else {
            float offset = day.getTime() - this.zoomState.startMinutes;
            int left = TimelineScale.timeToX(((Number) lazyVerticalEnd.getValue()).floatValue() + offset);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(15);
            params.leftMargin = (int) (left - ((Number) this.leftOffset.getValue()).floatValue());
            params.topMargin = 10;
            params.bottomMargin = 10;
         }

         group.addView(view, params);
      }

      return view;
   }

   /**
    * Acts only on the screenshot item, and only when the fragment view and its zoom layout exist;
    * it returns false in every case, even after launching the screenshot.
    */
   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == R.id.menuTimelineScreenshot) {
         View fragmentView = this.fragmentView;
         if (fragmentView != null) {
            ZoomLayout layout = (ZoomLayout) fragmentView.findViewById(R.id.zoomLayout);
            if (layout != null) {
               String title = this.getResources().getString(R.string.app_name) + " " + this.getResources().getString(R.string.app_vendor);
               // launch the screenshot coroutine
               CoroutineContext launchContext = Dispatchers.Main;
               ScreenshotCoroutine block = new ScreenshotCoroutine(fragmentView, this, title, layout, null);
               EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
               CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, launchContext, true);
               CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
               // The default dispatcher is added only when combined is not already it and has no
               // interceptor of its own.
               CoroutineContext context = combined != defaultDispatcher && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultDispatcher) : combined;
               // Dispatchers.Main is itself a continuation interceptor, so the default dispatcher
               // is not added and the block runs on the main dispatcher; CoroutineStart.DEFAULT
               // schedules it at once.
               AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
               coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
            }
         }
      }

      return false;
   }

   @Override
   public final void onViewCreated(View view) {
      // Reads the same arguments as onCreateView. format falls back to 1 only when there are no
      // arguments at all; a bundle without FORMAT gives 0 and thus the vertical path.
      BaseBundle arguments = this.arguments;
      Integer event;
      if (arguments != null) {
         event = arguments.getInt("EVENT");
      } else {
         event = null;
      }

      this.eventId = event;
      arguments = this.arguments;
      Long day;
      if (arguments != null) {
         day = arguments.getLong("DAY");
      } else {
         day = null;
      }

      this.dayTimestamp = day;
      arguments = this.arguments;
      int format;
      if (arguments != null) {
         format = arguments.getInt("FORMAT");
      } else {
         format = 1;
      }

      this.format = format;
   }

   @Override
   public final void onActivityCreated() {
      this.called = true;
      RecyclerView stageList = (RecyclerView) this.requireView().findViewById(R.id.listStages);
      LinearLayoutManager manager = new LinearLayoutManager(this.requireContext());
      int orientation;
      // Orientation 0 is LinearLayoutManager.HORIZONTAL and 1 is VERTICAL, matching the layout
      // onCreateView picked for the same format.
      if (this.format == 1) {
         orientation = 0;
      } else {
         orientation = 1;
      }

      manager.setOrientation(orientation);
      stageList.setLayoutManager(manager);
      stageList.setAdapter(this.adapter = new StageAdapter(this.requireContext(), this.format, this.viewWidth));
      RecyclerView.ItemAnimator itemAnimator = stageList.getItemAnimator();
      if (itemAnimator != null) {
         // A zero change duration makes updated items redraw in place without the change
         // animation.
         itemAnimator.setChangeDuration(0L);
      }

      // Both values are non-null only when an arguments bundle existed; this coroutine gets the
      // same Main-based context as the screenshot one.
      if (this.eventId != null && this.dayTimestamp != null) {
         CoroutineContext launchContext = Dispatchers.Main;
         ScheduleCoroutine block = new ScheduleCoroutine(this, null, 5);
         EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
         CoroutineContext combined = CoroutineContextKt.foldCopies(emptyContext, launchContext, true);
         CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
         CoroutineContext context = combined != defaultDispatcher && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultDispatcher) : combined;
         AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
         coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
      }

      EventBus.getDefault().post(new LoadEventsRequest(ProviderSource.Timeline));
      // Without this, onCreateOptionsMenu would not be called, and the menu_timeline screenshot
      // item would never reach onOptionsItemSelected.
      this.setHasOptionsMenu(true);
   }

   @Override
   public final void onDestroyed() {
      // cancel stops any further runs and purge removes cancelled tasks from the timer's queue.
      Timer timer = this.purgeTimer;
      if (timer != null) {
         timer.cancel();
         timer.purge();
      }

      this.purgeTimer = null;
      this.called = true;
   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.menu_timeline, menu);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
      this.prepareView();
      // This repeats the argument reading from onViewCreated, so format is set before the layout is chosen.
      BaseBundle arguments = this.arguments;
      Integer event;
      if (arguments != null) {
         event = arguments.getInt("EVENT");
      } else {
         event = null;
      }

      this.eventId = event;
      arguments = this.arguments;
      Long day;
      if (arguments != null) {
         day = arguments.getLong("DAY");
      } else {
         day = null;
      }

      this.dayTimestamp = day;
      arguments = this.arguments;
      int format;
      if (arguments != null) {
         format = arguments.getInt("FORMAT");
      } else {
         format = 1;
      }

      this.format = format;
      int layout;
      if (format == 1) {
         layout = R.layout.fragment_event_table_date_horizontal;
      } else {
         layout = R.layout.fragment_event_table_date_vertical;
      }

      Integer width;
      if (group != null) {
         width = group.getWidth();
      } else {
         width = null;
      }

      this.viewWidth = width;
      // attachToRoot is false, so the container only supplies layout parameters; the kept view is
      // what the screenshot action reads.
      return this.fragmentView = inflater.inflate(layout, group, false);
   }

   @Override
   public final void onViewDestroyed() {
      this.called = true;
      // The "now" line's timer goes with the view it moves.
      Timer nowTimer = this.purgeTimer;
      if (nowTimer != null) {
         nowTimer.cancel();
      }
      this.purgeTimer = null;
      this.fragmentView = null;
   }
}
