package simulations.core.strategy.decisionSupportStrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;

/**
 * Rules of the decision strategies: whose requests for support the player M accepts.
 */
public class DecisionStrategiesTest {

  /**
   * M has 20 hit points. A's 30 is stronger, B's 10 is weaker, and C, D and E tie with M.
   */
  private final Player m = new Player("M", 20f, null);
  private final Player a = new Player("A", 30f, null), b = new Player("B", 10f, null),
      c = new Player("C", 20f, null), d = new Player("D", 20f, null), e = new Player("E", 20f, null);
  private final ArrayList all = list(m, a, b, c, d, e);

  private static ArrayList list(Object... p) {
    return new ArrayList(Arrays.asList(p));
  }

  private static PlayerTurn pt(Player attacker, Player attacked, ArrayList accepting, ArrayList refusing) {
    return new PlayerTurn(attacker, attacked, accepting, refusing, true);
  }

  private void feed(DecisionSupportStrategy[] strategies, ArrayList remaining, PlayerTurn... turns) {
    // Each strategy gets its own clone of M.
    for (DecisionSupportStrategy s : strategies)
      s.updateLastTurn(new Turn(list(turns)), (Player) m.clone(), remaining);
  }

  /** Names of the players among A..E whose request (to attack C, or A for C) M refuses. */
  private String refused(DecisionSupportStrategy s) {
    // Every request is to attack C, except C's own, which targets A, so nobody asks to attack
    // itself.
    String r = "";
    for (Player p : new Player[] {a, b, c, d, e})
      if (!s.supportAttack((Player) m.clone(), p, p.equals(c) ? a : c, all))
        r += p.getName();
    return r;
  }

  @Test
  public void hitPointStrategiesCompareTheAskingOrTheAttackedPlayerStrictlyWithMe() {
    DecisionSupportStrategy[] s = {new AcceptAskingPlayersStrongestThanMe(),
        new AcceptAskingPlayersWeakestThanMeStrategy(), new AcceptAttackedPlayersStrongestThanMeStrategy(),
        new AcceptAttackedPlayersWeakestThanMeStrategy()};
    // A (30) stronger than M (20), B (10) weaker, C and D as strong as M.
    boolean[][] expected = {{true, false, false, true}, {false, true, true, false}, {false, false, false, false}};
    // Each row is one request as (asking, attacked) and each column follows the order of s. Equal
    // hit points, as in the last row, count as neither stronger nor weaker.
    Player[][] requests = {{a, b}, {b, a}, {c, d}};
    for (int r = 0; r < requests.length; r++)
      for (int i = 0; i < s.length; i++)
        assertEquals(s[i].getClass().getSimpleName() + " request " + r, expected[r][i],
            s[i].supportAttack(m, requests[r][0], requests[r][1], all));
  }

  @Test
  public void memoryStrategiesRefuseOffendersForMemoryTurns() {
    DecisionSupportStrategy dam = new AcceptPlayersDontAttackMeStrategy(),
        dam2 = new AcceptPlayersDontAttackMeStrategy2(), nr = new AcceptPlayersNeverRefuseHelpMeStrategy();
    DecisionSupportStrategy[] mem = {dam, dam2, nr};
    // With a memory of 2, an offence is remembered for the turn it happened and the next one.
    for (DecisionSupportStrategy s : mem)
      s.memory = 2;
    // Turn 1: A attacks M helped by B; D and E refuse to help M; D helps C against A, B refuses C.
    feed(mem, all, pt(a, m, list(b), list()), pt(m, c, list(), list(d, e)), pt(c, a, list(d), list(b)));
    // The first strategy refuses only M's attacker; the second also refuses B, who helped it. B
    // refusing C is no offence to M.
    assertEquals("A", refused(dam));
    assertEquals("AB", refused(dam2));
    assertEquals("DE", refused(nr));
    // Turn 2: B attacks M alone, D refuses M again; E has died.
    ArrayList alive = list(m, a, b, c, d);
    // E is missing from the remaining players from this turn on.
    feed(mem, alive, pt(b, m, list(), list()), pt(m, c, list(), list(d)));
    assertEquals("AB", refused(dam));
    assertEquals("AB", refused(dam2));
    // E's refusal is only one turn old, but E is no longer among the remaining players, so only D
    // is refused.
    assertEquals("D", refused(nr));
    // Turn 3, quiet: turn 1's offences expire, turn 2's (B again, D again) are still remembered.
    feed(mem, alive, pt(m, c, list(), list()));
    // Turn 1's offences have passed the memory of 2.
    assertEquals("B", refused(dam));
    assertEquals("B", refused(dam2));
    assertEquals("D", refused(nr));
    // A second quiet turn lets turn 2's offences expire too, so nobody is refused.
    feed(mem, alive, pt(m, c, list(), list()));
    for (DecisionSupportStrategy s : mem)
      assertEquals("", refused(s));
  }

  @Test
  public void coalitionDefinition1OnlyBreaksOnDirectAttacks() {
    DecisionSupportStrategy s = new CoalitionalDef1DecisionStrategy();
    // M, A and B attack C; C attacks M helped by A. No direct attack between M, A and B, so they
    // form M's coalition although A helped against M (definition 2 would split M and A).
    feed(new DecisionSupportStrategy[] {s}, list(m, a, b, c), pt(m, c, list(), list()),
        pt(a, c, list(), list()), pt(b, c, list(), list()), pt(c, m, list(a), list()));
    assertTrue(s.supportAttack(m, a, c, all));
    assertFalse("attacked player is an ally", s.supportAttack(m, a, b, all));
    assertFalse("C attacked me, not an ally", s.supportAttack(m, c, d, all));
    assertFalse("attack on myself", s.supportAttack(m, a, m, all));
    s.negative = true;
    // Negative does not turn an attack on myself into acceptance.
    assertFalse("attack on myself stays refused", s.supportAttack(m, d, m, all));
  }

  @Test
  public void negativeGivesTheOppositeAnswer() {
    DecisionSupportStrategy def1 = new CoalitionalDef1DecisionStrategy(), dam = new AcceptPlayersDontAttackMeStrategy(),
        dam2 = new AcceptPlayersDontAttackMeStrategy2(), nr = new AcceptPlayersNeverRefuseHelpMeStrategy(),
        always = new AlwaysAcceptToSupportStrategy();
    DecisionSupportStrategy[] s = {new AcceptAskingPlayersStrongestThanMe(),
        new AcceptAskingPlayersWeakestThanMeStrategy(), new AcceptAttackedPlayersStrongestThanMeStrategy(),
        new AcceptAttackedPlayersWeakestThanMeStrategy(), dam, dam2, nr, always, def1};
    // In this turn A attacks M, and B refuses to help M.
    feed(new DecisionSupportStrategy[] {dam, dam2, nr}, all, pt(a, m, list(), list()), pt(m, c, list(), list(b)));
    feed(new DecisionSupportStrategy[] {def1}, all, pt(m, c, list(), list()), pt(a, c, list(), list()),
        pt(b, c, list(), list()), pt(c, a, list(), list()), pt(d, a, list(), list()), pt(e, a, list(), list()));
    assertTrue(always.supportAttack(m, a, c, all));
    Player[][] requests = {{a, c}, {b, c}, {c, a}, {d, b}};
    for (DecisionSupportStrategy st : s)
      for (Player[] r : requests) {
        boolean plain = st.supportAttack(m, r[0], r[1], all);
        // Negative is switched off again after each request, so the next plain answer is read
        // without it.
        st.negative = true;
        assertEquals(st.getClass().getSimpleName(), !plain, st.supportAttack(m, r[0], r[1], all));
        st.negative = false;
      }
  }

  @Test
  public void oneByTwoAcceptsSomeRefusesSomeAndReplaysItsSeed() {
    // All three share seed 5, so s1 and s2 give identical answers and s3, being negative, gives
    // the opposite each time.
    AcceptOneByTwoStrategy s1 = new AcceptOneByTwoStrategy(), s2 = new AcceptOneByTwoStrategy(),
        s3 = new AcceptOneByTwoStrategy();
    s1.setRandomGenerator(new Random(5));
    s2.setRandomGenerator(new Random(5));
    s3.setRandomGenerator(new Random(5));
    s3.negative = true;
    int accepted = 0;
    for (int i = 0; i < 20; i++) {
      boolean answer = s1.supportAttack(m, a, c, all);
      assertEquals(answer, s2.supportAttack(m, a, c, all));
      assertEquals(!answer, s3.supportAttack(m, a, c, all));
      if (answer)
        accepted++;
    }
    // With this seed, twenty draws give both answers.
    assertTrue("some accepted, some refused: " + accepted, accepted > 0 && accepted < 20);
  }
}
