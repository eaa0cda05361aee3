package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;

/*!
\class CoalitionalDef2AttackStrategy 
\brief define the behaviour of a player who attacks players 
that are not in its coalition (coalition are determined by a definition
of the coalition concept)

More precisely, two players are in the same coalition if none of them
attacks the other and none of them is in the support list of a player
attacking the other

Coalitions of only one player are not kept

\note the player is considered to be in its coalition
*/
public class CoalitionalDef2AttackStrategy extends AttackStrategy {

	private ArrayList coalition;

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the CoalitionalDef2AttackStrategy
	*/
	public CoalitionalDef2AttackStrategy() {
		name = "CoalitionalDef2AttackStrategy";
		negative = false;
		coalition = new ArrayList();
		memoryParam = false;
		abr="11";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETDESCRIPTION  ------------------------------*/
	/*---------------------------------------------------------------------------*/

	public String getDescription() {
		return "Attack strategy : I attack players\nthat are not in my coalition (definition 2)\n";
	} //End of the getDescription method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETPLAYERTOATTACK  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief return the players that are not in the coalition
	(the players of the coalition in the negative case)
	*/
	public ArrayList getPlayerToAttack(Player player,ArrayList playerList) {
		// Collects every other member of the kept coalitions, each once, even when a player
		// appears in several coalitions.
		ArrayList l=new ArrayList();
		Iterator it=coalition.iterator();
		while(it.hasNext()){
			ArrayList l2=(ArrayList)it.next();
			Iterator it2=l2.iterator();
			while(it2.hasNext()){
				Player p=(Player)it2.next();
				// The player itself is never returned, so it cannot be told to attack itself.
				if(!l.contains(p) && !p.equals(player))
					l.add(p);
			}
		}
		// In the negative case the coalition partners themselves are the targets.
		if(negative)
			return l;
		else{
			// Otherwise the targets are every listed player outside the coalitions, excluding the
			// player itself.
			ArrayList l2=new ArrayList();
			for(int i=0;i<playerList.size();i++){
				Player p=(Player)playerList.get(i);
				if(!l.contains(p) && !p.equals(player))
					l2.add(p);
			}
			return l2;
		}
	} //End of getPlayerToAttack method

	/*---------------------------------------------------------------------------*/
	/*--------------------------  UPDATELASTTURN  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	public void updateLastTurn(Turn turn,Player player,ArrayList remainingPlayers) {
		//get the coalitions
		ArrayList l=new ArrayList();
		// Each remaining player seeds one candidate coalition, which is grown greedily in list
		// order by adding players compatible with the seed.
		for(int i=0;i<remainingPlayers.size();i++){
			Player p1=(Player)remainingPlayers.get(i);
			ArrayList l2=new ArrayList();
			// Members are stored as clones, so the later contains and containsAll checks rely on
			// Player equality, not identity.
			l2.add((Player)p1.clone());
			for(int j=0;j<remainingPlayers.size();j++){
				Player p2=(Player)remainingPlayers.get(j);
				// A candidate stops growing once it matches, as a set, a coalition already kept
				// from an earlier seed.
				if(!p2.equals(p1) && 
				   sameCoalition(p1,p2,turn.getPlayersTurnsList()) &&
				   !coalitionContains(l,l2))
					l2.add((Player)p2.clone());
			}
			//l2 is the coalition of player p1
			//we keep it if we are in
			if(l2.contains(player))
				l.add(l2);
		}
		//remove coalition of size<=1
		for(int i=0;i<l.size();i++){
			// Only candidates holding the player were kept, so a size of 1 means the player is
			// alone.
			ArrayList l2=(ArrayList)l.get(i);
			if(l2.size()<=1){
				l.remove(i);
				// Steps back after a removal so the element shifted into slot i is not skipped.
				i--;
			}
		}
		//verify that they are still the good coalition
		coalition.clear();
		for(int i=0;i<l.size();i++){
			ArrayList l2=(ArrayList)l.get(i);
			// Greedy growth only checks members against the seed, so every pair is checked again
			// here; duplicates with the same members are dropped.
			if(isCoalition(l2,turn.getPlayersTurnsList()) &&
			   !coalitionContains(coalition,l2))
				coalition.add(l2);
		}
	} //End of the updateLastTurn method

	/*---------------------------------------------------------------------------*/
	/*--------------------------  SAMECOALITION  --------------------------------*/
	/*---------------------------------------------------------------------------*/
	protected boolean sameCoalition(Player p1,Player p2,ArrayList l){
		//get the turns of the two players
		PlayerTurn pt1=null,pt2=null;
		// Both players must have a turn in l; pt1 and pt2 are dereferenced without a null check.
		Iterator it=l.iterator();
		while(it.hasNext()){
			PlayerTurn pt=(PlayerTurn)it.next();
			if(pt.getPlayer().equals(p1))
				pt1=pt;
			else if(pt.getPlayer().equals(p2))
				pt2=pt;
		}
		//if p1 attack p2, they don't belong to the same coalition
		if(pt1.getAttackedPlayer().equals(p2))
			return false;
		//same consideration for p2
		if(pt2.getAttackedPlayer().equals(p1))
			return false;
		//verify that none of them is in the support list of a player attacking the other
		it=l.iterator();
		// Any player attacking one of the two while listing the other as accepting support
		// separates them.
		while(it.hasNext()){
			PlayerTurn pt=(PlayerTurn)it.next();
			if(pt.getAttackedPlayer().equals(p1)){
				Iterator it2=pt.getPlayersAcceptingSupport().iterator();
				while(it2.hasNext()){
					Player p=(Player)it2.next();
					if(p.equals(p2))
						return false;
				}
			}
			else if(pt.getAttackedPlayer().equals(p2)){
				Iterator it2=pt.getPlayersAcceptingSupport().iterator();
				while(it2.hasNext()){
					Player p=(Player)it2.next();
					if(p.equals(p1))
						return false;
				}
			}
		}
		//yes they belong to the same coalition
		return true;
	} //End of the sameCoalition method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  SAMECOALITION  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	private boolean sameCoalition(ArrayList coal,Player p,ArrayList l){
		// True only if p is compatible with every player in coal; an empty coal gives true.
		Iterator it=coal.iterator();
		while(it.hasNext()){
			Player p2=(Player)it.next();
			if(!sameCoalition(p2,p,l))
				return false;
		}
		return true;
	} //End of the sameCoalition method

	/*---------------------------------------------------------------------------*/
	/*-----------------------------  ISCOALITION  -------------------------------*/
	/*---------------------------------------------------------------------------*/
	private boolean isCoalition(ArrayList coal,ArrayList l){
		//verify that every player is in the same coalition as all the others
		int i=0;
		// Each member is taken out so it is compared only with the others, then put back at the
		// same index so the caller's list keeps its order.
		for(int j=0;j<coal.size();j++){
			Player p=(Player)coal.remove(i);//remove the i-th one
			if(!sameCoalition(coal,p,l)){
				// Restores the member before returning early, leaving coal as it was given.
				coal.add(i,p);//to restore the list
				return false;
			}
			coal.add(i,p);//to restore the list
			i++;
		}
		return true;
	} //End of the isCoalition method

	/*---------------------------------------------------------------------------*/
	/*---------------------------  COALITIONCONTAINS  ---------------------------*/
	/*---------------------------------------------------------------------------*/
	private boolean coalitionContains(ArrayList list,ArrayList l){
		for(int i=0;i<list.size();i++){
			ArrayList l2=(ArrayList)list.get(i);
			// Same size plus containsAll means the same members in any order, assuming no list
			// holds a duplicate.
			if(l2.size()==l.size() && l2.containsAll(l))
				return true;
		}
		return false;
	} //End of the coalitionContains method

} //End of the CoalitionalDef2AttackStrategy
