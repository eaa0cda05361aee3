/*
 * Records one player's action in a turn: the acting player, the player attacked, the players asked
 * for support split into those who accepted and those who refused, and whether the attack
 * succeeded. Values arrive through the full constructor or the setters, and the getters return the
 * stored references, including the live support lists. equals compares two records by hit points,
 * target, outcome and the combined group of players asked.
 */
package simulations.core.history;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;

public class PlayerTurn implements Cloneable {

    private Player player;
    private Player attackedPlayer;

    /**
     * Raw lists whose elements are cast to Player wherever they are read; the constructor and
     * setters keep the caller's list itself, not a copy.
     */
    private ArrayList playersAcceptingSupport;
    private ArrayList playersRefusingSupport;

    private boolean success;


    public PlayerTurn(Player player, Player attackedPlayer, ArrayList playersAcceptingSupport, ArrayList playersRefusingSupport, boolean success) {
        this.player = player;
        this.attackedPlayer = attackedPlayer;
        this.playersAcceptingSupport = playersAcceptingSupport;
        this.playersRefusingSupport = playersRefusingSupport;
        this.success = success;
    }


    /**
     * The acting players are matched only by getHitPoints, not by identity. The accepting and
     * refusing lists are merged before comparing, so the split is ignored: accepted [A] with
     * refused [B] equals accepted [A, B] with refused []. player and attackedPlayer must be
     * non-null or a NullPointerException is thrown.
     */
    public boolean equals(Object o) {

        if (o instanceof PlayerTurn) {
            PlayerTurn pt = (PlayerTurn) o;

            if (player.getHitPoints() != pt.getPlayer().getHitPoints())
                return false;

            // player who has been attacked
            if (!attackedPlayer.equals(pt.getAttackedPlayer()))
                return false;
            if (success != pt.isSuccess())
                return false;

            // every player asked for support, whether they accepted or refused
            ArrayList<Player> l1 = new ArrayList<Player>();
            for (int i = 0; i < playersAcceptingSupport.size(); i++) {
                Player p = (Player) playersAcceptingSupport.get(i);
                l1.add(p);
            }
            for (int i = 0; i < playersRefusingSupport.size(); i++) {
                Player p = (Player) playersRefusingSupport.get(i);
                l1.add(p);
            }

            ArrayList<Player> l2 = new ArrayList<Player>();
            for (int i = 0; i < pt.getPlayersAcceptingSupport().size(); i++) {
                Player p = (Player) pt.getPlayersAcceptingSupport().get(i);
                l2.add(p);
            }
            for (int i = 0; i < pt.getPlayersRefusingSupport().size(); i++) {
                Player p = (Player) pt.getPlayersRefusingSupport().get(i);
                l2.add(p);
            }

            // Equal sizes plus containsAll on the merged lists decide the match, with containsAll
            // using Player.equals on each element.
            if (l1.size() != l2.size())
                return false;

            if (!l1.containsAll(l2))
                return false;

            return true;

        } else
            return false;
    }

    public String toString() {
        return player.toString();
    }

    /**
     * player and attackedPlayer stay null here; toString, print and equals dereference player, and
     * print and equals also attackedPlayer, so set both before those calls.
     */
    public PlayerTurn() {
        playersAcceptingSupport = new ArrayList();
        playersRefusingSupport = new ArrayList();
    }

    /**
     * Builds the whole report in one string, accepted players before refused ones, and writes it
     * with a single println.
     */
    public void print() {
        String s = player.toString() + " decided to attack " + attackedPlayer.toString() + "\n";
        s = s.concat("He ask support to : \n");
        Iterator it = playersAcceptingSupport.iterator();
        while (it.hasNext()) {
            Player p = (Player) it.next();
            s = s.concat(p.toString() + " (Accepted)\n");
        }

        it = playersRefusingSupport.iterator();
        while (it.hasNext()) {
            Player p = (Player) it.next();
            s = s.concat(p.toString() + " (Refused)\n");
        }

        System.out.println(s);

    }

    public Player getAttackedPlayer() {
        return attackedPlayer;
    }

    public void setAttackedPlayer(Player attackedPlayer) {
        this.attackedPlayer = attackedPlayer;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public ArrayList getPlayersAcceptingSupport() {
        return playersAcceptingSupport;
    }

    public void setPlayersAcceptingSupport(ArrayList playersAcceptingSupport) {
        this.playersAcceptingSupport = playersAcceptingSupport;
    }

    public ArrayList getPlayersRefusingSupport() {
        return playersRefusingSupport;
    }

    public void setPlayersRefusingSupport(ArrayList playersRefusingSupport) {
        this.playersRefusingSupport = playersRefusingSupport;
    }

    /**
     * Because the class implements Cloneable, Object.clone makes a shallow copy: the clone shares
     * the Player objects and both support lists with this record.
     */
    public PlayerTurn getClone() {
        try {
            return (PlayerTurn) clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
