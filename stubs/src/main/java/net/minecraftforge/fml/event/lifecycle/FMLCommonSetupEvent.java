// Stand-in for Forge's FMLCommonSetupEvent (Forge is not rebuilt): mod bus; enqueued work runs after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing here; Forge's enqueueWork returns a CompletableFuture.
     */
    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    /** Plain: the loader runs the enqueued work, in order, once the event has been posted. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
