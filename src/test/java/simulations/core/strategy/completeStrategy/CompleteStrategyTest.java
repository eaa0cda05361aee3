/*
 * Checks how CompleteStrategy combines its three vectors of strategies, using four players: Me at
 * 30 hit points, A and B at 50, and C at 10. Attack strategies are applied in order, each
 * narrowing the set of candidates, and a strategy that would leave nobody is passed over. When
 * several candidates remain, one is drawn with the random generator. When only Me is left, an
 * exception is thrown instead. Asking support and agreeing to support both depend on every
 * strategy in their vector.
 */
package simulations.core.strategy.completeStrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Vector;

import org.junit.Test;

import simulations.core.Player;
import simulations.core.exceptions.ManyPlayerToAttackException;
import simulations.core.exceptions.NoPlayerToAttackException;
import simulations.core.strategy.askingSupportStrategy.AskingEveryoneStrategy;
import simulations.core.strategy.askingSupportStrategy.AskingStrongestThanMeStrategy;
import simulations.core.strategy.attackStrategy.AttackAttackedPlayersStrategy;
import simulations.core.strategy.attackStrategy.AttackStrongestStrategy;
import simulations.core.strategy.attackStrategy.AttackWeakestStrategy;
import simulations.core.strategy.decisionSupportStrategy.AcceptAskingPlayersStrongestThanMe;
import simulations.core.strategy.decisionSupportStrategy.AlwaysAcceptToSupportStrategy;

public class CompleteStrategyTest {
    private final Player me = new Player("Me", 30f, null);
    private final Player a = new Player("A", 50f, null);
    private final Player b = new Player("B", 50f, null);
    private final Player c = new Player("C", 10f, null);
    /**
     * The list order a, Me, b, c is the order in which candidates are offered to every strategy.
     */
    private final ArrayList players = new ArrayList(Arrays.asList(a, me, b, c));

    private static Vector vector(Object... strategies) {
        return new Vector(Arrays.asList(strategies));
    }

    @Test
    public void eachAttackStrategyNarrowsUnlessNoneWouldRemainThenOneIsDrawn() throws Exception {
        // Nobody was attacked yet, so the first strategy is passed over; the weakest, C, is not
        // among the strongest, so the last one is passed over too.
        CompleteStrategy strategy = new CompleteStrategy(vector(new AttackAttackedPlayersStrategy(),
            new AttackStrongestStrategy(), new AttackWeakestStrategy()), vector(), vector());
        // No random generator has been set yet, so the tie between A and B must end in
        // ManyPlayerToAttackException rather than a draw.
        try {
            strategy.getPlayerToAttack(me, players);
            fail("two strongest players and no generator to choose");
        } catch (ManyPlayerToAttackException e) {
        }
        // A fixed seed makes the draws repeatable, and 20 draws from the pair {A, B} are expected
        // to reach both of them.
        strategy.setRandomGenerator(new Random(3));
        HashSet drawn = new HashSet();
        for (int i = 0; i < 20; i++) {
            drawn.add(strategy.getPlayerToAttack(me, players));
        }
        assertEquals(new HashSet(Arrays.asList(a, b)), drawn);

        // The weakest strategy leaves C alone. The strongest strategy would then leave nobody, so
        // it is passed over and C is the result.
        strategy = new CompleteStrategy(vector(new AttackWeakestStrategy(),
            new AttackStrongestStrategy()), vector(), vector());
        assertEquals(c, strategy.getPlayerToAttack(me, players));
        try {
            // With Me as the only player, no strategy can return anyone, so
            // NoPlayerToAttackException is expected.
            strategy.getPlayerToAttack(me, new ArrayList(Arrays.asList(me)));
            fail("no other player left");
        } catch (NoPlayerToAttackException e) {
        }
    }

    @Test
    public void askingAndSupportNeedEveryStrategyAndNoAttackOnMyselfIsSupported() {
        CompleteStrategy strategy = new CompleteStrategy(vector(),
            vector(new AskingEveryoneStrategy(), new AskingStrongestThanMeStrategy()),
            vector(new AlwaysAcceptToSupportStrategy(), new AcceptAskingPlayersStrongestThanMe()));
        // Only A and B, at 50 hit points, are stronger than Me at 30, so the stronger-than-me
        // strategy limits the list to them.
        assertEquals(Arrays.asList(a, b), strategy.getPlayersToAskSupport(me, c, players));
        assertTrue(strategy.supportAttack(me, a, c, players));
        // C at 10 hit points is weaker than Me, so the stronger-than-me decision refuses, and that
        // single refusal outweighs the strategy that always accepts.
        assertFalse(strategy.supportAttack(me, c, a, players));
        // Here A is stronger than Me and the other strategy always accepts, but an attack on Me is
        // still refused.
        assertFalse(strategy.supportAttack(me, a, me, players));
    }
}
