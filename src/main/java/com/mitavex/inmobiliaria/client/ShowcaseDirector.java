/*
 * Runs a scripted screenshot tour from the client tick handler. A stage machine waits in the title
 * menu, creates a flat creative world, and once the player is in, queues scene building on the
 * integrated server. Building the scene places the office and every catalogue house in a row along
 * x, then plans the list of shots. After that, each client tick advances the current shot: set it
 * up, wait, capture, move on, and stop the game after the last one. State is static and shared
 * between the client tick and server tasks: buildScene writes ground and SHOTS on the server
 * thread, and runShots reads them on the client.
 */
package com.mitavex.inmobiliaria.client;

import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.BlueprintPlacer;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.house.OfficeBlueprint;
import com.mitavex.inmobiliaria.item.HouseDeedItem;
import com.mitavex.inmobiliaria.item.OfficeSummonerItem;
import com.mitavex.inmobiliaria.network.ShopSyncS2CPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Escaparate automático de las casas y del despacho: se activa con la propiedad
 * {@code -Drealestate.showcase=true}. Crea un mundo plano, coloca todas las
 * casas del catálogo en fila, construye el despacho y sigue las distintas vistas
 * una a una, guardando un PNG por vista en la carpeta del juego.
 *
 * <p>Vistas de las casas:</p>
 * <ul>
 *   <li>{@code 00_overview} - vista aérea de todo el pueblo</li>
 *   <li>{@code 01_office} - vista general del despacho</li>
 *   <li>{@code 02_realtor} - dentro del despacho, frente al agente</li>
 *   <li>{@code 03_catalogue} - catálogo de casas como lo ve el comprador</li>
 *   <li>{@code 04_catalogue_admin} - catálogo como lo ve el inmobiliario</li>
 *   <li>{@code 05_hologram} - holograma de plano (casita)</li>
 *   <li>{@code 06_hologram_castle} - holograma de plano (torre)</li>
 *   <li>{@code 10_<id>} - una vista por casa, de frente</li>
 * </ul>
 *
 * <p>Propiedades:</p>
 * <ul>
 *   <li>{@code realestate.showcase.settle} - ticks de espera antes de cada
 *       captura (120 por defecto)</li>
 *   <li>{@code realestate.showcase.office=false} - omitir el despacho y sus
 *       vistas</li>
 *   <li>{@code realestate.showcase.time} - hora fija del mundo (noon por
 *       defecto)</li>
 * </ul>
 */
public final class ShowcaseDirector {

    private static final Logger LOGGER = LoggerFactory.getLogger(ShowcaseDirector.class);

    /**
     * Boolean.getBoolean reads the property once at class load and is true only when it equals
     * "true", ignoring case.
     */
    private static final boolean ENABLED = Boolean.getBoolean("realestate.showcase");

    /**
     * The position in this array fixes each house's placement x, (i + 1) * SPACING, and its file
     * number, 10 + i.
     */
    private static final String[] HOUSES = {
            "casa_campo", "casa_japonesa", "torre_mago", "villa_piscina", "castillo", "casa_arbol",
            "molino", "mansion", "casa_hobbit", "faro", "castillo_princesa", "torre_trenzas",
            "casita_muneca", "cabana_hadas", "casa_cerezo", "cabana_acogedora", "casa_familiar",
            "casona_pizarra"
    };
    /**
     * The office sits at x = 0, so with 48 the first house origin is at x = 48 and the last of the
     * 18 is at x = 864.
     */
    private static final int SPACING = 48;
    private static final int SETTLE_TICKS = Integer.getInteger("realestate.showcase.settle", 120);
    /**
     * The office is skipped only for the exact, case-sensitive value "false"; an absent property
     * keeps it.
     */
    private static final boolean OFFICE = !"false".equals(System.getProperty("realestate.showcase.office"));
    private static final String TIME = System.getProperty("realestate.showcase.time", "noon");

    /**
     * Stages only move forward, MENU, LOADING, RUNNING, DONE, and DONE makes onClientTick return
     * at once.
     */
    private enum Stage { MENU, LOADING, RUNNING, DONE }

    private static Stage stage = Stage.MENU;
    private static int ticks;
    /**
     * The y of the top surface block at column 0,0, set on the server thread in buildScene; every
     * placement and camera position is measured from it.
     */
    private static int ground;

    /**
     * setup positions the camera or opens a screen, and hideGui gives the HUD state the capture
     * needs.
     */
    private record Shot(String name, Consumer<Minecraft> setup, boolean hideGui) { }

    /**
     * Stays empty until planShots runs on the server, and runShots does nothing while it is empty.
     */
    private static final List<Shot> SHOTS = new ArrayList<>();
    private static int shotIndex;
    /**
     * Ticks spent on the current shot; setup happens at 1, the capture at SETTLE_TICKS, and the
     * advance 20 ticks later.
     */
    private static int shotTicks;

    private ShowcaseDirector() { }

    public static boolean enabled() {
        return ENABLED;
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        if (!ENABLED || stage == Stage.DONE) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        ticks++;
        switch (stage) {
            case MENU -> {
                // Crear el mundo pasados unos ticks en el menú.
                if (ticks > 100 && mc.level == null) {
                    // The stage changes before createWorld so the next tick cannot start a second
                    // world.
                    stage = Stage.LOADING;
                    createWorld(mc);
                }
            }
            case LOADING -> {
                // Waits until the player, level and integrated server exist and no screen, such as
                // a loading screen, is still open.
                if (mc.player != null && mc.level != null && mc.getSingleplayerServer() != null
                        && mc.gui.screen() == null) {
                    stage = Stage.RUNNING;
                    ticks = 0;
                    MinecraftServer server = mc.getSingleplayerServer();
                    // Scene building changes the level, so it is queued to run on the server
                    // thread rather than the client tick.
                    server.execute(() -> buildScene(server));
                }
            }
            case RUNNING -> runShots(mc);
            default -> { }
        }
    }

    // ---- Mundo y escena ----

    private static void createWorld(Minecraft mc) {
        // Appending the current milliseconds gives every run a new save folder.
        String id = "RealEstateShowcase" + System.currentTimeMillis();
        LevelSettings settings = new LevelSettings(id, GameType.CREATIVE,
                LevelSettings.DifficultySettings.DEFAULT, true, WorldDataConfiguration.DEFAULT);
        // The seed is fixed, the dimensions come from the flat world preset, and the current
        // screen is passed as the one to return to.
        mc.createWorldOpenFlows().createFreshLevel(id, settings, new WorldOptions(20260915L, false, false),
                registries -> registries.lookupOrThrow(Registries.WORLD_PRESET)
                        .getOrThrow(WorldPresets.FLAT).value().createWorldDimensions(),
                mc.gui.screen());
    }

    private static void buildScene(MinecraftServer server) {
        ServerLevel level = server.overworld();
        command(server, "time set " + TIME);
        command(server, "weather clear");
        command(server, "gamerule doDaylightCycle false");
        command(server, "gamerule advance_time false");
        command(server, "gamerule doWeatherCycle false");
        command(server, "difficulty peaceful");

        // WORLD_SURFACE gives the y above the highest non-air block, so subtracting 1 yields the
        // top block itself.
        ground = level.getHeight(Heightmap.Types.WORLD_SURFACE, 0, 0) - 1;
        // With 18 houses this is 19 * 48 + 64 = 976.
        int maxX = (HOUSES.length + 1) * SPACING + 64;

        // Mantener cargados los chunks de toda la zona.
        for (int x = -32; x <= maxX; x += 16) {
            for (int z = -48; z <= 80; z += 16) {
                level.setChunkForced(x >> 4, z >> 4, true);
            }
        }

        // Fetched even when the office is off, because planShots takes it as an argument; only
        // addOfficeShots uses it.
        Blueprint office = OfficeBlueprint.get();
        if (OFFICE) {
            OfficeSummonerItem.buildOffice(level, new BlockPos(0, ground, 0), Rotation.NONE);
        }

        // Unknown ids are skipped here and again in planShots, so index, x position and file
        // number stay tied to the array, and a missing house only leaves a gap.
        for (int i = 0; i < HOUSES.length; i++) {
            HouseDesign design = HouseCatalog.byId(HOUSES[i]);
            if (design != null) {
                BlueprintPlacer.place(level, design.blueprint(), new BlockPos((i + 1) * SPACING, ground, 0), Rotation.NONE);
            }
        }
        LOGGER.info("[Showcase] Scene built at ground y={}", ground);
        planShots(office);
    }

    private static void command(MinecraftServer server, String cmd) {
        try {
            // Output is suppressed so nothing shows in chat, and any exception from a setup
            // command is swallowed.
            server.getCommands().performPrefixedCommand(server.createCommandSourceStack().withSuppressedOutput(), cmd);
        } catch (Exception ignored) {
            // Los comandos de acondicionamiento no deben parar el escaparate.
        }
    }

    // ---- Planificación de vistas ----

    private static void planShots(Blueprint office) {
        // Clearing first means a second scene build does not duplicate shots.
        SHOTS.clear();
        // Vista aérea de todo el pueblo, mirando al norte.
        SHOTS.add(new Shot("00_overview", mc -> teleport(mc,
                new Vec3(-22, ground + 20, 46), new Vec3(SPACING * 2.4, ground + 3, 8)), true));

        if (OFFICE) {
            addOfficeShots(office);
        }

        // Cada casa de frente, vista desde el sur.
        for (int i = 0; i < HOUSES.length; i++) {
            HouseDesign design = HouseCatalog.byId(HOUSES[i]);
            if (design != null) {
                // For i = 0 this gives "10_casa_campo" with its camera around x = 48.
                SHOTS.add(exterior(String.format("%02d_%s", 10 + i, HOUSES[i]), (i + 1) * SPACING, design.blueprint()));
            }
        }
        shotIndex = 0;
        // Starting at -60 means the first setup runs after 61 ticks instead of 1, giving the
        // freshly loaded world extra time.
        shotTicks = -60; // margen para que la primera cámara se asiente
    }

    private static void addOfficeShots(Blueprint office) {
        // El despacho de frente, con su origen en x=0.
        SHOTS.add(exterior("01_office", 0, office));

        // Dentro, frente al agente.
        BlockPos npc = Blueprint.toWorld(new BlockPos(0, ground, 0), Rotation.NONE,
                OfficeBlueprint.NPC_LOCAL.getX(), OfficeBlueprint.NPC_LOCAL.getY(), OfficeBlueprint.NPC_LOCAL.getZ());
        // The eye is 0.4 west, 2.35 up and 2.9 south of the agent block, looking at the block
        // centre one block above it.
        SHOTS.add(new Shot("02_realtor", mc -> teleport(mc,
                new Vec3(npc.getX() - 0.4, npc.getY() + 2.35, npc.getZ() + 2.9),
                new Vec3(npc.getX() + 0.5, npc.getY() + 1.35, npc.getZ() + 0.5)), true));

        // Catálogo como lo ve el comprador y como admin.
        SHOTS.add(new Shot("03_catalogue", mc -> openCatalogue(mc, "castillo", false), false));
        SHOTS.add(new Shot("04_catalogue_admin", mc -> openCatalogue(mc, "casa_japonesa", true), false));

        // Hologramas de plano.
        SHOTS.add(new Shot("05_hologram", mc -> hologram(mc, "casa_campo"), false));
        SHOTS.add(new Shot("06_hologram_castle", mc -> hologram(mc, "torre_mago"), false));
    }

    /** Cámara de fachada de una estructura. */
    private static Shot exterior(String name, int originX, Blueprint bp) {
        return new Shot(name, mc -> {
            // The centre is the origin plus half the size on x and half the size on z measured
            // from z = 0. For a 20 x 15 x 24 house at x = 48: centre (58, 12), size 24, target y
            // ground + 5.7, camera (70, ground + 14.3, 41.88).
            double centerX = originX + bp.sizeX() / 2.0;
            double centerZ = bp.sizeZ() / 2.0;
            // Cámara alta y de lado, a una distancia proporcional al tamaño
            // de la casa.
            double size = Math.max(bp.sizeX(), Math.max(bp.sizeZ(), bp.sizeY()));
            Vec3 target = new Vec3(centerX, ground + bp.sizeY() * 0.38, centerZ);
            Vec3 camera = new Vec3(centerX + size * 0.5, ground + bp.sizeY() * 0.5 + size * 0.2 + 2, bp.sizeZ() + size * 0.62 + 3);
            teleport(mc, camera, target);
        }, true);
    }

    // ---- Ejecución de vistas ----

    private static void runShots(Minecraft mc) {
        if (SHOTS.isEmpty() || mc.player == null) {
            return;
        }
        // Once the index passes the last shot, the screen is closed and the client is stopped.
        if (shotIndex >= SHOTS.size()) {
            stage = Stage.DONE;
            LOGGER.info("[Showcase] All screenshots taken, closing the game");
            mc.gui.setScreen(null);
            mc.stop();
            return;
        }
        Shot shot = SHOTS.get(shotIndex);
        shotTicks++;
        if (shotTicks == 1) {
            mc.gui.setScreen(null); // cerrar interfaces de la vista anterior
            // toggle flips the HUD state, so it is called only when the current state differs from
            // what the shot needs.
            if (mc.gui.hud.isHidden() != shot.hideGui()) {
                mc.gui.hud.toggle();
            }
            shot.setup().accept(mc);
        } else if (shotTicks == SETTLE_TICKS) {
            String fileName = "realestate_" + shot.name() + ".png";
            Screenshot.grab(mc.gameDirectory, fileName, mc.gameRenderer.mainRenderTarget(), 1,
                    component -> LOGGER.info("[Showcase] {} -> {}", fileName, component.getString()));
        } else if (shotTicks >= SETTLE_TICKS + 20) {
            shotIndex++;
            shotTicks = 0;
        }
    }

    private static void teleport(Minecraft mc, Vec3 eye, Vec3 lookAt) {
        MinecraftServer server = mc.getSingleplayerServer();
        if (server == null || mc.player == null) {
            return;
        }
        Vec3 diff = lookAt.subtract(eye);
        // Minecraft yaw 0 faces +z, so subtracting 90 from atan2(dz, dx) aligns them. Looking
        // along +z gives 90 - 90 = 0, and looking along -z gives -90 - 90 = -180.
        float yaw = (float) (Math.toDegrees(Math.atan2(diff.z, diff.x)) - 90.0);
        // Pitch is positive when looking down, so a target below the eye (negative diff.y) gives a
        // positive pitch.
        float pitch = (float) -Math.toDegrees(Math.atan2(diff.y, Math.sqrt(diff.x * diff.x + diff.z * diff.z)));
        // La pose del jugador local se fija desde el servidor.
        double feetY = eye.y - mc.player.getEyeHeight();
        server.execute(() -> {
            // Takes the first listed player, the single local one in this world.
            ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
            // Mantener al jugador en vuelo.
            player.getAbilities().flying = true;
            player.onUpdateAbilities();
            // Vaciar la mano.
            player.getInventory().setItem(player.getInventory().getSelectedSlot(), ItemStack.EMPTY);
            player.teleportTo(server.overworld(), eye.x, feetY, eye.z, Set.of(), yaw, pitch, true);
        });
    }

    /** Abre el catálogo con todas las casas a su precio por defecto. */
    private static void openCatalogue(Minecraft mc, String selectedId, boolean admin) {
        // De pie dentro del despacho.
        teleport(mc, new Vec3(4.5, ground + 2.6, 9.5), new Vec3(5.5, ground + 1.8, 3.5));
        List<ShopSyncS2CPacket.Entry> entries = new ArrayList<>();
        for (HouseDesign house : HouseCatalog.all()) {
            entries.add(new ShopSyncS2CPacket.Entry(house.id(), house.defaultPrice()));
        }
        ShopSyncS2CPacket packet = new ShopSyncS2CPacket(-1, true, admin, entries,
                false, 0, 0, Component.empty(), true);
        ShopScreen screen = new ShopScreen(packet);
        mc.gui.setScreen(screen);
        // Called after setScreen, so the selection acts on the screen once it is open.
        screen.selectForShowcase(selectedId);
    }

    private static void hologram(Minecraft mc, String houseId) {
        HouseDesign house = HouseCatalog.byId(houseId);
        var server = mc.getSingleplayerServer();
        if (house == null || server == null) {
            return;
        }
        // A fixed spot between the office at x = 0 and the first house at x = 48, looking north
        // and down.
        Vec3 eye = new Vec3(27.0, ground + 6, 64.0);
        teleport(mc, eye, new Vec3(24.0, ground + 1, 52.0));
        // Poner la escritura de la casa en la mano.
        server.execute(() -> {
            ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
            player.getInventory().setItem(player.getInventory().getSelectedSlot(), HouseDeedItem.create(house));
        });
    }
}
