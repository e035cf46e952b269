// Stand-in for Minecraft's MenuType (net.minecraft.world.inventory), written for this project: not Minecraft's code.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

/** A kind of menu, with the factory that builds it on the client side. */
public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory);
    }

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    public T create(int id, Inventory inventory) {
        return constructor.create(id, inventory);
    }

    /** Builds the menu from the extra data the server wrote (Forge's buffer form). */
    @Override
    public T create(int id, Inventory inventory, FriendlyByteBuf extraData) {
        if (constructor instanceof IContainerFactory<T> factory) return factory.create(id, inventory, extraData);
        return constructor.create(id, inventory);
    }
}
