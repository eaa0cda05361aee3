package simulations.core.strategy.decisionSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;
import simulations.core.strategy.PlayerIntElement;

/**
 * Accepts to help every player that has not attacked this player directly during the last
 * memory turns.
 */
public class AcceptPlayersDontAttackMeStrategy extends DecisionSupportStrategy
{
	/**
	 * Countdown list of the players who attacked this player; at most one entry per player.
	 */
	private ArrayList notAcceptingList;
	
	/**
	 * constructeur
	 */
	public AcceptPlayersDontAttackMeStrategy()
	{
		super();
		
		name = "AcceptPlayersDontAttackMeStrategy";
		
		negative = false;
		
		notAcceptingList = new ArrayList();
		
		memoryParam = true;	// this strategy remembers the last memory turns
		
		abr = "6";
	}
	
	public String getDescription()
	{
		if(negative)
			return "Decision strategy : I accept to help players\n" +
					"that have never attacked me directly\n" +
					"memory=" + memory + " COMPLEMENTARY\n";
		
		return "Decision strategy : I accept to help players\n" +
				"that have never attacked me directly\n" +
				"memory=" + memory + "\n";
	}
	
	/**
	 * @see simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy#updateAttacksInfos(Player, ArrayList)
	 */
	public void updateAttacksInfos(Player player, ArrayList attacksList)
	{
		// nothing special
	}
	
	/**
	 * @see simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy#supportAttack(Player, Player, Player, ArrayList)
	 */
	public boolean supportAttack(Player player, Player allyPlayer, Player attackedPlayer, ArrayList playersList)
	{
		// a player who attacked me during the last memory turns is refused
		boolean accept = !containsPlayer(allyPlayer);
		
		// Negative turns the rule round, so only the remembered attackers are helped.
		if(negative)
			return !accept;
		
		return accept;
	}
	
	/**
	 * Decrement first, then record, then purge: an entry recorded this turn keeps the full memory
	 * count and is dropped memory turns later, or as soon as its player is no longer alive.
	 * 
	 * @see simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy#updateLastTurn(Turn, Player, ArrayList)
	 */
	public void updateLastTurn(Turn lastTurn, Player player, ArrayList remainingPlayers)
	{
		// every remembered player ages by one turn
		for(int i=0;i<notAcceptingList.size();i++)
		{
			PlayerIntElement elt = (PlayerIntElement)notAcceptingList.get(i);
			
			// Example with memory 3: an attacker recorded after turn t holds 3. It drops to 2 and
			// 1 after the next two updates, then reaches 0 and is removed after turn t+3. So it is
			// refused during the three turns after its attack.
			elt.setNb(elt.getNb()-1);
		}
		
		Iterator<PlayerTurn> ptIterator = lastTurn.getPlayersTurnsList().iterator();
		
		// only direct attacks on this player count
		while(ptIterator.hasNext())
		{
			PlayerTurn pt = ptIterator.next();
			
			if(pt.getAttackedPlayer().equals(player))
				rememberPlayer(pt.getPlayer());
		}
		
		// drop the entries whose countdown ran out or whose player left the game
		int index = 0;
		
		// The index only moves on when nothing was removed, because remove shifts the next entry
		// down into the current slot.
		while(index < notAcceptingList.size())
		{
			PlayerIntElement elt = (PlayerIntElement)notAcceptingList.get(index);
			
			// A player who is no longer alive is dropped even with turns left, so after an update
			// the list holds only players in remainingPlayers.
			if(elt.getNb() <= 0 || remainingPlayers.contains(elt.getPlayer()) == false)
				notAcceptingList.remove(index);
			else
				index++;
		}
	}
	
	/**
	 * Records p with the full memory count, or restarts its countdown if it is already remembered,
	 * so there is at most one entry per player.
	 */
	private void rememberPlayer(Player p)
	{
		for(int i=0;i<notAcceptingList.size();i++)
		{
			PlayerIntElement elt = (PlayerIntElement)notAcceptingList.get(i);
			
			if(elt.getPlayer().equals(p))
			{
				elt.setNb(memory);
				return;
			}
		}
		
		notAcceptingList.add(new PlayerIntElement(p, memory));
	}
	
	/**
	 * This compares with equals, the same test rememberPlayer uses to keep one entry per player.
	 */
	private boolean containsPlayer(Player p)
	{
		for(int i=0;i<notAcceptingList.size();i++)
		{
			if(((PlayerIntElement)notAcceptingList.get(i)).getPlayer().equals(p))
				return true;
		}
		
		return false;
	}
}
