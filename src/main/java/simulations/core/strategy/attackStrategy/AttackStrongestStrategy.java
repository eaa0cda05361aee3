package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;

import simulations.core.Player;
import simulations.core.history.Turn;

/*!
\class AttackStrongestStrategy 
\brief define the behaviour of a player who attacks the strongest 
other player, the one with the most hit points
\note players tied for the most hit points are all returned
*/
public class AttackStrongestStrategy extends AttackStrategy {

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the AttackStrongestStrategy
	*/
	public AttackStrongestStrategy() {
		name = "AttackStrongestStrategy";
		memoryParam = false;
		abr="3";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETPLAYERTOATTACK  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return the other players of playerList with the most hit points
	(all the other players but them in the negative case)
	*/
	public ArrayList getPlayerToAttack(Player player,ArrayList playerList) {
		// First pass: the highest hit points among the other players.
		float max = -Float.MAX_VALUE;
		// max starts at -Float.MAX_VALUE, not Float.MIN_VALUE, which is the smallest positive
		// float; this way zero or negative hit points can still be the maximum.
		for(int i=0;i<playerList.size();i++){
			Player p = (Player)playerList.get(i);
			if(!p.equals(player) && p.getHitPoints()>max)
				max = p.getHitPoints();
		}
		// Second pass: every other player at that maximum, or every other player below it when
		// negative is set.
		ArrayList l = new ArrayList();
		// With no other player max stays at -Float.MAX_VALUE and the list is empty, in the
		// negative case too.
		for(int i=0;i<playerList.size();i++){
			Player p = (Player)playerList.get(i);
			// Exact == holds because max is copied from one of these same values. Example with
			// others at 12, 12 and 7: normal returns both 12s, negative returns the 7.
			if(!p.equals(player) && (p.getHitPoints()==max)!=negative)
				l.add(p);
		}
		return l;
	} //End of getPlayerToAttack method

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATELASTTURN  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	public void updateLastTurn(Turn turn,Player player,ArrayList remainingPlayers) {
		// The hit points are read from playerList at each call, nothing to keep.
	} //End of the updateLastTurn method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETDESCRIPTION  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	public String getDescription() {
		if(negative)
			return "Attack strategy \nI attack the strongest player COMPLEMENTARY\n";
		else
			return "Attack strategy \nI attack the strongest player\n";
	} //End of the getDescription method

} //End of the AttackStrongestStrategy
