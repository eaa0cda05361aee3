/*
 * Builds the catalogue of strategy objects the simulation can draw from, one list each for the
 * attackStrategy, askingSupportStrategy and decisionSupportStrategy packages. Each method creates
 * new instances on every call, so two calls never return the same objects and a caller can keep or
 * change its list without affecting later ones. The lists are raw ArrayLists holding plain
 * Objects, so callers cast the elements to the strategy types they expect. The sequence of add
 * calls fixes the order, which gives every strategy a stable position in its list.
 */
package simulations.core.strategy;

import java.util.ArrayList;

import simulations.core.strategy.askingSupportStrategy.AskingEveryoneStrategy;
import simulations.core.strategy.askingSupportStrategy.AskingNoBodyStrategy;
import simulations.core.strategy.askingSupportStrategy.AskingPlayersDontAttackMeStrategy;
import simulations.core.strategy.askingSupportStrategy.AskingPlayersDontAttackMeStrategy2;
import simulations.core.strategy.askingSupportStrategy.AskingPlayersNeverRefuseToHelpMeStrategy;
import simulations.core.strategy.askingSupportStrategy.AskingStrongestThanMeStrategy;
import simulations.core.strategy.askingSupportStrategy.AskingWeakestThanMeStrategy;
import simulations.core.strategy.askingSupportStrategy.CoalitionalDef1AskingStrategy;
import simulations.core.strategy.askingSupportStrategy.CoalitionalDef2AskingStrategy;
import simulations.core.strategy.askingSupportStrategy.CoalitionalDef3AskingStrategy;
import simulations.core.strategy.askingSupportStrategy.CoalitionalDef4AskingStrategy;
import simulations.core.strategy.askingSupportStrategy.CoalitionalDef5AskingStrategy;
import simulations.core.strategy.askingSupportStrategy.RandomAskingStrategy;
import simulations.core.strategy.attackStrategy.AttackAttackedPlayersStrategy;
import simulations.core.strategy.attackStrategy.AttackAttackedPlayersStrategy2;
import simulations.core.strategy.attackStrategy.AttackStrongestStrategy;
import simulations.core.strategy.attackStrategy.AttackStrongestThanMeStrategy;
import simulations.core.strategy.attackStrategy.AttackTheMostAttackedPlayerStrategy;
import simulations.core.strategy.attackStrategy.AttackTheMostSuccessfulyAttackedPlayerStrategy;
import simulations.core.strategy.attackStrategy.AttackWeakestStrategy;
import simulations.core.strategy.attackStrategy.AttackWeakestThanMeStrategy;
import simulations.core.strategy.attackStrategy.CoalitionalDef1AttackStrategy;
import simulations.core.strategy.attackStrategy.CoalitionalDef2AttackStrategy;
import simulations.core.strategy.attackStrategy.CoalitionalDef3AttackStrategy;
import simulations.core.strategy.attackStrategy.CoalitionalDef4AttackStrategy;
import simulations.core.strategy.attackStrategy.CoalitionalDef5AttackStrategy;
import simulations.core.strategy.attackStrategy.SpitefulAttackStrategy;
import simulations.core.strategy.attackStrategy.SpitefulAttackStrategy2;
import simulations.core.strategy.decisionSupportStrategy.AcceptAskingPlayersStrongestThanMe;
import simulations.core.strategy.decisionSupportStrategy.AcceptAskingPlayersWeakestThanMeStrategy;
import simulations.core.strategy.decisionSupportStrategy.AcceptAttackedPlayersStrongestThanMeStrategy;
import simulations.core.strategy.decisionSupportStrategy.AcceptAttackedPlayersWeakestThanMeStrategy;
import simulations.core.strategy.decisionSupportStrategy.AcceptOneByTwoStrategy;
import simulations.core.strategy.decisionSupportStrategy.AcceptPlayersDontAttackMeStrategy;
import simulations.core.strategy.decisionSupportStrategy.AcceptPlayersDontAttackMeStrategy2;
import simulations.core.strategy.decisionSupportStrategy.AcceptPlayersNeverRefuseHelpMeStrategy;
import simulations.core.strategy.decisionSupportStrategy.AlwaysAcceptToSupportStrategy;
import simulations.core.strategy.decisionSupportStrategy.CoalitionalDef1DecisionStrategy;
import simulations.core.strategy.decisionSupportStrategy.CoalitionalDef2DecisionStrategy;
import simulations.core.strategy.decisionSupportStrategy.CoalitionalDef3DecisionStrategy;
import simulations.core.strategy.decisionSupportStrategy.CoalitionalDef4DecisionStrategy;
import simulations.core.strategy.decisionSupportStrategy.CoalitionalDef5DecisionStrategy;

public class StrategyLoader {

    /**
     * Returns 15 attack strategies; index 0 is AttackAttackedPlayersStrategy and index 14 is
     * SpitefulAttackStrategy2. Inserting a new entry in the middle shifts every later index, while
     * appending at the end keeps existing positions.
     */
    public ArrayList getAllAttackStrategy() {
        ArrayList l = new ArrayList();
        l.add(new AttackAttackedPlayersStrategy());
        l.add(new AttackAttackedPlayersStrategy2());
        l.add(new AttackStrongestStrategy());
        l.add(new AttackStrongestThanMeStrategy());
        l.add(new AttackTheMostAttackedPlayerStrategy());
        l.add(new AttackTheMostSuccessfulyAttackedPlayerStrategy());
        l.add(new AttackWeakestStrategy());
        l.add(new AttackWeakestThanMeStrategy());
        // The CoalitionalDef1 to 5 entries sit at positions 8 to 12 here but at 7 to 11 in the
        // asking list and 9 to 13 in the decision list, so a matching triple cannot be picked with
        // one shared index.
        l.add(new CoalitionalDef1AttackStrategy());
        l.add(new CoalitionalDef2AttackStrategy());
        l.add(new CoalitionalDef3AttackStrategy());
        l.add(new CoalitionalDef4AttackStrategy());
        l.add(new CoalitionalDef5AttackStrategy());
        l.add(new SpitefulAttackStrategy());
        l.add(new SpitefulAttackStrategy2());
        // The list is handed back directly; the loader has no fields and keeps nothing between
        // calls.
        return l;
    }

    /**
     * Returns 13 asking strategies, from AskingEveryoneStrategy at index 0 to RandomAskingStrategy
     * at index 12, under the same ordering rule as the attack list.
     */
    public ArrayList getAllAskingStrategy() {
        ArrayList l = new ArrayList();
        l.add(new AskingEveryoneStrategy());
        l.add(new AskingNoBodyStrategy());
        l.add(new AskingPlayersDontAttackMeStrategy());
        l.add(new AskingPlayersDontAttackMeStrategy2());
        l.add(new AskingPlayersNeverRefuseToHelpMeStrategy());
        l.add(new AskingStrongestThanMeStrategy());
        l.add(new AskingWeakestThanMeStrategy());
        l.add(new CoalitionalDef1AskingStrategy());
        l.add(new CoalitionalDef2AskingStrategy());
        l.add(new CoalitionalDef3AskingStrategy());
        l.add(new CoalitionalDef4AskingStrategy());
        l.add(new CoalitionalDef5AskingStrategy());
        l.add(new RandomAskingStrategy());
        return l;
    }

    /**
     * Returns 14 decision strategies, from AcceptAskingPlayersStrongestThanMe at index 0 to
     * CoalitionalDef5DecisionStrategy at index 13. With 15, 13 and 14 entries, taking one strategy
     * from each list gives 15 times 13 times 14 = 2730 possible combinations.
     */
    public ArrayList getAllDecisionStrategy() {
        ArrayList l = new ArrayList();
        l.add(new AcceptAskingPlayersStrongestThanMe());
        l.add(new AcceptAskingPlayersWeakestThanMeStrategy());
        l.add(new AcceptAttackedPlayersStrongestThanMeStrategy());
        l.add(new AcceptAttackedPlayersWeakestThanMeStrategy());
        l.add(new AcceptOneByTwoStrategy());
        l.add(new AcceptPlayersDontAttackMeStrategy());
        l.add(new AcceptPlayersDontAttackMeStrategy2());
        l.add(new AcceptPlayersNeverRefuseHelpMeStrategy());
        l.add(new AlwaysAcceptToSupportStrategy());
        l.add(new CoalitionalDef1DecisionStrategy());
        l.add(new CoalitionalDef2DecisionStrategy());
        l.add(new CoalitionalDef3DecisionStrategy());
        l.add(new CoalitionalDef4DecisionStrategy());
        l.add(new CoalitionalDef5DecisionStrategy());
        return l;
    }
}
