// Stand-in for Minecraft's Blocks (net.minecraft.world.level.block), written for this project: not Minecraft's code.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names, registered under their vanilla ids. */
public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().noCollission().replaceable())); // AIR
    public static final Block f_50125_ = register("snow", new SnowLayerBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.1F).m_60999_())); // SNOW
    public static final Block f_50127_ = register("snow_block", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60999_())); // SNOW_BLOCK
    public static final Block f_50145_ = register("cake", new CakeBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F))); // CAKE
    public static final Block CANDLE = register("candle", new CandleBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.1F)));
    /**
     * Here this is a plain Block, unlike Minecraft's candle cake, which is a CandleCakeBlock with
     * a LIT state.
     */
    public static final Block CANDLE_CAKE = register("candle_cake", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_152499_ = register("powder_snow", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.25F).noCollission())); // POWDER_SNOW

    private Blocks() {}

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
