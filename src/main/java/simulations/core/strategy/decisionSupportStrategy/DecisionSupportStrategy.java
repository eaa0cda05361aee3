package simulations.core.strategy.decisionSupportStrategy;

import java.util.ArrayList;
import java.util.Random;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * A way of deciding whether to support another player's attack.
 */
public abstract class DecisionSupportStrategy {
    protected String name;
    /**
     * When set, the strategy gives the opposite answer.
     */
    protected boolean negative = false;
    /**
     * How many turns a memory strategy remembers.
     */
    protected int memory = 3;
    /**
     * This is true for the strategies that keep a countdown over the last memory turns.
     */
    protected boolean memoryParam;
    protected String abr;
    /**
     * This stays null until setRandomGenerator is called.
     */
    protected Random randomGenerator;

    public void setRandomGenerator(Random randomGenerator) {
        this.randomGenerator = randomGenerator;
    }

    public abstract String getDescription();

    /**
     * Answers whether the player supports allyPlayer's attack on attackedPlayer.
     */
    public abstract boolean supportAttack(Player player, Player allyPlayer,
        Player attackedPlayer, ArrayList playersList);

    /**
     * Hands on every attack planned this turn, before any is resolved.
     */
    public abstract void updateAttacksInfos(Player player, ArrayList attacksList);

    /**
     * Hands on the turn just played, with the player and the players still alive.
     */
    public abstract void updateLastTurn(Turn turn, Player player, ArrayList remainingPlayers);
}
