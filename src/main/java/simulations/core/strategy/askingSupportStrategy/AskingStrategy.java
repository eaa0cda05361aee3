package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Random;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * A way of choosing whom to ask for support in an attack.
 */
public abstract class AskingStrategy {
    protected String name;
    /**
     * When set, the strategy asks the other players instead of its own choice.
     */
    protected boolean negative = false;
    /**
     * How many turns a memory strategy remembers.
     */
    protected int memory = 3;
    protected boolean memoryParam;
    /**
     * Codes repeat between families: "1" names both AskingEveryoneStrategy and
     * AttackAttackedPlayersStrategy.
     */
    protected String abr;
    /**
     * Null until setRandomGenerator is called; a subclass drawing from it needs it set first.
     */
    protected Random randomGenerator;

    public void setRandomGenerator(Random randomGenerator) {
        this.randomGenerator = randomGenerator;
    }

    /**
     * The shown subclasses end the text with a newline and add a COMPLEMENTARY line when negative.
     */
    public abstract String getDescription();

    /**
     * Returns the players of playerList that the player asks to support its attack on
     * attackedPlayer.
     */
    public abstract ArrayList getPlayersToAskSupport(Player player, Player attackedPlayer,
        ArrayList playerList);

    /**
     * Hands on the turn just played, with the player and the players still alive.
     */
    public abstract void updateLastTurn(Turn turn, Player player, ArrayList remainingPlayers);
}
