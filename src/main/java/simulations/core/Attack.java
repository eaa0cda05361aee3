package simulations.core;

import java.util.ArrayList;

/**
 * One attack planned during a turn: who attacks whom, and which players are asked for support.
 */
public class Attack {
    private Player attackingPlayer;
    private Player attackedPlayer;
    private ArrayList askingList;

    public Attack(Player attackingPlayer, Player attackedPlayer, ArrayList askingList) {
        this.attackingPlayer = attackingPlayer;
        this.attackedPlayer = attackedPlayer;
        this.askingList = askingList;
    }

    public Player getAttackingPlayer() {
        return attackingPlayer;
    }

    public Player getAttackedPlayer() {
        return attackedPlayer;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this attack.
     */
    public ArrayList getAskingList() {
        return askingList;
    }
}
