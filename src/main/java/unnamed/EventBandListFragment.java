/*
 * Shows the bands of one event in a vertical RecyclerView list and reloads them whenever EventBus
 * reports that bands, the clashfinder, the schedule or the day changed. onCreateView inflates the
 * layout and stores the binding. onViewCreated reads the event id from the arguments, attaches the
 * layout manager and adapter to that binding, and starts the first load. loadBands runs a
 * ListRefresher task as a coroutine, but only when an event id is set. The search item of the
 * options menu sends its query text to a FestivalListBinding that holds this fragment.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.dorvirel.festivalknifte.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class EventBandListFragment extends BaseFragment {
   public String title;
   public Integer eventId;
   public final FestivalListBinding searchListener = new FestivalListBinding(this);
   public BandListBinding binding;
   public final BandListAdapter bandAdapter = new BandListAdapter(EventAdapter.DIFF_CALLBACK);

   @Override
   public final void onViewCreated(View view) {
      BaseBundle arguments = this.arguments;
      Integer id;
      if (arguments != null) {
         // BaseBundle.getInt returns 0 when the "EVENT" key is absent, so eventId is null only
         // when there are no arguments at all.
         id = Integer.valueOf(arguments.getInt("EVENT"));
      } else {
         id = null;
      }

      this.eventId = id;
      LinearLayoutManager manager = new LinearLayoutManager(this.requireContext());
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      // binding is assigned in onCreateView and read here without a null check.
      BandListBinding current = this.binding;
      current.listBands.setLayoutManager(manager);
      current = this.binding;
      current.listBands.setAdapter(this.bandAdapter);
      // Without this flag the fragment's onCreateOptionsMenu is not called, and search gets no
      // listener.
      this.setHasOptionsMenu(true);
      // Runs after the adapter is attached, so the first result has a list to fill.
      this.loadBands();
   }

   public final void loadBands() {
      Integer id = this.eventId;
      // With no event id this does nothing, so the EventBus handlers below also load nothing.
      if (id != null) {
         int value = id.intValue();
         // Launches the band loading task as a coroutine
         CoroutineContext mainContext = Dispatchers.Main;
         ListRefresher task = new ListRefresher(this, value, null);
         EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
         CoroutineContext newContext = CoroutineContextKt.foldCopies(emptyContext, mainContext, true);
         CoroutineDispatcher dispatcher = Dispatchers.Default;
         // The folded context already carries Dispatchers.Main, which is a
         // ContinuationInterceptor, so the condition is false and the coroutine runs on Main.
         // Default is added only when no interceptor is present.
         CoroutineContext context = newContext != dispatcher && newContext.get(ContinuationInterceptor.KEY) == null ? newContext.plus(dispatcher) : newContext;
         AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
         coroutine.start(CoroutineStart.DEFAULT, coroutine, task);
      }

   }

   @Override
   public final void onStarted() {
      this.called = true;
      // D subscribes this fragment through EventBus.register and E removes it through EventBus.unregister. The four
      // handlers below fire only in between, so keep the pair matched.
      EventBus.getDefault().register(this);
   }

   @Override
   public final void onStopped() {
      EventBus.getDefault().unregister(this);
      this.called = true;
   }

   /**
    * ThreadMode.MAIN delivers each of the four messages on the main thread. Every handler just
    * reloads, so all four message types have the same effect.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(BandsUpdatedEvent message) {
      this.loadBands();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(ClashfinderUpdatedEvent message) {
      this.loadBands();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(ScheduleUpdatedMessage message) {
      this.loadBands();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEventBusMessage(DayChangedMessage message) {
      this.loadBands();
   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.menu_giglist, menu);
      MenuItem searchItem = menu.findItem(R.id.action_search);
      Object actionView;
      if (searchItem != null) {
         actionView = searchItem.getActionView();
      } else {
         actionView = null;
      }

      // Also false when the menu has no search item, because actionView is then null and no
      // listener is set.
      if (actionView instanceof SearchView) {
         ((SearchView)actionView).setOnQueryTextListener(this.searchListener);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
      this.prepareView();
      View view = inflater.inflate(R.layout.fragment_event_bandlist, group, false);
      int listId = R.id.listBands;
      View list = ViewBindings.findChildViewById(view, R.id.listBands);
      // The layout must contain the list view, otherwise the fragment fails at once and the
      // message gives the resource name of the missing id.
      if (list == null) {
         String resourceName = view.getResources().getResourceName(listId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast needs the layout's root to be a LinearLayout, otherwise it throws
         // ClassCastException.
         LinearLayout root = (LinearLayout)view;
         this.binding = new BandListBinding(root, (RecyclerView)list);
         return root;
      }
   }

   @Override
   public final void onViewDestroyed() {
      this.called = true;
      // Clears the binding after the view is gone, so a later read of binding sees null.
      this.binding = null;
   }
}
