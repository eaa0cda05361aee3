package simulations.core.strategy.decisionSupportStrategy;

import java.util.ArrayList;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * Accepts to support an attack when the player asking for support has fewer hit points than
 * this player.
 */
public class AcceptAskingPlayersWeakestThanMeStrategy extends DecisionSupportStrategy
{
	/**
	 * constructeur
	 */
	public AcceptAskingPlayersWeakestThanMeStrategy()
	{
		super();
		
		name = "AcceptAskingPlayersWeakestThanMeStrategy";
		
		// When negative is set, supportAttack returns the opposite answer, so equal hit points are
		// then accepted.
		negative = false;
		
		// The answer depends only on the current hit points, so it can change from one request to
		// the next within a game.
		memoryParam = false;	// this strategy does not use the history of turns
		
		abr = "2";
	}
	
	public String getDescription()
	{
		return "Decision strategy : I accept to help players\n" +
				"that are weaker than me\n";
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
		// The asking player must have strictly fewer hit points than this player; equal hit points are refused
		boolean accept = allyPlayer.getHitPoints() < player.getHitPoints();
		
		// E.g. with the player at 5, an asking player at 3 is accepted and one at 5 or 7 is
		// refused; negative accepts 5 and 7 instead.
		if(negative)
			return !accept;
		
		return accept;
	}
	
	/**
	 * @see simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy#updateLastTurn(Turn, Player, ArrayList)
	 */
	public void updateLastTurn(Turn lastTurn, Player player, ArrayList remainingPlayers)
	{
		// nothing to keep, the answer depends only on the request
	}
}
