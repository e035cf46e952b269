package com.galvevo.brewchew.util.render.gui.slot;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Represents a single frame in a sprite atlas for animation.
 * <p>
 * Specifies the u,v coordinates of the top-left corner of the frame in the atlas texture.
 * </p>
 */
@OnlyIn(Dist.CLIENT)
public record IconFrame(int u, int v) { }
