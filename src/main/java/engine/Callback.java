package engine;

/**
 * Handed to the OverlayTracker by the engine; the engine listens to nothing from it yet.
 */
public interface Callback {
}
