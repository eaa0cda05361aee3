package simulations.core.strategy.attackStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;

/*!
\class CoalitionalDef1AttackStrategy 
\brief define the behaviour of a player who attacks players 
that are not in its coalition (coalition are determined by a definition
of the coalition concept)

More precisely, two players are in the same coalition if none of them
attacks the other directly (supporting an attack on the other does not
separate them)

Coalitions are built as in CoalitionalDef2AttackStrategy, with this
pairwise test
*/
public class CoalitionalDef1AttackStrategy extends CoalitionalDef2AttackStrategy {

	/*---------------------------------------------------------------------------*/
	/*----------------------------- CONSTRUCTOR ---------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*!
	\brief constructor of the CoalitionalDef1AttackStrategy
	*/
	public CoalitionalDef1AttackStrategy() {
		// The superclass constructor has already run, so only name and abr differ from
		// CoalitionalDef2AttackStrategy.
		name = "CoalitionalDef1AttackStrategy";
		abr="10";
	} //End of the CONSTRUCTOR

	/*---------------------------------------------------------------------------*/
	/*---------------------------  GETDESCRIPTION  ------------------------------*/
	/*---------------------------------------------------------------------------*/

	public String getDescription() {
		return "Attack strategy : I attack players\nthat are not in my coalition (definition 1)\n";
	} //End of the getDescription method

	/*---------------------------------------------------------------------------*/
	/*--------------------------  SAMECOALITION  --------------------------------*/
	/*---------------------------------------------------------------------------*/
	protected boolean sameCoalition(Player p1,Player p2,ArrayList l){
		//get the turns of the two players
		PlayerTurn pt1=null,pt2=null;
		// Both p1 and p2 are expected to have a turn in l, as both are read below. If a player has
		// several turns in l, the last one is kept.
		Iterator it=l.iterator();
		while(it.hasNext()){
			PlayerTurn pt=(PlayerTurn)it.next();
			if(pt.getPlayer().equals(p1))
				pt1=pt;
			else if(pt.getPlayer().equals(p2))
				pt2=pt;
		}
		//if one attacks the other, they don't belong to the same coalition
		if(pt1.getAttackedPlayer().equals(p2))
			return false;
		if(pt2.getAttackedPlayer().equals(p1))
			return false;
		// The test is symmetric: swapping p1 and p2 gives the same answer.
		return true;
	} //End of the sameCoalition method

} //End of the CoalitionalDef1AttackStrategy
