/*
 * Presents one villager trade as a display-only recipe. The constructor turns one or two trade
 * costs into stacks with fixed amounts, and the accessors expose those stacks and the example
 * result. addWidgets lays them out in a 144 by 48 panel with the trader's name, an optional level
 * line and a tooltip. The recipe opts out of the recipe tree.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.trading.TradeCost;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;

import org.jetbrains.annotations.Nullable;

public final class EmiVillagerTradeRecipe implements EmiRecipe {
    private final EmiRecipeCategory category;
    private final Identifier id;
    private final List<EmiIngredient> costs;
    private final EmiStack exampleOutput;
    private final int level;
    private final Component traderName;

    public EmiVillagerTradeRecipe(EmiRecipeCategory category, Identifier id, TradeCost first,
            @Nullable TradeCost second, EmiStack exampleOutput, int level, Component traderName) {
        this.category = category;
        this.id = id;
        this.costs = new ArrayList<>();
        this.costs.add(displayCost(first));
        if (second != null) {
            this.costs.add(displayCost(second));
        }
        this.exampleOutput = exampleOutput;
        this.level = level;
        this.traderName = traderName;
    }

    /**
     * Only a constant count gives a real amount, and it is clamped to at least 1: a constant 0
     * shows 1 and a constant 12 shows 12. Any other number provider, such as a range, shows 1.
     */
    private static EmiIngredient displayCost(TradeCost cost) {
        long amount = 1L;
        if (cost.count().value() instanceof ConstantValue constant) {
            amount = Math.max(1, constant.value());
        }
        return EmiStack.of(cost.item().value()).setAmount(amount);
    }

    @Override
    public EmiRecipeCategory getCategory() {
        return category;
    }

    @Override
    public Identifier getId() {
        return id;
    }

    @Override
    public List<EmiIngredient> getInputs() {
        return costs;
    }

    @Override
    public List<EmiStack> getOutputs() {
        return List.of(exampleOutput);
    }

    @Override
    public boolean supportsRecipeTree() {
        return false;
    }

    @Override
    public int getDisplayWidth() {
        return 144;
    }

    @Override
    public int getDisplayHeight() {
        return 48;
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        // The top row holds the first cost at x 3. For two-cost trades only, a plus follows at 24
        // and the second cost at 45. The arrow sits at 75 and the result at 107.
        widgets.addSlot(costs.get(0), 3, 3).recipeContext(this);
        if (costs.size() > 1) {
            widgets.addTexture(EmiTexture.PLUS, 24, 6);
            widgets.addSlot(costs.get(1), 45, 3).recipeContext(this);
        }
        widgets.addTexture(EmiTexture.EMPTY_ARROW, 75, 3);
        widgets.addSlot(exampleOutput, 107, 3).recipeContext(this);
        widgets.addText(traderName, 1, 23, -1, true);
        // A level of 0 or less hides the level line.
        if (level > 0) {
            widgets.addText(EmiPort.translatable("emi.discovery.trade.level", level), 1, 32, -1, true);
        }
        widgets.addTooltipText(List.of(EmiPort.translatable("emi.discovery.trade.variable")), 0, 22, 143, 26);
    }
}
