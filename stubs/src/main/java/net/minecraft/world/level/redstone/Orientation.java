// Stand-in for Minecraft's update orientation.
package net.minecraft.world.level.redstone;

public class Orientation {
}
