/*
 * Shows a vertical RecyclerView of events for the event and day ids taken from the fragment
 * arguments. It reloads on each schedule, band, day or clashfinder message from EventBus. The
 * subscription lasts from onStart to onStop, and the binding lasts from onCreateView until
 * onDestroyView clears it. onViewCreated reads the ids, sets up the layout manager and adapter,
 * then calls reloadEvents, which starts FragmentCoroutineBlock in a coroutine when both ids are
 * present.
 */
package unnamed;

import android.os.BaseBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class EventListFragment extends BaseFragment
{
    /**
     * Log tag for the clashfinder handler. It holds the class name of CoroutineFactory.
     */
    public static final String TAG = CoroutineFactory.class.getName();
    public EventAdapter adapter;
    public EventListBinding binding;
    public Integer eventId;
    public Long dayId;
    
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
    
    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    
    @Override
    public final void onViewCreated(final View view) {
        final BaseBundle arguments = this.arguments;
        // With a bundle present, getInt and getLong return 0 for a missing key, so the ids are
        // then never null. Only a missing bundle leaves them null and makes reloadEvents do
        // nothing.
        Integer value;
        if (arguments == null) {
            value = null;
        }
        else {
            value = arguments.getInt("EVENT");
        }
        this.eventId = value;
        final BaseBundle arguments2 = this.arguments;
        Long value2;
        if (arguments2 == null) {
            value2 = null;
        }
        else {
            value2 = arguments2.getLong("DAY");
        }
        this.dayId = value2;
        final LinearLayoutManager adapter = new LinearLayoutManager(this.requireContext());
        adapter.setOrientation(LinearLayoutManager.VERTICAL);
        // The binding is set here because onCreateView has already inflated it.
        final EventListBinding binding = this.binding;
        binding.recyclerView.setLayoutManager(adapter);
        this.adapter = new EventAdapter(EventAdapter.defaultMode);
        final EventAdapter adapter2 = this.adapter;
        adapter2.expanded = true;
        final EventListBinding binding2 = this.binding;
        binding2.recyclerView.setAdapter(this.adapter);
        final EventListBinding binding3 = this.binding;
        final RecyclerView.ItemAnimator itemAnimator = binding3.recyclerView.getItemAnimator();
        // A zero change duration makes items changed by repeated reloads redraw at once, with no
        // animated transition.
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
        }
        this.reloadEvents();
    }
    
    public final void reloadEvents() {
        // Both ids are required; if either is null, nothing loads.
        if (this.eventId != null) {
            if (this.dayId != null) {
                final CoroutineContext mainDispatcher = Dispatchers.Main;
                final FragmentCoroutineBlock block = new FragmentCoroutineBlock(this, null, 3);
                final EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                // Folding Dispatchers.Main into the empty context gives a context that already has
                // an interceptor. The fallback to Dispatchers.Default below is therefore skipped,
                // and the block starts on the main dispatcher.
                final CoroutineContext combined = CoroutineContextKt.foldCopies(empty, mainDispatcher, true);
                final CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
                // a context without its own interceptor falls back to the default dispatcher
                final CoroutineContext context = combined != defaultDispatcher && combined.get(ContinuationInterceptor.KEY) == null ? combined.plus(defaultDispatcher) : combined;
                // The job is not stored, so each message starts another independent load.
                final AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
                coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
            }
        }
    }
    
    /**
     * ThreadMode.MAIN delivers on the main thread, whatever thread posted the message, so
     * reloadEvents always starts from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(final ScheduleUpdatedMessage scheduleUpdatedMessage) {
        this.reloadEvents();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(final BandsUpdatedEvent bandsUpdatedEvent) {
        this.reloadEvents();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(final DayChangedMessage dayChangedMessage) {
        this.reloadEvents();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusMessage(final ClashfinderUpdatedEvent clashfinderUpdatedEvent) {
        final String tag = EventListFragment.TAG;
        final StringBuilder sb = new StringBuilder();
        sb.append("onEventBusMessage ");
        sb.append(clashfinderUpdatedEvent.eventId);
        Log.v(tag, sb.toString());
        this.reloadEvents();
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        this.prepareView();
        this.binding = EventListBinding.inflate(layoutInflater, viewGroup);
        final EventListBinding binding = this.binding;
        final LinearLayout root = binding.root;
        return root;
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references held through the binding once the view is destroyed.
        this.binding = null;
    }
}
