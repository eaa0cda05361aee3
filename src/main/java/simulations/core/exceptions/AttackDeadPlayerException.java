package simulations.core.exceptions;

/**
 * Raised when a player attacks a player who is not alive.
 */
public class AttackDeadPlayerException extends Exception {
    public String toString() {
        // Begins with a space and has no subject, so it follows a player's name.
        return " attacks a player who is not alive";
    }
}
