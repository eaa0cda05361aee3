package simulations.core.strategy.decisionSupportStrategy;

import java.util.ArrayList;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * Accepts one request for support in two, at random; the draw uses the generator set by Game,
 * so a seeded game replays the same answers.
 */
public class AcceptOneByTwoStrategy extends DecisionSupportStrategy
{
	/**
	 * constructeur
	 */
	public AcceptOneByTwoStrategy()
	{
		super();
		
		name = "AcceptOneByTwoStrategy";
		
		negative = false;
		
		// No history is kept; each answer is a fresh draw, independent of earlier answers.
		memoryParam = false;	// this strategy does not use the history of turns
		
		abr = "5";
	}
	
	public String getDescription()
	{
		return "Decision strategy : I accept to help players\n" +
				"one time in two, at random\n";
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
		// Draws from the shared generator, so the answers follow the seed of the game
		boolean accept = randomGenerator.nextInt(2) == 0;
		
		// nextInt(2) gives 0 or 1 evenly, so about half the requests are accepted; negative flips
		// each draw but keeps that rate. Each call takes one draw from randomGenerator, so later
		// draws shift with the number of requests answered.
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
