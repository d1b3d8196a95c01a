/*
 * Builds and registers the admin and player commands for the house shop, then carries out each one
 * against the house catalog, the price config, the wallet bridge and the office blueprint. Each
 * subcommand except list sits behind the gamemaster permission check. Commands that take a house
 * argument resolve it through the shared lookup helper, which reports an unknown id itself, so
 * callers only return 0. Price edits read the current price, change it and store it back in one
 * step. The alias node redirects into the same tree, so both names accept identical subcommands.
 */
package com.mitavex.inmobiliaria.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.BlueprintPlacer;
import com.mitavex.inmobiliaria.house.CustomHouseLoader;
import com.mitavex.inmobiliaria.house.HouseCatalog;
import com.mitavex.inmobiliaria.house.HouseDesign;
import com.mitavex.inmobiliaria.house.OfficeBlueprint;
import com.mitavex.inmobiliaria.item.HouseDeedItem;
import com.mitavex.inmobiliaria.item.OfficeSummonerItem;
import com.mitavex.inmobiliaria.network.CustomHousesS2CPacket;
import com.mitavex.inmobiliaria.network.ShopService;
import com.mitavex.inmobiliaria.price.Price;
import com.mitavex.inmobiliaria.price.PriceConfig;
import com.mitavex.inmobiliaria.price.WalletBridge;

import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.util.Prediction;
import net.minecraft.world.level.block.Rotation;

/**
 * The full /realestate command tree.
 *
 * Registered as /realestate, with /inmobiliaria as a redirecting alias.
 */
public final class InmobiliariaCommand {
    /** Tab-completion of the house ids. */
    private static final SuggestionProvider<CommandSourceStack> HOUSES =
            (ctx, builder) -> SharedSuggestionProvider.suggest(
                    HouseCatalog.all().stream().map(HouseDesign::id), builder);

    private InmobiliariaCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The node returned by register is kept because the alias below can only redirect to a
        // node that is already registered.
        LiteralCommandNode<CommandSourceStack> root = dispatcher.register(Commands.literal("realestate")
                .then(Commands.literal("list")
                        .executes(InmobiliariaCommand::list))

                .then(Commands.literal("reload")
                        .requires(InmobiliariaCommand::isAdmin)
                        .executes(InmobiliariaCommand::reload))

                .then(Commands.literal("price")
                        .requires(InmobiliariaCommand::isAdmin)
                        .then(Commands.argument("house", StringArgumentType.word()).suggests(HOUSES)
                                .then(Commands.argument("diamonds", IntegerArgumentType.integer(0, Price.MAX_AMOUNT))
                                        .then(Commands.argument("gold", IntegerArgumentType.integer(0, Price.MAX_AMOUNT))
                                                .then(Commands.argument("emeralds", IntegerArgumentType.integer(0, Price.MAX_AMOUNT))
                                                        .executes(InmobiliariaCommand::setItemPrice))))))

                .then(Commands.literal("coins")
                        .requires(InmobiliariaCommand::isAdmin)
                        .then(Commands.argument("house", StringArgumentType.word()).suggests(HOUSES)
                                .then(Commands.argument("amount", LongArgumentType.longArg(0, Price.MAX_WALLET_AMOUNT))
                                        .executes(c -> setCoinPrice(c, Price.WalletCurrency.NORMAL))
                                        .then(Commands.argument("currency", StringArgumentType.word())
                                                .suggests((c, b) -> SharedSuggestionProvider.suggest(
                                                        Stream.of("normal", "vip"), b))
                                                .executes(c -> setCoinPrice(c, Price.WalletCurrency.byId(
                                                        StringArgumentType.getString(c, "currency"))))))))

                .then(Commands.literal("deed")
                        .requires(InmobiliariaCommand::isAdmin)
                        .then(Commands.argument("house", StringArgumentType.word()).suggests(HOUSES)
                                .executes(InmobiliariaCommand::giveDeed)))

                .then(Commands.literal("office")
                        .requires(InmobiliariaCommand::isAdmin)
                        .executes(InmobiliariaCommand::buildOffice)));

        // Short alias /inmobiliaria -> same tree.
        dispatcher.register(Commands.literal("inmobiliaria").redirect(root));
    }

    /**
     * Used with requires, so non-admins neither see nor can run the guarded subcommands in
     * completion; list has no guard and stays open to everyone.
     */
    private static boolean isAdmin(CommandSourceStack source) {
        return source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER);
    }

    /**
     * Returns null after sending the unknown-house failure, so a caller must stop on null and not
     * send a second message.
     */
    private static HouseDesign house(CommandContext<CommandSourceStack> ctx) {
        HouseDesign design = HouseCatalog.byId(StringArgumentType.getString(ctx, "house"));
        if (design == null) {
            ctx.getSource().sendFailure(Component.translatable("command.inmobiliaria.unknown_house"));
        }
        return design;
    }

    /**
     * The steps run in this order: custom houses reload, prices reload, then every client is sent
     * the new custom house set.
     */
    private static int reload(CommandContext<CommandSourceStack> ctx) {
        CustomHouseLoader.Report report = CustomHouseLoader.reload();
        PriceConfig.load();
        CustomHousesS2CPacket.sendToAll();

        CommandSourceStack source = ctx.getSource();
        // Passing true broadcasts the message to other operators as well as the sender.
        source.sendSuccess(() -> Component.translatable("command.inmobiliaria.reloaded",
                HouseCatalog.builtIn().size(), report.loaded(),
                CustomHouseLoader.folder().toString()), true);
        // Each loader error goes out as its own failure line after the summary, so one bad file
        // does not hide the others.
        for (String error : report.errors()) {
            source.sendFailure(Component.literal(error));
        }
        // The result is the number of custom houses loaded, so a reload that succeeds but finds no
        // custom files still returns 0.
        return report.loaded();
    }

    /** Shows every house with the current cost. */
    private static int list(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        // The wallet check runs once before the loop, so every line in one listing uses the same
        // payment mode.
        boolean wallet = WalletBridge.isInstalled();
        source.sendSuccess(() -> Component.translatable("command.inmobiliaria.list_header",
                HouseCatalog.all().size()).withStyle(ChatFormatting.GOLD), false);
        for (HouseDesign design : HouseCatalog.all()) {
            Price price = PriceConfig.get(design);
            // paysWithWallet takes the install state, so a coin price is only shown when the
            // wallet is present; otherwise the item cost is shown.
            Component costText = price.paysWithWallet(wallet)
                    ? Component.translatable("command.inmobiliaria.cost_coins",
                            price.walletAmount(), ShopService.currencyName(price.walletCurrency()))
                    : Component.translatable("command.inmobiliaria.cost_items",
                            price.diamonds(), price.gold(), price.emeralds());
            source.sendSuccess(() -> Component.literal(design.id()).withStyle(ChatFormatting.YELLOW)
                    .append(Component.literal(" - ").withStyle(ChatFormatting.GRAY))
                    .append(design.name())
                    .append(Component.literal(": ").withStyle(ChatFormatting.GRAY))
                    .append(costText.copy().withStyle(ChatFormatting.AQUA)), false);
        }
        // Returns the house count. With an empty catalog, only the header is sent and the result
        // is 0.
        return HouseCatalog.all().size();
    }

    private static int setItemPrice(CommandContext<CommandSourceStack> ctx) {
        HouseDesign design = house(ctx);
        if (design == null) {
            return 0;
        }
        // For example, "price <house> 2 5 0" gives 2 diamonds, 5 gold and 0 emeralds. Each value
        // was already limited to 0..9999 by the argument types.
        Price price = PriceConfig.get(design).withItems(
                IntegerArgumentType.getInteger(ctx, "diamonds"),
                IntegerArgumentType.getInteger(ctx, "gold"),
                IntegerArgumentType.getInteger(ctx, "emeralds"));
        // Setting item costs takes the house off wallet payment.
        price = price.withWallet(false, price.walletAmount(), price.walletCurrency());
        // Only this one house's entry is replaced. The wallet amount and currency are kept with
        // wallet payment off, so they survive for later.
        PriceConfig.set(design, price);
        ctx.getSource().sendSuccess(() -> Component.translatable(
                "message.inmobiliaria.price_updated", design.name()), true);
        return 1;
    }

    /**
     * Currency comes from the branch that ran: NORMAL when the currency word is left out,
     * otherwise whatever byId returns for the typed word.
     */
    private static int setCoinPrice(CommandContext<CommandSourceStack> ctx, Price.WalletCurrency currency) {
        HouseDesign design = house(ctx);
        if (design == null) {
            return 0;
        }
        // The check runs before any change, so without the wallet bridge the stored price stays as
        // it was.
        if (!WalletBridge.isInstalled()) {
            ctx.getSource().sendFailure(Component.translatable("command.inmobiliaria.wallet_missing"));
            return 0;
        }
        // Turns wallet payment on with the new amount (0 to 1,000,000,000). The item costs remain
        // stored but unused while wallet payment applies.
        Price price = PriceConfig.get(design).withWallet(true, LongArgumentType.getLong(ctx, "amount"), currency);
        PriceConfig.set(design, price);
        ctx.getSource().sendSuccess(() -> Component.translatable(
                "message.inmobiliaria.price_updated", design.name()), true);
        return 1;
    }

    private static int giveDeed(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        HouseDesign design = house(ctx);
        if (design == null) {
            return 0;
        }
        // A non-player source, such as the console, makes this throw, and Brigadier reports it as
        // a command error.
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        // When the inventory has no room, a freshly created deed is dropped at the player instead
        // of reusing the stack passed to add.
        if (!player.getInventory().add(HouseDeedItem.create(design))) {
            player.drop(HouseDeedItem.create(design), false, Prediction.SERVER_ONLY);
        }
        ctx.getSource().sendSuccess(() -> Component.translatable("command.inmobiliaria.deed_given", design.name()), true);
        return 1;
    }

    /** Places the office in front of the player. */
    private static int buildOffice(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        Blueprint office = OfficeBlueprint.get();
        // The player's facing picks the rotation, so the office front is turned toward the player.
        Rotation rotation = BlueprintPlacer.rotationFacingViewer(player.getDirection());
        // Goes one block below the feet and then two blocks forward; a player at (10,64,10) facing
        // north gives (10,63,8).
        BlockPos viewer = player.blockPosition().below().relative(player.getDirection(), 2);
        // The blueprint works out its placement origin from that front point and the rotation.
        BlockPos origin = office.originForFront(viewer, rotation);

        // A null result means the area check passed. Otherwise the returned message is sent and
        // nothing is built.
        Component problem = BlueprintPlacer.checkArea(player.level(), player, office, origin, rotation);
        if (problem != null) {
            ctx.getSource().sendFailure(problem);
            return 0;
        }
        OfficeSummonerItem.buildOffice(player.level(), origin, rotation);
        ctx.getSource().sendSuccess(() -> Component.translatable("message.inmobiliaria.office_built"), true);
        return 1;
    }
}
