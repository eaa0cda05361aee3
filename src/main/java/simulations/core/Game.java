/*
 * Holds the players of one game, its scoring parameters and one seeded Random. The constructor
 * passes that single Random to the complete strategy of every player not named "You" and to each
 * of that strategy's attack, asking and decision sub-strategies, so all computer players draw from
 * one sequence seeded by randomSeed. A player counts as alive while its hit points are above zero;
 * the query methods return either the live Player objects or new Player objects built from name,
 * hit points and strategy. Judge reads the points and the proportional flag when it settles
 * attacks.
 */
package simulations.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import simulations.core.strategy.askingSupportStrategy.AskingStrategy;
import simulations.core.strategy.attackStrategy.AttackStrategy;
import simulations.core.strategy.completeStrategy.CompleteStrategy;
import simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy;

public class Game {
    /**
     * Raw list of Player objects. Dead players stay in it; the methods below find living players
     * by filtering on hit points.
     */
    private ArrayList playerList;
    /**
     * Points the target of a successful attack loses. It is also the base that winnerPoints and
     * coalitionPoints multiply in Judge.doAttack.
     */
    private int loosingPoints;
    /**
     * Share of loosingPoints the attacker gains when backed by a coalition, e.g. 10 points × 0.5
     * gives the attacker 5.
     */
    private float winnerPoints;
    /**
     * Share of loosingPoints split among the supporters of a successful attack, e.g. 10 × 0.6 = 6
     * points to share.
     */
    private float coalitionPoints;
    /**
     * Only read when the generator is built in the constructor; setRandomSeed changes the stored
     * value but does not reseed randomGenerator.
     */
    private long randomSeed;
    private boolean proportional;
    private Random randomGenerator;

    /**
     * Creates a new Game object.
     */
    public Game(ArrayList playerList, long randomSeed, int loosingPoints,
        float winnerPoints, float coalitionPoints, boolean proportional) {
        this.playerList = playerList;
        this.randomSeed = randomSeed;
        Iterator it = playerList.iterator();
        randomGenerator = new Random(randomSeed);

        // On met le randomGenerator des strategies au même
        while (it.hasNext()) {
            Player p = (Player) it.next();
            // "You" is skipped because Judge drives that player from attackedPlayerYou and
            // askingPlayersYou rather than from a strategy.
            if (!p.getName().equals("You")) {
                CompleteStrategy strat = p.getStrategy();
                strat.setRandomGenerator(randomGenerator);

                Iterator it2 = strat.getAttackStrategyVector().iterator();

                while (it2.hasNext()) {
                    AttackStrategy attStrat = (AttackStrategy) it2.next();
                    attStrat.setRandomGenerator(randomGenerator);
                }

                it2 = strat.getAskingStrategyVector().iterator();

                while (it2.hasNext()) {
                    AskingStrategy askStrat = (AskingStrategy) it2.next();
                    askStrat.setRandomGenerator(randomGenerator);
                }

                it2 = strat.getDecisionStrategyVector().iterator();

                while (it2.hasNext()) {
                    DecisionSupportStrategy decStrat = (DecisionSupportStrategy) it2.next();
                    decStrat.setRandomGenerator(randomGenerator);
                }
            }
        }

        this.loosingPoints = loosingPoints;
        this.winnerPoints = winnerPoints;
        this.coalitionPoints = coalitionPoints;
        this.proportional = proportional;
    }

    /**
     * Counts players with hit points above zero. It returns true when at most one is left,
     * including zero, e.g. hit points 5, 0 and -2 give nb = 1 and end the game.
     */
    public boolean isFinish() {
        int nb = 0;
        for (Iterator it = playerList.iterator(); it.hasNext();) {
            Player player = (Player) it.next();
            if (player.getHitPoints() > 0f) {
                nb++;
            }
        }
        return nb <= 1;
    }

    /**
     * Builds new Player objects for the living players only, so a strategy that changes their hit
     * points leaves the game's players as they are.
     */
    public ArrayList getCloneRemainingPlayer() {
        ArrayList l = new ArrayList();
        for (Iterator it = playerList.iterator(); it.hasNext();) {
            Player player = (Player) it.next();
            if (player.getHitPoints() > 0f) {
                l.add(new Player(player.getName(), player.getHitPoints(),
                        player.getStrategy()));
            }
        }
        return l;
    }

    /**
     * Same as getCloneRemainingPlayer but keeps dead players; Judge.addToGraph stores one such
     * list per turn.
     */
    public ArrayList getClonePlayerList() {
        ArrayList l = new ArrayList();

        for (Iterator it = playerList.iterator(); it.hasNext();) {
            Player player = (Player) it.next();
            l.add(new Player(player.getName(), player.getHitPoints(),
                    player.getStrategy()));
        }
        return l;
    }

    /**
     * Maps a player, usually a copy handed back by a strategy, to the live instance in playerList
     * through equals; returns null when none matches.
     */
    public Player getPlayer(Player p) {
        for (Iterator it = playerList.iterator(); it.hasNext();) {
            Player player = (Player) it.next();
            if (player.equals(p)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Returns the live objects in playerList order, in a new list on each call, so callers always
     * see current hit points.
     */
    public ArrayList getRemainingPlayer() {
        ArrayList l = new ArrayList();
        for (Iterator it = playerList.iterator(); it.hasNext();) {
            Player player = (Player) it.next();
            if (player.getHitPoints() > 0f) {
                l.add(player);
            }
        }
        return l;
    }

    /**
     * @return Returns the playerList.
     */
    public ArrayList getPlayerList() {
        return playerList;
    }

    /**
     * @param playerList
     *            The playerList to set.
     */
    public void setPlayerList(ArrayList playerList) {
        // Only the constructor hands randomGenerator to strategies; players in a list set here
        // keep whatever generator they had.
        this.playerList = playerList;
    }

    /**
     * @return Returns the randomSeed.
     */
    public long getRandomSeed() {
        return randomSeed;
    }

    /**
     * @param randomSeed
     *            The randomSeed to set.
     */
    public void setRandomSeed(long randomSeed) {
        this.randomSeed = randomSeed;
    }

    /**
     * @return Returns the winnerPoints.
     */
    public float getWinnerPoints() {
        return winnerPoints;
    }

    /**
     * @param winnerPoints
     *            The winnerPoints to set.
     */
    public void setWinnerPoints(float winnerPoints) {
        this.winnerPoints = winnerPoints;
    }

    /**
     * @return Returns the proportional.
     */
    public boolean isProportional() {
        return proportional;
    }

    /**
     * @param proportional
     *            The proportional to set.
     */
    public void setProportional(boolean proportional) {
        this.proportional = proportional;
    }

    /**
     * @return Returns the loosingPoints.
     */
    public int getLoosingPoints() {
        return loosingPoints;
    }

    /**
     * @param loosingPoints
     *            The loosingPoints to set.
     */
    public void setLoosingPoints(int loosingPoints) {
        this.loosingPoints = loosingPoints;
    }

    /**
     * @return Returns the coalitionPoints.
     */
    public float getCoalitionPoints() {
        return coalitionPoints;
    }

    /**
     * @param coalitionPoints
     *            The coalitionPoints to set.
     */
    public void setCoalitionPoints(float coalitionPoints) {
        this.coalitionPoints = coalitionPoints;
    }
}
