/*
 * Runs the client side of two server-to-client payloads and the logout cleanup. Shop syncs either
 * update the open shop screen, open a new one, or print the packet's message in chat. Custom-house
 * packets rebuild the client's custom catalog from encoded blueprints when connected to a remote
 * server, and both that path and logout clear the preview texture and ghost mesh caches, because
 * those are keyed by house id and would otherwise keep showing old geometry.
 */
package com.mitavex.inmobiliaria.client;

import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.BlueprintCodec;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.network.CustomHousesS2CPacket;
import com.mitavex.inmobiliaria.network.ShopSyncS2CPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bridge between the networking payloads and client screens, kept in one place
 * so payload handlers stay tiny and screen construction happens client-side
 * only.
 */
public final class ClientHooks {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClientHooks.class);

    private ClientHooks() {}

    public static void handleShopSync(ShopSyncS2CPacket packet) {
        Minecraft minecraft = Minecraft.getInstance();
        // An already open shop screen is updated in place whatever the open flag says; only when
        // no shop is showing does the flag decide between a new screen and a chat message, and
        // empty messages are dropped.
        if (minecraft.gui.screen() instanceof ShopScreen screen) {
            screen.applySync(packet);
            return;
        }
        if (packet.open()) {
            minecraft.gui.setScreen(new ShopScreen(packet));
        } else if (!packet.message().getString().isEmpty() && minecraft.player != null) {
            minecraft.player.sendSystemMessage(packet.message());
        }
    }

    /**
     * On a remote server the custom catalog is replaced with the houses the
     * server sent. In single-player the integrated server already loaded the
     * catalog, so it is kept as-is.
     */
    public static void applyCustomHouses(CustomHousesS2CPacket packet) {
        if (!Minecraft.getInstance().hasSingleplayerServer()) {
            List<HouseDesign> houses = new ArrayList<>();
            HouseDesign.Tier[] tiers = HouseDesign.Tier.values();
            for (CustomHousesS2CPacket.Entry entry : packet.houses()) {
                try {
                    Blueprint blueprint = BlueprintCodec.decode(entry.blueprint());
                    // floorMod keeps any ordinal in range, wrapping negatives too: with n tiers,
                    // -1 selects the last tier and n selects the first.
                    HouseDesign.Tier tier = tiers[Math.floorMod(entry.tier(), tiers.length)];
                    // Every custom house takes the current most expensive luxury price, and the
                    // supplier just returns the blueprint already decoded above.
                    houses.add(new HouseDesign(entry.id(), tier,
                            HouseCatalog.mostExpensiveLuxuryPrice(),
                            () -> blueprint, entry.name(), entry.description()));
                } catch (Exception e) {
                    // Skip houses that fail to decode.
                    LOGGER.warn("[RealEstate] Could not read custom house {} from the server", entry.id(), e);
                }
            }
            HouseCatalog.setCustom(houses);
        }
        // Drop cached iso textures & ghost meshes for houses that may have changed.
        IsoPreview.releaseAll();
        GhostRenderer.clearCache();
    }

    /** Logging out of a remote server drops the server-sent catalog; caches are always cleared. */
    public static void onLoggingOut() {
        if (!Minecraft.getInstance().hasSingleplayerServer()) {
            HouseCatalog.setCustom(List.of());
        }
        IsoPreview.releaseAll();
        GhostRenderer.clearCache();
    }
}
