// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
// The stand-in keeps the flag of every Cancellable event here.
package org.bukkit.event;

public abstract class Event {
    boolean cancelled;

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
