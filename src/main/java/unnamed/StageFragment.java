/*
 * Shows one festival day grouped by stage. The festival id and the day come from the arguments,
 * and the list uses StagePagesAdapter. reloadPages launches coroutine block kind 4 on the main
 * dispatcher to fill it. While the fragment is started it is subscribed on EventBus and reloads on
 * any of four messages, delivered on the main thread.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlinx.coroutines.GlobalScope;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A day page grouped by stage (view mode 3): each stage of the day, in stage order, followed by
 * its gigs. Reloads on the same messages as the chronological day page.
 */
public final class StageFragment extends PagesOwner {
    public EventListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EventListBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments, both values stay null and reloadPages does nothing.
        eventId = arguments != null ? arguments.getInt("EVENT") : null;
        day = arguments != null ? arguments.getLong("DAY") : null;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new StagePagesAdapter();
        binding.recyclerView.setAdapter(adapter);
        reloadPages();
    }

    public void reloadPages() {
        if (eventId != null && day != null) {
            // Runs only once both the id and the day are known; the block is launched on the main
            // dispatcher.
            Builders.launch(GlobalScope.INSTANCE, Dispatchers.Main, new FragmentCoroutineBlock(this, null, 4), 2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so messages posted while the fragment is
        // stopped cause no reload. onStop unregisters before calling super.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped together with the view, so the fragment holds no views after
        // onDestroyView.
        binding = null;
    }

    /**
     * All four handlers ignore the message's content and reload the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(ScheduleUpdatedMessage message) {
        reloadPages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(BandsUpdatedEvent message) {
        reloadPages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(DayChangedMessage message) {
        reloadPages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(ClashfinderUpdatedEvent message) {
        reloadPages();
    }
}
