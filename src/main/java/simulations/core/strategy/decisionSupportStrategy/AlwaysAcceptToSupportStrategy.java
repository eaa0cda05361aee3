package simulations.core.strategy.decisionSupportStrategy;

import java.util.ArrayList;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * Accepts every request for support (refuses every one when negative).
 */
public class AlwaysAcceptToSupportStrategy extends DecisionSupportStrategy
{
	/**
	 * constructeur
	 */
	public AlwaysAcceptToSupportStrategy()
	{
		super();
		
		name = "AlwaysAcceptToSupportStrategy";
		
		negative = false;
		
		// No countdown is kept, so the inherited memory value never changes the answer.
		memoryParam = false;	// this strategy does not use the history of turns
		
		abr = "9";
	}
	
	public String getDescription()
	{
		return "Decision strategy : I accept to help players\n" +
				"every time they ask me\n";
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
		// Negative gives the constant opposite answer: every request is refused, whoever asks and
		// whoever is attacked.
		if(negative)
			return false;
		
		return true;
	}
	
	/**
	 * @see simulations.core.strategy.decisionSupportStrategy.DecisionSupportStrategy#updateLastTurn(Turn, Player, ArrayList)
	 */
	public void updateLastTurn(Turn lastTurn, Player player, ArrayList remainingPlayers)
	{
		// nothing to keep, the answer depends only on the request
	}
}
