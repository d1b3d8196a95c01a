/*
 * Registers every client-only listener: entity renderers, key mappings and a ghost-cache reset
 * after model baking on the mod bus, and placement ticks, scrolling, interaction, ghost geometry
 * and logout cleanup on the game bus.
 */
package com.mitavex.inmobiliaria.client;

import com.mitavex.inmobiliaria.registry.ModEntities;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client-only wiring: entity renderer, key bindings and every placement
 * listener on both event buses. Called behind a distribution guard from the
 * entry point, so dedicated servers never load this class.
 */
public final class ClientSetup {

    private ClientSetup() {}

    public static void register(IEventBus modBus) {
        modBus.addListener(ClientSetup::onRegisterRenderers);
        modBus.addListener(PlacementController::onRegisterKeyMappings);
        // Rebaked models invalidate the cached ghost quads.
        modBus.addListener((ModelEvent.BakingCompleted event) -> GhostRenderer.clearCache());

        NeoForge.EVENT_BUS.addListener(PlacementController::onClientTick);
        NeoForge.EVENT_BUS.addListener(PlacementController::onMouseScroll);
        NeoForge.EVENT_BUS.addListener(PlacementController::onInteraction);
        NeoForge.EVENT_BUS.addListener(GhostRenderer::onSubmitGeometry);
        // enabled() is read once here, so the showcase tick listener exists only if it was enabled
        // when the client set up.
        if (ShowcaseDirector.enabled()) {
            NeoForge.EVENT_BUS.addListener(ShowcaseDirector::onClientTick);
        }
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> ClientHooks.onLoggingOut());
    }

    private static void onRegisterRenderers(final EntityRenderersEvent.RegisterRenderers event) {
        // Binds the realtor entity type to RealtorRenderer; the constructor reference serves as
        // the renderer factory.
        event.registerEntityRenderer(ModEntities.REALTOR.get(), RealtorRenderer::new);
    }
}
