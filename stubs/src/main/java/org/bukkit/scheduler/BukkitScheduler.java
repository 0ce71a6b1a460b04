// Stand-in for the Bukkit API (not the real one): runs each delayed task once its ticks have passed.
package org.bukkit.scheduler;

import java.util.PriorityQueue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private static class Task {
		final long due;
		final int id;
		final Runnable runnable;

		Task(long due, int id, Runnable runnable) {
			this.due = due;
			this.id = id;
			this.runnable = runnable;
		}
	}

	private final PriorityQueue<Task> tasks = new PriorityQueue<Task>((a, b) -> a.due != b.due ? Long.compare(a.due, b.due) : Integer.compare(a.id, b.id));
	private long currentTick;
	private int nextId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(currentTick + Math.max(1, delay), ++nextId, task));
		return nextId;
	}

	/** Runs the given number of ticks, each with the tasks that are due then. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			while (!tasks.isEmpty() && tasks.peek().due <= currentTick) {
				tasks.poll().runnable.run();
			}
		}
	}
}
