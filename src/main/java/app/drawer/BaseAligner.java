package app.drawer;

/**
 * Base of the drawer's aligners; it adds no behaviour of its own.
 */
public abstract class BaseAligner {}
