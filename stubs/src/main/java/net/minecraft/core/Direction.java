// Stand-in of the game's Direction, for running the mod outside the game.
package net.minecraft.core;

import org.joml.Vector3f;

/**
 * UP and DOWN give 0 from toYRot here, whereas the game gives 270 for them.
 */
public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
    public Vector3f getUnitVec3f() { return new Vector3f(x, y, z); }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public Direction getClockWise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); };
    }
    public Direction getCounterClockWise() { return getClockWise().getOpposite(); }
    /** Yaw in degrees, south = 0, west = 90. */
    public float toYRot() {
        return switch (this) { case SOUTH -> 0F; case WEST -> 90F; case NORTH -> 180F; case EAST -> 270F; default -> 0F; };
    }
    public static Direction fromYRot(double yaw) {
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)];
    }
    public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }

    public enum Axis {
        X, Y, Z;
        public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
