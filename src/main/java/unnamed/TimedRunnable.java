/*
 * Base for a runnable that carries a time value and a repeat flag.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {

    public long time;
    public boolean repeating;

    public TimedRunnable(long time, boolean repeating) {
	this.time = time;
	this.repeating = repeating;
    }

}
