package app.lazy;

/**
 * Private constructor; the static instance is the only one created.
 */
final class CompilerVersion {

    private CompilerVersion() {
    }

    public static final Version version() {
        // A new Version object is created on every call.
        return new Version(1, 8, 22);
    }

    public static final CompilerVersion instance;

    static {
        instance = new CompilerVersion();
    }
}
