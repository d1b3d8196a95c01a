// Stand-in of the game's namespaced id, for running the mod outside the game.
package net.minecraft.resources;

public record Identifier(String namespace, String path) implements Comparable<Identifier> {
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
    /**
     * Unlike the game, which rejects bad characters by throwing, this stub splits at the first
     * colon and checks nothing.
     */
    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        return colon < 0 ? withDefaultNamespace(text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }
    public static Identifier tryParse(String text) {
        return text == null || !text.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? null : parse(text);
    }
    public String getPath() { return path; }
    public String getNamespace() { return namespace; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public int compareTo(Identifier o) { return toString().compareTo(o.toString()); }
}
