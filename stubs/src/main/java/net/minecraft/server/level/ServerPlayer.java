// Stand-in for Minecraft's ServerPlayer (net.minecraft.server.level), written for this project: not Minecraft's code.
package net.minecraft.server.level;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.extensions.IForgeServerPlayer;

/**
 * The player on the server side. Opening a menu builds it through the provider with the next window
 * id and makes it the open menu, then hands it and the extra data to {@link #menuOpenHook}, which
 * the host sets to build the client's copy and open its screen.
 */
public class ServerPlayer extends Player implements IForgeServerPlayer {
    /** Called after a server menu opens, with the extra data the client menu's factory reads. */
    @FunctionalInterface
    public interface MenuOpenHook {
        void opened(ServerPlayer player, AbstractContainerMenu menu, FriendlyByteBuf extraData, Component title);
    }

    public static MenuOpenHook menuOpenHook = (player, menu, extraData, title) -> {};

    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public void openMenu(@Nullable MenuProvider provider) {
        openMenu(provider, buf -> {});
    }

    /** Forge: opens the menu and sends the position to the client menu. */
    @Override
    public void openMenu(MenuProvider provider, BlockPos pos) {
        openMenu(provider, buf -> buf.m_130064_(pos));
    }

    /** Forge: opens the menu; the writer fills the extra data the client menu is built from. */
    public void openMenu(@Nullable MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (provider == null) return;
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, getInventory(), this);
        if (menu == null) return;
        this.containerMenu = menu;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        menuOpenHook.opened(this, menu, extraData, provider.m_5446_());
    }
}
