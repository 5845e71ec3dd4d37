/*
 * Player commands: load and seek each take an id and two ints, release takes no argument, and
 * three boolean setters switch mute, pause and visibility.
 */
package app.analytics2;

public interface PlayerControls {
    void load(String id, int offset, int size);

    void release();

    void seek(String id, int position, int duration);

    void setMuted(boolean flag);

    void setPaused(boolean flag);

    void setVisible(boolean flag);
}
