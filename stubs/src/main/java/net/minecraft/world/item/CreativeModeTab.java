// Stand-in for Minecraft's CreativeModeTab (the game is not rebuilt): only what this mod calls.
package net.minecraft.world.item;

public class CreativeModeTab {
    public static final CreativeModeTab f_40753_ = new CreativeModeTab("misc");
    public static final CreativeModeTab f_40756_ = new CreativeModeTab("tools");
    public static final CreativeModeTab f_40757_ = new CreativeModeTab("combat");
    private final String label;

    public CreativeModeTab(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
