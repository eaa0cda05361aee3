package simulations.core.strategy.decisionSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;

/**
 * Loosest definition: two players belong together unless either attacked the other directly in
 * the previous turn. Coalitions are kept and read as in CoalitionalDef2DecisionStrategy.
 */
public class CoalitionalDef1DecisionStrategy extends CoalitionalDef2DecisionStrategy 
{
	/**
	 * constructeur
	 */
	public CoalitionalDef1DecisionStrategy() 
	{
		super();
		
		name = "CoalitionalDef1DecisionStrategy";
		
		abr = "10";
	}
	
	public String getDescription()
	{
		return "Decision strategy : I accept to help players\n" +
				"that are in my coalition and attack a player that is\n" +
				"not in my coalition (definition 1)\n";
	}
	
	/**
	 * verifier si le joueur p1 est en accord avec le joueur p2
	 * au tour precedent : seule une attaque directe les separe
	 */
	protected boolean sameCoalition(Player p1, Player p2, ArrayList ptList)
	{
		//chercher les PlayerTurn de p1 et p2
		PlayerTurn pt1 = null;
		PlayerTurn pt2 = null;
		
		// Both players must have a PlayerTurn in ptList. If a player appears twice, its last entry
		// is the one read.
		Iterator<PlayerTurn> ptIterator = ptList.iterator();
		
		while(ptIterator.hasNext())
		{
			PlayerTurn pl = ptIterator.next();
			
			if(pl.getPlayer().equals(p1))
				pt1 = pl;
			
			else if(pl.getPlayer().equals(p2))
				pt2 = pl;
		}
			
		// verifier s'ils ne se sont pas directement attaqués l'un l'autre
		if(pt1.getAttackedPlayer().equals(p2))
			return false;
		
		// An attack in either direction separates them. Support given or refused plays no part in
		// this definition.
		if(pt2.getAttackedPlayer().equals(p1))
			return false;
		
		return true;
	}
}
