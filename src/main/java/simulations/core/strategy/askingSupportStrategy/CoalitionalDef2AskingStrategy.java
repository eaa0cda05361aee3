package simulations.core.strategy.askingSupportStrategy;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;

/**
 * Coalitional def 2 asking strategy
 */

public class CoalitionalDef2AskingStrategy extends AskingStrategy
  {

  /**
   * Coalitions rebuilt each turn like definition 1, but with a stricter pairwise test that also
   * counts supporting attacks.
   */
  private ArrayList coalition;

  public CoalitionalDef2AskingStrategy ()
    {
    name = "CoalitionalDef2AskingStrategy";
    negative = false;
    coalition = new ArrayList ();
    memoryParam = false;
    abr = "9";
    }


  public String getDescription ()
    {
    return "Asking strategy : I ask players\nthat are in my coalition (definition 2)\n";
    }


  /**
   * Returns all members except the player; when negative, every other player in playerList outside
   * all coalitions.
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
   * Builds candidate groups from remaining players, keeps those holding this player with at least
   * two members, then keeps only pairwise-consistent, non-duplicate groups.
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
        // Only compares p2 with p1; pairwise validity across the group is enforced afterwards by
        // isCoalition.
        if ((!p2.equals (p1))&&sameCoalition (p1, p2, turn.getPlayersTurnsList())&&!coalitionContains (l,l2))
          l2.add ((Player)p2.clone());
        }
      if (l2.contains(player))
        l.add (l2);
      }
    for (int i = 0; i<l.size(); i++)
      {
      l2 = (ArrayList)l.get(i);
      if (l2.size()<=1)
        {
        // Groups with only the seed player are removed; i is stepped back to revisit the shifted
        // slot.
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
   * Like definition 1, but two players also split if one accepted to support an attack on the
   * other.
   */
  private boolean sameCoalition (Player p1, Player p2, ArrayList l)
    {
    Player p;
    PlayerTurn pt, pt1 = null,pt2=null;
    Iterator it2 = l.iterator();
    Iterator it3;
    while (it2.hasNext())
      {
      pt = (PlayerTurn)it2.next();
      if (pt.getPlayer().equals(p1))
        pt1 = pt;
      else if (pt.getPlayer().equals(p2))
        pt2 = pt;
      }
    // Throws if either player is missing from the turn list, since its PlayerTurn stays null.
    if (pt1.getAttackedPlayer().equals (p2))
      return false;
    if (pt2.getAttackedPlayer().equals (p1))
      return false;
    it2 = l.iterator();
    while (it2.hasNext())
      {
      pt = (PlayerTurn)it2.next();
      if (pt.getAttackedPlayer().equals (p1))
        {
        it3 = pt.getPlayersAcceptingSupport().iterator();
        while (it3.hasNext())
          {
          p = (Player)it3.next();
          if (p.equals (p2))
            return false;
          }
        }
      else if (pt.getAttackedPlayer().equals (p2))
        {
        it3 = pt.getPlayersAcceptingSupport().iterator();
        while (it3.hasNext())
          {
          p = (Player)it3.next();
          if (p.equals (p1))
            return false;
          }
        }
      }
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
   * Removes each member, tests it against the rest, and reinserts it at index i so the list is
   * unchanged on both exits.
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
   * Order-independent match by size and containsAll, used to avoid storing the same coalition
   * twice.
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
