// Stand-in for Forge's IClientFluidTypeExtensions (net.minecraftforge.client.extensions.common), written for this project: not Forge's code.
package net.minecraftforge.client.extensions.common;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/** Client look of a fluid type: its textures. The stand-in knows water's; other fluids have none. */
public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};
    IClientFluidTypeExtensions WATER = new IClientFluidTypeExtensions() {
        @Override
        public ResourceLocation getStillTexture() {
            return new ResourceLocation("minecraft", "block/water_still");
        }
    };

    static IClientFluidTypeExtensions of(Fluid fluid) {
        return fluid == Fluids.f_76193_ ? WATER : DEFAULT;
    }

    default ResourceLocation getStillTexture() {
        return null;
    }

    default ResourceLocation getStillTexture(FluidState state, BlockAndTintGetter getter, BlockPos pos) {
        return getStillTexture();
    }
}
