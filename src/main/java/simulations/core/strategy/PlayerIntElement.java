package simulations.core.strategy;

import simulations.core.Player;

/**
 * A player paired with a number: the turns left in a strategy's memory, or the turn of death in
 * the judge's ranking.
 */
public class PlayerIntElement {
    private Player player;
    private int nb;

    public PlayerIntElement(Player player, int nb) {
        this.player = player;
        this.nb = nb;
    }

    public Player getPlayer() {
        return player;
    }

    public int getNb() {
        return nb;
    }

    public void setNb(int nb) {
        // Changed in place, so a memory strategy counts an entry down without replacing it.
        this.nb = nb;
    }
}
