package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;

/**
 * Coalitional def 1 asking strategy
 */

public class CoalitionalDef1AskingStrategy extends AskingStrategy
  {

  /**
   * List of coalitions, each an ArrayList of cloned Players containing the owning player, rebuilt
   * every turn.
   */
  private ArrayList coalition;

  public CoalitionalDef1AskingStrategy ()
    {
    name = "CoalitionalDef1AskingStrategy";
    negative = false;
    coalition = new ArrayList ();
    memoryParam = false;
    abr = "8";
    }


  public String getDescription ()
    {
    return "Asking strategy : I ask players\nthat are in my coalition (definition 1)\n";
    }


  /**
   * Merges every coalition member except the player itself without duplicates; when negative it
   * returns every other player outside all coalitions.
   */
  public ArrayList getPlayersToAskSupport (Player player, Player attackedPlayer, ArrayList playerList)
    {
    ArrayList l = new ArrayList ();
    ArrayList l2;
    Iterator it2;
    Player p;
    Iterator it = coalition.iterator();
    while (it.hasNext())
      {
      l2 = (ArrayList)it.next();
      it2=l2.iterator();
      while (it2.hasNext())
        {
        p = (Player)it2.next();
        if ((!l.contains(p))&&(!p.equals (player)))
          l.add (p);
        }
      }
    if (negative)
      {
      l2 = new ArrayList ();
      for (int i = 0; i<playerList.size(); i++)
        {
        p = (Player)playerList.get(i);
        if ((!l.contains(p))&&(!p.equals (player)))
          l2.add (p);
        }
      return l2;
      }
    else
      return l;
    }


  /**
   * For each remaining player, greedily grows a group of players it does not fight with, keeping
   * only groups that include this player.
   */
  public void updateLastTurn (Turn turn, Player player, ArrayList remainingPlayers)
    {
    ArrayList l = new ArrayList();
    Player p1,p2;
    ArrayList l2;
    for (int i = 0; i<remainingPlayers.size(); i++)
      {
      p1 = (Player)remainingPlayers.get(i);
      l2 = new ArrayList ();
      l2.add ((Player)p1.clone());
      for (int j = 0; j<remainingPlayers.size(); j++)
        {
        p2 = (Player)remainingPlayers.get(j);
        // Members are checked only against p1, not each other, so isCoalition later confirms the
        // group pairwise.
        if ((!p2.equals (p1))&&sameCoalition (p1, p2, turn.getPlayersTurnsList())&&!coalitionContains (l,l2))
          l2.add ((Player)p2.clone());
        }
      // Relies on Player equals matching clones, since l2 holds copies.
      if (l2.contains(player))
        l.add (l2);
      }
    for (int i = 0; i<l.size(); i++)
      {
      l2 = (ArrayList)l.get(i);
      // A single-member group is no coalition and is discarded.
      if (l2.size()<=1)
        {
        l.remove (i);
        i--;
        }
      }
    coalition.clear();
    for (int i = 0; i<l.size(); i++)
      {
      l2 = (ArrayList)l.get(i);
      if (isCoalition (l2, turn.getPlayersTurnsList())&&!coalitionContains (coalition,l2))
        coalition.add (l2);
      }
    }


  /**
   * Two players belong together unless either attacked the other directly this turn.
   */
  private boolean sameCoalition (Player p1, Player p2, ArrayList l)
    {
    PlayerTurn pt, pt1 = null,pt2=null;
    Iterator it2 = l.iterator();
    while (it2.hasNext())
      {
      pt = (PlayerTurn)it2.next();
      if (pt.getPlayer().equals(p1))
        pt1 = pt;
      else if (pt.getPlayer().equals(p2))
        pt2 = pt;
      }
    // Throws if either player has no PlayerTurn in l, since pt1 or pt2 stays null.
    if (pt1.getAttackedPlayer().equals (p2))
      return false;
    if (pt2.getAttackedPlayer().equals (p1))
      return false;
    return true;
    }


  private boolean sameCoalition (ArrayList coal, Player p, ArrayList l)
    {
    Iterator it = coal.iterator();
    Player p2;
    while (it.hasNext())
      {
      p2 = (Player)it.next();
      if (!sameCoalition (p2,p,l))
        return false;
      }
    return true;
    }



  /**
   * Checks every member against all others by removing it, testing, then reinserting at the same
   * index so coal's order is preserved.
   */
  private boolean isCoalition (ArrayList coal, ArrayList l)
    {
    Player p;
    int i = 0;
    for (int j = 0; j<coal.size(); j++)
      {
      p = (Player)coal.remove (i);
      if (!sameCoalition (coal, p, l))
        {
        coal.add (i,p);
        return false;
        }
      coal.add (i,p);
      i++;
      }
    return true;
    }



  /**
   * Set-style equality: same size and all elements contained, ignoring order.
   */
  private boolean coalitionContains (ArrayList list, ArrayList l)
    {
    ArrayList l2;
    for (int i = 0; i<list.size(); i++)
      {
      l2 = (ArrayList)list.get(i);
      if ((l2.size()==l.size())&&l2.containsAll(l))
        return true;
      }
    return false;
    }

  }
