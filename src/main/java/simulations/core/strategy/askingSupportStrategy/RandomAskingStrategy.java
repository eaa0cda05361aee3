package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * Random asking strategy: the player asks each other player with one chance in two.
 */

public class RandomAskingStrategy extends AskingStrategy
  {

  public RandomAskingStrategy ()
    {
    name = "RandomAskingStrategy";
    memoryParam = false;
    abr = "13";
    }


  public String getDescription ()
    {
    if (negative)
      return new StringBuffer ("Asking support strategy :\nI ask support to players\nchosen at random\n").append ("COMPLEMENTARY\n").toString();
    else
      return new StringBuffer ("Asking support strategy :\nI ask support to players\nchosen at random\n").toString();
    }


  /**
   * One draw of randomGenerator per other player, in playerList order, so a seeded game replays
   * the same requests; when negative the players not drawn are asked instead.
   */
  public ArrayList getPlayersToAskSupport (Player player, Player attackedPlayer, ArrayList playerList)
    {
    // randomGenerator must be set before the first call.
    ArrayList l = new ArrayList ();
    Player p;
    Iterator it = playerList.iterator();
    while (it.hasNext())
      {
      p = (Player)it.next();
      // Skipped before the draw, so the player itself takes no number from the sequence.
      if (p.equals (player))
        continue;
      // nextInt(2) is 0 or 1 with equal odds; negative asks on 1, so each player still has one
      // chance in two.
      if ((randomGenerator.nextInt (2)==0)!=negative)
        l.add (p);
      }
    return l;
    }


  /**
   * No memory: the last turn changes nothing.
   */
  public void updateLastTurn (Turn turn, Player player, ArrayList remainingPlayers)
    {
    }

  }
