/*
 * Holds one answer to a support request: whether to help attackingPlayer against attackedPlayer,
 * given by the accept flag; toString phrases that pair as a question.
 */
package simulations.core;

public class Acceptation {
    private Player attackingPlayer;
    private Player attackedPlayer;
    private boolean accept;

    public Acceptation(Player attackingPl, Player attackedPl, boolean acc) {
        setAttackingPlayer(attackingPl);
        setAttackedPlayer(attackedPl);
        accept = acc;
    }

    public void setAccept(boolean b) {
        accept = b;
    }

    /**
     * Judge.doAttack looks for the Acceptation whose attacker and target names match the attack
     * and reads this flag; if several match, the last one in the list decides.
     */
    public boolean isAccept() {
        return accept;
    }

    public String toString() {

        return "Help " + this.getAttackingPlayer() + " attacking " +
            this.getAttackedPlayer() + "?";
    }

    public Player getAttackingPlayer() {
        return attackingPlayer;
    }

    public void setAttackingPlayer(Player attackingPlayer) {
        this.attackingPlayer = attackingPlayer;
    }

    public Player getAttackedPlayer() {
        return attackedPlayer;
    }

    public void setAttackedPlayer(Player attackedPlayer) {
        this.attackedPlayer = attackedPlayer;
    }
}
