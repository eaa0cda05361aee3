package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.Turn;

/*!
\class AttackStrongestThanMeStrategy 
\brief define the behaviour of a player who attacks every player 
stronger than him, i.e. with strictly more hit points
\note a player with as many hit points as him is not a target
*/
public class AttackStrongestThanMeStrategy extends AttackStrategy {

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the AttackStrongestThanMeStrategy
	*/
	public AttackStrongestThanMeStrategy() {
		name = "AttackStrongestThanMeStrategy";
		memoryParam = false;
		abr="4";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETPLAYERTOATTACK  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return the other players of playerList with more hit points than the player
	(the other players with as many or fewer hit points in the negative case)
	*/
	public ArrayList getPlayerToAttack(Player player,ArrayList playerList) {
		ArrayList l = new ArrayList();
		// The result keeps playerList order; with no other player it is empty in both cases.
		Iterator it = playerList.iterator();
		while(it.hasNext()){
			Player p = (Player)it.next();
			// The player is excluded first because in the negative case its own equal hit points
			// would make it a target. Example with 10 hit points and others at 15, 10 and 5:
			// normal returns 15, negative returns 10 and 5.
			if(!p.equals(player) && (p.getHitPoints()>player.getHitPoints())!=negative)
				l.add(p);
		}
		return l;
	} //End of getPlayerToAttack method

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATELASTTURN  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	public void updateLastTurn(Turn turn,Player player,ArrayList remainingPlayers) {
		// The hit points are read from the arguments at each call, nothing to keep.
	} //End of the updateLastTurn method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETDESCRIPTION  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	public String getDescription() {
		if(negative)
			return "Attack strategy \nI attack the players stronger than me COMPLEMENTARY\n";
		else
			return "Attack strategy \nI attack the players stronger than me\n";
	} //End of the getDescription method

} //End of the AttackStrongestThanMeStrategy
