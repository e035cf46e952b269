// Part of the stand-in host for Minecraft/Forge written for this project: the game itself, as far as
// the mod needs it. It loads the mods once per JVM (registration, capabilities, setup, recipes,
// commands), then holds one world: a ServerLevel and its mirrored ClientLevel, the players, and what a
// player does from the client side (use an item on a block, right-click, break, click a slot on the
// open screen, eat, type a command). Each tick runs the server, then the client.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static ModLoader loader;
    private static RecipeManager recipes;
    private static Commands commands;

    public final ServerLevel server = new ServerLevel();
    public final ClientLevel client = new ClientLevel();
    public final List<ServerPlayer> players = new ArrayList<>();
    /** Messages sent to players' clients, in order; only the local player's reach the client here. */
    public final List<Sent> sentToClients = new ArrayList<>();

    public record Sent(ServerPlayer player, Object message) {}
    /** The local client's player on the server, and its copy in the client level. */
    public ServerPlayer serverPlayer;
    public LocalPlayer localPlayer;
    /** JEI, run once this world's client level exists. */
    public final JeiRuntime jei;

    private Host() {
        server.setClientLevel(client);
        server.setRecipeManager(recipes);
        client.setRecipeManager(recipes);
        Minecraft.m_91087_().setLevel(client);
        Minecraft.m_91087_().setPlayer(null);
        Minecraft.m_91087_().m_91152_(null);
        NetworkHooks.localClientServerPlayer = () -> serverPlayer;
        NetworkHooks.isLocalClient = player -> player == serverPlayer;
        NetworkHooks.sentToClient = (player, message) -> sentToClients.add(new Sent(player, message));
        EntityArgument.onlinePlayers = source -> List.copyOf(players);
        ServerPlayer.menuOpenHook = this::openClientMenu;
        AbstractContainerScreen.SLOT_CLICKS = (screen, slotId, button, type) -> {
            serverPlayer.containerMenu.clicked(slotId, button, type, serverPlayer);
            serverPlayer.containerMenu.m_38946_();
        };
        AbstractContainerScreen.CLOSE_HOOK = screen -> {
            serverPlayer.containerMenu = null;
            localPlayer.containerMenu = null;
        };
        jei = JeiRuntime.run(loader.jeiPlugins);
    }

    /** Loads the mods on the class path (once per JVM) and makes a new, empty world. */
    public static synchronized Host start() {
        if (loader == null) loadMods();
        return new Host();
    }

    private static void loadMods() {
        bootstrap();
        loader = new ModLoader();
        try {
            loader.loadAll();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ModLoader.LoadedMod mod : loader.mods) RegisterEvent.postAll(mod.modBus());
        for (ModLoader.LoadedMod mod : loader.mods) mod.modBus().post(new RegisterCapabilitiesEvent());
        for (ModLoader.LoadedMod mod : loader.mods) mod.modBus().post(new FMLCommonSetupEvent());
        for (ModLoader.LoadedMod mod : loader.mods) mod.modBus().post(new FMLClientSetupEvent());
        recipes = new RecipeManager();
        recipes.load(Thread.currentThread().getContextClassLoader());
        commands = new Commands();
    }

    /** Vanilla's own content registers itself as its classes initialise. */
    private static void bootstrap() {
        for (String name : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions",
                "net.minecraft.sounds.SoundEvents")) {
            try {
                Class.forName(name, true, Host.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static ModLoader loader() {
        return loader;
    }

    public Commands commands() {
        return commands;
    }

    // ----- players -----

    /** A player logs in: the first one is the local client's, with a LocalPlayer in the client level. */
    public ServerPlayer join(String name) {
        return join(name, null);
    }

    /** A player logs in with the data it was saved with (see leave), or as a new player when saved is null. */
    public ServerPlayer join(String name, CompoundTag saved) {
        ServerPlayer player = new ServerPlayer(server, name);
        if (saved != null) player.load(saved);
        server.addFreshEntity(player);
        players.add(player);
        if (serverPlayer == null) {
            serverPlayer = player;
            localPlayer = new LocalPlayer(client, name);
            client.addFreshEntity(localPlayer);
            Minecraft.m_91087_().setPlayer(localPlayer);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** The player logs out: it is saved and leaves the world (the local one's client player too). Returns the saved data. */
    public CompoundTag leave(ServerPlayer player) {
        CompoundTag saved = player.save(new CompoundTag());
        players.remove(player);
        server.entities().remove(player);
        if (player == serverPlayer) {
            Minecraft.m_91087_().m_91152_(null);
            client.entities().remove(localPlayer);
            Minecraft.m_91087_().setPlayer(localPlayer = null);
            serverPlayer = null;
        }
        return saved;
    }

    /** The player goes to another dimension: the stand-in has one world, so it stays and only the event is posted. */
    public void changeDimension(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    /** A command source for the player at a permission level, or for the console when player is null. */
    public CommandSourceStack source(ServerPlayer player, int permissionLevel) {
        return new CommandSourceStack(player, permissionLevel);
    }

    /** Types a command line (with or without its slash) as the source. */
    public int type(CommandSourceStack source, String line) {
        return commands.performPrefixedCommand(source, line);
    }

    // ----- what the local player does -----

    /**
     * Uses the block item in the local player's main hand on the top of the block at clicked: the block
     * goes above it, facing where the player faces. Returns whether a block was placed.
     */
    public boolean useItemOn(BlockPos clicked, Direction facing) {
        ItemStack stack = serverPlayer.getItemInHand(InteractionHand.MAIN_HAND);
        if (!(stack.m_41720_() instanceof BlockItem item)) return false;
        BlockPos pos = clicked.m_7494_();
        BlockPlaceContext context = new BlockPlaceContext(server, pos, facing);
        if (!server.m_8055_(pos).m_60629_(context)) return false;
        BlockState state = item.getBlock().m_5573_(context);
        if (state == null) return false;
        server.m_7731_(pos, state, 11);
        state.m_60734_().m_6402_(server, pos, state, serverPlayer, stack);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(server, pos, state, serverPlayer))) {
            server.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            return false;
        }
        if (!serverPlayer.m_7500_()) stack.m_41774_(1);
        return true;
    }

    /** Right-clicks the block at pos with the main hand, on the client and then on the server. */
    public void rightClick(BlockPos pos) {
        useBlock(client, localPlayer, pos);
        useBlock(server, serverPlayer, pos);
    }

    private static void useBlock(Level level, Player player, BlockPos pos) {
        var event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        // As in the game: DENY skips the block's use, and so does sneaking with an item in either
        // hand unless the event says ALLOW.
        boolean holdsItem = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (event.getUseBlock() == Event.Result.DENY
                || (player.m_36341_() && holdsItem && event.getUseBlock() != Event.Result.ALLOW)) {
            return;
        }
        BlockState state = level.m_8055_(pos);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), Direction.UP, pos, false);
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
    }

    /** The local player breaks the block at pos. Returns whether it was broken. */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = server.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(server, pos, state, serverPlayer))) return false;
        state.m_60734_().m_5707_(server, pos, state, serverPlayer);
        return server.m_7471_(pos, false);
    }

    /** Saves each block entity of the server level and loads it back into a new one, as reopening the world does. */
    public void reload() {
        for (BlockPos pos : new ArrayList<>(server.blockStates().keySet())) {
            var old = server.m_7702_(pos);
            if (old == null) continue;
            var saved = old.m_187482_();
            var loaded = ((EntityBlock) old.m_58900_().m_60734_()).m_142194_(pos, old.m_58900_());
            loaded.m_142466_(saved);
            server.setBlockEntity(loaded);
        }
    }

    /** The open screen, if any. */
    public Screen screen() {
        return Minecraft.m_91087_().f_91080_;
    }

    /** A left click of the mouse at (x, y) on the open screen. */
    public boolean click(double x, double y) {
        return screen().mouseClicked(x, y, 0);
    }

    /** Draws the open screen with the mouse at (x, y) and returns what it drew. */
    public List<String> draw(int x, int y) {
        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, x, y, 0);
        return graphics.calls;
    }

    /** Clicks a slot of the open container screen (a shift-click when shift is set). */
    public void clickSlot(int slotId, int button, boolean shift) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) screen();
        screen.slotClicked(screen.getMenu().m_38853_(slotId), button, shift ? ClickType.QUICK_MOVE : ClickType.PICKUP);
    }

    /** An explosion over the blocks: ExplosionEvent.Detonate (which may change the list), then each is destroyed. */
    public void explode(BlockPos... blocks) {
        List<BlockPos> affected = new ArrayList<>(List.of(blocks));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(server, affected));
        for (BlockPos pos : affected) server.destroyBlock(pos, 512);
    }

    /** The result a width x width crafting grid holding the stacks (row by row) shows: EMPTY when no recipe matches. */
    public ItemStack craft(int width, ItemStack... grid) {
        var container = new TransientCraftingContainer(width, width);
        for (int i = 0; i < grid.length; i++) container.m_6836_(i, grid[i]);
        return server.m_7465_().m_44015_(RecipeType.f_44107_, container, server)
                .map(h -> h.f_291008_().m_5874_(container, server.m_9598_())).orElse(ItemStack.f_41583_);
    }

    /** The player eats (finishes using) the stack, which is put in its main hand first. */
    public void eat(LivingEntity entity, ItemStack stack) {
        entity.setItemInHand(InteractionHand.MAIN_HAND, stack);
        entity.startUsingItem(InteractionHand.MAIN_HAND, 32);
        entity.completeUsingItem();
    }

    /** The player hits the target with its attack damage attribute's value. */
    public boolean attack(Player attacker, LivingEntity target) {
        float damage = (float) attacker.m_21051_(Attributes.f_22281_).getValue();
        return target.m_6469_(new DamageSource("player", attacker), damage);
    }

    // ----- ticking -----

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tickLevel(server);
            for (ServerPlayer player : players) {
                // As in the game, a menu no longer valid for its player (m_6875_) is closed.
                if (player.containerMenu != null && !player.containerMenu.m_6875_(player)) closeMenu(player);
                if (player.containerMenu != null) player.containerMenu.m_38946_();
            }
            tickLevel(client);
            Minecraft.m_91087_().m_91106_().tick();
        }
    }

    private static void tickLevel(Level level) {
        level.tick();
        for (Entity entity : new ArrayList<>(level.entities())) entity.tick();
    }

    // ----- menus -----

    /** The server closes the player's menu, and the local player's screen with it. */
    private void closeMenu(ServerPlayer player) {
        player.containerMenu = null;
        if (player == serverPlayer) {
            localPlayer.containerMenu = null;
            Minecraft.m_91087_().m_91152_(null);
        }
    }

    /** A server menu opened: build the client's menu from the extra data and open its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void openClientMenu(ServerPlayer player, AbstractContainerMenu menu, FriendlyByteBuf extraData,
                                Component title) {
        if (player != serverPlayer) return;
        MenuType type = menu.getType();
        AbstractContainerMenu clientMenu = type.create(menu.containerId, localPlayer.getInventory(), extraData);
        localPlayer.containerMenu = clientMenu;
        menu.setSynchronizer(new ContainerSynchronizer() {
            @Override
            public void sendSlotChange(AbstractContainerMenu m, int slot, ItemStack stack) {
                clientMenu.setItem(slot, stack);
            }

            @Override
            public void sendCarriedChange(AbstractContainerMenu m, ItemStack stack) {
                clientMenu.setCarried(stack);
            }

            @Override
            public void sendDataChange(AbstractContainerMenu m, int index, int value) {
                clientMenu.setData(index, value);
            }
        });
        MenuScreens.create(type, clientMenu, localPlayer.getInventory(), title);
    }
}
