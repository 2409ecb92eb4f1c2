/*
 * Wraps the state number in a nested Task, so subscribers read it as task.state.
 */
package unnamed;

/** EventBus message: a background task changed state (8 = finished). */
public final class TaskStatusEvent {
    public final Task task;

    public TaskStatusEvent(int state) {
        this.task = new Task(state);
    }

    public static final class Task {
        public final int state;

        Task(int state) {
            this.state = state;
        }
    }
}
