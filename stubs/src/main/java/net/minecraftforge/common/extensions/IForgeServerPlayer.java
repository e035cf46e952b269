// Stand-in for Forge's IForgeServerPlayer (net.minecraftforge.common.extensions), written for this project: not Forge's code.
package net.minecraftforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;

/** Forge's additions to ServerPlayer (which implements this). */
public interface IForgeServerPlayer {
    /** Opens the menu on the server and has the client build its copy with the position as extra data. */
    void openMenu(MenuProvider menuProvider, BlockPos pos);
}
