package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;
import simulations.core.strategy.PlayerIntElement;

/*!
\class AttackAttackedPlayersStrategy2 
\brief define the behaviour of a player who attacks the players 
that were attacked during the memory past turns
\note a dead player is forgotten; the player itself is never a target
*/
public class AttackAttackedPlayersStrategy2 extends AttackStrategy {

	/*---------------------------------------------------------------------------*/
	/*---------------------------  ATTRIBUTES  ----------------------------------*/
	/*---------------------------------------------------------------------------*/
	private ArrayList attackedList;

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the AttackAttackedPlayersStrategy2
	*/
	public AttackAttackedPlayersStrategy2() {
		// Each entry pairs an attacked player with the number of turns left before it is forgotten.
		attackedList = new ArrayList();
		name = "AttackAttackedPlayersStrategy2";
		memoryParam = true;
		abr="2";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETPLAYERTOATTACK  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return the other players of playerList attacked during the memory past turns
	(the other players not remembered in the negative case)
	*/
	public ArrayList getPlayerToAttack(Player player,ArrayList playerList) {
		// Before the first updateLastTurn nothing is remembered: nobody is returned, or every
		// other player when negative.
		ArrayList l = new ArrayList();
		Iterator it = playerList.iterator();
		while(it.hasNext()){
			Player p = (Player)it.next();
			// negative swaps the remembered players and the others; the player itself is left
			// out in both cases, even when it was attacked.
			if(!p.equals(player) && containsPlayer(p)!=negative)
				l.add(p);
		}
		return l;
	} //End of getPlayerToAttack method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  CONTAINSPLAYER  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return true if 'p' is already in the attacked list
	*/
	private boolean containsPlayer(Player p) {
		// Matched by name through Player.equals, so a stored clone matches the live player.
		for(int i = 0;i<attackedList.size();i++)
			if(((PlayerIntElement)attackedList.get(i)).getPlayer().equals(p))
				return true;
		return false;
	}

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATEPLAYERMEMORY  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	private void updatePlayerMemory(Player p){
		// Renewing the count instead of adding an entry keeps one entry per attacked player.
		for(int i=0;i<attackedList.size();i++){
			PlayerIntElement elt=(PlayerIntElement)attackedList.get(i);
			if(elt.getPlayer().equals(p)){
				elt.setNb(memory);
				// Stops at the first match; updateLastTurn keeps one entry per player, so there is
				// no second.
				break;
			}
		}
	}

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATELASTTURN  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	public void updateLastTurn(Turn turn,Player player,ArrayList remainingPlayers) {
		// Counts down before this turn's attacks are recorded, so a player attacked now keeps
		// the full memory.
		for(int i=0;i<attackedList.size();i++){
			PlayerIntElement elt=(PlayerIntElement)attackedList.get(i);
			// With memory 3, a player attacked once is stored at 3, counted down to 2, 1 and 0 on
			// the next three calls and dropped at 0, so it stays a target for three turns.
			elt.setNb(elt.getNb()-1);
		}
		Iterator it=turn.getPlayersTurnsList().iterator();
		while(it.hasNext()){
			Player p=((PlayerTurn)it.next()).getAttackedPlayer();
			// A player attacked twice in one turn is added on the first attack and renewed on the
			// second, so it keeps a single entry. memory is read here, so a changed value applies
			// only to entries added or renewed afterwards.
			if(containsPlayer(p))
				updatePlayerMemory(p);
			else
				attackedList.add(new PlayerIntElement((Player)p.clone(),memory));
		}
		for(int i=0;i<attackedList.size();i++){
			// remainingPlayers.contains uses Player.equals, so names decide who is still alive.
			// With memory 0 a new entry is dropped in the same call and nothing is remembered.
			PlayerIntElement elt=(PlayerIntElement)attackedList.get(i);
			// A count of 0 ends the memory, and a dead player is dropped at once.
			if(elt.getNb()==0 || !remainingPlayers.contains(elt.getPlayer())){
				attackedList.remove(i);
				// Steps back after a removal so the shifted element is not skipped.
				i--;
			}
		}
	} //End of the updateLastTurn method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETDESCRIPTION  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	public String getDescription() {
		if(negative)
			return "Attack strategy \nI attack the players that have been attacked \n"+
			"memory="+this.memory+" COMPLEMENTARY\n";
		else
			return "Attack strategy \nI attack the players that have been attacked \n"+
			"memory="+this.memory+"\n";
	} //End of the getDescription method

} //End of the AttackAttackedPlayersStrategy2
