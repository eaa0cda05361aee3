package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;

/*!
\class AttackTheMostAttackedPlayerStrategy 
\brief define the behaviour of a player who attacks the player 
that the most attacks of the last turn aimed at
\note attacks on the player itself are not counted; players tied for
the most attacks are all returned; nobody is returned before the first
turn or when no other player was attacked
*/
public class AttackTheMostAttackedPlayerStrategy extends AttackStrategy {

	/*---------------------------------------------------------------------------*/
	/*---------------------------  ATTRIBUTES  ----------------------------------*/
	/*---------------------------------------------------------------------------*/
	// The attacked player of every attack of the last turn, once per attack.
	private ArrayList attackedList;

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the AttackTheMostAttackedPlayerStrategy
	*/
	public AttackTheMostAttackedPlayerStrategy() {
		attackedList = new ArrayList();
		name = "AttackTheMostAttackedPlayerStrategy";
		memoryParam = false;
		abr="5";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETPLAYERTOATTACK  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return the other players of playerList attacked the most during the last turn
	(all the other players but them in the negative case)
	*/
	public ArrayList getPlayerToAttack(Player player,ArrayList playerList) {
		// Counts the attacks on each other player; the player itself keeps 0, so it never
		// sets the maximum.
		int[] nbAttacks = new int[playerList.size()];
		// nbAttacks is indexed like playerList, so nbAttacks[i] counts the attacks on the i-th
		// player.
		int max = 0;
		// Only players in playerList are counted; a player attacked last turn but gone from the
		// list is ignored.
		for(int i=0;i<playerList.size();i++){
			Player p = (Player)playerList.get(i);
			if(p.equals(player))
				continue;
			// The stored entries are clones; equality by name matches them to the live players.
			Iterator it = attackedList.iterator();
			while(it.hasNext())
				if(it.next().equals(p))
					nbAttacks[i]++;
			if(nbAttacks[i]>max)
				max = nbAttacks[i];
		}
		// A maximum of 0 means no other player was attacked: nobody is a target (everybody
		// else in the negative case).
		ArrayList l = new ArrayList();
		for(int i=0;i<playerList.size();i++){
			Player p = (Player)playerList.get(i);
			// Example: last turn A was attacked twice, B once and the player itself once; its own
			// count is skipped, so max is 2 and A is returned; negative returns B and every other
			// player with a lower count.
			if(!p.equals(player) && (max>0 && nbAttacks[i]==max)!=negative)
				l.add(p);
		}
		return l;
	} //End of getPlayerToAttack method

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATELASTTURN  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	public void updateLastTurn(Turn turn,Player player,ArrayList remainingPlayers) {
		// Only the turn just played is kept.
		attackedList.clear();
		Iterator it = turn.getPlayersTurnsList().iterator();
		while(it.hasNext()){
			PlayerTurn pt = (PlayerTurn)it.next();
			// Repeats are kept, unlike AttackAttackedPlayersStrategy, because each player's count
			// comes from how often it appears.
			attackedList.add((Player)pt.getAttackedPlayer().clone());
		}
	} //End of the updateLastTurn method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETDESCRIPTION  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	public String getDescription() {
		if(negative)
			return "Attack strategy \nI attack the most attacked player\nof the last turn COMPLEMENTARY\n";
		else
			return "Attack strategy \nI attack the most attacked player\nof the last turn\n";
	} //End of the getDescription method

} //End of the AttackTheMostAttackedPlayerStrategy
