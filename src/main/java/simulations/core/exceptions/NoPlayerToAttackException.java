package simulations.core.exceptions;

/**
 * Raised when a player has no player to attack.
 */
public class NoPlayerToAttackException extends Exception {
    public String toString() {
        // Starts with a space so it reads after the player's name.
        return " has no player to attack";
    }
}
