/*
 * Swing panel that runs the human player's turns in a game driven by a Judge, in three steps
 * unlocked one after another by enabling buttons. The attack button passes one selected target to
 * the judge. The asking button passes the chosen supporters, advances the judge's turn, writes
 * every attack to the history and builds a checkbox table of the attacks that ask "You" for
 * support. The accept button copies those checkboxes into Acceptation objects matched by row
 * index, has the judge resolve the attacks, and then either ends the game or goes back to the
 * attack step.
 */
package simulations.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import simulations.core.Acceptation;
import simulations.core.Attack;
import simulations.core.Game;
import simulations.core.Judge;
import simulations.core.Player;

public class TurnPanel extends JPanel {
    private Judge judge;
    private MainFrame frame;
    private ArrayList askingPlayerList; // a list of the players you ask supports
    private Player attackedPlayer; // the player you attack this turn
    /**
     * One Acceptation per row of the acceptation table, in the same order, so row i of the table
     * is written into element i of this list.
     */
    private ArrayList acceptList;
    private JScrollPane acceptationScrollPane;
    private JTable acceptationTable;
    private JList askingJList;
    private JList attackJList;
    private JPanel centerPanel;
    private JTextArea historyTextArea;
    private JLabel attackLabel;
    private JLabel askingLabel;
    private JPanel attackButtonPanel;
    private JPanel askingButtonPanel;
    private JPanel acceptPanel;
    private JScrollPane historyScrollPane;
    private JScrollPane attackScrollPane;
    private JScrollPane askingScrollPane;
    private JButton setAcceptButton;
    private JButton setAskingButton;
    private JButton setAttackButton;

    /** Creates new form TurnPanel */
    public TurnPanel(MainFrame frame, Game g) {
        this.frame = frame;
        // Must run before playGame, which enables the buttons and fills the lists that are created
        // here.
        initComponents();
        // Both lists are reused every turn and cleared at the start of the asking step rather than
        // recreated.
        askingPlayerList = new ArrayList();
        acceptList = new ArrayList();
        this.judge = new Judge(g);
        playGame();
    }

    /**
     * Only replaces the judge; buttons and player lists keep the previous game's state until
     * playGame is called.
     */
    public void setGame(Game g) {
        this.judge = new Judge(g);
    }

    /** starts a new game and waits for your first attack
         */
    public void playGame() {
        this.judge.initGame();
        // Only the attack step is open at the start; the asking and accept steps are unlocked in
        // turn by the earlier handlers.
        this.setAttackButton.setEnabled(true);
        this.setAskingButton.setEnabled(false);
        this.setAcceptButton.setEnabled(false);
        this.initJList();
    }

    /** initialize the players lists :
         * attackJList : the players you can attack
         * askingJList : the players you can ask support
         * (both hold every remaining player except yourself)
         */
    private void initJList() {
        Iterator it = this.judge.getGame().getRemainingPlayer().iterator();
        ArrayList l = new ArrayList();
        Player p;

        while (it.hasNext()) {
            p = (Player) it.next();
            // The human player is recognised only by the name "You" and is left out so it can be
            // neither attacked nor asked.
            if (!p.getName().equals("You"))
                l.add(p);
        }
        this.attackJList.setListData(l.toArray());
        this.askingJList.setListData(l.toArray());
        // Re-lays out the grid after the list contents change.
        centerPanel.revalidate();
    }

    private void initComponents() { //GEN-BEGIN:initComponents
        centerPanel = new JPanel();
        attackLabel = new JLabel();
        attackScrollPane = new JScrollPane();
        attackJList = new JList();
        attackButtonPanel = new JPanel();
        setAttackButton = new JButton();
        askingLabel = new JLabel();
        askingScrollPane = new JScrollPane();
        askingJList = new JList();
        askingButtonPanel = new JPanel();
        setAskingButton = new JButton();
        historyScrollPane = new JScrollPane();
        historyTextArea = new JTextArea();
        acceptPanel = new JPanel();
        acceptationScrollPane = new JScrollPane();
        acceptationTable = new JTable();
        setAcceptButton = new JButton();

        setLayout(new BorderLayout());

        setBorder(new LineBorder(Color.BLACK));
        // Components fill the 2 by 3 grid in add order, so the first row is the attack label, list
        // and button and the second row is the asking label, list and button.
        centerPanel.setLayout(new GridLayout(2, 3));

        attackLabel.setText("Which player do you want to attack :");
        centerPanel.add(attackLabel);

        // Single selection, so one player is attacked per turn. The asking list keeps its default,
        // which allows several players to be asked.
        attackJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        attackJList.setVisibleRowCount(4);
        attackScrollPane.setViewportView(attackJList);

        centerPanel.add(attackScrollPane);

        attackButtonPanel.setLayout(new GridBagLayout());

        setAttackButton.setText("set");
        setAttackButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setAttackButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        attackButtonPanel.add(setAttackButton, gridBagConstraints);

        centerPanel.add(attackButtonPanel);

        askingLabel.setText("Which player do you want to ask support :");
        centerPanel.add(askingLabel);

        askingJList.setVisibleRowCount(4);
        askingScrollPane.setViewportView(askingJList);

        centerPanel.add(askingScrollPane);

        askingButtonPanel.setLayout(new GridBagLayout());

        setAskingButton.setText("set");
        setAskingButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setAskingButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        askingButtonPanel.add(setAskingButton, gridBagConstraints);

        centerPanel.add(askingButtonPanel);

        add(centerPanel, BorderLayout.CENTER);

        historyTextArea.setEditable(false);
        historyTextArea.setRows(8);
        historyScrollPane.setViewportView(historyTextArea);

        add(historyScrollPane, BorderLayout.NORTH);

        acceptPanel.setLayout(new BoxLayout(acceptPanel, BoxLayout.X_AXIS));

        acceptationScrollPane.setMaximumSize(new Dimension(350, 300));
        acceptationScrollPane.setPreferredSize(new Dimension(250, 200));
        acceptationTable.setBorder(new LineBorder(new Color(255, 102, 0)));
        // Placeholder model with one empty row; the asking handler replaces the whole table before
        // the accept button is ever enabled.
        acceptationTable.setModel(new DefaultTableModel(
                new Object[][] { { null, null } },
                new String[] { "Action", "Accept" }) {
            // A Boolean column class makes JTable render and edit the second column as a checkbox,
            // while canEdit keeps the description column read-only.
            Class[] types = new Class[] {
                String.class, Boolean.class
            };
            boolean[] canEdit = new boolean[] {
                false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        acceptationTable.setMaximumSize(new Dimension(800, 600));
        acceptationTable.setTableHeader(null);
        acceptationScrollPane.setViewportView(acceptationTable);

        acceptPanel.add(acceptationScrollPane);

        setAcceptButton.setText("Set");
        setAcceptButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setAcceptButtonActionPerformed(evt);
            }
        });

        acceptPanel.add(setAcceptButton);

        add(acceptPanel, BorderLayout.SOUTH);
    } //GEN-END:initComponents

    private void setAcceptButtonActionPerformed(ActionEvent evt) { //GEN-FIRST:event_setAcceptButtonActionPerformed
        Boolean b;

        // This button is enabled only after the asking handler has rebuilt the table, so each row
        // holds a Boolean and the row count equals acceptList's size.
        for (int i = 0; i < acceptationTable.getRowCount(); i++) {
            b = (Boolean) acceptationTable.getValueAt(i, 1);
            System.out.println(acceptationTable.getValueAt(i, 0) + " " +
                acceptationTable.getValueAt(i, 1) + " (" + b.toString() +
                ")");
            ((Acceptation) acceptList.get(i)).setAccept(b);
        }
        // Resolves the turn's attacks using the acceptances just written, then its description is
        // appended to the history.
        judge.doAllAttacks(acceptList);
        historyTextArea.setText(historyTextArea.getText() +
            judge.getAttacksDescription());
        // Keeps the history from growing without bound: past 3000 characters the first 1000 are
        // dropped, so a 3400-character text keeps its last 2400. The check runs only here, so the
        // asking step can push the text above 3000 in the meantime.
        if (historyTextArea.getText().length() > 3000) {
            historyTextArea
                .setText(historyTextArea.getText().substring(1000,
                    historyTextArea.getText().length()));

        }
        // At game end every button is disabled and each computer player's strategy composition is
        // written out.
        if (judge.getGame().isFinish()) {
            this.setAcceptButton.setEnabled(false);
            this.setAttackButton.setEnabled(false);
            this.setAskingButton.setEnabled(false);
            historyTextArea.setText(historyTextArea.getText() +
                "Game finished\n");
            // Walks the full player list, not only the remaining players, so eliminated players
            // are reported too.
            Iterator it = judge.getGame().getPlayerList().iterator();
            Player p;

            while (it.hasNext()) {
                p = (Player) it.next();
                if (!p.getName().equals("You")) {
                    historyTextArea.setText(historyTextArea.getText() +
                        p.getName() + " played with :\n");
                    historyTextArea
                        .setText(historyTextArea.getText() +
                        p.getStrategy().getAttackComposition() + "\n");
                    historyTextArea
                        .setText(historyTextArea.getText() +
                        p.getStrategy().getAskingComposition() + "\n");
                    historyTextArea
                        .setText(historyTextArea.getText() +
                        p.getStrategy().getDecisionComposition() + "\n");
                }
            }
            this.frame.displayStatus(judge.getGame().getPlayerList());
        } else {
            // Reopens the attack step for the next turn; the lists are refilled because the
            // remaining players may have changed.
            this.setAcceptButton.setEnabled(false);
            this.setAttackButton.setEnabled(true);
            this.setAskingButton.setEnabled(false);
            this.frame.displayStatus(judge.getGame().getPlayerList());
            this.initJList();
        }
    } //GEN-LAST:event_setAcceptButtonActionPerformed

    private void setAskingButtonActionPerformed(ActionEvent evt) { //GEN-FIRST:event_setAskingButtonActionPerformed
        // Drops last turn's supporters; with nothing selected the judge receives an empty list.
        askingPlayerList.clear();
        for (int i = 0; i < askingJList.getSelectedValues().length; i++) {
            askingPlayerList.add(askingJList.getSelectedValues()[i]);
        }
        judge.setAskingPlayersYou(askingPlayerList);
        setAskingButton.setEnabled(false);
        // Both buttons stay off until the accept table is built; the accept button is enabled at
        // the end of this method.
        setAttackButton.setEnabled(false);
        // Called only after the judge already has the human's target and supporters, and the
        // attack list is read after it.
        judge.nextTurn();
        ArrayList l = judge.getAttacksList();
        Iterator it = l.iterator();
        Iterator it2;
        Player p;
        Acceptation acceptation;
        Attack att;
        // Cleared so that its indices restart at zero and match the rows of the table built below.
        acceptList.clear();
        Vector line;
        Vector title;
        Vector data;

        title = new Vector();
        title.addElement("Action");
        title.addElement("Accept");
        data = new Vector();
        System.out.println("lecture attackList");
        while (it.hasNext()) {
            att = (Attack) it.next();
            System.out.println(historyTextArea.getText() +
                att.getAttackingPlayer().getName() + " attacks " +
                att.getAttackedPlayer().getName() + " asking support to");
            historyTextArea.setText(historyTextArea.getText() +
                att.getAttackingPlayer().getName() + " attacks " +
                att.getAttackedPlayer().getName() + " asking support to");
            // An attack with an empty asking list is written as asking "nobody".
            if (att.getAskingList().size() <= 0) {
                historyTextArea.setText(historyTextArea.getText() + " nobody");
            } else {
                it2 = att.getAskingList().iterator();
                while (it2.hasNext()) {
                    p = (Player) it2.next();
                    historyTextArea.setText(historyTextArea.getText() + " " +
                        p.getName());
                    System.out.println(p.getName());
                    // A row is added only for an attack whose asking list contains "You", unticked
                    // by default. For example, if two of this turn's attacks ask "You", the table
                    // gets two rows and acceptList gets the two matching entries in the same
                    // order.
                    if (p.getName().equals("You")) {
                        System.out.println("ajout ds table");
                        acceptation = new Acceptation(att.getAttackingPlayer(),
                                att.getAttackedPlayer(), false);
                        acceptList.add(acceptation);
                        line = new Vector();
                        line.addElement(acceptation.toString());
                        line.addElement(Boolean.FALSE);
                        data.addElement(line);
                    }
                }
            }
            historyTextArea.setText(historyTextArea.getText() + "\n");

        }
        // Same column classes and edit rules as the initial model; its placeholder row is replaced
        // by setDataVector below.
        DefaultTableModel model = new DefaultTableModel(new Object[][] {
                    { null, null }
                },
                new String[] { "Action", "Accept" }) {
            Class[] types = new Class[] {
                String.class, Boolean.class
            };
            boolean[] canEdit = new boolean[] {
                false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        };
        // When no attack asks "You", data is empty, the table has no rows, and the accept step
        // writes no acceptances but still resolves the attacks.
        model.setDataVector(data, title);
        acceptationScrollPane.remove(acceptationTable);
        // The field is reassigned to the new table because the accept handler reads its rows
        // through this field.
        acceptationTable = new JTable(model);
        acceptationScrollPane.setViewportView(acceptationTable);
        this.setAcceptButton.setEnabled(true);
        centerPanel.revalidate();
    } //GEN-LAST:event_setAskingButtonActionPerformed

    private void setAttackButtonActionPerformed(ActionEvent evt) { //GEN-FIRST:event_setAttackButtonActionPerformed
        // With no player selected the click does nothing and the attack button stays enabled.
        if (this.attackJList.getSelectedValue() != null) {
            this.attackedPlayer = (Player) this.attackJList.getSelectedValue();
            // Records the human's target in the judge, then moves on to the asking step.
            this.judge.setAttackedPlayerYou(this.attackedPlayer);
            this.setAttackButton.setEnabled(false);
            this.setAskingButton.setEnabled(true);
        }
    } //GEN-LAST:event_setAttackButtonActionPerformed
}
