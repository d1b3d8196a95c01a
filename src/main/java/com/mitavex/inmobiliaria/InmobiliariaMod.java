/*
 * Bootstraps the mod on both sides. The constructor hands the item, entity, creative-tab and
 * structure deferred registers to the mod bus, adds mod-bus listeners for network payloads and
 * realtor attributes, and attaches client wiring only on a client distribution. Game-bus listeners
 * then follow the server lifecycle: on start the custom house catalog and price config are loaded
 * and every blueprint is built once, each joining player is sent the custom houses, and after the
 * server stops the custom list is emptied so a later server in the same process does not inherit
 * it.
 */
package com.mitavex.inmobiliaria;

import com.mitavex.inmobiliaria.client.ClientSetup;
import com.mitavex.inmobiliaria.command.InmobiliariaCommand;
import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.house.CustomHouseLoader;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.house.OfficeBlueprint;
import com.mitavex.inmobiliaria.network.CustomHousesS2CPacket;
import com.mitavex.inmobiliaria.network.InmobiliariaNetwork;
import com.mitavex.inmobiliaria.price.PriceConfig;
import com.mitavex.inmobiliaria.registry.ModCreativeTabs;
import com.mitavex.inmobiliaria.registry.ModEntities;
import com.mitavex.inmobiliaria.registry.ModItems;
import com.mitavex.inmobiliaria.registry.ModStructures;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point: wires deferred registers, entity attributes, commands
 * and packets. Client-only piping lives in {@link ClientSetup} and is only
 * touched behind a distribution guard so dedicated servers never load client
 * classes.
 */
@Mod(InmobiliariaMod.MOD_ID)
public class InmobiliariaMod {

    public static final String MOD_ID = "inmobiliaria";

    private static final Logger LOGGER = LoggerFactory.getLogger(InmobiliariaMod.class);

    public InmobiliariaMod(IEventBus modBus) {
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModStructures.STRUCTURE_TYPES.register(modBus);
        ModStructures.STRUCTURE_PIECES.register(modBus);

        modBus.addListener(InmobiliariaNetwork::register);
        modBus.addListener(InmobiliariaMod::onEntityAttributes);

        // Guarded so ClientSetup and the client classes it references are only loaded on a client;
        // a dedicated server skips this branch.
        if (FMLEnvironment.getDist().isClient()) {
            ClientSetup.register(modBus);
        }

        NeoForge.EVENT_BUS.addListener(InmobiliariaMod::onServerStarting);
        NeoForge.EVENT_BUS.addListener(InmobiliariaMod::onRegisterCommands);
        // Players that log in receive the server's custom houses.
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            // The instanceof test limits the send to server-side players; any other entity in the
            // event is ignored.
            if (event.getEntity() instanceof ServerPlayer player) CustomHousesS2CPacket.sendTo(player);
        });
        // Drop the custom houses once the server has stopped.
        NeoForge.EVENT_BUS.addListener((ServerStoppedEvent event) -> HouseCatalog.setCustom(List.of()));
    }

    /**
     * Builds an identifier in this mod's namespace, e.g. id("preview/a_0") gives
     * inmobiliaria:preview/a_0.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private static void onEntityAttributes(final EntityAttributeCreationEvent event) {
        event.put(ModEntities.REALTOR.get(), RealtorEntity.createAttributes().build());
    }

    /**
     * Reloads the custom houses and logs their errors, loads the price config
     * and generates the office and every house blueprint once, logging the
     * total block count.
     */
    private static void onServerStarting(final ServerStartingEvent event) {
        CustomHouseLoader.Report report = CustomHouseLoader.reload();
        report.errors().forEach(error -> LOGGER.error("[RealEstate] {}", error));

        // Load the editable price config.
        PriceConfig.load();

        // Calling blockCount() makes each blueprint get generated here, so generation problems
        // show up in the startup log; the office's count seeds the running total.
        int blocks = OfficeBlueprint.get().blockCount();
        for (HouseDesign design : HouseCatalog.all()) {
            // Each design is wrapped separately so one house that throws while building does not
            // stop the rest; its blocks are simply left out of the total.
            try {
                blocks += design.blueprint().blockCount();
            } catch (RuntimeException e) {
                LOGGER.error("[RealEstate] House {} could not be generated", design.id(), e);
            }
        }
        LOGGER.info("[RealEstate] {} houses ready ({} blueprint blocks).",
                HouseCatalog.all().size(), blocks);
    }

    private static void onRegisterCommands(final RegisterCommandsEvent event) {
        InmobiliariaCommand.register(event.getDispatcher());
    }
}
