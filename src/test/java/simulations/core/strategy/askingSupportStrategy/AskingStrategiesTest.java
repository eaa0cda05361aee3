package simulations.core.strategy.askingSupportStrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

import simulations.core.Player;

/**
 * Rules of the memoryless asking strategies: whom each one asks among the living players.
 */
public class AskingStrategiesTest {

  private final Player me = new Player("A", 30f, null);
  // B and E stronger, D weaker, C as strong as A; A sits inside the list.
  private final ArrayList players = new ArrayList(Arrays.asList(new Player("B", 50f, null),
      new Player("D", 10f, null), me, new Player("C", 30f, null), new Player("E", 50f, null)));

  private String asked(AskingStrategy s) {
    // A clone of A is passed, so leaving A out must not depend on it being the same object. D, the
    // second argument, is still asked where its hit points qualify.
    return s.getPlayersToAskSupport((Player) me.clone(), (Player) players.get(1), players).toString();
  }

  @Test
  public void eachStrategyAsksItsOwnPlayersButNeverItselfAndRandomReplaysItsSeed() {
    assertEquals("[B, D, C, E]", asked(new AskingEveryoneStrategy()));
    assertEquals("[]", asked(new AskingNoBodyStrategy()));
    assertEquals("[B, E]", asked(new AskingStrongestThanMeStrategy()));
    assertEquals("[D]", asked(new AskingWeakestThanMeStrategy()));
    AskingStrategy complement = new AskingStrongestThanMeStrategy();
    complement.negative = true;
    // The complement of stronger is weaker or equal, so C at 30 is asked here, while the plain
    // strategies leave it out.
    assertEquals("[D, C]", asked(complement));
    // Random: some asked, some left out over several calls; the same seed replays the same answers.
    AskingStrategy s1 = new RandomAskingStrategy(), s2 = new RandomAskingStrategy();
    s1.setRandomGenerator(new Random(7));
    s2.setRandomGenerator(new Random(7));
    int total = 0;
    for (int i = 0; i < 10; i++) {
      ArrayList a = s1.getPlayersToAskSupport(me, me, players);
      assertEquals(a, s2.getPlayersToAskSupport(me, me, players));
      assertFalse(a.contains(me));
      total += a.size();
    }
    // Ten calls over the four other players allow at most 40.
    assertTrue("some asked, some left out: " + total, total > 0 && total < 40);
  }
}
