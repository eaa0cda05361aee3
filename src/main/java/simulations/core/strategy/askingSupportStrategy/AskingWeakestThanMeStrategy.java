package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * Asking weakest than me strategy: the player asks the players with fewer hit points than
 * itself.
 */

public class AskingWeakestThanMeStrategy extends AskingStrategy
  {

  public AskingWeakestThanMeStrategy ()
    {
    name = "AskingWeakestThanMeStrategy";
    memoryParam = false;
    abr = "7";
    }


  public String getDescription ()
    {
    if (negative)
      return new StringBuffer ("Asking support strategy :\nI ask support to players\nthat are weaker than me\n").append ("COMPLEMENTARY\n").toString();
    else
      return new StringBuffer ("Asking support strategy :\nI ask support to players\nthat are weaker than me\n").toString();
    }


  /**
   * Asks the players with strictly fewer hit points; when negative, the other players with as many
   * or more.
   */
  public ArrayList getPlayersToAskSupport (Player player, Player attackedPlayer, ArrayList playerList)
    {
    ArrayList l = new ArrayList ();
    Player p;
    Iterator it = playerList.iterator();
    while (it.hasNext())
      {
      p = (Player)it.next();
      // Skipped first: in the negative case equal hit points qualify, which would include the
      // player itself.
      if (p.equals (player))
        continue;
      // Example with 10 hit points and others at 8 and 10: normal asks the 8, negative asks the
      // 10.
      if ((p.getHitPoints()<player.getHitPoints())!=negative)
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
