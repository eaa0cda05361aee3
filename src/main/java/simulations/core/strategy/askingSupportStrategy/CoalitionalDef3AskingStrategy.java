package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;

/**<br>Description : This asking strategy imply that the player asks players
* that are in his/her coalition (coalition definition 3). To calculate the client coalition, we use the last
* players turns. Memory is not used.<br>
*/
public class CoalitionalDef3AskingStrategy extends AskingStrategy {
    /**
     * coalition are recorded in an list of list of players
     */
    private ArrayList coalition;

    /**
     * The constructor sets inherited fields; abr "10" tags this strategy, and negative starts
     * false, so the positive list is returned until a caller changes it.
     */
    public CoalitionalDef3AskingStrategy() {
        name = "CoalitionalDef3AskingStrategy";
        negative = false;
        coalition = new ArrayList();
        memoryParam = false;
        abr = "10";
    }

    /**
     * get a description of the strategy and its implementation
     */
	public String getDescription () {
		return  "Asking strategy : I ask players\n" +
                        "that are in my coalition (definition 3)\n";
	}

    /**
     * get the list of players to ask support to
     * @param p player that is attacking
     * @param attacked player that is attacked
     * @param allPlayers ArrayList of all players in the game (useful if we ask for negative support)
     * @return list of players to ask for support
     */
    public ArrayList getPlayersToAskSupport(Player p, Player attacked, ArrayList allPlayers){
        ArrayList playersToAsk = new ArrayList();
        // calculate the players that are in the coalition
        Iterator i = coalition.iterator();
        while (i.hasNext()) {
            ArrayList coal = (ArrayList)i.next();
            Iterator i2 = coal.iterator();
            while (i2.hasNext()) {
                Player p2 = (Player)i2.next();
                if (!playersToAsk.contains(p2) && !p2.equals(p))
                    playersToAsk.add(p2);
            }
        }
        // With negative set, the result is the complement: every player in allPlayers outside the
        // coalition lists, again leaving out the attacker.
        if (negative) {
            // get all players that are not in the coalition to ask for negative support
            ArrayList playersToAskNeg = new ArrayList();
            for (int j=0; j<allPlayers.size(); j++) {
                Player p2 = (Player)allPlayers.get(j);
                if (!playersToAsk.contains(p2) && !p2.equals(p))
                    playersToAskNeg.add(p2);
            }
            return playersToAskNeg;
        }
        return playersToAsk;
    }

    /**
     * Memory is not used in this strategy (calculate my coalition with the last turn,
     * that is to say the actual state of the players)
     */
    public void updateLastTurn(Turn lastTurn, Player forPlayer, ArrayList allPlayers){
        // UPDATE THE LIST OF ALL COALITIONS OF THE PLAYERS
        ArrayList allcoalition = new ArrayList();
        for (int i=0; i<allPlayers.size(); i++){
            Player p1 = (Player)allPlayers.get(i);
            ArrayList coal = new ArrayList();
            coal.add((Player)p1.clone());
            for (int j=0; j<allPlayers.size(); j++){
                Player p2 = (Player)allPlayers.get(j);
                // Candidates are cloned, and later tests use contains/equals, so the lookups below
                // rely on Player.equals matching a clone to its original.
                if (!p2.equals(p1) && sameCoalition(p1, p2, lastTurn.getPlayersTurnsList()))
                    if (!coalitionContains(allcoalition, coal))
                        coal.add((Player)p2.clone());
            }
            // keep only the coalitions containing the player
            if (coal.contains(forPlayer))
                allcoalition.add(coal);
        }
        // delete all coalition of one player
        for (int i=0; i<allcoalition.size(); i++){
            ArrayList coal = (ArrayList)allcoalition.get(i);
            // Single-member lists come from players with no partner; removing at i and stepping i
            // back keeps the next element from being skipped.
            if (coal.size()<=1) {
                allcoalition.remove(i); i--;
            }
        }

        // choose the good coalition
        coalition.clear();
        for (int i=0; i<allcoalition.size(); i++) {
            ArrayList coal = (ArrayList)allcoalition.get(i);
            // A candidate is only a seed plus partners of the seed, so partners of the seed must
            // also be checked pairwise; coalitionContains drops the same set found from another
            // seed.
            if (isCoalition(coal, lastTurn.getPlayersTurnsList()) && !coalitionContains(coalition, coal))
                coalition.add(coal);
        }
    }

   /*---------------TOOL FUNCTIONS------------*/

   /**
    * says if two players are in the same coalition, based on the turns
    * according to coalition definition 3. Relation is symmetric
    * @param p1 Player player to test
    * @param p2 Player player to test
    * @param playersTurns ArrayList list of playerTurns to establish coalition link
    * @return true if p1 and p2 are in the same coalition
    */
    private boolean sameCoalition(Player p1, Player p2, ArrayList playersTurns) {
        // Both turns must be found in playersTurns; if either player has no turn, the checks below
        // dereference null and throw.
        PlayerTurn playerTurn1 = null;
        PlayerTurn playerTurn2 = null;
        // record the playerTurns of the two players
        Iterator i = playersTurns.iterator();
        while (i.hasNext()) {
            PlayerTurn pt = (PlayerTurn)i.next();
            if (pt.getPlayer().equals(p1)) {
                playerTurn1 = pt;
                continue;
            }
            if (pt.getPlayer().equals(p2)) {
                playerTurn2 = pt;
                continue;
            }
        }
        // definition 2
        if (playerTurn1.getAttackedPlayer().equals(p2))
            return false;
        if (playerTurn2.getAttackedPlayer().equals(p1))
            return false;
        // Both players must have accepted each other's support; a one-way acceptance is not
        // enough.
        if (!playerTurn1.getPlayersAcceptingSupport().contains(p2))
            return false;
        if (!playerTurn2.getPlayersAcceptingSupport().contains(p1))
            return false;
        // Either player accepting support in an attack on the other breaks the link, whoever the
        // attacker is.
        i = playersTurns.iterator();
        while (i.hasNext()) {
            PlayerTurn pt = (PlayerTurn)i.next();
            if (pt.getAttackedPlayer().equals(p1)) {
                Iterator i2 = pt.getPlayersAcceptingSupport().iterator();
                while (i2.hasNext()) {
                    Player p = (Player)i2.next();
                    if (p.equals(p2))
                        return false;
                }
                continue;
            }
            if (pt.getAttackedPlayer().equals(p2)) {
                Iterator i2 = pt.getPlayersAcceptingSupport().iterator();
                while (i2.hasNext()) {
                    Player p = (Player)i2.next();
                    if (p.equals(p1))
                        return false;
                }
                continue;
            }
        }
        return true;
    }
    /**
    * says if a coalition is in the same coalition as a player,
    * according to coalition definition 3
    * @param coal ArrayList coalition to test
    * @param p Player player to test
    * @param playerTurns ArrayList list of playerTurns to establish coalition link
    * @return true if p is in the same coalition as coal
    */
    private boolean sameCoalition(ArrayList coal, Player p, ArrayList playerTurns) {
        Iterator i = coal.iterator();
        while (i.hasNext()) {
            Player p2 = (Player)i.next();
            if (!sameCoalition(p2, p, playerTurns)) {
                return false;
            }
        }
        return true;
    }
    /**
    * says if the ArrayList coal is a coalition
    */
    private boolean isCoalition(ArrayList coal, ArrayList playerTurns) {
        // Each member is taken out in turn and checked against all the others, then put back at
        // the same index, so the list order is unchanged on both true and false.
        int index = 0;
        for (int i=0; i<coal.size(); i++) {
            Player p = (Player)coal.remove(index);
            if (!sameCoalition(coal, p, playerTurns)) {
                coal.add(index, p); // restore the list
                return false;
            }
            coal.add(index, p); // restore the list
            index++;
        }
        return true;
    }
    /**
    * tool function, checks if a coalition is already recorded
    * @param col ArrayList of already recorded coalitions
    * @param coal ArrayList coalition to test
    * @return true if the coalition is already recorded
    */
    private boolean coalitionContains(ArrayList col, ArrayList coal){
        // Lists are compared as sets: same size plus containsAll, so order is ignored, e.g. [A,B]
        // matches [B,A].
        for(int i=0; i<col.size(); i++){
            ArrayList c = (ArrayList)col.get(i);
            if (c.size()==coal.size() && c.containsAll(coal))
                return true;
        }
        return false;
    }
}
