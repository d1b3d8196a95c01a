// Stand-in for the NeoForge loader API (not the real NeoForge): only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    /** Mod bus: models were baked again (on resource reload). */
    public static class BakingCompleted extends ModelEvent {}
}
