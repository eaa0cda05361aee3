/*
 * Holds the ordered list of PlayerTurn records that make up one turn, prints them, and compares
 * two turns entry by entry.
 */
package simulations.core.history;

import java.util.ArrayList;

public class Turn implements Cloneable{

    private ArrayList playersTurnsList;

    /**
     * Stores the given list itself, so later changes to that list show up in this turn.
     */
    public Turn(ArrayList list) {
        playersTurnsList = list;
    }

    public Turn() {
        playersTurnsList = new ArrayList();
    }

    public void add(PlayerTurn playerTurn) {
        playersTurnsList.add(playerTurn);
    }

    public ArrayList getPlayersTurnsList() {
        return playersTurnsList;
    }

    public void setPlayersTurnsList(ArrayList playersTurnsList) {
        this.playersTurnsList = playersTurnsList;
    }

    public void print() {
        System.out.println(playersTurnsList.size() + " entrees");
        for (int i = 0; i < playersTurnsList.size(); i++) {

            PlayerTurn pt = (PlayerTurn) playersTurnsList.get(i);
            System.out.println("pt " + i + " : " + pt.getPlayer().toString() + " vs " +pt.getAttackedPlayer().toString());
            System.out.println("Accept : " + pt.getPlayersAcceptingSupport().toString());
            System.out.println("Refus : " + pt.getPlayersRefusingSupport().toString());
        }


    }

    /**
     * Turns match only when both lists have the same length and each position holds records equal
     * under PlayerTurn.equals, so the same records in another order make the turns differ.
     */
    public boolean equals(Object o) {
        if (o instanceof Turn) {
            Turn t = (Turn) o;

            if (playersTurnsList.size() != t.getPlayersTurnsList().size())
                return false;
            for (int i = 0; i < playersTurnsList.size(); i++) {
                PlayerTurn pt = (PlayerTurn) playersTurnsList.get(i);
                PlayerTurn pt2 = (PlayerTurn) t.getPlayersTurnsList().get(i);
                if (!pt.equals(pt2)) {
                    return false;
                }

            }
            return true;
        } else
            return false;
    }

    /**
     * Shallow copy through Object.clone: the clone shares playersTurnsList, so calling add on
     * either turn changes both.
     */
    public Turn getClone() {
        try {
            return (Turn) clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

}
