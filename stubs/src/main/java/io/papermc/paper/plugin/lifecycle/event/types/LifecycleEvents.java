// Stand-in for Paper's lifecycle event types.
package io.papermc.paper.plugin.lifecycle.event.types;

import io.papermc.paper.command.brigadier.Commands;

public final class LifecycleEvents {
    /**
     * Plain marker, not a LifecycleEventType.
     */
    public static final LifecycleEvents COMMANDS = new LifecycleEvents();

    public interface Event {
        Commands registrar();
    }
}
