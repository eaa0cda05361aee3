package simulations.core;

/**
 * The damage a player takes at the end of a turn; a negative score is a gain of hit points.
 */
public class Score {
    private Player player;
    private float score;

    public Score(Player player, float score) {
        // The player is kept as given, not cloned, so it stays the live object.
        this.player = player;
        this.score = score;
    }

    public Player getPlayer() {
        return player;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
