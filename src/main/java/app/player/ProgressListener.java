/*
 * Callback that receives a BasePlayer together with a current value and its maximum, both as long.
 */
package app.player;

public interface ProgressListener {
    void onProgress(BasePlayer player, long current, long max);
}
