// Stand-in for Minecraft's BlockItem (net.minecraft.world.item), written for this project: not Minecraft's code.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** The item of a block; registering it here makes the block's asItem return it. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /** Host side: the block this item places. */
    public Block getBlock() {
        return block;
    }

    @Override
    public String m_5524_() { // getDescriptionId: the block's
        return descriptionIdFor("block", ForgeRegistries.ITEMS.getKey(this));
    }
}
