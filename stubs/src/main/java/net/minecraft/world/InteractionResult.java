// Stand-in for Minecraft's InteractionResult (the game is not rebuilt): only what this mod calls.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * The game's CONSUME_PARTIAL is left out.
     */
    SUCCESS, CONSUME, PASS, FAIL;

}
