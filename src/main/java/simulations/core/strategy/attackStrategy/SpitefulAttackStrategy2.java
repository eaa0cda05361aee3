package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;
import simulations.core.strategy.PlayerIntElement;

/*!
\class SpitefulAttackStrategy2 
\brief define the behaviour of a player who attacks players 
which attacked him during the memory past turns, directly or
indirectly (by accepting to support an attack on him)
\note if the attacker is dead, the vengeance is over
*/
public class SpitefulAttackStrategy2 extends AttackStrategy {

	/*---------------------------------------------------------------------------*/
	/*---------------------------  ATTRIBUTES  ----------------------------------*/
	/*---------------------------------------------------------------------------*/
	private ArrayList attackList;

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the SpitefulAttackStrategy2
	*/
	public SpitefulAttackStrategy2() {
		// Each entry pairs an attacker or a supporter of an attacker with the number of turns
		// left before it is forgiven.
		attackList = new ArrayList();
		name = "SpitefulAttackStrategy2";
		memoryParam = true;
		abr="16";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETPLAYERTOATTACK  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return the other players of playerList in the attack list
	(the other players not in it in the negative case)
	*/
	public ArrayList getPlayerToAttack(Player player,ArrayList playerList) {
		ArrayList l = new ArrayList();
		Iterator it = playerList.iterator();
		while(it.hasNext()){
			Player p = (Player)it.next();
			// In the negative case every other player who has not attacked recently, directly or
			// indirectly, is a target; the player itself is never listed.
			if(!p.equals(player) && containsPlayer(p)!=negative)
				l.add(p);
		}
		return l;
	} //End of getPlayerToAttack method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  CONTAINSPLAYER  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return true if 'p' is already in the attacks list
	*/
	private boolean containsPlayer(Player p) {
		// Linear search by equals. rememberPlayer keeps at most one entry per player, so the first
		// match is the only one.
		for(int i = 0;i<attackList.size();i++)
			if(((PlayerIntElement)attackList.get(i)).getPlayer().equals(p))
				return true;
		return false;
	}

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATEPLAYERMEMORY  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	private void updatePlayerMemory(Player p){
		// Renewing the count instead of adding an entry keeps one entry per attacker.
		for(int i=0;i<attackList.size();i++){
			PlayerIntElement elt=(PlayerIntElement)attackList.get(i);
			if(elt.getPlayer().equals(p)){
				// The count is reset to memory, not increased, so repeated attacks never extend
				// the vengeance beyond memory turns after the last one.
				elt.setNb(memory);
				break;
			}
		}
	}

	/*---------------------------------------------------------------------------*/
	/*---------------------------  REMEMBERPLAYER  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief add 'p' to the attack list with the full memory, or renew its count
	*/
	private void rememberPlayer(Player p){
		// Called for the attacker and for each supporter, so a player who both attacks and
		// supports in the same turn still has a single entry.
		if(containsPlayer(p))
			updatePlayerMemory(p);
		else
			attackList.add(new PlayerIntElement(p,memory));
	}

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATELASTTURN  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	public void updateLastTurn(Turn turn,Player player,ArrayList remainingPlayers) {
		//update the players to take into account
		for(int i=0;i<attackList.size();i++){
			// Counts down before this turn's attacks are recorded, so a fresh attacker keeps the
			// full memory. With memory=3, a player attacking once is targeted for the next three
			// turns.
			PlayerIntElement elt=(PlayerIntElement)attackList.get(i);
			// Every entry loses one turn, including the ones renewed below.
			elt.setNb(elt.getNb()-1);
		}
		Iterator it=turn.getPlayersTurnsList().iterator();
		while(it.hasNext()){
			PlayerTurn pt=(PlayerTurn)it.next();
			// Only attacks on this player count.
			if(pt.getAttackedPlayer().equals(player)){
				// Whether the attack succeeded is not checked; failed attacks are remembered too.
				rememberPlayer(pt.getPlayer());
				// Players who accepted to support the attacker are remembered as indirect
				// attackers, with the same reset rule as the attacker.
				Iterator it2=pt.getPlayersAcceptingSupport().iterator();
				while(it2.hasNext())
					rememberPlayer((Player)it2.next());
			}
		}
		// Pruning after recording keeps the attackers renewed this turn. With memory=0, an entry
		// is added at 0 and dropped at once, so nobody is ever targeted.
		for(int i=0;i<attackList.size();i++){
			PlayerIntElement elt=null;
			try{
				elt=(PlayerIntElement)attackList.get(i);
			}
			catch(IndexOutOfBoundsException ex){
				continue;
			}
			// A count of 0 ends the vengeance.
			if(elt.getNb()==0){
				attackList.remove(i);
				// Steps back after a removal so the shifted element is not skipped.
				i--;
			}
			else if(!remainingPlayers.contains(elt.getPlayer())){
				//the player has been killed
				attackList.remove(i);
				// Attackers no longer among the remaining players are dropped, even when turns
				// remain on their count.
				i--;
			}
		}
	}

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETDESCRIPTION  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	public String getDescription() {
		if(negative)
			return "Attack strategy \nI attack the players that have attacked me \n"+
			"directly and indirectly memory="+this.memory+" COMPLEMENTARY\n";
		else
			return "Attack strategy \nI attack the players that have attacked me \n"+
			"directly and indirectly memory="+this.memory+"\n";
	}

} //End of the SpitefulAttackStrategy2
