/*
 * Plays games through a real MainFrame by locating its Swing components by type and clicking them,
 * the way a user would. A recursive search collects components in layout order. Helper methods
 * rely on that order: the first TurnPanel is the game panel, its first JTextArea is the turn
 * history, and the frame's last JTextArea is the status. Each simulated turn picks a target from
 * the first list and an ally from the second, then presses the three buttons in order. The first
 * test runs a game to its end and restarts it from the menu. The second checks that a computer
 * player's memory reflects an attack made by the user.
 */
package simulations.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.Test;

import simulations.core.Game;
import simulations.core.Player;
import simulations.core.strategy.askingSupportStrategy.AskingNoBodyStrategy;
import simulations.core.strategy.attackStrategy.AttackStrongestStrategy;
import simulations.core.strategy.attackStrategy.SpitefulAttackStrategy;
import simulations.core.strategy.completeStrategy.CompleteStrategy;
import simulations.core.strategy.decisionSupportStrategy.AlwaysAcceptToSupportStrategy;

/**
 * Plays through the main window's TurnPanel with its own buttons, as a person would.
 */
public class MainFrameTest {

    /** Collects the components of a type, in the order the window lays them out. */
    private static ArrayList find(Container c, Class type, ArrayList found) {
        // The search is depth-first, and each match is added before its own children are searched,
        // so the result follows the window's nesting order.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(child);
            if (child instanceof Container)
                find((Container) child, type, found);
        }
        return found;
    }

    private static TurnPanel panel(MainFrame frame) {
        return (TurnPanel) find(frame.getContentPane(), TurnPanel.class, new ArrayList()).get(0);
    }

    /** The panel's set buttons, attack, asking and support, without the scroll bars' arrows. */
    private static ArrayList buttons(TurnPanel panel) {
        ArrayList buttons = find(panel, AbstractButton.class, new ArrayList());
        // Scroll bars contain arrow buttons with empty text. Removing them leaves the three
        // labelled buttons at indices 0, 1 and 2, which playTurn relies on.
        buttons.removeIf(b -> ((AbstractButton) b).getText().isEmpty());
        return buttons;
    }

    /** Attacks the first player of the list, asks the second, leaves the requests unticked. */
    private static void playTurn(TurnPanel panel) {
        // The buttons and lists are looked up again each turn, so every turn works on the panel's
        // current components.
        ArrayList buttons = buttons(panel);
        ArrayList lists = find(panel, JList.class, new ArrayList());
        ((JList) lists.get(0)).setSelectedIndex(0);
        ((AbstractButton) buttons.get(0)).doClick();
        ((JList) lists.get(1)).setSelectedIndex(1);
        ((AbstractButton) buttons.get(1)).doClick();
        ((AbstractButton) buttons.get(2)).doClick();
    }

    private static String history(TurnPanel panel) {
        return ((JTextArea) find(panel, JTextArea.class, new ArrayList()).get(0)).getText();
    }

    private static String status(MainFrame frame) {
        ArrayList areas = find(frame.getContentPane(), JTextArea.class, new ArrayList());
        // The status area comes after the panel's history area in layout order, so it is found as
        // the last match rather than the first.
        return ((JTextArea) areas.get(areas.size() - 1)).getText();
    }

    @Test
    public void aGameIsPlayedToItsEndThroughTheWindowAndStartsAgain() {
        MainFrame frame = new MainFrame(3);
        TurnPanel panel = panel(frame);
        String start = status(frame);
        // Before any turn, the status lists You and Player 4, each at 50 hit points.
        assertTrue(start, start.contains("You : 50.0") && start.contains("Player 4 : 50.0"));

        playTurn(panel);
        // The (?s) flag lets .* cross line breaks, because the history spans several lines.
        assertTrue(history(panel).matches("(?s).*attacks.*attack (succeed|missed)!.*"));
        // The loop stops after 500 turns, so a game that never finishes fails the assertions below
        // instead of hanging the test.
        for (int turn = 0; turn < 500 && !history(panel).contains("Game finished"); turn++)
            playTurn(panel);
        assertTrue(history(panel).contains("Game finished\n"));
        assertTrue(history(panel).contains(" played with :\nAttack strategy"));
        assertTrue(status(frame).contains("(dead)"));

        // The first item of the first menu starts a new game. Afterwards nobody is shown as dead
        // and the attack button is enabled again.
        frame.getJMenuBar().getMenu(0).getItem(0).doClick();
        assertFalse(status(frame).contains("(dead)"));
        assertTrue(((AbstractButton) buttons(panel).get(0)).isEnabled());
    }

    @Test
    public void aComputerPlayerHearsOfTheTurnPlayedWithYou() {
        Player you = new Player("You", 55f, null);
        // Spite has nobody to spite before its first turn, so its second attack strategy picks the
        // strongest player, Other at 60 hit points.
        Player spite = new Player("Spite", 50f, new CompleteStrategy(
            new Vector(Arrays.asList(new SpitefulAttackStrategy(), new AttackStrongestStrategy())),
            new Vector(Arrays.asList(new AskingNoBodyStrategy())),
            new Vector(Arrays.asList(new AlwaysAcceptToSupportStrategy()))));
        Player other = new Player("Other", 60f, new CompleteStrategy(
            new Vector(Arrays.asList(new AttackStrongestStrategy())),
            new Vector(Arrays.asList(new AskingNoBodyStrategy())),
            new Vector(Arrays.asList(new AlwaysAcceptToSupportStrategy()))));
        TurnPanel panel = new TurnPanel(new MainFrame(1),
            new Game(new ArrayList(Arrays.asList(you, spite, other)), 1, 10, 0.5f, 0.6f, false));
        // "You" attacks Spite, the first in the list; Spite attacks the strongest, Other, who attacks You.
        playTurn(panel);
        assertTrue(history(panel).contains("Spite attacks Other"));
        playTurn(panel);
        // Only the text after the last "You attacks Spite" is kept, so the check looks at the
        // second turn alone. Spite's attack on You there shows it learned of the user's attack
        // from the first turn.
        String secondTurn = history(panel).substring(history(panel).lastIndexOf("You attacks Spite"));
        assertTrue(secondTurn, secondTurn.contains("Spite attacks You"));
    }
}
