// Stand-in for the host (Minecraft/NeoForge), written for this mod: a setup event whose queued work runs after every listener had it.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.neoforged.bus.api.Event;

public abstract class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final CompletableFuture<Void> done = new CompletableFuture<>();

    public CompletableFuture<Void> enqueueWork(Runnable r) {
        work.add(r);
        // Completes only after all of this event's queued work has run.
        return done.thenRun(() -> {});
    }

    public void runQueuedWork() {
        for (Runnable r : work) r.run();
        done.complete(null);
    }
}
