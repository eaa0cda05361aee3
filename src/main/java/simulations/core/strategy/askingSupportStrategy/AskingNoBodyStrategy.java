package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * Asking nobody strategy: the player never asks anyone for support.
 */

public class AskingNoBodyStrategy extends AskingStrategy
  {

  public AskingNoBodyStrategy ()
    {
    name = "AskingNoBodyStrategy";
    memoryParam = false;
    abr = "2";
    }


  public String getDescription ()
    {
    if (negative)
      return new StringBuffer ("Asking support strategy :\nI ask support to nobody\n").append ("COMPLEMENTARY\n").toString();
    else
      return new StringBuffer ("Asking support strategy :\nI ask support to nobody\n").toString();
    }


  /**
   * Nobody is asked; when negative every other player of playerList is.
   */
  public ArrayList getPlayersToAskSupport (Player player, Player attackedPlayer, ArrayList playerList)
    {
    ArrayList l = new ArrayList ();
    Player p;
    // In the negative case the attacked player is asked too, since only the player itself is
    // skipped.
    Iterator it = playerList.iterator();
    while (it.hasNext())
      {
      p = (Player)it.next();
      if (p.equals (player))
        continue;
      // The exact complement of AskingEveryoneStrategy: the same loop with the test reversed.
      if (negative)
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
