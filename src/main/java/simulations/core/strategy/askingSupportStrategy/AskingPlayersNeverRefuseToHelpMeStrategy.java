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

public class AskingPlayersNeverRefuseToHelpMeStrategy extends AskingStrategy
   {

  /**
   * Countdown list of players who refused this player's support requests; while listed they are
   * not asked, or are the only ones asked when negative.
   */
  private ArrayList notAskingList;

  public AskingPlayersNeverRefuseToHelpMeStrategy ()
    {
    notAskingList = new ArrayList ();
    name = "AskingPlayersNeverRefuseToHelpMeStrategy";
    memoryParam = true;
    abr = "5";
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
   * Each turn every remembered refusal ages by one before new refusals are added at the full
   * memory count.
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
      // Only this player's own turn matters, since its refusing list holds those who turned down
      // this player's requests.
      if (pt.getPlayer().equals (player))
        {
        it2 = pt.getPlayersRefusingSupport().iterator();
        while (it2.hasNext())
          {
          p = (Player)it2.next();
          // A repeat refusal restarts the countdown rather than adding a duplicate entry.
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
      // Drop entries whose countdown ran out or whose player left the game; i is stepped back so
      // the shifted entry is still checked.
      if (elt.getNb()==0)
        {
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


  public String getDescription()
    {
    if (negative)
      return new StringBuffer ("Asking support strategy :\nI ask support to players\nthat have never refuse to help me\nmemory=").append(memory).append (" COMPLEMENTARY\n").toString();
    else
      return new StringBuffer ("Asking support strategy :\nI ask support to players\nthat have never refuse to help me\nmemory=").append (memory).append ("\n").toString();
    }


  }
