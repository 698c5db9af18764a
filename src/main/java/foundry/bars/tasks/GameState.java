/*
 * Counts the local player as busy while they are animating or moving.
 */
package foundry.bars.tasks;

import net.unethicalite.api.entities.Players;

public class GameState {
    public boolean isBusy() {
        return Players.getLocal().isAnimating() || Players.getLocal().isMoving();
    }
}
