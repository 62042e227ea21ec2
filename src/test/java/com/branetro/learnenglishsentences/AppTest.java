/*
 * Robolectric tests of app-wide setup. They check that the manifest's Application starts Koin and
 * that every registered definition can be built. They check that the manifest theme allows
 * Material widgets without an action bar. They check AppPreferences defaults and that its writes
 * persist across instances, and that Language equality by code is what an ArrayAdapter lookup
 * relies on. Each test builds its own objects from the Robolectric application, so the tests do
 * not depend on one another's order.
 */
package com.branetro.learnenglishsentences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collection;

import app.language.Language;
import app.preferences.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void applicationStartsKoinThatCreatesEveryDefinition() {
        // Robolectric creates the manifest's Application class before the test body runs, so Koin
        // is already started when GlobalContext is read.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Koin koin = GlobalContext.INSTANCE.get();
        // Koin's Java-facing get takes a KClass; with no qualifier and no parameters it must
        // return the very Application instance Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), koin.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Application.class), null, null));
        // The whole registry is walked rather than a fixed list, so any newly added definition is
        // covered without editing this test.
        Collection<InstanceFactory<?>> factories = koin.getInstanceRegistry().getInstances().values();
        assertFalse(factories.isEmpty());
        for (InstanceFactory<?> factory : factories) {
            BeanDefinition<?> definition = factory.getBeanDefinition();
            // Each definition is resolved by its primary type and qualifier. A constructor that
            // throws fails the test, and a null result fails it with the definition's description
            // as the message.
            assertNotNull(definition.toString(), koin.get(definition.getPrimaryType(), definition.getQualifier(), null));
        }
    }

    @Test
    public void manifestThemeBuildsMaterialViewsWithoutActionBar() {
        // setup() drives create, start and resume, so the window exists and the manifest theme has
        // been applied before any view is made.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // MaterialButton refuses a theme that is not a MaterialComponents one.
        MaterialButton button = new MaterialButton(activity);
        button.setText(R.string.app_name);
        activity.setContentView(button);
        assertTrue(button.isAttachedToWindow());
        // A null support action bar means the applied theme has no window action bar.
        assertNull(activity.getSupportActionBar());
    }

    @Test
    public void preferencesStartUnpaidAndKeepWhatIsWrittenUnderOneKey() {
        Application context = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new AppPreferences(context);
        assertFalse(preferences.isPremium());
        assertFalse(preferences.isPremiumUser());
        assertFalse(preferences.getSettingsFlag());
        assertFalse(preferences.isHelpShown());
        assertFalse(preferences.isDailyNotificationEnabled());
        assertEquals(80, preferences.getPassPercent());
        assertEquals("en", preferences.getLanguage(context));

        // Only setPremium is called, yet both premium readers and the settings flag read true
        // below, so they share one stored value.
        preferences.setPremium(true);
        preferences.setLanguage("th");
        preferences.setNotificationsEnabled(true);
        // The preference screens write these keys of the default SharedPreferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(AppPreferences.KEY_FONT_TYPE, "2").putString(AppPreferences.KEY_FONT_SIZE, "-3").commit();

        // A second instance reads the same storage, so these assertions prove the earlier writes
        // were persisted and not just held in the first object.
        AppPreferences again = new AppPreferences(context);
        assertTrue(again.isPremiumUser());
        assertTrue(again.getSettingsFlag());
        assertEquals("th", again.getLanguage(context));
        assertTrue(again.isDailyNotificationEnabled());
        // The font values are stored as strings, "2" and "-3", and are read back as ints,
        // including the negative offset.
        assertEquals(2, again.getFontIndex());
        assertEquals(-3, again.getFontSizeOffset());
        // The stored font index picks from these arrays together.
        assertEquals(AppConstants.FONTS.length, AppConstants.fontNames.length);
        assertEquals(AppConstants.FONTS.length, AppConstants.FONT_SIZES.length);
        assertEquals(AppConstants.FONTS.length, AppConstants.FONT_SIZE_ADDITION.length);

        // Disabling through the second instance is seen by the first, so neither instance keeps a
        // cached copy of this flag.
        again.setNotificationsEnabled(false);
        assertFalse(preferences.isDailyNotificationEnabled());
    }

    @Test
    public void languagesAreEqualByCodeAndFoundInAnAdapter() {
        // Equality and hash code depend on the language code alone, so two separately built
        // objects match.
        assertEquals(new Language("th"), new Language("th"));
        assertEquals(new Language("th").hashCode(), new Language("th").hashCode());
        assertNotEquals(new Language("th"), new Language("en"));
        // toString gives the display name, which is the text simple_list_item_1 shows for each
        // row.
        assertEquals("English", new Language("en").toString());
        ArrayAdapter<Language> adapter = new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
                Arrays.asList(new Language("en"), new Language("th"), new Language("de")));
        // getPosition uses equals, so a fresh Language("th") is found at index 1, and a code that
        // is not in the list gives -1.
        assertEquals(1, adapter.getPosition(new Language("th")));
        assertEquals(-1, adapter.getPosition(new Language("fr")));
    }
}
