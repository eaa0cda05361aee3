/*
 * Drives Judge through whole computer-only games and through single hand-built turns, checking how
 * hit points move when an attack succeeds or fails and how the coalition's reward is split. Each
 * single-turn test builds a Game, calls initGame, sets the human's target and asking list, calls
 * nextTurn, applies one doAttack and closes with endTurn, then reads the players' hit points.
 * Games take loosingPoints 10, winnerPoints 0.5 and coalitionPoints 0.6 as their last numbers, and
 * the final flag chooses the proportional split.
 */
package simulations.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import simulations.core.strategy.PlayerIntElement;
import simulations.core.strategy.askingSupportStrategy.AskingEveryoneStrategy;
import simulations.core.strategy.askingSupportStrategy.AskingNoBodyStrategy;
import simulations.core.strategy.attackStrategy.AttackStrongestStrategy;
import simulations.core.strategy.attackStrategy.AttackWeakestStrategy;
import simulations.core.strategy.completeStrategy.CompleteStrategy;
import simulations.core.strategy.decisionSupportStrategy.AlwaysAcceptToSupportStrategy;

public class JudgeTest {

    /**
     * Every player built here accepts any request for support, so only the attack and asking
     * strategies vary between players.
     */
    private static CompleteStrategy strategy(Object attack, Object asking) {
        return new CompleteStrategy(new Vector(Arrays.asList(attack)),
            new Vector(Arrays.asList(asking)),
            new Vector(Arrays.asList(new AlwaysAcceptToSupportStrategy())));
    }

    private static Player computer(String name, float hitPoints) {
        return new Player(name, hitPoints,
            strategy(new AttackWeakestStrategy(), new AskingEveryoneStrategy()));
    }

    /**
     * Four equal computer players of 50 hit points that each attack the weakest and ask everyone.
     */
    private static Game computerGame(long seed) {
        ArrayList players = new ArrayList();
        for (int i = 1; i <= 4; i++) {
            players.add(computer("P" + i, 50f));
        }
        return new Game(players, seed, 10, 0.5f, 0.6f, false);
    }

    /** Plays a computer-only game and returns its final hit points and its ranking. */
    private static String playToTheEnd(long seed) {
        // The returned string records every hit point and then the ranking, so two runs can be
        // compared as plain text.
        Game game = computerGame(seed);
        Judge judge = new Judge(game);
        boolean draw = judge.playGame();
        // A game stops on a draw, on a finished game or after 10000 turns.
        assertTrue(draw || game.isFinish() || judge.getCurrentTurn() == 10000);

        ArrayList dead = new ArrayList();
        String result = "";
        for (Object o : game.getPlayerList()) {
            Player p = (Player) o;
            // No player may end exactly where it began.
            assertNotEquals(50f, p.getHitPoints(), 0f);
            if (p.getHitPoints() <= 0f)
                dead.add(p);
            result += p.getName() + "=" + p.getHitPoints() + " ";
        }
        assertFalse(dead.isEmpty());
        ArrayList ranking = judge.getClassement();
        assertEquals(dead.size(), ranking.size());
        int previousTurn = Integer.MAX_VALUE;
        for (Object o : ranking) {
            PlayerIntElement elt = (PlayerIntElement) o;
            // Removing from dead must succeed, so the ranking holds only dead players, each once;
            // with the size check above, it holds all of them.
            assertTrue(dead.remove(elt.getPlayer()));
            // Each entry's number is at least 1 and never rises along the ranking.
            assertTrue(elt.getNb() >= 1 && elt.getNb() <= previousTurn);
            previousTurn = elt.getNb();
            result += elt.getPlayer() + "@" + elt.getNb() + " ";
        }
        return result;
    }

    @Test
    public void computerOnlyGameEndsAndReplaysWithTheSameSeed() {
        // Same seed, same game: both runs must give the same string.
        assertEquals(playToTheEnd(7), playToTheEnd(7));
    }

    /**
     * "You" attacks T with the support of A; B, the third computer player, is there so that the
     * turn can be planned. Returns the players after the attack is applied.
     */
    private static Player[] attackWithSupport(float you, float target, float helper,
        boolean helperAccepts, boolean proportional) {
        Player y = new Player("You", you, null);
        Player t = computer("T", target);
        Player a = computer("A", helper);
        ArrayList players = new ArrayList(Arrays.asList(y, t, a));
        Game game = new Game(players, 1, 10, 0.5f, 0.6f, proportional);
        Judge judge = new Judge(game);
        judge.initGame();
        judge.setAttackedPlayerYou(t);
        judge.setAskingPlayersYou(new ArrayList());
        judge.nextTurn();
        ArrayList asked = new ArrayList();
        if (helperAccepts)
            asked.add(a);
        // The third argument lists the players that join the attack; with helperAccepts false the
        // attacker fights alone.
        judge.doAttack(y, t, asked, new ArrayList());
        judge.endTurn();
        return new Player[] {y, t, a};
    }

    @Test
    public void attackSucceedsOnlyAboveTheTargetAndScoresTheCoalition() {
        // A tie fails and changes nothing.
        Player[] p = attackWithSupport(20f, 40f, 20f, true, false);
        // 20 + 20 only equals the target's 40.
        assertEquals(20f, p[0].getHitPoints(), 0.001f);
        assertEquals(40f, p[1].getHitPoints(), 0.001f);
        // Alone, the attacker regains the whole loosingPoints.
        p = attackWithSupport(41f, 40f, 20f, false, false);
        assertEquals(51f, p[0].getHitPoints(), 0.001f);
        // 41 beats 40, so the target drops by 10 and the helper, left out, keeps 20.
        assertEquals(30f, p[1].getHitPoints(), 0.001f);
        assertEquals(20f, p[2].getHitPoints(), 0.001f);
        // With a helper: 10 x 0.5 for the attacker, 10 x 0.6 for the single helper.
        p = attackWithSupport(20f, 40f, 21f, true, false);
        // 20 + 21 = 41 beats 40; 20 + 5 = 25 and 21 + 6 = 27.
        assertEquals(25f, p[0].getHitPoints(), 0.001f);
        assertEquals(30f, p[1].getHitPoints(), 0.001f);
        assertEquals(27f, p[2].getHitPoints(), 0.001f);
    }

    @Test
    public void supportersShareEvenlyOrInProportionToTheirHitPoints() {
        // Each row gives A's and B's share of 10 x 0.6 = 6: an even 3 each, or split by hit points
        // 30 to 10, giving 4.5 and 1.5.
        float[][] expected = {{3f, 3f}, {4.5f, 1.5f}};
        for (int i = 0; i < 2; i++) {
            Player y = new Player("You", 10f, null);
            Player t = computer("T", 30f);
            Player a = computer("A", 30f);
            Player b = computer("B", 10f);
            ArrayList players = new ArrayList(Arrays.asList(y, t, a, b));
            Game game = new Game(players, 1, 10, 0.5f, 0.6f, i == 1);
            Judge judge = new Judge(game);
            judge.initGame();
            judge.setAttackedPlayerYou(t);
            judge.setAskingPlayersYou(new ArrayList());
            judge.nextTurn();
            judge.doAttack(y, t, new ArrayList(Arrays.asList(a, b)), new ArrayList());
            judge.endTurn();
            // 10 + 30 + 10 = 50 beats 30, and the attacker gains 10 x 0.5 = 5 in both modes.
            assertEquals(15f, y.getHitPoints(), 0.001f);
            assertEquals(30f + expected[i][0], a.getHitPoints(), 0.001f);
            assertEquals(10f + expected[i][1], b.getHitPoints(), 0.001f);
        }
    }

    @Test
    public void humanAnswerDecidesItsSupport() {
        Player y = new Player("You", 20f, null);
        Player t = computer("T", 40f);
        Player a = computer("A", 25f);
        Game game = new Game(new ArrayList(Arrays.asList(y, t, a)), 1, 10, 0.5f, 0.6f, false);
        Judge judge = new Judge(game);
        judge.initGame();
        judge.setAttackedPlayerYou(t);
        judge.setAskingPlayersYou(new ArrayList());
        judge.nextTurn();
        ArrayList answers = new ArrayList();
        // The human's recorded acceptance makes You a supporter of A: 25 + 20 = 45 beats 40, so T
        // falls to 30 and You gains 6.
        answers.add(new Acceptation(a, t, true));
        judge.doAttack(a, t, new ArrayList(Arrays.asList(y)), answers);
        judge.endTurn();
        assertEquals(30f, t.getHitPoints(), 0.001f);
        assertEquals(26f, y.getHitPoints(), 0.001f);
    }

    @Test
    public void aPositionRepeatedThreeTurnsIsADraw() {
        // Equal players attacking each other alone always miss: the same turn comes back.
        ArrayList players = new ArrayList();
        for (int i = 1; i <= 2; i++) {
            players.add(new Player("P" + i, 30f,
                strategy(new AttackStrongestStrategy(), new AskingNoBodyStrategy())));
        }
        Judge judge = new Judge(new Game(players, 1, 10, 0.5f, 0.6f, false));
        // playGame returns true for the draw, reached at turn 3.
        assertTrue(judge.playGame());
        assertEquals(3, judge.getCurrentTurn());
    }
}
