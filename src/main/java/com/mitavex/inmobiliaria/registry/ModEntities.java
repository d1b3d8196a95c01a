/*
 * Registers the realtor entity type as agente_inmobiliario, created through RealtorEntity's
 * constructor in the MISC category.
 */
package com.mitavex.inmobiliaria.registry;

import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.inmobiliaria.entity.RealtorEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "inmobiliaria");

    public static final DeferredHolder<EntityType<?>, EntityType<RealtorEntity>> REALTOR =
            ENTITIES.register("agente_inmobiliario", () -> EntityType.Builder.of(RealtorEntity::new,
                            MobCategory.MISC).sized(0.6f, 1.95f).clientTrackingRange(10).updateInterval(3)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, InmobiliariaMod.id("agente_inmobiliario"))));

    private ModEntities() {}
}
