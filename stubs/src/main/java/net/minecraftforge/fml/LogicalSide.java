// Stand-in for Forge's LogicalSide (net.minecraftforge.fml), written for this project: not Forge's code.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

}
