/*
 * Checks how custom house designs reach the client and leave it again. At login the client
 * rebuilds each design from the server's packet. On disconnect the custom designs and their
 * preview textures are dropped. An entry that cannot be read is skipped without losing the others.
 * The packet codec keeps at most 512 entries yet still consumes every byte written.
 */
package com.mitavex.inmobiliaria.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.client.ClientHooks;
import com.mitavex.inmobiliaria.client.IsoPreview;
import com.mitavex.inmobiliaria.house.BlueprintCodec;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class CustomHousesSyncTest {

    @Test
    void aRemoteServerSendsItsCustomHousesAtLoginAndLeavingDropsThem() {
        // The game starts with caseta.nbt loaded and then disconnects, so the next connection is
        // to a separate server.
        TestGame.start(0, TestGame.customHouse("caseta.nbt"));
        Minecraft mc = Minecraft.getInstance();
        mc.disconnect();
        MinecraftServer remote = mc.startServer(-61);
        HouseDesign loaded = HouseCatalog.byId("custom_caseta");

        mc.connect(remote);
        // Client and server share one catalog here: the client replaced the server's design with the one it decoded.
        HouseDesign received = HouseCatalog.byId("custom_caseta");
        // Not being the same object proves the client built its own design from the packet.
        assertNotSame(loaded, received);
        assertEquals("Caseta", received.name().getString());
        assertEquals(HouseDesign.Tier.LUXURY, received.tier());
        assertEquals(4, received.blueprint().blockCount());
        // One sample block checks that the blueprint came through the encoding intact.
        assertEquals(loaded.blueprint().get(1, 0, 1), received.blueprint().get(1, 0, 1));

        // The preview is created while connected, so there is a texture for the disconnect to
        // release.
        var preview = IsoPreview.texture(received, 0);
        mc.disconnect();
        assertNull(HouseCatalog.byId("custom_caseta"));
        // The texture manager no longer holds the preview, so leaving frees the texture the design
        // produced.
        assertNull(mc.getTextureManager().getTexture(preview));
    }

    @Test
    void anUnreadableHouseFromTheServerIsSkippedAndTheOthersKept() {
        TestGame.start(0);
        Minecraft mc = Minecraft.getInstance();
        mc.disconnect();
        mc.connect(mc.startServer(-61));
        // A built-in blueprint is encoded to get bytes the client can read; the entry with three
        // bytes is expected to fail.
        byte[] igloo = BlueprintCodec.encode(HouseCatalog.byId("iglu").blueprint());
        // Applies the packet directly, as if it had arrived, without going through a connection.
        ClientHooks.applyCustomHouses(new CustomHousesS2CPacket(List.of(
                new CustomHousesS2CPacket.Entry("custom_roto", "Roto", "", 2, new byte[] {1, 2, 3}),
                new CustomHousesS2CPacket.Entry("custom_bueno", "Bueno", "", 7, igloo))));
        assertNull(HouseCatalog.byId("custom_roto"));
        assertEquals(HouseDesign.Tier.MEDIUM, HouseCatalog.byId("custom_bueno").tier());
        assertEquals(HouseCatalog.byId("iglu").blueprint().blockCount(), HouseCatalog.byId("custom_bueno").blueprint().blockCount());
    }

    @Test
    void moreHousesThanTheClientReadsLeaveNoUnreadBytes() {
        List<CustomHousesS2CPacket.Entry> houses = new ArrayList<>();
        // 513 is one more than the 512 the decoder keeps.
        for (int i = 0; i < 513; i++) {
            houses.add(new CustomHousesS2CPacket.Entry("custom_" + i, "Casa " + i, "", 0, new byte[] {1}));
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        CustomHousesS2CPacket.STREAM_CODEC.encode(buffer, new CustomHousesS2CPacket(houses));
        assertEquals(512, CustomHousesS2CPacket.STREAM_CODEC.decode(buffer).houses().size());
        // The decoder must still read past the dropped entry. Otherwise bytes would remain and
        // anything after the list would be misread.
        assertEquals(0, buffer.readableBytes());
    }
}
