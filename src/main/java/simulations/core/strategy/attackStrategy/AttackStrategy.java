package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;
import java.util.Random;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * A way of choosing whom to attack: each subclass lists the players it would attack.
 */
public abstract class AttackStrategy {
    protected String name;
    /**
     * When set, the strategy lists the other players instead of its own choice.
     */
    protected boolean negative = false;
    /**
     * How many turns a memory strategy remembers.
     */
    protected int memory = 3;
    protected boolean memoryParam;
    /**
     * The shown attack strategies use "1" to "5", some of which the asking strategies also use.
     */
    protected String abr;
    /**
     * Null until setRandomGenerator is called.
     */
    protected Random randomGenerator;

    public void setRandomGenerator(Random randomGenerator) {
        this.randomGenerator = randomGenerator;
    }

    public abstract String getDescription();

    /**
     * Returns the players of playerList that the player would attack, never the player itself.
     */
    public abstract ArrayList getPlayerToAttack(Player player, ArrayList playerList);

    /**
     * Hands on the turn just played, with the player and the players still alive.
     */
    public abstract void updateLastTurn(Turn turn, Player player, ArrayList remainingPlayers);
}
