package simulations.core.exceptions;

/**
 * Raised when a player attacks himself.
 */
public class AttackMySelfException extends Exception {
    public String toString() {
        // The leading space lets this text follow the player's name directly.
        return " attacks himself";
    }
}
