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

public class AskingPlayersDontAttackMeStrategy2 extends AskingStrategy
   {

  /**
   * Same countdown list as the direct-attack strategy, but it also records players who supported
   * an attack on this player.
   */
  private ArrayList notAskingList;

  public AskingPlayersDontAttackMeStrategy2 ()
    {
    name = "AskingPlayersDontAttackMeStrategy2";
    notAskingList = new ArrayList ();
    memoryParam = true;
    abr = "4";
    }


  public String getDescription()
    {
    if (negative)
      return new StringBuffer ("Asking support strategy :\nI ask to all players that have never\nattacked me directly and indirecly\nmemory=").append (memory).append (" COMPLEMENTARY\n").toString();
    else
      return new StringBuffer ("Asking support strategy :\nI ask to all players that have never\nattacked me directly and indirecly\nmemory=").append (memory).append ("\n").toString();
    }


  private boolean containsPlayer (Player p)
    {
    for (int i = 0; i<notAskingList.size(); i++)
      if (((PlayerIntElement)notAskingList.get(i)).getPlayer().equals (p))
        return true;
    return false;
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
   * Decrement first, then record, then purge; changing the order would make fresh entries expire
   * one turn early.
   */
  public void updateLastTurn (Turn turn, Player player, ArrayList remainingPlayers)
    {
    for (int i = 0; i<notAskingList.size(); i++)
      {
      PlayerIntElement elt = (PlayerIntElement)notAskingList.get(i);
      elt.setNb (elt.getNb()-1);
      }
    PlayerTurn pt;
    Player p;
    Iterator it = turn.getPlayersTurnsList().iterator();
    Iterator it2;
    while (it.hasNext())
      {
      pt = (PlayerTurn)it.next();
      if (pt.getAttackedPlayer().equals(player))
        {
        if (containsPlayer (pt.getPlayer()))
          updatePlayerMemory (pt.getPlayer());
        else
          notAskingList.add (new PlayerIntElement (pt.getPlayer(), memory));
        // Players who accepted to support the attacker are remembered as indirect attackers, with
        // the same reset rule as the attacker.
        it2 = pt.getPlayersAcceptingSupport().iterator();
        while (it2.hasNext())
          {
          p = (Player)it2.next();
          if (containsPlayer (p))
            updatePlayerMemory (p);
          else
            notAskingList.add (new PlayerIntElement (p, memory));
          }
        }
      }
    PlayerIntElement elt;
    for (int i = 0; i<notAskingList.size(); i++)
      {
      elt = null;
      try{elt = (PlayerIntElement)notAskingList.get(i);}
      catch (IndexOutOfBoundsException e){continue;}
      // An entry with a count of 0 is removed; memory=2 keeps a player out of the asked list for
      // the turn it was recorded and the next one.
      if (elt.getNb()==0)
        {
        notAskingList.remove(i);
        // Compensates for the shift after remove so no entry is skipped.
        i--;
        }
      else if (!remainingPlayers.contains (elt.getPlayer()))
        {
        notAskingList.remove(i);
        i--;
        }
      }
    }

  }
