package simulations.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import simulations.core.Game;
import simulations.core.Player;
import simulations.core.strategy.StrategyLoader;
import simulations.core.strategy.completeStrategy.CompleteStrategy;

/**
 * The main window: the human player "You" plays in the TurnPanel against four computer players,
 * and the status area shows every player's hit points.
 */
public class MainFrame extends JFrame {
    /**
     * Hit points every player starts with.
     */
    private static final float START_HIT_POINTS = 50f;
    private TurnPanel turnPanel;
    private JTextArea statusTextArea;

    /** Creates the window with a game of the given seed */
    public MainFrame(long seed) {
        super("Coalition game");
        statusTextArea = new JTextArea(6, 18);
        statusTextArea.setEditable(false);

        Game game = createGame(seed);
        turnPanel = new TurnPanel(this, game);

        JMenuItem newGameMenuItem = new JMenuItem("New game");
        newGameMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Every new game takes a fresh seed from the clock.
                newGame(System.currentTimeMillis());
            }
        });

        JMenu gameMenu = new JMenu("Game");
        gameMenu.add(newGameMenuItem);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(gameMenu);
        setJMenuBar(menuBar);

        getContentPane().add(turnPanel, BorderLayout.CENTER);
        getContentPane().add(new JScrollPane(statusTextArea), BorderLayout.EAST);
        // This shows the starting hit points before any turn is played.
        displayStatus(game.getPlayerList());
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        pack();
    }

    /**
     * "You" and four computer players, each with one attack, one asking and one decision strategy
     * drawn with the seed; loosingPoints 10, winnerPoints 0.5, coalitionPoints 0.6.
     */
    private Game createGame(long seed) {
        // One generator drives every draw, in the fixed order attack, asking, decision for players
        // 1 to 4. Reordering the calls changes which strategies a given seed yields.
        Random random = new Random(seed);
        StrategyLoader loader = new StrategyLoader();
        ArrayList playerList = new ArrayList();
        // A null strategy leaves this player's moves to the TurnPanel.
        playerList.add(new Player("You", START_HIT_POINTS, null));

        for (int i = 1; i <= 4; i++) {
            CompleteStrategy strategy = new CompleteStrategy(
                    pick(loader.getAllAttackStrategy(), random),
                    pick(loader.getAllAskingStrategy(), random),
                    pick(loader.getAllDecisionStrategy(), random));
            playerList.add(new Player("Player " + i, START_HIT_POINTS, strategy));
        }

        // With the last argument false, helpers share the coalition points evenly instead of by
        // hit points. With these numbers a won attack with one helper gives the attacker 10 x 0.5
        // = 5 and the helper 10 x 0.6 = 6.
        return new Game(playerList, seed, 10, 0.5f, 0.6f, false);
    }

    /**
     * Each CompleteStrategy slot takes a Vector, here holding one strategy. An empty list would
     * make nextInt throw.
     */
    private Vector pick(ArrayList strategies, Random random) {
        Vector v = new Vector();
        v.add(strategies.get(random.nextInt(strategies.size())));
        return v;
    }

    /** starts a fresh game in the same TurnPanel */
    private void newGame(long seed) {
        Game game = createGame(seed);
        // The panel gets the new game before it starts playing it.
        turnPanel.setGame(game);
        turnPanel.playGame();
        displayStatus(game.getPlayerList());
    }

    /** shows every player's name and hit points, the dead ones marked */
    public void displayStatus(ArrayList playerList) {
        String s = "";
        Iterator it = playerList.iterator();

        while (it.hasNext()) {
            Player p = (Player) it.next();
            s += p.getName() + " : " + p.getHitPoints();
            // Zero hit points or less counts as dead.
            if (p.getHitPoints() <= 0f)
                s += " (dead)";
            s += "\n";
        }
        statusTextArea.setText(s);
    }

    public static void main(String[] args) {
        // The seed is the first argument when one is given.
        final long seed = (args.length > 0) ? Long.parseLong(args[0])
                                            : System.currentTimeMillis();
        // The window is built on the Swing event thread. A non-numeric argument stops start-up
        // with a NumberFormatException before that.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new MainFrame(seed).setVisible(true);
            }
        });
    }
}
