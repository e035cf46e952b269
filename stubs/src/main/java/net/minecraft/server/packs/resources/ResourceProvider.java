// Stand-in for Minecraft's ResourceProvider (net.minecraft.server.packs.resources), written for this project: not Minecraft's code.
package net.minecraft.server.packs.resources;

import net.minecraft.resources.ResourceLocation;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Opens assets/<namespace>/<path> from the classpath (the mod's resources). */
public interface ResourceProvider {
    default InputStream m_215595_(ResourceLocation location) throws IOException {
        String name = "assets/" + location.getNamespace() + "/" + location.m_135815_();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        InputStream in = (cl != null ? cl : ResourceProvider.class.getClassLoader()).getResourceAsStream(name);
        if (in == null) throw new FileNotFoundException(location.toString());
        return in;
    }
}
