// Stand-in for Minecraft's MenuProvider (net.minecraft.world), written for this project: not Minecraft's code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** Something that can open a menu, with a title. */
public interface MenuProvider extends MenuConstructor {
    Component m_5446_(); // getDisplayName
}
