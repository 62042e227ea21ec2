/*
 * Concrete subclass of BaseAligner that adds no members of its own.
 */
package app.drawer;

public class DefaultAligner extends BaseAligner {}
