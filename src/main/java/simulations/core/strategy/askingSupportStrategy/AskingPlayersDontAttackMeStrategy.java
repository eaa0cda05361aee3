package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;
import simulations.core.strategy.PlayerIntElement;

/**
 * Asking players strategy.
 */

public class AskingPlayersDontAttackMeStrategy extends AskingStrategy
   {

  /**
   * Entries pair a player with a countdown of turns left before they may be asked again; at most
   * one entry per player.
   */
  private ArrayList notAskingList;

  public AskingPlayersDontAttackMeStrategy ()
    {
    name = "AskingPlayersDontAttackMeStrategy";
    notAskingList = new ArrayList ();
    memoryParam = true;
    abr = "3";
    }


  public String getDescription()
    {
    if (negative)
      return new StringBuffer ("Asking support strategy :\nI ask to all players that have never\nattacked me directly memory=").append (memory).append ("\n").append ("COMPLEMENTARY").toString();
    else
      return new StringBuffer ("Asking support strategy :\nI ask to all players that have never\nattacked me directly memory=").append (memory).append ("\n").toString();
    }


  private boolean containsPlayer (Player p)
    {
    for (int i = 0; i<notAskingList.size(); i++)
      if (((PlayerIntElement)notAskingList.get(i)).getPlayer().equals (p))
        return true;
    return false;
    }


  /**
   * When negative is set the result is the complement: only players currently remembered are
   * asked.
   */
  public ArrayList getPlayersToAskSupport (Player player, Player attackedPlayer, ArrayList playerList)
    {
    ArrayList l = new ArrayList ();
    Player p;
    if (negative)
      {
      Iterator it = playerList.iterator();
      while (it.hasNext())
        {
        p = (Player)it.next();
        if (containsPlayer (p))
          l.add (p);
        }
      }
    else
      {
      Iterator it = playerList.iterator();
      while (it.hasNext())
        {
        p = (Player)it.next();
        if (!containsPlayer (p))
          l.add (p);
        }
      }
    return l;
    }



  /**
   * Ages every entry by one turn before recording this turn's attacks, so an attacker seen now
   * keeps the full memory count.
   */
  public void updateLastTurn (Turn turn, Player player, ArrayList remainingPlayers)
    {
    for (int i = 0; i<notAskingList.size(); i++)
      {
      PlayerIntElement elt = (PlayerIntElement)notAskingList.get(i);
      elt.setNb (elt.getNb()-1);
      }
    PlayerTurn pt;
    Iterator it = turn.getPlayersTurnsList().iterator();
    while (it.hasNext())
      {
      pt = (PlayerTurn)it.next();
      // Only direct attacks on this player count; a repeat attacker has its countdown reset to
      // memory instead of getting a second entry.
      if (pt.getAttackedPlayer().equals(player))
        {
        if (containsPlayer (pt.getPlayer()))
          updatePlayerMemory (pt.getPlayer());
        else
          notAskingList.add (new PlayerIntElement (pt.getPlayer(), memory));
        }
      }
    PlayerIntElement elt;
    for (int i = 0; i<notAskingList.size(); i++)
      {
      elt = null;
      try{elt = (PlayerIntElement)notAskingList.get(i);}
      catch (IndexOutOfBoundsException e){continue;}
      // With memory=3 an entry added this turn reads 3, then 2 and 1 on later turns, and is
      // dropped on the turn it reaches 0.
      if (elt.getNb()==0)
        {
        // Stepping i back after remove keeps the next element, which shifted into slot i, from
        // being skipped.
        notAskingList.remove(i);
        i--;
        }
      else if (!remainingPlayers.contains (elt.getPlayer()))
        {
        notAskingList.remove(i);
        i--;
        }
      }
    }



  private void updatePlayerMemory (Player p)
    {
    PlayerIntElement elt;
    for (int i = 0; i<notAskingList.size(); i++)
      {
      elt = (PlayerIntElement)notAskingList.get(i);
      if (elt.getPlayer().equals (p))
        {
        elt.setNb (memory);
        break;
        }
      }
    }

  }
