package simulations.core;

import simulations.core.strategy.completeStrategy.CompleteStrategy;

/**
 * A player of the game: a name, its hit points and the strategy that plays for it (null for the
 * human player "You"). Players are told apart by their names alone, so a clone taken on another
 * turn, with other hit points, still equals the live player.
 */
public class Player implements Cloneable {
    private String name;
    private float hitPoints;
    private CompleteStrategy strategy;

    /**
     * Creates a new Player object.
     */
    public Player(String name, float hitPoints, CompleteStrategy strategy) {
        this.name = name;
        this.hitPoints = hitPoints;
        this.strategy = strategy;
    }

    /**
     * The copy shares the strategy with this player.
     */
    public Object clone() {
        // Hit points are a float copied by value, so a clone is a snapshot: later damage to this
        // player does not reach it.
        return new Player(name, hitPoints, strategy);
    }

    public boolean equals(Object o) {
        return (o instanceof Player) && ((Player) o).getName().equals(name);
    }

    public int hashCode() {
        // Must stay on the name alone to agree with equals, so a clone and the live player hash
        // alike.
        return name.hashCode();
    }

    /**
     * The name is what the lists, the support table and the messages show.
     */
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public float getHitPoints() {
        return hitPoints;
    }

    public void setHitPoints(float hitPoints) {
        this.hitPoints = hitPoints;
    }

    public CompleteStrategy getStrategy() {
        return strategy;
    }
}
