/*
 * Delivers one boolean result through onResult.
 */
package dialogs;

public interface BooleanCallback {
	void onResult(boolean flag);
}
