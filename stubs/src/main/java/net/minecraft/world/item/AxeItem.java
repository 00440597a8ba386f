// Stand-in for Minecraft's AxeItem (the game is not rebuilt): an item kind the mod tests for.
package net.minecraft.world.item;

public class AxeItem extends Item {
    /**
     * Unlike Minecraft's AxeItem, this stub takes no tier, damage or speed.
     */
    public AxeItem(Properties properties) {
        super(properties);
    }
}
