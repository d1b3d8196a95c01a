/*
 * Describes one sellable house: its id, tier, default price, an optional custom name and
 * description, and a supplier whose blueprint is built on the first blueprint() call and then
 * cached. Display text comes from translation keys derived from the id, with the custom strings as
 * fallback when present.
 */
package com.mitavex.inmobiliaria.house;

import com.mitavex.inmobiliaria.price.Price;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * House definition: identity, tier, default price and blueprint supplier.
 *
 * <p>The blueprint is built lazily, exactly once, the first time it is needed.</p>
 */
public final class HouseDesign {

    /** Price category of a house, with its translation key and display color. */
    public enum Tier {
        SIMPLE("simple", 0xFF7FA35B),
        /**
         * MEDIUM uses the key family, so its label key is tier.inmobiliaria.family, not medium.
         */
        MEDIUM("family", 0xFF4F8FC0),
        LUXURY("luxury", 0xFFC9962B);

        private final String key;
        private final int color;

        Tier(String key, int color) {
            this.key = key;
            this.color = color;
        }

        public Component label() {
            return Component.translatable("tier.inmobiliaria." + key);
        }

        public int color() {
            return color;
        }
    }

    private final String id;
    private final Tier tier;
    private final Price defaultPrice;
    private final Supplier<Blueprint> factory;
    /** Fallback display name for custom houses; {@code null} for built-ins (translation lookup). */
    @Nullable
    private final String customName;
    /** Fallback description for custom houses; {@code null} for built-ins. */
    @Nullable
    private final String customDescription;
    private volatile Blueprint blueprint;

    /**
     * Built-in constructor: both custom strings are null, which is what makes isCustom() false.
     */
    public HouseDesign(String id, Tier tier, Price defaultPrice, Supplier<Blueprint> factory) {
        this(id, tier, defaultPrice, factory, null, null);
    }

    public HouseDesign(String id, Tier tier, Price defaultPrice, Supplier<Blueprint> factory,
                       @Nullable String customName, @Nullable String customDescription) {
        this.id = id;
        this.tier = tier;
        this.defaultPrice = defaultPrice;
        this.factory = factory;
        this.customName = customName;
        this.customDescription = customDescription;
    }

    public String id() {
        return id;
    }

    /** True for houses loaded from the {@code custom_houses} folder by {@link CustomHouseLoader}. */
    public boolean isCustom() {
        // Only the name is checked, so a house with a custom name and a null description still
        // counts as custom.
        return customName != null;
    }

    @Nullable
    public String customName() {
        return customName;
    }

    @Nullable
    public String customDescription() {
        return customDescription;
    }

    public Component name() {
        // For custom houses a translation for the id still wins; the given name shows only when no
        // translation exists.
        return customName == null
            ? Component.translatable("house.inmobiliaria." + id)
            : Component.translatableWithFallback("house.inmobiliaria." + id, customName);
    }

    public Component description() {
        return customName == null
            ? Component.translatable("house.inmobiliaria." + id + ".desc")
            : Component.translatableWithFallback("house.inmobiliaria." + id + ".desc",
                customDescription == null ? "" : customDescription);
    }

    public Tier tier() {
        return tier;
    }

    public Price defaultPrice() {
        return defaultPrice;
    }

    /** Builds the blueprint the first time it's needed and caches it. Thread-safe. */
    public Blueprint blueprint() {
        // Double-checked locking: the volatile field is copied to a local on the fast path and
        // read again under the lock, so two threads that both saw null run the factory only once.
        Blueprint result = blueprint;
        if (result == null) {
            synchronized (this) {
                result = blueprint;
                if (result == null) {
                    // If the factory throws, nothing is cached and the next call tries again; a
                    // null result is not cached either.
                    result = factory.get();
                    blueprint = result;
                }
            }
        }
        return result;
    }
}
