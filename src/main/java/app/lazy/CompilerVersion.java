package app.lazy;

import kotlin.KotlinVersion;

/**
 * Private constructor; the static instance is the only one created.
 */
final class CompilerVersion {

    private CompilerVersion() {
    }

    public static final KotlinVersion version() {
        // A new KotlinVersion object is created on every call.
        return new KotlinVersion(1, 8, 22);
    }

    public static final CompilerVersion instance;

    static {
        instance = new CompilerVersion();
    }
}
