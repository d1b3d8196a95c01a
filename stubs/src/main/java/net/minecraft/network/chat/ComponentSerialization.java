// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {
    /** Writes a text with its key, arguments, formatting and siblings, and reads it back. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> TRUSTED_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public void encode(RegistryFriendlyByteBuf buf, Component value) {
            // Only MutableComponent values can be written here; the game's codec writes any
            // component, as NBT.
            MutableComponent c = (MutableComponent) value;
            buf.writeBoolean(c.getKey() != null);
            buf.writeUtf(c.getKey() != null ? c.getKey() : c.text);
            buf.writeBoolean(c.fallback != null);
            if (c.fallback != null) buf.writeUtf(c.fallback);
            buf.writeVarInt(c.getArgs().length);
            // Arguments that are not components are sent as their String.valueOf text and come
            // back as literal components.
            for (Object arg : c.getArgs()) encode(buf, arg instanceof Component a ? a : Component.literal(String.valueOf(arg)));
            buf.writeVarInt(c.getStyle().size());
            c.getStyle().forEach(buf::writeEnum);
            buf.writeVarInt(c.getSiblings().size());
            c.getSiblings().forEach(s -> encode(buf, s));
        }

        @Override
        public Component decode(RegistryFriendlyByteBuf buf) {
            boolean translatable = buf.readBoolean();
            String keyOrText = buf.readUtf();
            String fallback = buf.readBoolean() ? buf.readUtf() : null;
            Object[] args = new Object[buf.readVarInt()];
            for (int i = 0; i < args.length; i++) args[i] = decode(buf);
            MutableComponent c = translatable ? Component.translatableWithFallback(keyOrText, fallback, args) : Component.literal(keyOrText);
            for (int i = buf.readVarInt(); i > 0; i--) c.withStyle(buf.readEnum(ChatFormatting.class));
            for (int i = buf.readVarInt(); i > 0; i--) c.append(decode(buf));
            return c;
        }
    };

    private ComponentSerialization() {}
}
