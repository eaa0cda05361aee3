package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;

/*!
\class AttackAttackedPlayersStrategy 
\brief define the behaviour of a player who attacks the players 
that were attacked during the last turn
\note only the last turn counts (no memory); the player itself is never a target
*/
public class AttackAttackedPlayersStrategy extends AttackStrategy {

	/*---------------------------------------------------------------------------*/
	/*---------------------------  ATTRIBUTES  ----------------------------------*/
	/*---------------------------------------------------------------------------*/
	// The players attacked during the last turn, each once.
	private ArrayList attackedList;

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the AttackAttackedPlayersStrategy
	*/
	public AttackAttackedPlayersStrategy() {
		attackedList = new ArrayList();
		name = "AttackAttackedPlayersStrategy";
		memoryParam = false;
		abr="1";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETPLAYERTOATTACK  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return the other players of playerList attacked during the last turn
	(the other players not attacked in the negative case)
	*/
	public ArrayList getPlayerToAttack(Player player,ArrayList playerList) {
		// Before the first updateLastTurn the list is empty: nobody is returned, or every other
		// player when negative.
		ArrayList l = new ArrayList();
		Iterator it = playerList.iterator();
		while(it.hasNext()){
			Player p = (Player)it.next();
			// A player attacked last turn is a target, unless negative is set, which swaps the
			// two groups; the player itself is left out in both cases.
			if(!p.equals(player) && attackedList.contains(p)!=negative)
				l.add(p);
		}
		return l;
	} //End of getPlayerToAttack method

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATELASTTURN  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	public void updateLastTurn(Turn turn,Player player,ArrayList remainingPlayers) {
		// Only the turn just played is kept, so the previous one is forgotten.
		attackedList.clear();
		// Attacks by or on this player are recorded too; an attack on itself is filtered out later
		// by getPlayerToAttack.
		Iterator it = turn.getPlayersTurnsList().iterator();
		while(it.hasNext()){
			// A player killed this turn stays listed here but is returned only while playerList
			// still holds it.
			Player p = ((PlayerTurn)it.next()).getAttackedPlayer();
			// contains goes through Player.equals, so a player attacked by several players is
			// recorded once, by name. The clone keeps this moment's hit points; only its name
			// counts later.
			if(!attackedList.contains(p))
				attackedList.add((Player)p.clone());
		}
	} //End of the updateLastTurn method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETDESCRIPTION  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	public String getDescription() {
		if(negative)
			return "Attack strategy \nI attack the players that have been attacked\nduring the last turn COMPLEMENTARY\n";
		else
			return "Attack strategy \nI attack the players that have been attacked\nduring the last turn\n";
	} //End of the getDescription method

} //End of the AttackAttackedPlayersStrategy
