// Stand-in for Minecraft's ServerPlayer (the game is not rebuilt): a player on the server side.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final String name;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    /**
     * A plain String here, where the game's getName returns a Component.
     */
    public String getName() { return name; }
}
