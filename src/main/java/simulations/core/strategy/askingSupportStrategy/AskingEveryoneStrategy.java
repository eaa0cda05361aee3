package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.Turn;

/**
 * Asking everyone strategy: the player asks every other player for support.
 */

public class AskingEveryoneStrategy extends AskingStrategy
  {

  public AskingEveryoneStrategy ()
    {
    name = "AskingEveryoneStrategy";
    memoryParam = false;
    abr = "1";
    }


  public String getDescription ()
    {
    if (negative)
      return new StringBuffer ("Asking support strategy :\nI ask support to all players\n").append ("COMPLEMENTARY\n").toString();
    else
      return new StringBuffer ("Asking support strategy :\nI ask support to all players\n").toString();
    }


  /**
   * Every other player of playerList is asked; when negative nobody is (there is no other player
   * left out).
   */
  public ArrayList getPlayersToAskSupport (Player player, Player attackedPlayer, ArrayList playerList)
    {
    ArrayList l = new ArrayList ();
    Player p;
    // attackedPlayer is not filtered out, so the player being attacked is asked too when it is in
    // playerList.
    Iterator it = playerList.iterator();
    while (it.hasNext())
      {
      p = (Player)it.next();
      // Equality is by name, so a clone of the player in playerList is skipped as well.
      if (p.equals (player))
        continue;
      if (!negative)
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
