package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * Asking strongest than me strategy: the player asks the players with more hit points than
 * itself.
 */

public class AskingStrongestThanMeStrategy extends AskingStrategy
  {

  public AskingStrongestThanMeStrategy ()
    {
    name = "AskingStrongestThanMeStrategy";
    memoryParam = false;
    abr = "6";
    }


  public String getDescription ()
    {
    if (negative)
      return new StringBuffer ("Asking support strategy :\nI ask support to players\nthat are stronger than me\n").append ("COMPLEMENTARY\n").toString();
    else
      return new StringBuffer ("Asking support strategy :\nI ask support to players\nthat are stronger than me\n").toString();
    }


  /**
   * Asks the players with strictly more hit points; when negative, the other players with as many
   * or fewer.
   */
  public ArrayList getPlayersToAskSupport (Player player, Player attackedPlayer, ArrayList playerList)
    {
    ArrayList l = new ArrayList ();
    Player p;
    Iterator it = playerList.iterator();
    while (it.hasNext())
      {
      p = (Player)it.next();
      // Skipped before the test because the negative case takes equal hit points and would
      // otherwise ask the player itself.
      if (p.equals (player))
        continue;
      // Example with 10 hit points and others at 12 and 10: normal asks the 12, negative asks the
      // 10.
      if ((p.getHitPoints()>player.getHitPoints())!=negative)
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
