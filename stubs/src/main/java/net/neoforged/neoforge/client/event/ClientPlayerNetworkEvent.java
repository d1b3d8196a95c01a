// Stand-in for the NeoForge loader API (not the real NeoForge): only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    /** Game bus: the local player leaves the world or server. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {}
}
