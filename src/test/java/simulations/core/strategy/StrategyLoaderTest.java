/*
 * Runs fifteen computer-only games whose four players each hold one attack, one asking and one
 * decision strategy taken from the StrategyLoader lists, checking that each game ends by a draw, a
 * finished game or turn 10000, after at least one turn.
 */
package simulations.core.strategy;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;

import simulations.core.Game;
import simulations.core.Judge;
import simulations.core.Player;
import simulations.core.strategy.completeStrategy.CompleteStrategy;

public class StrategyLoaderTest {

    /**
     * The modulo wraps any index onto the list, however short it is.
     */
    private static Vector one(ArrayList strategies, int i) {
        Vector v = new Vector();
        v.add(strategies.get(i % strategies.size()));
        return v;
    }

    /** Every listed strategy plays whole computer-only games, held by a CompleteStrategy. */
    @Test
    public void everyLoadedStrategyPlaysAGame() {
        StrategyLoader loader = new StrategyLoader();
        for (int i = 0; i < 15; i++) {
            ArrayList players = new ArrayList();
            for (int j = 0; j < 4; j++) {
                // Index i + j shifts by player and by game, so the choice moves on each game and
                // players in one game differ where a list is long enough.
                players.add(new Player("P" + j, 50f, new CompleteStrategy(
                    one(loader.getAllAttackStrategy(), i + j),
                    one(loader.getAllAskingStrategy(), i + j),
                    one(loader.getAllDecisionStrategy(), i + j))));
            }
            // Seed i, with the proportional split on even games.
            Game game = new Game(players, i, 10, 0.5f, 0.6f, i % 2 == 0);
            Judge judge = new Judge(game);
            boolean draw = judge.playGame();
            assertTrue(draw || game.isFinish() || judge.getCurrentTurn() == 10000);
            assertTrue(judge.getCurrentTurn() > 0);
        }
    }
}
