// Stand-in for Forge's IClientMobEffectExtensions (net.minecraftforge.client.extensions.common), written for this project: not Forge's code.
package net.minecraftforge.client.extensions.common;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/** Client hooks of an effect: drawing its icon in the inventory and on the HUD. Returning true means "drawn, skip the default". */
public interface IClientMobEffectExtensions {
    IClientMobEffectExtensions DEFAULT = new IClientMobEffectExtensions() {};

    /** The extension the effect hands to its initializeClient consumer, or DEFAULT if it hands none. */
    static IClientMobEffectExtensions of(MobEffect effect) {
        AtomicReference<IClientMobEffectExtensions> found = new AtomicReference<>(DEFAULT);
        effect.initializeClient(found::set);
        return found.get();
    }

    default boolean renderInventoryIcon(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen,
                                        GuiGraphics guiGraphics, int x, int y, int blitOffset) {
        return false;
    }

    default boolean renderGuiIcon(MobEffectInstance instance, Gui gui, GuiGraphics guiGraphics,
                                  int x, int y, float z, float alpha) {
        return false;
    }
}
