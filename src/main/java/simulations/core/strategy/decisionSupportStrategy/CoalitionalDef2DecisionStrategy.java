package simulations.core.strategy.decisionSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;

/**
 * Keeps the coalitions built from the previous turn; supportAttack reads them, so updateLastTurn
 * must run before it to give any ally.
 */
public class CoalitionalDef2DecisionStrategy extends DecisionSupportStrategy 
{
	private ArrayList lastTurnCoalition;
	
	/**
	 * constructeur
	 */
	public CoalitionalDef2DecisionStrategy() 
	{
		super();
		
		name = "CoalitionalDef2DecisionStrategy";
		
		negative = false;
		
		lastTurnCoalition = new ArrayList();
		
		memoryParam = false;	// cette strategie n'utilise pas l'historique des tours
		
		abr = "11";
	}
	
	public String getDescription()
	{
		return "Asking strategy : I accept to help players\n" +
				"that are in my coalition and attack a player that is\n" +
				"not in my coalition (definition 2)\n";
	}
		
	/**
	 * @see simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy#updateAttacksInfos(Player, ArrayList)
	 */
	public void updateAttacksInfos(Player player, ArrayList attacksList) 
	{
		// je ne fais rien de special
	}

	/**
	 * @see simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy#supportAttack(Player, Player, Player, ArrayList)
	 */
	public boolean supportAttack(Player player, Player allyPlayer,Player attackedPlayer, ArrayList playersList) 
	{
		// A request to join an attack on this player itself is always refused, whatever negative
		// says.
		if(player.equals(attackedPlayer))
			return false;
		
		ArrayList allies = new ArrayList();
		
		// Allies are every member of every stored coalition except this player, each counted once.
		Iterator<ArrayList> iterCoal = lastTurnCoalition.iterator();
		
		while(iterCoal.hasNext())
		{
			ArrayList coalition = iterCoal.next();
			
			Iterator<Player> iterCoalition = coalition.iterator();
			
			while(iterCoalition.hasNext())
			{
				Player currentPlayer = iterCoalition.next();
				
				if(allies.contains(currentPlayer) == false &&
						currentPlayer.equals(player) == false)
					allies.add(currentPlayer);
			}
		}
		
		// je verifie si le joueur qui m'a requis
		// fait partie de mes alliés
		if(allies.contains(allyPlayer) == false)
		{
			if(negative)
				return true;
			
			return false;
		}
		
		// je refuse de venir en aide au joueur
		// si le joueur attaqué fait partie de mes alliés
		
		if(allies.contains(attackedPlayer))
		{
			if(negative)
				return true;
			
			return false;
		}
		
		if(negative)
			return false;
		
		return true;
	}

	/**
	 * @see simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy#updateLastTurn(Turn, Player, ArrayList)
	 */
	public void updateLastTurn(Turn lastTurn, Player player, ArrayList playersList) 
	{
		ArrayList coalitionList = new ArrayList();
		
		// enumerer les coalitions potentielles auxquelles appartenait player
		// au tour précédent et qui existent toujours
		for(int i=0;i<playersList.size();i++)
		{
			Player firstPlayer = (Player)playersList.get(i);
			
			ArrayList coalition = new ArrayList();
			// Members are clones, so the contains checks here and in supportAttack depend on
			// Player.equals, not on identity.
			coalition.add(firstPlayer.clone());
			
			// chercher s'il existe des alliés de player dans sa coalition potentielle
			// qui existent toujours
			for(int k=0;k<playersList.size();k++)
			{
				Player secondPlayer = (Player)playersList.get(k);
				
				if(secondPlayer.equals(firstPlayer) == false)
				{
					if(sameCoalition(firstPlayer,secondPlayer,lastTurn.getPlayersTurnsList())) // players are in the same coalition
					{
						// Once an equal coalition is already listed, only firstPlayer is kept, so
						// the candidate drops out in the size pass below.
						if(coalitionContains(coalitionList,coalition) == false)
							coalition.add(secondPlayer.clone());
					}
				}
			}
			
			// Candidates that do not include player are dropped; only player's own coalitions
			// matter.
			if(coalition.contains(player) == true)
				coalitionList.add(coalition);
		}
		
		// je supprimme les coalitions de taille <= 1
		int index = 0;
		
		while(index < coalitionList.size())
		{
			ArrayList coalition = (ArrayList)coalitionList.get(index);
			
			if(coalition.size() <= 1)
			{
				coalitionList.remove(index);
				// Steps back after a removal so the element shifted into this slot is not skipped.
				index--;
			}
			
			index++;
		}
		
		// pour chaque coalition potentielle de coalitionList
		// je dois verifier s'il existe effectivement une coalition
		lastTurnCoalition.clear();
			
		for(int i=0;i<coalitionList.size();i++)
		{
			ArrayList coalition = (ArrayList)coalitionList.get(i);
				
			// verifier si coalition est une veritable coalition au tour precedent
			if(isCoalition(coalition,lastTurn.getPlayersTurnsList()))
			{
				if(coalitionContains(lastTurnCoalition,coalition) == false)
					lastTurnCoalition.add(coalition);
			}
		}
	}
	
	/**
	 * verifier si le joueur p1 est en accord avec le joueur p2
	 * au tour precedent
	 */
	protected boolean sameCoalition(Player p1, Player p2, ArrayList ptList)
	{
		//chercher les PlayerTurn de p1 et p2
		PlayerTurn pt1 = null;
		PlayerTurn pt2 = null;
		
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
		
		if(pt2.getAttackedPlayer().equals(p1))
			return false;
		
		// savoir s'il n'ont pas décidé de s'attaquer l'un l'autre
		ptIterator = ptList.iterator();
		
		// Under this definition, helping an attack on the other player also breaks the pair, even
		// with no direct attack.
		while(ptIterator.hasNext())
		{
			PlayerTurn pt = ptIterator.next();
			
			if(pt.getAttackedPlayer().equals(p1))
			{
				if(pt.getPlayersAcceptingSupport().contains(p2))
					return false;
			}
			
			else if(pt.getAttackedPlayer().equals(p2))
			{
				if(pt.getPlayersAcceptingSupport().contains(p1))
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * verifier si le joueur p est en accord avec 
	 * tous les joueurs de coal au tour precedent
	 */
	private boolean sameCoalition(ArrayList coal, Player p, ArrayList ptList)
	{
		Iterator<Player> iterator = coal.iterator();
		
		while(iterator.hasNext())
		{
			Player pl = iterator.next();
			
			if(sameCoalition(pl,p,ptList) == false)
				return false;
		}
		
		return true;
	}
	
	/**
	 * verifier si coal est une véritable coalition
	 */
	private boolean isCoalition(ArrayList coal, ArrayList ptList)
	{
		int index = 0;
		
		for(int i=0;i<coal.size();i++)
		{
			// Takes each member out in turn so it is checked only against the others, then puts it
			// back at the same index so the list order is unchanged on return.
			Player currentPlayer = (Player)coal.remove(index);
			
			if(sameCoalition(coal,currentPlayer,ptList) == false)
			{
				// remettre le joueur
				coal.add(index,currentPlayer);
				return false;
			}
				
			// remettre le joueur
			coal.add(index,currentPlayer);
			index++;
		}
		
		return true;
	}
	
	/**
	 * Compares as sets of equal size, so member order does not matter; duplicate members could
	 * make two different lists match.
	 */
	private boolean coalitionContains(ArrayList list, ArrayList coal)
	{
		for(int i=0;i<list.size();i++)
		{
			ArrayList coalition = (ArrayList)list.get(i);
			
			if(coalition.size()==coal.size() && coalition.containsAll(coal))
				return true;
		}
		
		return false;
	}
}
