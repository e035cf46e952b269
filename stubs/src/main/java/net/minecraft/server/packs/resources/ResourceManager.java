// Stand-in for Minecraft's ResourceManager (net.minecraft.server.packs.resources), written for this project: not Minecraft's code.
package net.minecraft.server.packs.resources;

/** The client's resource manager: resources come from the classpath (see ResourceProvider). */
public interface ResourceManager extends ResourceProvider {
    ResourceManager CLASSPATH = new ResourceManager() {};
}
