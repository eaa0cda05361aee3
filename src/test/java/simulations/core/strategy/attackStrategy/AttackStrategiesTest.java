package simulations.core.strategy.attackStrategy;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import simulations.core.Player;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;

/**
 * Hit points pair up so every rule meets a tie: B and C have 50, A and D 10, E and G 30, and F's
 * 20 sits between.
 */
public class AttackStrategiesTest {

    private static final Player A = new Player("A", 10f, null), B = new Player("B", 50f, null),
        C = new Player("C", 50f, null), D = new Player("D", 10f, null),
        E = new Player("E", 30f, null), F = new Player("F", 20f, null),
        G = new Player("G", 30f, null);

    private static ArrayList list(Player... players) {
        return new ArrayList(Arrays.asList(players));
    }

    private static PlayerTurn pt(Player attacker, Player attacked, boolean success,
        Player... accepting) {
        // Nobody refuses in these turns; only the supporters passed after the two players are
        // recorded as accepting.
        return new PlayerTurn(attacker, attacked, list(accepting), new ArrayList(), success);
    }

    private static Turn turn(PlayerTurn... turns) {
        return new Turn(new ArrayList(Arrays.asList(turns)));
    }

    /** Compares the names of the chosen players, whatever their order. */
    private static void check(String expected, ArrayList chosen) {
        ArrayList names = new ArrayList();
        for (Object o : chosen)
            names.add(((Player) o).getName());
        // Sorting makes the check ignore the strategy's order, and an empty choice joins to "".
        Collections.sort(names);
        assertEquals(expected, String.join(" ", names));
    }

    @Test
    public void hitPointsChooseTheExtremesOrStrictlyStrongerOrWeakerOthers() {
        ArrayList all = list(A, B, C, D, E, F, G);
        // B and C tie for the most; A ties with D for the fewest but never targets itself.
        check("B C", new AttackStrongestStrategy().getPlayerToAttack(A, all));
        check("D", new AttackWeakestStrategy().getPlayerToAttack(A, all));
        // G has as many hit points as E: neither stronger nor weaker.
        check("B C", new AttackStrongestThanMeStrategy().getPlayerToAttack(E, all));
        check("A D F", new AttackWeakestThanMeStrategy().getPlayerToAttack(E, all));
    }

    @Test
    public void memoryStrategiesForgetAfterMemoryTurnsUnlessRefreshed() {
        ArrayList all = list(A, B, C, D);
        AttackAttackedPlayersStrategy2 attacked = new AttackAttackedPlayersStrategy2();
        SpitefulAttackStrategy2 spiteful = new SpitefulAttackStrategy2();
        // With a memory of 2, a player counts only while it was attacked in one of the last two
        // turns.
        attacked.memory = 2;
        spiteful.memory = 2;

        // Turn 1: A, B and C are attacked; B attacks A with C's support.
        step(attacked, spiteful, turn(pt(A, B, true), pt(B, A, true, C), pt(C, B, true),
            pt(D, C, true)));
        check("B C", attacked.getPlayerToAttack(A, all));
        check("B C", spiteful.getPlayerToAttack(A, all));

        // Turn 2: A, B and D are attacked; C attacks A alone, which refreshes C.
        step(attacked, spiteful, turn(pt(A, B, true), pt(B, D, true), pt(C, A, true),
            pt(D, B, true)));
        check("B C D", attacked.getPlayerToAttack(A, all));
        check("B C", spiteful.getPlayerToAttack(A, all));

        // Turn 3: C, last attacked on turn 1, is forgotten; B, attacked on every turn, stays.
        step(attacked, spiteful, turn(pt(A, B, true), pt(B, A, true), pt(C, B, true),
            pt(D, B, true)));
        check("B D", attacked.getPlayerToAttack(A, all));
        check("B C", spiteful.getPlayerToAttack(A, all));

        // Turn 4: D (turn 2) is forgotten, C comes back; nobody attacks A, so C (turn 2) goes.
        step(attacked, spiteful, turn(pt(A, B, true), pt(B, C, true), pt(C, B, true),
            pt(D, B, true)));
        check("B C", attacked.getPlayerToAttack(A, all));
        check("B", spiteful.getPlayerToAttack(A, all));
    }

    /**
     * Both strategies always see the same turn from A's side, with the four players all alive.
     */
    private static void step(AttackStrategy s1, AttackStrategy s2, Turn t) {
        ArrayList all = list(A, B, C, D);
        s1.updateLastTurn(t, A, all);
        s2.updateLastTurn(t, A, all);
    }

    @Test
    public void lastTurnStrategiesCountTheAttacksOnOtherLivingPlayers() {
        ArrayList all = list(A, B, C, D, E, F, G);
        AttackAttackedPlayersStrategy attacked = new AttackAttackedPlayersStrategy();
        AttackTheMostAttackedPlayerStrategy most = new AttackTheMostAttackedPlayerStrategy();
        AttackTheMostSuccessfulyAttackedPlayerStrategy mostOk =
            new AttackTheMostSuccessfulyAttackedPlayerStrategy();
        // Before any turn has been seen, nobody has been attacked, so nothing is chosen.
        check("", most.getPlayerToAttack(A, all));

        // A is attacked 3 times, C twice (both failed), B and D once each (both succeeded).
        Turn t = turn(pt(B, A, true), pt(C, A, true), pt(D, A, false), pt(E, C, false),
            pt(A, C, false), pt(F, B, true), pt(G, D, true));
        attacked.updateLastTurn(t, A, all);
        most.updateLastTurn(t, A, all);
        mostOk.updateLastTurn(t, A, all);
        check("B C D", attacked.getPlayerToAttack(A, all));
        // D is left out of the living players, so its one attack no longer counts, and A never
        // picks itself.
        check("B C", attacked.getPlayerToAttack(A, list(A, B, C, E)));
        check("C", most.getPlayerToAttack(A, all));
        // Without C, B and D tie with one attack each; A's three attacks are ignored because A is
        // the chooser.
        check("B D", most.getPlayerToAttack(A, list(A, B, D, E)));
        // Only successful attacks count: A's two successes are ignored, and B and D have one each
        // while C has none.
        check("B D", mostOk.getPlayerToAttack(A, all));

        // A new turn replaces the last one.
        t = turn(pt(B, E, false), pt(C, E, false), pt(D, F, false));
        attacked.updateLastTurn(t, A, all);
        most.updateLastTurn(t, A, all);
        mostOk.updateLastTurn(t, A, all);
        check("E F", attacked.getPlayerToAttack(A, all));
        check("E", most.getPlayerToAttack(A, all));
        // Every attack in this turn failed, so nobody was successfully attacked.
        check("", mostOk.getPlayerToAttack(A, all));
    }

    /** A attacks C, B attacks A, and C attacks D with A's support. */
    private static Turn coalitionTurn() {
        return turn(pt(A, C, true), pt(B, A, true), pt(C, D, true, A), pt(D, B, true));
    }

    @Test
    public void definitionOneSplitsOnlyPlayersAttackingEachOther() {
        ArrayList all = list(A, B, C, D);
        CoalitionalDef1AttackStrategy def1 = new CoalitionalDef1AttackStrategy();
        def1.updateLastTurn(coalitionTurn(), A, all);
        // B attacked A and A attacked C; supporting C's attack on D does not split A from D
        // (it would under definition 2).
        check("B C", def1.getPlayerToAttack(A, all));
    }

    @Test
    public void negativeListsTheOtherPlayersLeftOut() {
        ArrayList all = list(A, B, C, D, E, F, G);
        AttackStrongestStrategy strongest = new AttackStrongestStrategy();
        AttackTheMostAttackedPlayerStrategy most = new AttackTheMostAttackedPlayerStrategy();
        SpitefulAttackStrategy2 spiteful = new SpitefulAttackStrategy2();
        CoalitionalDef1AttackStrategy def1 = new CoalitionalDef1AttackStrategy();
        // Negative gives the complement among the other players: A stays out of both answers.
        strongest.negative = most.negative = spiteful.negative = def1.negative = true;

        check("D E F G", strongest.getPlayerToAttack(A, all));
        // No turn has been seen yet, so the plain answer is empty and its complement is every
        // other player.
        check("B C D E F G", most.getPlayerToAttack(A, all));
        spiteful.updateLastTurn(turn(pt(B, A, true, C), pt(D, E, true)), A, all);
        check("D E F G", spiteful.getPlayerToAttack(A, all));
        def1.updateLastTurn(coalitionTurn(), A, list(A, B, C, D));
        check("D", def1.getPlayerToAttack(A, list(A, B, C, D)));
    }
}
