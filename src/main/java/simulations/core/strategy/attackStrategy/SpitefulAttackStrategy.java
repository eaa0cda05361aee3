/*
 * Keeps a list of players who attacked this player, each with a countdown of turns left before it
 * is forgotten. After each turn, updateLastTurn lowers every countdown by one, then resets or adds
 * the entries for this turn's attackers with the full memory value, and finally drops entries that
 * reached zero or whose player is no longer among the remaining players. getPlayerToAttack reads
 * that list: it returns the remembered attackers, or in negative mode every other player who is
 * not remembered.
 */
package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;
import simulations.core.strategy.PlayerIntElement;

/*!
\class SpitefulAttackStrategy 
\brief define the behaviour of a player who attacks players 
which attacked him during the memory past turns
\note if the attacker is dead, the vengeance is over
*/
public class SpitefulAttackStrategy extends AttackStrategy {

	/*---------------------------------------------------------------------------*/
	/*---------------------------  ATTRIBUTES  ----------------------------------*/
	/*---------------------------------------------------------------------------*/
	private ArrayList attackList;

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the SpitefulAttackStrategy
	*/
	public SpitefulAttackStrategy() {
		// Each element is a PlayerIntElement pairing an attacker with its remaining turns;
		// containsPlayer keeps at most one element per attacker.
		attackList = new ArrayList();
		name = "SpitefulAttackStrategy";
		memoryParam = true;
		abr="15";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETPLAYERTOATTACK  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	public ArrayList getPlayerToAttack(Player player,ArrayList playerList) {
		//return players in the attack list
		ArrayList l = new ArrayList();
		Iterator it = attackList.iterator();
		while(it.hasNext())
			l.add(((PlayerIntElement)it.next()).getPlayer());
		//case negative
		if(negative){
			ArrayList l2 = new ArrayList();
			// Complement of the remembered attackers, leaving out the player itself.
			it = playerList.iterator();
			while(it.hasNext()){
				Player p = (Player)it.next();
				if(!p.equals(player) && !l.contains(p))
					l2.add(p);
			}
			return l2;
		}
		//case classical
		else{
			// Can be empty when nobody attacked this player within the memory window.
			return l;
		}
	}

	/*---------------------------------------------------------------------------*/
	/*---------------------------  CONTAINSPLAYER  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return true if 'p' is already in the attacks list
	*/
	private boolean containsPlayer(Player p) {
		for(int i = 0;i<attackList.size();i++)
			if(((PlayerIntElement)attackList.get(i)).getPlayer().equals(p))
				return true;
		return false;
	}

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATEPLAYERMEMORY  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	private void updatePlayerMemory(Player p){
		// Only the first match is reset, which is enough because updateLastTurn adds an attacker
		// only when containsPlayer finds none.
		for(int i=0;i<attackList.size();i++){
			PlayerIntElement elt=(PlayerIntElement)attackList.get(i);
			if(elt.getPlayer().equals(p)){
				elt.setNb(memory);
				break;
			}
		}
	}

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATELASTTURN  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	public void updateLastTurn(Turn turn,Player player,ArrayList remainingPlayers) {
		//update the players to take into account
		for(int i=0;i<attackList.size();i++){
			// Lowering every counter before this turn's attacks are read lets a fresh attacker
			// keep the full memory. With memory=2, an attack in turn 1 gives 2, no attack in turn
			// 2 gives 1, and turn 3 gives 0, so the entry is removed then.
			PlayerIntElement elt=(PlayerIntElement)attackList.get(i);
			elt.setNb(elt.getNb()-1);
		}
		Iterator it=turn.getPlayersTurnsList().iterator();
		while(it.hasNext()){
			PlayerTurn pt=(PlayerTurn)it.next();
			if(pt.getAttackedPlayer().equals(player)){
				if(containsPlayer(pt.getPlayer()))
					updatePlayerMemory(pt.getPlayer());
				else
					attackList.add(new PlayerIntElement(pt.getPlayer(),memory));
			}
		}
		for(int i=0;i<attackList.size();i++){
			PlayerIntElement elt=null;
			try{
				elt=(PlayerIntElement)attackList.get(i);
			}
			catch(IndexOutOfBoundsException ex){
				continue;
			}
			// With memory 0, a new attacker is stored at 0 and removed in this same pass, so it is
			// never returned.
			if(elt.getNb()==0){
				attackList.remove(i);
				// Stepping back keeps the element that shifted into slot i from being skipped.
				i--;
			}
			else if(!remainingPlayers.contains(elt.getPlayer())){
				//the player has been killed
				attackList.remove(i);
				i--;
			}
		}
	}

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETDESCRIPTION  ------------------------------*/
	/*---------------------------------------------------------------------------*/
	public String getDescription() {
		// The memory value is shown, with COMPLEMENTARY added in negative mode.
		if(negative)
			return "Attack strategy \nI attack the players that have attacked me \n"+
			"memory="+this.memory+" COMPLEMENTARY\n";
		else
			return "Attack strategy \nI attack the players that have attacked me \n"+
			"memory="+this.memory+"\n";
	}

} //End of the SpitefulAttackStrategy
