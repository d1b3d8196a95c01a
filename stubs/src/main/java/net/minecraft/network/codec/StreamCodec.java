// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    void encode(B buffer, V value);

    V decode(B buffer);

    interface StreamMemberEncoder<B, V> {
        void encode(V value, B buffer);
    }

    interface StreamDecoder<B, V> {
        V decode(B buffer);
    }

    static <B, V> StreamCodec<B, V> ofMember(StreamMemberEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
        return new StreamCodec<>() {
            @Override public void encode(B buffer, V value) { encoder.encode(value, buffer); }
            @Override public V decode(B buffer) { return decoder.decode(buffer); }
        };
    }
}
