// Stand-in for Bukkit's BukkitTask: a repeating task on the server's tick-driven scheduler.
package org.bukkit.scheduler;

public class BukkitTask {
	private final Runnable task;
	private final long period;
	private long wait;
	private boolean cancelled;

	public BukkitTask(Runnable task, long delay, long period) {
		this.task = task;
		this.wait = delay;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** Counts one tick; when the wait is over the task runs and the next wait is a period. */
	public void tick() {
		if (!cancelled && --wait < 0) {
			wait = period - 1;
			task.run();
		}
	}
}
