// Stand-in for Minecraft's SoundEvents (net.minecraft.sounds), written for this project: not Minecraft's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla sounds the mod names, registered under their vanilla ids. */
public final class SoundEvents {
    public static final SoundEvent f_11713_ = register("item.book.page_turn");
    public static final SoundEvent f_12321_ = register("entity.player.burp");
    public static final SoundEvent f_12490_ = register("ui.button.click");

    private SoundEvents() {}

    private static SoundEvent register(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        SoundEvent e = SoundEvent.m_262824_(rl);
        ForgeRegistries.SOUND_EVENTS.register(rl, e);
        return e;
    }
}
