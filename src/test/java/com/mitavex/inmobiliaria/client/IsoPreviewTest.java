/*
 * Paints the isometric preview of one house for two quarter turns and checks that each turn maps
 * to one cached texture, that the image is mostly painted, and that releaseAll unregisters the
 * textures from the texture manager.
 */
package com.mitavex.inmobiliaria.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class IsoPreviewTest {

    /**
     * Counts pixels whose top byte, the alpha channel, is non-zero, meaning every pixel the
     * preview drew on.
     */
    private static int painted(NativeImage image) {
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                count += (image.getPixel(x, y) >>> 24) != 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void eachQuarterTurnIsPaintedOnceAndReleasedTogether() {
        HouseDesign house = HouseCatalog.byId("molino");
        TextureManager textures = Minecraft.getInstance().getTextureManager();
        Identifier front = IsoPreview.texture(house, 0);
        Identifier side = IsoPreview.texture(house, 1);
        // Turn 5 reuses the texture of turn 1, since 5 mod 4 = 1, instead of painting a new one.
        assertEquals(side, IsoPreview.texture(house, 5));
        assertNotEquals(front, side);
        NativeImage image = ((DynamicTexture) textures.getTexture(front)).getPixels();
        assertEquals(IsoPreview.SIZE, image.getWidth());
        assertTrue(painted(image) > 1000);

        // One call releases both turns, so afterwards neither id resolves to a texture.
        IsoPreview.releaseAll();
        assertNull(textures.getTexture(front));
        assertNull(textures.getTexture(side));
    }
}
