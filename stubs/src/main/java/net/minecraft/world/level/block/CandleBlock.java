// Stand-in for Minecraft's CandleBlock (net.minecraft.world.level.block), written for this project: not Minecraft's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** A candle: used on a whole cake, it goes onto it (see CakeBlock). */
public class CandleBlock extends Block {
    public CandleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
