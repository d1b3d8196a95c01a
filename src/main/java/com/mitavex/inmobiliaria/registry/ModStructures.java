/*
 * Registers the real-estate office as a structure type and as a structure piece type, both under
 * oficina_inmobiliaria but in two separate deferred registers. Each register must be attached to
 * the mod event bus for its holder to resolve.
 */
package com.mitavex.inmobiliaria.registry;

import com.mitavex.inmobiliaria.world.RealEstateOfficePiece;
import com.mitavex.inmobiliaria.world.RealEstateOfficeStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.STRUCTURE_TYPE, "inmobiliaria");

    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES =
            DeferredRegister.create(Registries.STRUCTURE_PIECE, "inmobiliaria");

    public static final DeferredHolder<StructureType<?>, StructureType<RealEstateOfficeStructure>> OFFICE =
            STRUCTURE_TYPES.register("oficina_inmobiliaria", () -> () -> RealEstateOfficeStructure.CODEC);

    public static final DeferredHolder<StructurePieceType, StructurePieceType> OFFICE_PIECE =
            STRUCTURE_PIECES.register("oficina_inmobiliaria",
                    () -> (StructurePieceType.ContextlessType) RealEstateOfficePiece::new);

    private ModStructures() {}
}
