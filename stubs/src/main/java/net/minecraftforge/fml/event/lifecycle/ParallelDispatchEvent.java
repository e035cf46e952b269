// Stand-in for Forge's ParallelDispatchEvent (net.minecraftforge.fml.event.lifecycle), written for this project: not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** Setup event: the stand-in is single-threaded, so enqueued work runs at once (an exception from it fails loading). */
public class ParallelDispatchEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
