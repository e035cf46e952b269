// Stand-in for Minecraft's DataFixTypes (net.minecraft.util.datafix), written for this project: not Minecraft's code.
package net.minecraft.util.datafix;

/** Names the data fixer a save uses; the stand-in fixes no data, so it has no values. */
public enum DataFixTypes {
}
