// Stand-in for Minecraft's AbstractContainerScreen (net.minecraft.client.gui.screens.inventory), written for this project: not Minecraft's code.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

/**
 * A screen over a menu: draws its background (renderBg), widgets, the slots' items and labels, and
 * works out the slot under the mouse. A click on a slot goes to {@link #SLOT_CLICKS}; closing goes
 * to {@link #CLOSE_HOOK}. The host sets both (by default a click runs on this client menu).
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** Carries out a slot click; the host points it at the server menu. */
    public static SlotClickHandler SLOT_CLICKS = (screen, slotId, button, type) ->
            screen.f_97732_.clicked(slotId, button, type, screen.f_96541_.f_91074_);
    /** Runs when a container screen closes, before the screen is cleared; the host closes the server menu here. */
    public static java.util.function.Consumer<AbstractContainerScreen<?>> CLOSE_HOOK = screen -> {};

    protected int f_97726_ = 176;   // imageWidth
    protected int f_97727_ = 166;   // imageHeight
    protected int f_97730_;         // inventoryLabelX
    protected int f_97731_;         // inventoryLabelY
    protected final T f_97732_;     // menu
    protected final Component f_169604_;   // playerInventoryTitle
    protected Slot f_97734_;        // hoveredSlot
    protected int f_97735_;         // leftPos
    protected int f_97736_;         // topPos

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237113_("Inventory");
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(f_97735_, f_97736_, 0.0F);
        f_97734_ = null;
        for (Slot slot : f_97732_.f_38839_) {
            graphics.renderItem(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
            if (isHovering(slot, mouseX, mouseY)) f_97734_ = slot;
        }
        m_280003_(graphics, mouseX, mouseY);
        pose.m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, title, 8, 6, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** The tooltip of the hovered slot's item, when it holds one and nothing is carried. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (f_97732_.getCarried().m_41619_() && f_97734_ != null && f_97734_.m_6657_()) {
            graphics.m_280153_(f_96547_, f_97734_.m_7993_(), mouseX, mouseY);
        }
    }

    private boolean isHovering(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - f_97735_;
        double y = mouseY - f_97736_;
        return x >= slot.f_40220_ - 1 && x < slot.f_40220_ + 17 && y >= slot.f_40221_ - 1 && y < slot.f_40221_ + 17;
    }

    /** Widgets first; otherwise a click on a slot is a PICKUP click on it. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        for (Slot slot : f_97732_.f_38839_) {
            if (isHovering(slot, mouseX, mouseY)) {
                slotClicked(slot, button, ClickType.PICKUP);
                return true;
            }
        }
        return false;
    }

    /** Host side: the menu this screen shows. */
    public T getMenu() {
        return f_97732_;
    }

    public void slotClicked(Slot slot, int button, ClickType type) {
        SLOT_CLICKS.click(this, slot.f_40219_, button, type);
    }

    @Override
    public void m_7379_() {
        CLOSE_HOOK.accept(this);
        super.m_7379_();
    }

    @FunctionalInterface
    public interface SlotClickHandler {
        void click(AbstractContainerScreen<?> screen, int slotId, int button, ClickType type);
    }
}
