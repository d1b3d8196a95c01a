/*
 * Shows a house shop for one shop entity: a filterable, scrollable list of catalogue designs on
 * the left, and a rotatable preview and cost details for the selected design on the right. When
 * the server allows editing, it also shows a price editor. State arrives from the server as sync
 * packets (rights, wallet availability, balances, per-house price overrides), and the constructor
 * or applySync copies it into fields. Player actions (buy, save price, reset price) only send
 * action packets back to the server; balances and prices change here only when the next sync
 * arrives. Widgets are created in init, which runs again whenever the editor layout must change.
 * The buy button is re-evaluated every frame against the local inventory and the last synced
 * balances.
 */
package com.mitavex.inmobiliaria.client;

import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.network.ShopActionC2SPacket;
import com.mitavex.inmobiliaria.network.ShopSyncS2CPacket;
import com.mitavex.inmobiliaria.price.Price;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class ShopScreen extends Screen {
    private static final int LIST_WIDTH = 158;
    private static final int ROW_HEIGHT = 22;

    private static final int C_BG = 0xF0201A14;
    private static final int C_PANEL = 0xFF2E261D;
    private static final int C_PANEL_LIGHT = 0xFF3B3125;
    private static final int C_BORDER = 0xFFB08A4E;
    private static final int C_TEXT = 0xFFF3E6CC;
    private static final int C_MUTED = 0xFFB9A88A;
    private static final int C_SELECTED = 0xFF5A4630;
    private static final int C_HOVER = 0xFF463828;
    private static final int C_GOOD = 0xFF7FD36B;
    private static final int C_BAD = 0xFFE0645A;

    private static final String[] FILTER_KEYS = {"all", "simple", "family", "luxury"};

    /**
     * Network id of the shop entity; every outgoing action packet carries it so the server knows
     * which shop is meant.
     */
    private final int entityId;
    private boolean canEdit;
    private boolean walletAvailable;
    private long normalBalance;
    private long vipBalance;
    /**
     * Server-side price overrides keyed by house id; houses missing here fall back to their
     * design's default price in price().
     */
    private final Map<String, Price> prices = new HashMap<>();
    /**
     * Designs that pass the current filter, in catalogue order; selected and scroll are indexes
     * into this list.
     */
    private final List<HouseDesign> visible = new ArrayList<>();
    /**
     * Index into FILTER_KEYS; 0 means no tier filter.
     */
    private int filter;
    private int selected;
    /**
     * Index of the first list row drawn, kept between 0 and visible.size() minus visibleRows().
     */
    private int scroll;
    /**
     * Preview rotation in 0..3, stepped modulo 4 by the arrow buttons and by scrolling over the
     * preview.
     */
    private int view;
    private Component status = Component.empty();
    private boolean statusGood = true;

    private int left;
    private int top;
    private int panelW;
    private int panelH;
    private Button buyButton;
    private Button modeButton;
    private Button currencyButton;
    private EditBox diamondsBox;
    private EditBox goldBox;
    private EditBox emeraldsBox;
    private EditBox coinsBox;
    /**
     * Editor-only choice between wallet and item payment; it only takes effect when
     * walletAvailable is also true.
     */
    private boolean editUseWallet;
    private Price.WalletCurrency editCurrency = Price.WalletCurrency.NORMAL;

    /**
     * The entity id is fixed for the screen's lifetime; later syncs update everything else but not
     * this id.
     */
    public ShopScreen(ShopSyncS2CPacket packet) {
        super(Component.translatable("screen.inmobiliaria.title"));
        this.entityId = packet.entityId();
        readSync(packet);
        refilter();
    }

    public void applySync(ShopSyncS2CPacket packet) {
        // The editor widgets created in init depend on exactly these two flags, so a change in
        // either requires a full widget rebuild.
        boolean layoutChanged = this.canEdit != packet.canEdit() || this.walletAvailable != packet.walletAvailable();
        readSync(packet);
        // An empty message leaves the previous status line in place, so plain data syncs do not
        // wipe a purchase result.
        if (!packet.message().getString().isEmpty()) {
            this.status = packet.message();
            this.statusGood = packet.success();
        }
        // Si la disposicion no cambia, solo se recargan los editores sin reconstruirlos.
        if (layoutChanged) {
            rebuildWidgets();
        } else {
            // Reloading overwrites the edit boxes with the synced price, so unsaved edits are
            // discarded on every sync.
            loadEditor();
        }
    }

    private void readSync(ShopSyncS2CPacket packet) {
        this.canEdit = packet.canEdit();
        this.walletAvailable = packet.walletAvailable();
        this.normalBalance = packet.normalBalance();
        this.vipBalance = packet.vipBalance();
        // Clearing first means a house whose override disappears from the packet reverts to its
        // default price.
        this.prices.clear();
        for (ShopSyncS2CPacket.Entry entry : packet.prices()) {
            this.prices.put(entry.houseId(), entry.price());
        }
    }

    private Price price(HouseDesign design) {
        return this.prices.getOrDefault(design.id(), design.defaultPrice());
    }

    /**
     * Rebuilds the visible list for the current filter and tries to keep the same design selected.
     * If that design is filtered out, indexOf returns -1 and selection falls to row 0. A non-zero
     * filter keeps designs whose tier ordinal equals filter - 1, so FILTER_KEYS after "all" must
     * follow the tier enum order; for example, filter 3 keeps ordinal 2.
     */
    private void refilter() {
        HouseDesign current = selectedDesign();
        this.visible.clear();
        for (HouseDesign design : HouseCatalog.all()) {
            if (this.filter != 0 && design.tier().ordinal() != this.filter - 1) {
                continue;
            }
            this.visible.add(design);
        }
        // Scroll is reset and then corrected so the kept selection stays on screen.
        this.selected = current == null ? 0 : Math.max(0, this.visible.indexOf(current));
        this.scroll = 0;
        ensureSelectedVisible();
    }

    /**
     * Returns null when the list is empty or the index is out of range; callers rely on this
     * instead of checking sizes.
     */
    private HouseDesign selectedDesign() {
        return this.selected >= 0 && this.selected < this.visible.size() ? this.visible.get(this.selected) : null;
    }

    @Override
    protected void init() {
        // The panel is capped at 540x320 and keeps a 6-pixel margin on each side; for a 400-wide
        // window, panelW is 388 and left is 6.
        this.panelW = Math.min(this.width - 12, 540);
        this.panelH = Math.min(this.height - 12, 320);
        this.left = (this.width - this.panelW) / 2;
        this.top = (this.height - this.panelH) / 2;

        int fx = this.left + 8;
        int fw = 38;
        for (int i = 0; i < FILTER_KEYS.length; i++) {
            // The loop variable is copied so each tab's click handler keeps its own filter index.
            final int index = i;
            Button tab = Button.builder(Component.translatable("screen.inmobiliaria.filter." + FILTER_KEYS[i]), b -> {
                this.filter = index;
                refilter();
                // Rebuilding is needed so the tab active states and the editor contents follow the
                // new filter.
                rebuildWidgets();
            }).bounds(fx + i * (fw + 2), this.top + 24, fw, 14).build();
            // The tab for the current filter is disabled, which marks it as selected.
            tab.active = this.filter != i;
            addRenderableWidget(tab);
        }

        int rx = rightX();
        int rw = rightW();
        int previewBottom = previewY() + previewH();
        // Adding 3 modulo 4 steps back one view without going negative; view 0 becomes 3.
        addRenderableWidget(Button.builder(Component.literal("<"), b -> this.view = (this.view + 3) % 4)
                .bounds(rx + 4, previewBottom - 20, 16, 16).build());
        addRenderableWidget(Button.builder(Component.literal(">"), b -> this.view = (this.view + 1) % 4)
                .bounds(rx + rw - 20, previewBottom - 20, 16, 16).build());

        // infoY matches the y that extractRenderState passes to drawInfo, so the offsets below
        // line up with the drawn labels and icons.
        int infoY = previewBottom + 6;
        this.buyButton = addRenderableWidget(Button.builder(Component.translatable("screen.inmobiliaria.buy"), b -> buy())
                .bounds(rx + rw - 84, infoY + 44, 84, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("screen.inmobiliaria.close"), b -> onClose())
                .bounds(this.left + this.panelW - 58, this.top + 5, 50, 14).build());

        // References are cleared before rebuilding so that, when editing or the wallet is
        // unavailable, the editor methods see null and skip their work instead of touching removed
        // widgets.
        this.coinsBox = null;
        this.emeraldsBox = null;
        this.goldBox = null;
        this.diamondsBox = null;
        this.currencyButton = null;
        this.modeButton = null;
        if (this.canEdit) {
            int ay = infoY + 78;
            int by = infoY + 98;
            // The mode toggle, the coin box and the currency button are only ever created
            // together, so a non-null coinsBox implies the other two are non-null too.
            if (this.walletAvailable) {
                this.modeButton = addRenderableWidget(Button.builder(Component.empty(), b -> {
                    this.editUseWallet = !this.editUseWallet;
                    updateEditorVisibility();
                }).bounds(rx + rw - 120, ay, 120, 16).build());
                // La cantidad de monedas ocupa la misma fila que las cajas de objetos;
                // solo se muestra uno de los dos grupos a la vez.
                this.coinsBox = addRenderableWidget(new EditBox(this.font, rx + 18, by, 80, 16, Component.translatable("screen.inmobiliaria.amount")));
                this.coinsBox.setMaxLength(10);
                this.currencyButton = addRenderableWidget(Button.builder(Component.empty(), b -> {
                    this.editCurrency = this.editCurrency == Price.WalletCurrency.NORMAL ? Price.WalletCurrency.VIP : Price.WalletCurrency.NORMAL;
                    updateEditorVisibility();
                }).bounds(rx + 102, by, 70, 16).build());
            }
            // The three item boxes sit 58 pixels apart, and drawInfo draws matching icons 18
            // pixels to the left of each one.
            this.diamondsBox = priceBox(rx + 18, by);
            this.goldBox = priceBox(rx + 76, by);
            this.emeraldsBox = priceBox(rx + 134, by);
            addRenderableWidget(Button.builder(Component.translatable("screen.inmobiliaria.save"), b -> savePrice())
                    .bounds(rx + 178, by, 52, 16).build());
            addRenderableWidget(Button.builder(Component.translatable("screen.inmobiliaria.default"), b -> resetPrice())
                    .bounds(rx + 232, by, Math.max(40, rw - 232), 16).build());
            // The editor is filled only after all its boxes exist, because loadEditor and
            // updateEditorVisibility use every one of them.
            loadEditor();
        }
        updateBuyButton();
    }

    private EditBox priceBox(int x, int y) {
        EditBox box = new EditBox(this.font, x, y, 36, 16, Component.translatable("screen.inmobiliaria.amount"));
        // Four characters caps each item amount at 9999; the coin box allows ten.
        box.setMaxLength(4);
        addRenderableWidget(box);
        return box;
    }

    /**
     * Copies the selected design's effective price into the editor. It does nothing when there is
     * no selection or no editor, which is the case when canEdit is false.
     */
    private void loadEditor() {
        HouseDesign design = selectedDesign();
        if (design == null || this.diamondsBox == null) {
            return;
        }
        Price price = price(design);
        this.diamondsBox.setValue(Integer.toString(price.diamonds()));
        this.goldBox.setValue(Integer.toString(price.gold()));
        this.emeraldsBox.setValue(Integer.toString(price.emeralds()));
        // Payment mode and currency are taken from the stored price so the toggles show how the
        // house is currently priced.
        this.editUseWallet = price.paysWithWallet(this.walletAvailable);
        this.editCurrency = price.walletCurrency();
        if (this.coinsBox != null) {
            this.coinsBox.setValue(Long.toString(price.walletAmount()));
        }
        updateEditorVisibility();
    }

    private void updateEditorVisibility() {
        // Wallet mode shows the coin box and currency button and hides the three item boxes; both
        // groups share one row.
        boolean wallet = this.editUseWallet && this.walletAvailable;
        if (this.diamondsBox != null) {
            this.diamondsBox.visible = !wallet;
            this.goldBox.visible = !wallet;
            this.emeraldsBox.visible = !wallet;
        }
        if (this.coinsBox != null) {
            this.coinsBox.visible = wallet;
            this.currencyButton.visible = wallet;
            this.currencyButton.setMessage(currencyName(this.editCurrency));
            this.modeButton.setMessage(Component.translatable(wallet
                    ? "screen.inmobiliaria.pay.wallet" : "screen.inmobiliaria.pay.items"));
        }
    }

    /**
     * The list starts 42 pixels below the panel top, under the title and filter tabs, and its
     * height leaves 8 pixels at the bottom.
     */
    private int listY() {
        return this.top + 42;
    }

    private int listH() {
        return this.panelH - 50;
    }

    /**
     * Only whole rows count and at least one is reported; with panelH 320 the list is 270 high,
     * giving 12 rows.
     */
    private int visibleRows() {
        return Math.max(1, listH() / ROW_HEIGHT);
    }

    /**
     * The right column starts past the 8-pixel list margin, the list and an 8-pixel gap, and
     * leaves an 8-pixel right margin.
     */
    private int rightX() {
        return this.left + LIST_WIDTH + 16;
    }

    private int rightW() {
        return this.panelW - LIST_WIDTH - 24;
    }

    private int previewY() {
        return this.top + 24;
    }

    /**
     * The info block grows by 38 pixels when the price editor rows are shown.
     */
    private int infoHeight() {
        return this.canEdit ? 120 : 82;
    }

    /**
     * The preview takes what the info block leaves, never under 60; with panelH 320 and editing
     * on, that is 320 - 24 - 120 - 16 = 160.
     */
    private int previewH() {
        return Math.max(60, this.panelH - 24 - infoHeight() - 16);
    }

    /**
     * Sends only the intent to buy; the price in the packet is not read from the editor, and the
     * purchase result returns as a sync message.
     */
    private void buy() {
        HouseDesign design = selectedDesign();
        if (design != null) {
            ClientPacketDistributor.sendToServer(new ShopActionC2SPacket(
                    ShopActionC2SPacket.Action.BUY, this.entityId, design.id(), Price.of(0, 0, 0)));
        }
    }

    /**
     * Builds a price from the editor boxes and sends it as the new price for the selected house.
     */
    private void savePrice() {
        HouseDesign design = selectedDesign();
        if (design == null || this.diamondsBox == null) {
            return;
        }
        Price current = price(design);
        Price price = Price.of(parseInt(this.diamondsBox.getValue()), parseInt(this.goldBox.getValue()), parseInt(this.emeraldsBox.getValue()))
                .withWallet(this.editUseWallet && this.walletAvailable,
                        this.coinsBox == null ? current.walletAmount() : parseLong(this.coinsBox.getValue()),
                        this.editCurrency);
        ClientPacketDistributor.sendToServer(new ShopActionC2SPacket(
                ShopActionC2SPacket.Action.SET_PRICE, this.entityId, design.id(), price));
    }

    /**
     * Asks the server to drop the override for the selected house; the new price appears after the
     * next sync.
     */
    private void resetPrice() {
        HouseDesign design = selectedDesign();
        if (design != null) {
            ClientPacketDistributor.sendToServer(new ShopActionC2SPacket(
                    ShopActionC2SPacket.Action.RESET_PRICE, this.entityId, design.id(), Price.of(0, 0, 0)));
        }
    }

    /**
     * Values above Integer.MAX_VALUE are capped instead of wrapping to negative numbers.
     */
    private static int parseInt(String text) {
        return (int) Math.min(Integer.MAX_VALUE, parseLong(text));
    }

    /**
     * Blank, non-numeric or out-of-range text gives 0; for example, "abc" and "-5" both become 0,
     * and " 12 " becomes 12.
     */
    private static long parseLong(String text) {
        try {
            // Los valores negativos se tratan como cero.
            return Math.max(0L, Long.parseLong(text.trim()));
        } catch (NumberFormatException exception) {
            return 0L;
        }
    }

    /**
     * Changing the selection clears the status and reloads the editor; scrolling is corrected even
     * when the index is unchanged or invalid.
     */
    private void select(int index) {
        if (index >= 0 && index < this.visible.size() && index != this.selected) {
            this.selected = index;
            this.status = Component.empty();
            loadEditor();
        }
        ensureSelectedVisible();
    }

    /**
     * Selects a house by id only if it is in the currently filtered list; an unknown id or a
     * filtered-out design changes nothing.
     */
    void selectForShowcase(String houseId) {
        HouseDesign design = HouseCatalog.byId(houseId);
        int index = design == null ? -1 : this.visible.indexOf(design);
        if (index >= 0) {
            select(index);
            updateBuyButton();
        }
    }

    /**
     * Scrolls just enough to keep the selected row on screen, then clamps to the valid range. With
     * 12 rows, selected 15 and scroll 0, scroll becomes 15 - 12 + 1 = 4, then is capped at size -
     * 12.
     */
    private void ensureSelectedVisible() {
        if (this.selected < this.scroll) {
            this.scroll = this.selected;
        } else if (this.selected >= this.scroll + visibleRows()) {
            this.scroll = this.selected - visibleRows() + 1;
        }
        this.scroll = Math.max(0, Math.min(this.scroll, Math.max(0, this.visible.size() - visibleRows())));
    }

    private void updateBuyButton() {
        if (this.buyButton == null) {
            return;
        }
        HouseDesign design = selectedDesign();
        // Disabled with no selection; otherwise enabled only if the last synced balance or the
        // local inventory covers the price.
        this.buyButton.active = design != null && canAfford(price(design));
    }

    private boolean canAfford(Price price) {
        // Wallet prices compare against the synced balance of the price's currency; item prices
        // need all three amounts.
        if (price.paysWithWallet(this.walletAvailable)) {
            return balance(price.walletCurrency()) >= price.walletAmount();
        }
        return have(Items.DIAMOND) >= price.diamonds()
                && have(Items.GOLD_INGOT) >= price.gold() && have(Items.EMERALD) >= price.emeralds();
    }

    private long balance(Price.WalletCurrency currency) {
        return currency == Price.WalletCurrency.VIP ? this.vipBalance : this.normalBalance;
    }

    // Inventario local (client-side): solo sirve para reflejar el estado en la interfaz.
    private int have(Item item) {
        if (this.minecraft == null || this.minecraft.player == null) {
            return 0;
        }
        Inventory inventory = this.minecraft.player.getInventory();
        int total = 0;
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.is(item)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    private static Component currencyName(Price.WalletCurrency currency) {
        return Component.translatable("currency.inmobiliaria." + currency.id());
    }

    /**
     * Looks the coin item up in the item registry by identifier and falls back to a gold nugget
     * when it is not registered.
     */
    private static ItemStack coinIcon(Price.WalletCurrency currency) {
        Identifier id = Identifier.fromNamespaceAndPath(
                "nicktalewallet", currency == Price.WalletCurrency.VIP ? "vip_coin" : "gold_coin");
        return BuiltInRegistries.ITEM.getOptional(id)
                .map(ItemStack::new)
                .orElseGet(() -> new ItemStack(Items.GOLD_NUGGET));
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mx = event.x();
        double my = event.y();
        // Clicks inside the drawn list rows pick a row. Clicks elsewhere, or below the last
        // design, go to the normal widget handling.
        int lx = this.left + 8;
        if (mx >= lx && mx < lx + LIST_WIDTH && my >= listY() && my < listY() + visibleRows() * ROW_HEIGHT) {
            // Row index is the pixel offset divided by row height plus scroll; a click 50 pixels
            // down with scroll 4 selects index 6.
            int row = (int) ((my - listY()) / ROW_HEIGHT) + this.scroll;
            if (row < this.visible.size()) {
                select(row);
                updateBuyButton();
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling left of the list's right edge moves the list one row per notch, with scrolling
        // up lowering scroll. Anywhere else it rotates the preview. The event is always consumed.
        if (mouseX < this.left + 8 + LIST_WIDTH) {
            this.scroll = Math.max(0, Math.min(this.scroll - (int) Math.signum(scrollY), Math.max(0, this.visible.size() - visibleRows())));
            return true;
        }
        this.view = (this.view + (scrollY > 0 ? 1 : 3)) % 4;
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }

    @Override
    public void removed() {
        // Preview textures are handed back to IsoPreview when the screen goes away, before the
        // superclass cleanup.
        IsoPreview.releaseAll();
        super.removed();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Drawing order matters: panel, list and preview first, widgets via super, then the info
        // text and status so they appear over the widget layer.
        updateBuyButton(); // refleja cambios del inventario/saldo en cada frame
        HouseDesign design = selectedDesign();
        graphics.fill(this.left, this.top, this.left + this.panelW, this.top + this.panelH, C_BG);
        graphics.outline(this.left, this.top, this.panelW, this.panelH, C_BORDER);
        graphics.text(this.font, this.title.copy().withStyle(ChatFormatting.BOLD), this.left + 8, this.top + 8, 0xFFFFD27A, true);
        Component motto = Component.translatable("tooltip.inmobiliaria.no_refunds");
        graphics.text(this.font, motto, this.left + this.panelW - 66 - this.font.width(motto), this.top + 8, C_BAD, false);

        drawList(graphics, mouseX, mouseY);

        // Preview area
        int rx = rightX();
        int rw = rightW();
        int py = previewY();
        int ph = previewH();
        // Two fills give a plain backdrop for the preview; the lower third uses the second colour.
        graphics.fill(rx, py, rx + rw, py + ph, 0xFF8FB9D8);
        graphics.fill(rx, py + ph * 2 / 3, rx + rw, py + ph, 0xFF7DA35A);
        graphics.outline(rx, py, rw, ph, C_BORDER);
        if (design != null) {
            // The preview is drawn as a square fitted to the smaller side of the area, scaled from
            // a 256x256 texture and centred.
            int size = Math.min(rw - 4, ph - 4);
            int ix = rx + (rw - size) / 2;
            int iy = py + (ph - size) / 2;
            graphics.blit(RenderPipelines.GUI_TEXTURED, IsoPreview.texture(design, this.view), ix, iy, 0.0F, 0.0F, size, size,
                    IsoPreview.SIZE, IsoPreview.SIZE, IsoPreview.SIZE, IsoPreview.SIZE);
            // Views are shown to the player counted from 1.
            graphics.text(this.font, Component.translatable("screen.inmobiliaria.view", this.view + 1), rx + 24, py + ph - 16, 0xFF1E1E1E, false);
        }

        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        if (design != null) {
            drawInfo(graphics, design, rx, py + ph + 6, rw);
        }
        if (!this.status.getString().isEmpty()) {
            // The status line is trimmed to the right column's width and coloured by the outcome
            // flag of the sync that set it.
            graphics.text(this.font, trim(this.status, rw), rx, this.top + this.panelH - 11, this.statusGood ? C_GOOD : C_BAD, false);
        }
    }

    /**
     * Draws only the rows from scroll onward that fit, so the loop stops at whichever comes first:
     * the row count or the end of the list.
     */
    private void drawList(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int lx = this.left + 8;
        int ly = listY();
        graphics.fill(lx, ly, lx + LIST_WIDTH, ly + listH(), C_PANEL);
        int rows = visibleRows();
        for (int i = 0; i < rows && i + this.scroll < this.visible.size(); i++) {
            int index = i + this.scroll;
            HouseDesign design = this.visible.get(index);
            int y = ly + i * ROW_HEIGHT;
            boolean hover = mouseX >= lx && mouseX < lx + LIST_WIDTH && mouseY >= y && mouseY < y + ROW_HEIGHT;
            // Row background priority is selected, then hovered, then alternating stripes by
            // screen row.
            int bg = index == this.selected ? C_SELECTED : hover ? C_HOVER : (i % 2 == 0 ? C_PANEL : C_PANEL_LIGHT);
            graphics.fill(lx, y, lx + LIST_WIDTH, y + ROW_HEIGHT, bg);
            // A 3-pixel strip on the left of each row uses the tier colour.
            graphics.fill(lx, y, lx + 3, y + ROW_HEIGHT, design.tier().color());
            graphics.text(this.font, trim(design.name(), LIST_WIDTH - 14), lx + 7, y + 3, C_TEXT, false);
            Price price = price(design);
            // Each row shows the same payment mode that canAfford and drawInfo use: coins with a
            // currency name, or D/G/E item amounts.
            Component cost = price.paysWithWallet(this.walletAvailable)
                    ? Component.literal(price.walletAmount() + " ").append(currencyName(price.walletCurrency())).withStyle(ChatFormatting.YELLOW)
                    : Component.literal(price.diamonds() + "D ").withStyle(ChatFormatting.AQUA)
                    .append(Component.literal(price.gold() + "G ").withStyle(ChatFormatting.GOLD))
                    .append(Component.literal(price.emeralds() + "E").withStyle(ChatFormatting.GREEN));
            graphics.text(this.font, trim(cost, LIST_WIDTH - 14), lx + 7, y + 12, C_MUTED, false);
        }
        if (this.visible.size() > rows) {
            int trackH = rows * ROW_HEIGHT;
            // Thumb size is proportional to the visible share, at least 12 pixels; with 20 designs
            // and 12 rows, it is 264*12/20 = 158 on a 264 track.
            int thumbH = Math.max(12, trackH * rows / this.visible.size());
            // The thumb moves along the free track in proportion to scroll over the maximum
            // scroll; Math.max guards the division.
            int thumbY = ly + (trackH - thumbH) * this.scroll / Math.max(1, this.visible.size() - rows);
            graphics.fill(lx + LIST_WIDTH - 3, thumbY, lx + LIST_WIDTH, thumbY + thumbH, C_BORDER);
        }
        graphics.outline(lx, ly, LIST_WIDTH, listH(), C_BORDER);
    }

    /**
     * Lays out the name and tier, up to two description lines, size and block count, the cost with
     * what the player owns, a no-refund notice and, for editors, icons for the editor row.
     */
    private void drawInfo(GuiGraphicsExtractor graphics, HouseDesign design, int x, int y, int w) {
        Blueprint blueprint = design.blueprint();
        graphics.text(this.font, design.name().copy().withStyle(ChatFormatting.BOLD), x, y, C_TEXT, true);
        Component tier = design.tier().label();
        graphics.text(this.font, tier, x + w - this.font.width(tier), y, design.tier().color(), false);
        List<FormattedCharSequence> lines = this.font.split(design.description(), w);
        for (int i = 0; i < Math.min(2, lines.size()); i++) {
            graphics.text(this.font, lines.get(i), x, y + 11 + i * 10, C_MUTED, false);
        }
        graphics.text(this.font, Component.translatable("screen.inmobiliaria.size",
                blueprint.sizeX(), blueprint.sizeZ(), blueprint.sizeY(), blueprint.blockCount()), x, y + 32, 0xFF9C8C70, false);

        Price price = price(design);
        int iy = y + 46;
        if (price.paysWithWallet(this.walletAvailable)) {
            graphics.item(coinIcon(price.walletCurrency()), x, iy);
            long owned = balance(price.walletCurrency());
            Component text = Component.translatable("screen.inmobiliaria.coins_cost",
                    price.walletAmount(), currencyName(price.walletCurrency()), owned);
            // The coin line turns good or bad depending on whether the synced balance covers the
            // amount.
            graphics.text(this.font, text, x + 18, iy + 4, owned >= price.walletAmount() ? C_GOOD : C_BAD, false);
        } else {
            int cx = drawCost(graphics, Items.DIAMOND, price.diamonds(), x, iy);
            cx = drawCost(graphics, Items.GOLD_INGOT, price.gold(), cx, iy);
            drawCost(graphics, Items.EMERALD, price.emeralds(), cx, iy);
        }
        graphics.text(this.font, Component.translatable("screen.inmobiliaria.no_refunds_long"), x, y + 66, C_BAD, false);

        if (this.canEdit && this.diamondsBox != null) {
            // Iconos junto a las cajas del editor de precio, en la misma fila.
            graphics.text(this.font, Component.translatable("screen.inmobiliaria.edit_price"), x, y + 82, 0xFFFFE08A, false);
            // y + 98 here equals the editor row used in init, because y is the same infoY.
            int by = y + 98;
            if (this.editUseWallet && this.walletAvailable) {
                graphics.item(coinIcon(this.editCurrency), x, by);
            } else {
                graphics.item(new ItemStack(Items.DIAMOND), x, by);
                graphics.item(new ItemStack(Items.GOLD_INGOT), x + 58, by);
                graphics.item(new ItemStack(Items.EMERALD), x + 116, by);
            }
        }
    }

    /**
     * Draws one cost entry as an icon plus "amount (owned)" and returns the x for the next entry;
     * for a 30-pixel text at x 100, the next x is 158.
     */
    private int drawCost(GuiGraphicsExtractor graphics, Item item, int amount, int x, int y) {
        graphics.item(new ItemStack(item), x, y);
        int owned = have(item);
        String text = amount + " (" + owned + ")";
        graphics.text(this.font, text, x + 18, y + 4, owned >= amount ? C_GOOD : C_BAD, false);
        return x + 18 + this.font.width(text) + 10;
    }

    /**
     * Text that fits is returned as is. Otherwise the text, with "..." appended, is wrapped at
     * maxWidth (at least 10) and only the first line is kept.
     */
    private FormattedCharSequence trim(Component text, int maxWidth) {
        if (this.font.width(text) <= maxWidth) {
            return text.getVisualOrderText();
        }
        return this.font.split(text.copy().append("..."), Math.max(10, maxWidth)).getFirst();
    }
}
