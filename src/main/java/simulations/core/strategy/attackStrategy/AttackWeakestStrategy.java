package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;

import simulations.core.Player;
import simulations.core.history.Turn;

/*!
\class AttackWeakestStrategy 
\brief define the behaviour of a player who attacks the weakest 
other player, the one with the fewest hit points
\note players tied for the fewest hit points are all returned
*/
public class AttackWeakestStrategy extends AttackStrategy {

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the AttackWeakestStrategy
	*/
	public AttackWeakestStrategy() {
		name = "AttackWeakestStrategy";
		memoryParam = false;
		abr="7";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETPLAYERTOATTACK  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return the other players of playerList with the fewest hit points
	(all the other players but them in the negative case)
	*/
	public ArrayList getPlayerToAttack(Player player,ArrayList playerList) {
		// First pass: the highest hit points among the other players.
		float min = Float.MAX_VALUE;
		// min starts at Float.MAX_VALUE, so the first other player always lowers it. It is left
		// there only when playerList holds no other player, and the result is then empty.
		for(int i=0;i<playerList.size();i++){
			Player p = (Player)playerList.get(i);
			// The player itself is skipped, so its own hit points never set the minimum, even when
			// it is the weakest.
			if(!p.equals(player) && p.getHitPoints()<min)
				min = p.getHitPoints();
		}
		// Second pass: every other player at that minimum, or every other player above it when
		// negative is set.
		ArrayList l = new ArrayList();
		for(int i=0;i<playerList.size();i++){
			Player p = (Player)playerList.get(i);
			// Ties are compared exactly, which holds because min was copied from these same
			// values. E.g. hit points {B:3, C:3, D:5} give B and C, or D alone when negative is
			// set.
			if(!p.equals(player) && (p.getHitPoints()==min)!=negative)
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
			return "Attack strategy \nI attack the weakest player COMPLEMENTARY\n";
		else
			return "Attack strategy \nI attack the weakest player\n";
	} //End of the getDescription method

} //End of the AttackWeakestStrategy
