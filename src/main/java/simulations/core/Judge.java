/*
 * Runs a game turn by turn and settles every attack. nextTurn asks each living player whom to
 * attack and whom to ask for help, and stores one Attack per attacker. doAllAttacks then resolves
 * them through doAttack, which collects support answers and records point changes in
 * scoresUpdateToDo. endTurn applies those changes to hit points, ranks newly dead players and
 * snapshots the player list. playGame repeats this until one or no player is alive, maxTurn is
 * reached, or three equal turns in a row show a frozen game. The player named "You" is driven by
 * attackedPlayerYou, askingPlayersYou and the acceptList given to doAllAttacks.
 */
package simulations.core;

import java.util.ArrayList;
import java.util.Iterator;

import simulations.core.exceptions.AttackDeadPlayerException;
import simulations.core.exceptions.AttackMySelfException;
import simulations.core.exceptions.ManyPlayerToAttackException;
import simulations.core.exceptions.NoPlayerToAttackException;
import simulations.core.history.PlayerTurn;
import simulations.core.history.Turn;
import simulations.core.strategy.PlayerIntElement;

public class Judge extends Thread {
    private Game game;
    /**
     * Raised once per nextTurn and reset only by setGame, so initGame alone does not restart the
     * count.
     */
    private int currentTurn;
    /**
     * Turn built by the latest doAllAttacks; strategies receive it, and nextGameTurn compares it
     * with the two before.
     */
    private Turn lastTurn;
    private final int maxTurn = 10000;
    /**
     * One Score per player in playerList, reset to 0 each nextTurn. endTurn subtracts the score
     * from hit points, so a positive score is a loss and a negative one a gain.
     */
    private ArrayList scoresUpdateToDo;
    /**
     * Window of the last three turns. initGame fills it with nulls so that no frozen game is
     * detected before three real turns.
     */
    private ArrayList threeLastTurn;
    private ArrayList playerListList;
    /**
     * Dead players with the turn of their death; each new one is inserted at the front, so the
     * most recent deaths come first.
     */
    private ArrayList classement;
    /**
     * One Attack per living attacker, in getRemainingPlayer order, built by nextTurn and read by
     * doAllAttacks.
     */
    private ArrayList attacksList;
    /**
     * Target chosen for "You"; it must be set before any turn in which "You" is alive, or nextTurn
     * prints Err and exits.
     */
    private Player attackedPlayerYou;
    /**
     * Players "You" asks for help; nextTurn uses this list directly and removes the attacker from
     * it in place.
     */
    private ArrayList askingPlayersYou;
    /**
     * Text log of the current turn's attacks, cleared at the start of doAllAttacks and extended by
     * doAttack.
     */
    private String attacksDescription;

    /**
     * Creates a new Judge object.
     */
    public Judge(Game game) {
        this.game = game;
        scoresUpdateToDo = new ArrayList();
        playerListList = new ArrayList();
        currentTurn = 0;
        classement = new ArrayList();
    }

    /**
     * True when l holds at least one player that is not among the living players.
     */
    private boolean containDeadPlayer(ArrayList l) {
        return !game.getRemainingPlayer().containsAll(l);
    }

    /**
     * Resets the frozen-game window, the snapshots and the ranking, but not currentTurn or any hit
     * points.
     */
    public void initGame() {
        threeLastTurn = new ArrayList();
        threeLastTurn.add(null);
        threeLastTurn.add(null);
        threeLastTurn.add(null);

        playerListList.clear();

        classement = new ArrayList();
    }

    /**
     * Plays one full turn, drops the oldest entry from the window and appends the new Turn. It
     * returns true only when all three entries are non-null and equal by Turn.equals; after the
     * first turn the window is [null, null, T1], so the result is false.
     */
    public boolean nextGameTurn() {
        nextTurn();
        doAllAttacks(new ArrayList());
        Turn turn = lastTurn;

        threeLastTurn.remove(0);
        threeLastTurn.add(turn);

        Turn turn1 = (Turn) threeLastTurn.get(0);
        Turn turn2 = (Turn) threeLastTurn.get(1);
        Turn turn3 = (Turn) threeLastTurn.get(2);

        // On teste si la situation n'est pas figée,
        return (turn1 != null) && (turn2 != null) && (turn3 != null) &&
                turn1.equals(turn2) && turn2.equals(turn3);
    }

    public void endGame() {
    }

    public boolean playGame() {
        // Vérification avant de continuer,
        if (game == null) {
            return false;
        }

        // initialisation du jeu,
        initGame();

        // tant que le jeu n'est pas fini,
        boolean b = false;

        // Stops when at most one player is alive or after maxTurn turns; b then stays false, so
        // only a frozen game returns true.
        while (!game.isFinish() && (currentTurn < maxTurn)) {
            b = nextGameTurn();

            // si le jeu est figé, c'est un match nul
            if (b) {
                break;
            }
        }

        // termine le jeu,
        endGame();

        return b;
    }

    public ArrayList getCloneRemainingPlayers() {
        return game.getCloneRemainingPlayer();
    }

    /**
     * Appends a copy of every player, dead ones included, so each snapshot shows hit points at the
     * end of one turn.
     */
    public void addToGraph() {
        playerListList.add(game.getClonePlayerList());
    }

    public void nextTurn() {
        scoresUpdateToDo.clear();

        // The list covers dead players too, so endTurn has an entry for everyone.
        for (Iterator it = game.getPlayerList().iterator(); it.hasNext();) {
            scoresUpdateToDo.add(new Score((Player) it.next(), 0));
        }

        currentTurn++;

        // 1ère phase : attaque des joueurs
        // joueurs attaqués
        ArrayList attackList = new ArrayList();

        // On parcourt chaque joueur encore en vie,
        for (int i = 0; i < game.getRemainingPlayer().size(); i++) {
            // le joueur attaquant est le joueur actuellement parcouru,
            Player attackingPlayer = (Player) game.getRemainingPlayer().get(i);

            // attaque du joueur virtuel, c'est à dire du client
            // on lui demande quel joueur attaquer
            Player playerToAttack = null;
            Player realPlayerToAttack = null;

            // "You" takes its target from attackedPlayerYou; getPlayer maps it to the live
            // instance.
            if (attackingPlayer.getName().equals("You")) {
                if (attackedPlayerYou == null) {
                    System.out.println("Err");
                    System.exit(0);
                }

                playerToAttack = attackedPlayerYou;
                realPlayerToAttack = game.getPlayer(playerToAttack);
            } else {
                // On demande à la stratégie du joueur attaquant qui attaquer,
                try {
                    // The strategy works on a clone of the attacker and on copies of the living
                    // players, so its answer is a copy; getPlayer maps it back to the live object.
                    playerToAttack = attackingPlayer.getStrategy()
                                                    .getPlayerToAttack((Player) attackingPlayer.clone(),
                            game.getCloneRemainingPlayer());
                    realPlayerToAttack = game.getPlayer(playerToAttack);
                } catch (NoPlayerToAttackException e) {
                    System.out.println("turn #" + currentTurn + " / Player : " +
                        attackingPlayer.toString() + e.toString());
                    interrupt();
                    System.exit(0);
                } catch (ManyPlayerToAttackException e) {
                    System.out.println("turn #" + currentTurn + " / Player : " +
                        attackingPlayer.toString() + e.toString());
                    interrupt();
                    System.exit(0);
                }
            }

            System.out.println(attackingPlayer.getName() + " attack " +
                playerToAttack.getName());

            // Si le joueur n'est pas dans playerList, exception,
            if (!game.getRemainingPlayer().contains(playerToAttack)) {
                Exception e = new AttackDeadPlayerException();
                System.out.println("turn #" + currentTurn + " / Player : " +
                    attackingPlayer.toString() + e.toString());

                interrupt();
                System.exit(0);
            }

            // Si aucun joueur n'est saisi, exception,
            if (playerToAttack == null) {
                Exception e = new NoPlayerToAttackException();
                System.out.println("turn #" + currentTurn + " / Player : " +
                    attackingPlayer.toString() + e.toString());

                interrupt();
                System.exit(0);
            }

            // Si le joueur s'est désigné lui-même, exception,
            if (playerToAttack.equals(attackingPlayer)) {
                Exception e = new AttackMySelfException();
                System.out.println("turn #" + currentTurn + " / Player : " +
                    attackingPlayer.toString() + e.toString());

                interrupt();
                System.exit(0);
            }

            // ensuite le joueur demande de l'aide ou non.
            ArrayList playersToAskSupport = new ArrayList();
            ArrayList realPlayersToAskSupport = new ArrayList();

            if (attackingPlayer.getName().equals("You")) {
                // "You" uses askingPlayersYou itself, so the removal below changes the list the
                // caller set.
                playersToAskSupport = askingPlayersYou;
                playersToAskSupport.remove(attackingPlayer);
            } else

            // Sinon on utilise notre stratégie,
             {
                playersToAskSupport = attackingPlayer.getStrategy()
                                                     .getPlayersToAskSupport((Player) attackingPlayer.clone(),
                        (Player) playerToAttack.clone(),
                        game.getCloneRemainingPlayer());

                // On enlève le joueur qui attaques,
                playersToAskSupport.remove(attackingPlayer);
            }

            String str = "";

            // Names are joined with no separator, only for the console line below.
            for (int o = 0; o < playersToAskSupport.size(); o++) {
                str += ((Player) playersToAskSupport.get(o)).getName();
            }

            System.out.println("asking help : " + str);

            // On retire les joueurs qui ne sont pas vivants,
            for (int j = 0; j < playersToAskSupport.size(); j++) {
                try {
                    if (!game.getRemainingPlayer()
                                 .contains(playersToAskSupport.get(j))) {
                        playersToAskSupport.remove(playersToAskSupport.get(j));
                        j--;
                    }
                } catch (IndexOutOfBoundsException e) {
                }
            }

            // On passe par la version reelle,
            for (Iterator it2 = playersToAskSupport.iterator();
                    it2.hasNext();) {
                realPlayersToAskSupport.add(game.getPlayer((Player) it2.next()));
            }

            // A ce stade-ci, on construit le vecteur d'attack
            attackList.add(new Attack(attackingPlayer, realPlayerToAttack,
                    realPlayersToAskSupport));
        }

        // Only after every attack has been chosen does each computer player receive a shallow copy
        // of the full attack list, so no strategy sees this turn's choices while making its own.
        for (Iterator it = game.getRemainingPlayer().iterator();
                it.hasNext();) {
            Player p = (Player) it.next();

            if (!p.getName().equals("You")) {
                // update actual attack Vector,
                p.getStrategy().updateAttacksInfos((Player) p.clone(),
                    (ArrayList) attackList.clone());
            }
        }

        setAttacksList(attackList);
    }

    /**
     * Resolves the attacks in attacksList order. The count of living players equals the number of
     * Attack entries because hit points only change in endTurn. acceptList holds the Acceptation
     * answers for "You".
     */
    public void doAllAttacks(ArrayList acceptList) {
        int cpt = 0;
        ArrayList playerTurnList = new ArrayList();

        setAttacksDescription("");

        while (cpt < game.getRemainingPlayer().size()) {
            playerTurnList.add(doAttack(
                    ((Attack) getAttacksList().get(cpt)).getAttackingPlayer(),
                    ((Attack) getAttacksList().get(cpt)).getAttackedPlayer(),
                    ((Attack) getAttacksList().get(cpt)).getAskingList(),
                    acceptList));
            cpt++;
        }

        lastTurn = new Turn(playerTurnList);

        // On applique les changements,
        endTurn();

        // on met à jour les stratégie,
        for (Iterator it2 = game.getRemainingPlayer().iterator();
                it2.hasNext();) {
            Player p = (Player) it2.next();
            if (!p.getName().equals("You")) {
                p.getStrategy().updateLastTurn(lastTurn, (Player) p.clone(),
                    game.getCloneRemainingPlayer());
            }
        }
    }

    /**
     * Matches by equals on the ranked copies; endTurn uses it so each death is recorded only once.
     */
    public boolean isInClassement(Player p) {
        PlayerIntElement elt;

        for (Iterator it = classement.iterator(); it.hasNext();) {
            elt = (PlayerIntElement) it.next();

            if (elt.getPlayer().equals(p)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Subtracts each Score from the matching player's hit points, e.g. 20 hit points with score 10
     * give 10, and with score -5 give 25. The break stops after the first match.
     */
    public void endTurn() {
        for (Iterator it = scoresUpdateToDo.iterator(); it.hasNext();) {
            Score score = (Score) it.next();
            Player playerToUpdate = score.getPlayer();

            for (Iterator it2 = game.getPlayerList().iterator();
                    it2.hasNext();) {
                Player player = (Player) it2.next();

                if (player.equals(playerToUpdate)) {
                    player.setHitPoints(player.getHitPoints() -
                        (score.getScore()));

                    break;
                }
            }
        }

        for (Iterator it = game.getPlayerList().iterator(); it.hasNext();) {
            Player player = (Player) it.next();

            // A player at or below zero is ranked with currentTurn once; later turns skip it
            // through isInClassement.
            if ((player.getHitPoints() <= 0) && !isInClassement(player)) {
                classement.add(0,
                    new PlayerIntElement((Player) player.clone(), currentTurn));
            }
        }

        addToGraph();
    }

    /**
     * Sums the hit points of the attacker and of every supporter and compares the total with the
     * target's hit points. The attack wins only when the total is strictly greater: attacker 10
     * plus supporter 8 against a target of 18 misses, since 18 > 18 is false.
     */
    public PlayerTurn doAttack(Player attackingPlayer, Player playerToAttack,
        ArrayList playersToAskSupport, ArrayList acceptList) {
        PlayerTurn playerTurn = new PlayerTurn();
        playerTurn.setAttackedPlayer((Player) playerToAttack.clone());
        playerTurn.setPlayer((Player) attackingPlayer.clone());

        // On demande à tous les joueurs demandés s'ils supportent l'attaque,
        Iterator it = playersToAskSupport.iterator();
        ArrayList playersSupportingAttack = new ArrayList();
        float sum = attackingPlayer.getHitPoints();
        ArrayList playersRefusingSupport = new ArrayList();

        while (it.hasNext()) {
            Player player = (Player) it.next();

            // For "You" the last matching Acceptation decides; with no match ok stays false and
            // "You" refuses.
            if (player.getName().equals("You")) {
                // Chercher dans la liste des acceptations qu'on a obtenu,
                Iterator it2 = acceptList.iterator();
                boolean ok = false;

                while (it2.hasNext()) {
                    Acceptation acceptation = (Acceptation) it2.next();

                    if (acceptation.getAttackingPlayer().getName().equals(
                                attackingPlayer.getName()) &&
                            acceptation.getAttackedPlayer().getName().equals(
                                playerToAttack.getName())) {
                        ok = acceptation.isAccept();
                    }
                }

                if (ok) {
                    playersSupportingAttack.add((Player) player.clone());
                    sum += player.getHitPoints();
                } else {
                    playersRefusingSupport.add((Player) player.clone());
                }
            } else

            if (player.getStrategy()
                          .supportAttack((Player) player.clone(),
                    (Player) attackingPlayer.clone(),
                    (Player) playerToAttack.clone(),
                    game.getRemainingPlayer())) {
                playersSupportingAttack.add((Player) player.clone());
                sum += player.getHitPoints();
            } else {
                playersRefusingSupport.add((Player) player.clone());
            }
        }

        playerTurn.setPlayersAcceptingSupport((ArrayList) playersSupportingAttack
            .clone());
        playerTurn.setPlayersRefusingSupport((ArrayList) playersRefusingSupport
            .clone());

        // On execute l'attaque
        setAttacksDescription(getAttacksDescription() +
            attackingPlayer.getName() + " attacks " + playerToAttack.getName() +
            "\n");

        if (playersSupportingAttack.size() > 0) {
            for (Iterator it2 = playersSupportingAttack.iterator();
                    it2.hasNext();) {
                setAttacksDescription(getAttacksDescription() +
                    ((Player) it2.next()).getName() + " ");
            }

            setAttacksDescription(getAttacksDescription() +
                "accept to support the attack\n");
        }

        if (playersRefusingSupport.size() > 0) {
            for (Iterator it2 = playersRefusingSupport.iterator();
                    it2.hasNext();) {
                setAttacksDescription(getAttacksDescription() +
                    ((Player) it2.next()).getName() + " ");
            }

            setAttacksDescription(getAttacksDescription() +
                "refuse to support the attack\n");
        }

        boolean win = false;

        if (sum > playerToAttack.getHitPoints()) {
            win = true;
            playerTurn.setSuccess(true);
            setAttacksDescription(getAttacksDescription() +
                "attack succeed!\n");
        } else {
            playerTurn.setSuccess(false);
            setAttacksDescription(getAttacksDescription() + "attack missed!\n");
        }

        // si attaque réussie, on définit les pertes et gains,
        boolean alone = false;

        // The target's score rises by loosingPoints, so it loses that much. The attacker gains
        // loosingPoints when alone, or loosingPoints × winnerPoints with a coalition.
        if (win) {
            for (it = scoresUpdateToDo.iterator(); it.hasNext();) {
                Score score = (Score) it.next();

                if (score.getPlayer().equals(playerToAttack)) {
                    score.setScore(score.getScore() + game.getLoosingPoints());
                    setAttacksDescription(getAttacksDescription() +
                        playerToAttack.getName() + " loose " +
                        game.getLoosingPoints() + " pts\n");
                }

                if (score.getPlayer().equals(attackingPlayer)) {
                    if (playersSupportingAttack.size() == 0) {
                        // If no coalition,
                        score.setScore(score.getScore() -
                            game.getLoosingPoints());
                        alone = true;
                    } else {
                        score.setScore(score.getScore() -
                            (game.getLoosingPoints() * game.getWinnerPoints()));
                    }

                    setAttacksDescription(getAttacksDescription() +
                        attackingPlayer.getName() + " wins " +
                        (alone ? String.valueOf(game.getLoosingPoints())
                            : String.valueOf(game.getLoosingPoints() * game.getWinnerPoints())) +
                        " pts\n");
                }
            }

            // Proportionnel au HP des joueurs qui ont acceptés d'aider
            // l'attaquant.
            if (game.isProportional() && !alone) {
                sum = 0f;
                for (it = playersSupportingAttack.iterator();
                        it.hasNext();) {
                    Player p = (Player) it.next();
                    sum += p.getHitPoints();
                }
                float avg = sum / playersSupportingAttack.size();
                float redistributedPoints = (game.getLoosingPoints() *
                        game.getCoalitionPoints()) / playersSupportingAttack.size();

                it = playersSupportingAttack.iterator();
                while (it.hasNext()) {
                    Player player = (Player) it.next();

                    for (Iterator it2 = scoresUpdateToDo.iterator();
                            it2.hasNext();) {
                        Score score = (Score) it2.next();

                        if (score.getPlayer().equals(player)) {
                            float winPts = (redistributedPoints * player.getHitPoints()) / avg;
                            score.setScore(score.getScore() - winPts);
                        }
                    }
                }
            } else if (!alone) {
                // non proportionnel,
                float redistributedPoints = (game.getLoosingPoints() *
                        game.getCoalitionPoints()) / playersSupportingAttack.size();

                for (it = playersSupportingAttack.iterator();
                        it.hasNext();) {
                    Player player = (Player) it.next();

                    for (Iterator it2 = scoresUpdateToDo.iterator();
                            it2.hasNext();) {
                        Score score = (Score) it2.next();

                        if (score.getPlayer().equals(player)) {
                            score.setScore(score.getScore() -
                                redistributedPoints);
                        }
                    }
                }
            }
        }

        return playerTurn;
    }

    /**
     * @return Returns the game.
     */
    public Game getGame() {
        return game;
    }

    /**
     * @param game
     *            The game to set.
     */
    public void setGame(Game game) {
        // Also resets the turn counter, so a new game starts counting from zero.
        this.game = game;
        currentTurn = 0;
    }

    /**
     * @return Returns the currentTurn.
     */
    public int getCurrentTurn() {
        return currentTurn;
    }

    /**
     * @param currentTurn
     *            The currentTurn to set.
     */
    public void setCurrentTurn(int currentTurn) {
        this.currentTurn = currentTurn;
    }

    /**
     * @return Returns the playerListList.
     */
    public ArrayList getPlayerListList() {
        return playerListList;
    }

    /**
     * @param playerListList
     *            The playerListList to set.
     */
    public void setPlayerListList(ArrayList playerListList) {
        this.playerListList = playerListList;
    }

    /**
     * Only prepares the game state; turns are played through playGame or nextTurn and
     * doAllAttacks.
     */
    @Override
    public void run() {
        initGame();
    }

    /**
     * @return Returns the classement.
     */
    public ArrayList getClassement() {
        return classement;
    }

    /**
     * @param classement
     *            The classement to set.
     */
    public void setClassement(ArrayList classement) {
        this.classement = classement;
    }

    /**
     * @return Returns the attacksList.
     */
    public ArrayList getAttacksList() {
        return attacksList;
    }

    /**
     * @param attacksList
     *            The attacksList to set.
     */
    public void setAttacksList(ArrayList attacksList) {
        this.attacksList = attacksList;
    }

    /**
     * @return Returns the attackedPlayerYou.
     */
    public Player getAttackedPlayerYou() {
        return attackedPlayerYou;
    }

    /**
     * @param attackedPlayerYou
     *            The attackedPlayerYou to set.
     */
    public void setAttackedPlayerYou(Player attackedPlayerYou) {
        this.attackedPlayerYou = attackedPlayerYou;
    }

    /**
     * @return Returns the askingPlayersYou.
     */
    public ArrayList getAskingPlayersYou() {
        return askingPlayersYou;
    }

    /**
     * @param askingPlayersYou
     *            The askingPlayersYou to set.
     */
    public void setAskingPlayersYou(ArrayList askingPlayersYou) {
        this.askingPlayersYou = askingPlayersYou;
    }

    /**
     * @return Returns the attacksDescription.
     */
    public String getAttacksDescription() {
        return attacksDescription;
    }

    /**
     * @param attacksDescription
     *            The attacksDescription to set.
     */
    public void setAttacksDescription(String attacksDescription) {
        this.attacksDescription = attacksDescription;
    }
}
