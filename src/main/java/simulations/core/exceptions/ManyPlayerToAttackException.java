package simulations.core.exceptions;

/**
 * Raised when a player has several players to attack and no way to choose.
 */
public class ManyPlayerToAttackException extends Exception {
    public String toString() {
        // No subject and a leading space: the player's name goes in front.
        return " has several players to attack and no way to choose";
    }
}
