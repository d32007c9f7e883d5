/*
 * Two members: one reads whether the panel is shown, one sets it.
 */
package unnamed;

/** A panel laid over a screen that back closes before it leaves the screen. */
public interface PopupPanel {

    boolean isShowing();

    void setShowing(boolean showing);
}
