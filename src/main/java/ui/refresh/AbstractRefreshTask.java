/*
 * An empty abstract Runnable, so each concrete subclass must supply run().
 */
package ui.refresh;

public abstract class AbstractRefreshTask implements Runnable {
}
