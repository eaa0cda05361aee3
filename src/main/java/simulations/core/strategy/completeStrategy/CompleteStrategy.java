/*
 * Combines a computer player's attack, asking and decision strategies into single answers to the
 * judge. Attack strategies narrow the other players in vector order, and a random draw settles a
 * remaining tie only once setRandomGenerator has been called. Asking strategies intersect their
 * lists, and decision strategies must all accept. updateLastTurn and updateAttacksInfos pass each
 * turn's data on, so strategies that keep a memory stay current. The three vectors are kept as
 * given, and the getters return those same objects.
 */
package simulations.core.strategy.completeStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import simulations.core.Player;
import simulations.core.exceptions.ManyPlayerToAttackException;
import simulations.core.exceptions.NoPlayerToAttackException;
import simulations.core.history.Turn;
import simulations.core.strategy.askingSupportStrategy.AskingStrategy;
import simulations.core.strategy.attackStrategy.AttackStrategy;
import simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy;

/**
 * What a computer player plays with: attack, asking and decision strategies, combined to answer
 * the judge for that player.
 */
public class CompleteStrategy {
    private Vector attackStrategyVector;
    private Vector askingStrategyVector;
    private Vector decisionStrategyVector;
    /**
     * Stays null until setRandomGenerator is called; until then a tie among several candidates
     * throws ManyPlayerToAttackException instead of drawing one.
     */
    private Random randomGenerator;

    /**
     * Creates a new CompleteStrategy object.
     */
    public CompleteStrategy(Vector attackStrategyVector,
        Vector askingStrategyVector, Vector decisionStrategyVector) {
        this.attackStrategyVector = attackStrategyVector;
        this.askingStrategyVector = askingStrategyVector;
        this.decisionStrategyVector = decisionStrategyVector;
    }

    /**
     * Each attack strategy, in order, narrows the other players to those it also lists, unless
     * none would remain; one of the players left is then drawn.
     */
    public Player getPlayerToAttack(Player player, ArrayList playerList)
        throws NoPlayerToAttackException, ManyPlayerToAttackException {
        // Works on a copy so the caller's list is untouched; removing the player first keeps it
        // out even when no strategy narrows anything.
        ArrayList candidates = new ArrayList(playerList);
        candidates.remove(player);

        for (Iterator it = attackStrategyVector.iterator(); it.hasNext();) {
            AttackStrategy strat = (AttackStrategy) it.next();
            ArrayList l = new ArrayList(candidates);
            // Each strategy is given the full playerList, not the narrowed candidates, and
            // retainAll keeps candidate order: with candidates A, B, C and an answer of C, A, l
            // becomes A, C.
            l.retainAll(strat.getPlayerToAttack(player, playerList));

            // A strategy whose targets all fall outside the candidates is skipped: if one strategy
            // leaves B and the next lists only C, B stays.
            if (!l.isEmpty()) {
                candidates = l;
            }
        }

        // Reached only when playerList holds no other player, since narrowing never empties a
        // non-empty set.
        if (candidates.isEmpty()) {
            throw new NoPlayerToAttackException();
        }

        if (candidates.size() == 1) {
            return (Player) candidates.get(0);
        }

        if (randomGenerator == null) {
            throw new ManyPlayerToAttackException();
        }

        // nextInt(size) gives 0 to size-1, so with three candidates each is drawn with chance one
        // in three.
        return (Player) candidates.get(randomGenerator.nextInt(candidates.size()));
    }

    /**
     * The players that every asking strategy asks, in playerList order.
     */
    public ArrayList getPlayersToAskSupport(Player player, Player attackedPlayer,
        ArrayList playerList) {
        // Starts from playerList, the player and attackedPlayer included, so only the strategies'
        // answers remove them; with no asking strategy the whole list comes back, and one empty
        // answer empties the result.
        ArrayList l = new ArrayList(playerList);

        for (Iterator it = askingStrategyVector.iterator(); it.hasNext();) {
            AskingStrategy strat = (AskingStrategy) it.next();
            l.retainAll(strat.getPlayersToAskSupport(player, attackedPlayer, playerList));
        }

        return l;
    }

    /**
     * True when every decision strategy accepts; an attack on the player itself is never
     * supported.
     */
    public boolean supportAttack(Player player, Player allyPlayer,
        Player attackedPlayer, ArrayList playersList) {
        // Checked before any strategy is consulted; with no decision strategy, support for an
        // attack on another player is always given.
        if (player.equals(attackedPlayer)) {
            return false;
        }

        for (Iterator it = decisionStrategyVector.iterator(); it.hasNext();) {
            DecisionSupportStrategy strat = (DecisionSupportStrategy) it.next();

            if (!strat.supportAttack(player, allyPlayer, attackedPlayer, playersList)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Call once per turn: SpitefulAttackStrategy2 lowers its counters on each call, so a second
     * call for the same turn would shorten its memory.
     */
    public void updateLastTurn(Turn turn, Player player, ArrayList remainingPlayers) {
        for (Iterator it = attackStrategyVector.iterator(); it.hasNext();) {
            ((AttackStrategy) it.next()).updateLastTurn(turn, player, remainingPlayers);
        }

        for (Iterator it = askingStrategyVector.iterator(); it.hasNext();) {
            ((AskingStrategy) it.next()).updateLastTurn(turn, player, remainingPlayers);
        }

        for (Iterator it = decisionStrategyVector.iterator(); it.hasNext();) {
            ((DecisionSupportStrategy) it.next()).updateLastTurn(turn, player, remainingPlayers);
        }
    }

    /**
     * Only decision strategies receive the attacks information.
     */
    public void updateAttacksInfos(Player player, ArrayList attacksList) {
        for (Iterator it = decisionStrategyVector.iterator(); it.hasNext();) {
            ((DecisionSupportStrategy) it.next()).updateAttacksInfos(player, attacksList);
        }
    }

    /**
     * Descriptions are joined in vector order; each ends with a newline, so every strategy starts
     * on a fresh line.
     */
    public String getAttackComposition() {
        String s = "";

        for (Iterator it = attackStrategyVector.iterator(); it.hasNext();) {
            s += ((AttackStrategy) it.next()).getDescription();
        }

        return s;
    }

    public String getAskingComposition() {
        String s = "";

        for (Iterator it = askingStrategyVector.iterator(); it.hasNext();) {
            s += ((AskingStrategy) it.next()).getDescription();
        }

        return s;
    }

    public String getDecisionComposition() {
        String s = "";

        for (Iterator it = decisionStrategyVector.iterator(); it.hasNext();) {
            s += ((DecisionSupportStrategy) it.next()).getDescription();
        }

        return s;
    }

    public void setRandomGenerator(Random randomGenerator) {
        this.randomGenerator = randomGenerator;
    }

    public Vector getAttackStrategyVector() {
        return attackStrategyVector;
    }

    public Vector getAskingStrategyVector() {
        return askingStrategyVector;
    }

    public Vector getDecisionStrategyVector() {
        return decisionStrategyVector;
    }
}
