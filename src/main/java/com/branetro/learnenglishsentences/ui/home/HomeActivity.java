/*
 * Runs the home screen, which shows one practice sentence with its translation, a grid of shortcut
 * tiles, a navigation drawer and, for non-premium users, a native ad. onCreate seeds the default
 * languages when none exist, wires the views, LiveData observers and the drawer. onResume loads
 * the "th-en" collection, may start a sync and refreshes the sentence, listeners and counts. A
 * sync runs as a chain of callbacks: signInAndSync, onSignedIn, onMetadataLoaded, importSentences,
 * then onSyncFinished, with each failure ending in a snackbar. The premium flag is shared by the
 * ad, menu, skip and quiz paths.
 */
package com.branetro.learnenglishsentences.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.BaseActivity;
import app.translate.TranslationViewModel;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.AppConstants;
import com.branetro.learnenglishsentences.data.models.CollectionType;
import com.branetro.learnenglishsentences.data.models.Language;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;
import com.branetro.learnenglishsentences.tasks.AlarmReceiver;
import com.branetro.learnenglishsentences.ui.about.AboutActivity;
import com.branetro.learnenglishsentences.ui.help.HelpActivity;
import com.branetro.learnenglishsentences.ui.notes.NotesActivity;
import com.branetro.learnenglishsentences.ui.premium.PremiumActivity;
import com.branetro.learnenglishsentences.ui.quiz.SentenceQuizActivity;
import com.branetro.learnenglishsentences.ui.sentence.SentencesActivity;
import com.branetro.learnenglishsentences.ui.setting.SettingsActivity;
import com.branetro.learnenglishsentences.ui.statistics.StatisticsActivity;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;

import app.adapter.MenuAdapter;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;

import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

import app.ui.NotificationScheduler;
import app.ui.RecyclerItemClickListener;
import app.utils.ActivityUtils;
import app.utils.NetworkUtils;
import app.utils.SnackbarHelper;
import app.ads.NativeAdHelper;
import app.ads.NativeAdSize;
import app.databinding.HomeBinding;

import dialogs.ContactDialog;
import dialogs.ProgressDialogHelper;
import dialogs.QuizSettingsDialog;

import app.consent.Reporter;

import app.preferences.AppPreferences;

import tts.TtsManager;
import tts.TtsState;

import app.data.SentenceDataSource;

import app.sentence.SentenceRepository;

import app.importer.CsvImportTask;

import java.util.Calendar;
import java.util.List;

/**
 * Activity that also receives the CSV importer's callbacks, so importSentences can pass itself as
 * both the import listener and the progress listener.
 */
public class HomeActivity extends BaseActivity implements CsvImportTask.ImportListener, CsvImportTask.ProgressListener
{
	/**
	 * Data-binding object for the home layout; set once in onCreate and used by every later method
	 * to reach views and the bound collection.
	 */
	HomeBinding binding;

	private static final String TAG = "HomeActivity";

	/**
	 * Each Lazy here is resolved on its first getValue call, so no dependency is created until a
	 * lifecycle method first touches it.
	 */
	Lazy<TranslationViewModel> homeViewModel = ViewModelCompat.viewModel(this, TranslationViewModel.class);

	Lazy<SentenceDataSource> collectionRepository = KoinJavaComponent.inject(SentenceDataSource.class);

	Lazy<SentenceRepository> sentenceRepository = KoinJavaComponent.inject(SentenceRepository.class);

	Lazy<ProgressDialogHelper> progressDialog = KoinJavaComponent.inject(ProgressDialogHelper.class);

	Lazy<QuizSettingsDialog> filterDialog = KoinJavaComponent.inject(QuizSettingsDialog.class);

	Lazy<TtsManager> ttsManager = KoinJavaComponent.inject(TtsManager.class);

	Lazy<AppPreferences> preferences = KoinJavaComponent.inject(AppPreferences.class);

	Lazy<Reporter> gdprHelper = KoinJavaComponent.inject(Reporter.class);

	private Drawer drawer = null;
	private FirebaseUser currentUser;
	/**
	 * Collection loaded in onResume. The background count update and CalcTask both read this
	 * field, not the bound value.
	 */
	private SentenceCollection collection;
	private RecyclerView recyclerView;
	private MenuAdapter adapter;
	/**
	 * Sentence on the card; null until refreshSentence finds one. The speak and quiz buttons read
	 * it.
	 */
	private Sentence currentSentence;
	/**
	 * Cached premium flag. onCreate and showRefreshedUi set it from preferences, and the view
	 * model's isPremium observer can overwrite it later.
	 */
	private boolean isPremium;
	/**
	 * Last-modified time of the remote CSV. onMetadataLoaded records it and onSyncFinished
	 * persists it, so it only reaches preferences after an import completes.
	 */
	private long lastUpdatedMillis;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

		androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setTitle(R.string.app_name);


		// An empty language table is treated as a first run and triggers seeding of the default
		// languages and the "th-en" collection before anything reads them.
		final List<Language> languages = collectionRepository.getValue().getAllLanguages();
		if(languages.size() == 0)
		{
			seedLanguages();
		}

		// Tile order is the index that the touch listener in onResume switches on, 0 through 5.
		// Reordering here means reordering those cases too.
		final String[] tiles = new String[] {
				getString(R.string.todo),
				getString(R.string.done),
				getString(R.string.repeat),
				getString(R.string.annotations),
				getString(R.string.drawer_item_favourites),
				getString(R.string.drawer_item_statistics),
		};

		recyclerView = findViewById(R.id.recycler_view);
		// Three columns, so the six tiles fill two rows.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new MenuAdapter(this, tiles);
		recyclerView.setAdapter(adapter);

		// The LiveData value is cast to Boolean, so it only updates the cached flag. It does not
		// refresh ads or the menu.
		homeViewModel.getValue().isPremium().observe(this, valueObject -> setPremium((Boolean) valueObject));

		homeViewModel.getValue().getLoading().observe(this, valueObject -> updateLoading(valueObject));

		Spinner targetSelector = binding.targetLangSelector;


		// This local ArrayAdapter shadows the MenuAdapter field of the same name. Inside the
		// spinner listener below, "adapter" means this list, used only for position lookups and
		// items, while the spinner displays a second adapter built from the same list.
		ArrayAdapter<app.language.Language> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, homeViewModel.getValue().getAvailableLanguages());

		targetSelector.setAdapter(new ArrayAdapter<app.language.Language>(this, R.layout.spinner_title_list, homeViewModel.getValue().getAvailableLanguages())
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View v = super.getView(position, convertView, parent);
				// Drops the left padding of the collapsed spinner view so the selected language
				// lines up with the toolbar content. Dropdown rows keep their padding.
				v.setPadding(0, v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());

				return v;
			}
		});
		// Finds the saved target language by equality against a freshly built Language.
		// ArrayAdapter.getPosition returns -1 when no entry is equal.
		targetSelector.setSelection(adapter.getPosition(new app.language.Language(preferences.getValue().getTargetLanguage(this))));
		targetSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Clears the old translation so text in the previous language does not stay on
				// screen until the new result arrives.
				binding.suggestionUserLanguage.setText("");

				// setValue updates the view model synchronously on the main thread. The code also
				// saves the language code so refreshSentence and the next launch pick the same
				// language.
				homeViewModel.getValue().getTargetLanguage().setValue(adapter.getItem(position));

				preferences.getValue().setTargetLanguage(adapter.getItem(position).getCode());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		homeViewModel.getValue().getTranslationResult().observe(this, valueObject -> showMessage(valueObject));

		ttsManager.getValue().getState().observe(this, ttsStateObserver);

		// Read straight from preferences because the observer above may not have delivered a value
		// yet. Consent is only requested for non-premium users, so ads are never initialised for
		// premium users at startup.
		isPremium = preferences.getValue().isPremium();
		if(!isPremium)
		{
			gdprHelper.getValue().requestConsent(this, valueObject -> updateAdsConsent(valueObject));
		}

		// Drawer identifiers here are the keys used by onDrawerItemClick, updateName(10, ...) and
		// updateBadge(201 to 206). Badges start at 0 and get real counts in onResume.
		DrawerBuilder builder = new DrawerBuilder()
				.withActivity(this)
				.withRootView(R.id.drawer_container)
				.withToolbar(toolbar)
				.withDisplayBelowStatusBar(false)
				.withActionBarDrawerToggleAnimated(true)
				.withHasStableIds(true)
				.addDrawerItems(new PrimaryDrawerItem().withIdentifier(1)
						.withName(R.string.drawer_item_home)
						.withIcon(CommunityMaterial.Icon2.cmd_home_outline),
				new ExpandableDrawerItem()
						.withIdentifier(2)
						.withName(R.string.drawer_item_sentence)
						.withIcon(CommunityMaterial.Icon.cmd_format_list_bulleted)
						.withSelectable(false)
						.withSubItems(new SecondaryDrawerItem().withLevel(2)
								.withName(R.string.drawer_item_todo_sentences)
								.withIcon(CommunityMaterial.Icon.cmd_format_list_numbered)
								.withSelectable(false)
								.withIdentifier(201)
								.withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_blue_grey_600))
								.withBadge(0),
						new SecondaryDrawerItem().withLevel(2)
								.withName(R.string.drawer_item_done_sentences)
								.withIcon(CommunityMaterial.Icon2.cmd_playlist_check)
								.withSelectable(false)
								.withIdentifier(202)
								.withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_green_600))
								.withBadge(0),
						new SecondaryDrawerItem().withLevel(2)
								.withName(R.string.drawer_item_repeat_sentences)
								.withIcon(CommunityMaterial.Icon2.cmd_playlist_remove)
								.withSelectable(false)
								.withIdentifier(203)
								.withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_red_700))
								.withBadge(0),
						new SecondaryDrawerItem().withLevel(2)
								.withName(R.string.drawer_item_ignored_sentences)
								.withIcon(CommunityMaterial.Icon2.cmd_playlist_minus)
								.withSelectable(false)
								.withIdentifier(204)
								.withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_grey_600))
								.withBadge(0),
						new SecondaryDrawerItem().withLevel(2)
								.withName(R.string.drawer_item_all_sentences)
								.withIcon(CommunityMaterial.Icon.cmd_format_list_bulleted)
								.withSelectable(false)
								.withIdentifier(206)
								.withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_deep_purple_600))
								.withBadge(0)),
				new PrimaryDrawerItem().withIdentifier(12)
						.withName(R.string.drawer_item_favourites)
						.withIcon(CommunityMaterial.Icon2.cmd_star_outline)
						.withSelectable(false),
				new PrimaryDrawerItem().withIdentifier(3)
						.withName(R.string.drawer_item_word_annotations)
						.withIcon(CommunityMaterial.Icon2.cmd_note_outline)
						.withSelectable(false),
				new PrimaryDrawerItem().withIdentifier(4)
						.withName(R.string.drawer_item_statistics)
						.withIcon(CommunityMaterial.Icon.cmd_chart_bar)
						.withSelectable(false),
				new DividerDrawerItem(),
				new PrimaryDrawerItem().withIdentifier(5)
						.withName(R.string.drawer_item_share)
						.withIcon(CommunityMaterial.Icon2.cmd_share_variant)
						.withSelectable(false),
				new PrimaryDrawerItem().withIdentifier(6)
						.withName(R.string.drawer_item_rate)
						.withIcon(CommunityMaterial.Icon.cmd_emoticon_outline)
						.withSelectable(false),
				new PrimaryDrawerItem().withIdentifier(7)
						.withName(R.string.drawer_item_about)
						.withIcon(CommunityMaterial.Icon2.cmd_information_outline)
						.withSelectable(false),
				new PrimaryDrawerItem().withIdentifier(8)
						.withName(R.string.drawer_item_help)
						.withIcon(CommunityMaterial.Icon2.cmd_help_circle_outline)
						.withSelectable(false),
				new DividerDrawerItem(),
				new PrimaryDrawerItem().withIdentifier(9)
						.withName(R.string.drawer_item_settings)
						.withIcon(CommunityMaterial.Icon2.cmd_settings_outline)
						.withSelectable(false),
				new PrimaryDrawerItem().withIdentifier(10)
						.withName(R.string.drawer_item_remove_ads)
						.withIcon(R.drawable.ic_pro_icon)
						.withSelectable(false))
				.withOnDrawerItemClickListener(this::onDrawerItemClick);

		drawer = builder.build();
	}

	/**
	 * Consent callback from the reporter. It returns null because it runs as a Kotlin function
	 * that returns Unit. The branches work out as follows: personalized and allowed by preferences
	 * gives consent true and do-not-sell false; personalized but not allowed gives consent false
	 * and leaves do-not-sell alone; not personalized gives consent true and do-not-sell false.
	 */
	private Unit updateAdsConsent(Boolean personalized)
	{
		Log.d(TAG, "gdprHelper: " + personalized);

		// Marks the user as not age restricted on every path, before any consent value is set.
		AppLovinPrivacySettings.setIsAgeRestrictedUser(false, this);

		if(personalized)
		{
			if(preferences.getValue().canShowPersonalizedAds())
			{
				AppLovinPrivacySettings.setHasUserConsent(true, this);
				AppLovinPrivacySettings.setDoNotSell(false, this);
				Log.d(TAG, "canShowPersonalizedAds: true");
			}
			else
			{
				AppLovinPrivacySettings.setHasUserConsent(false, this);
				Log.d(TAG, "canShowPersonalizedAds: false");
			}
		}
		else
		{
			AppLovinPrivacySettings.setHasUserConsent(true, this);
			AppLovinPrivacySettings.setDoNotSell(false, this);
		}

		// The ads SDK is initialised only after the consent flags are set, and only then is the
		// first ad requested.
		MobileAds.initialize(this);
		showBannerAd();

		return null;
	}

	/**
	 * Hides the ad card first, so a user who just became premium never keeps a visible ad. It then
	 * rereads the flag, rebuilds the options menu and lets showBannerAd decide whether an ad comes
	 * back.
	 */
	@Override
	public void showRefreshedUi()
	{
		super.showRefreshedUi();
		binding.cardViewAdview.setVisibility(View.GONE);

		isPremium = preferences.getValue().isPremium();
		Log.d(TAG, "showRefreshedUi:" + isPremium);
		invalidateOptionsMenu();
		showBannerAd();
	}

	/**
	 * Safe to call before the drawer is built or while it is closed, because both cases are
	 * no-ops.
	 */
	private void closeDrawer()
	{
		if(drawer != null && drawer.isDrawerOpen())
		{
			drawer.closeDrawer();
		}
	}

	/**
	 * Runs pending bindings before rebinding, so views reflect the old state before the tiles are
	 * notified and the new collection is bound.
	 */
	@Override
	public void onCollectionChanged(SentenceCollection collection)
	{
		binding.executePendingBindings();

		binding.randomOrContinueButton.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();

		binding.setSentenceCollection(collection);
	}

	/**
	 * Deletes whichever user Firebase reports as current, such as the one from signInAnonymously.
	 * Does nothing when no user is signed in.
	 */
	private void deleteAccount()
	{
		currentUser = FirebaseAuth.getInstance().getCurrentUser();

		if(currentUser != null)
		{
			currentUser.delete().addOnCompleteListener(task -> onDeleteUserComplete(task));
		}
	}

	/**
	 * Returns early once the activity is finishing or destroyed, so a late network callback does
	 * not touch the dialog of a dead window. Otherwise it also deletes the current Firebase user
	 * after dismissing the dialog.
	 */
	private void dismissProgress()
	{
		if(isFinishing() || isDestroyed())
		{
			return;
		}

		progressDialog.getValue().dismiss();

		deleteAccount();
	}

	/**
	 * Clears the cached user only on success. A failed delete leaves currentUser pointing at the
	 * old user.
	 */
	private void onDeleteUserComplete(Task<Void> task)
	{
		if(task.isSuccessful())
		{
			currentUser = null;

			Log.d(TAG, "deleteCurrentUser: Success");
		}
	}

	/**
	 * The screen-on flag keeps the device awake for the whole import. onSyncFinished clears it.
	 */
	private void importSentences(byte[] csv)
	{
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Binds the import to the collection currently shown, and passes this activity for both
		// listeners along with the shared progress dialog.
		CsvImportTask task = new CsvImportTask(this, binding.getSentenceCollection(), this, this, progressDialog.getValue());
		task.execute(csv);
	}

	/**
	 * Reached when the CSV download fails, including when the file is larger than the 1 MiB
	 * getBytes limit.
	 */
	private void onImportFailed(Exception e)
	{
		dismissProgress();

		SnackbarHelper.showSnackbar(binding.container, "Failed to import sentences");
	}

	/**
	 * Decides between a no-op sync and a full download. Example: stored 1000 and remote 1000 with
	 * a non-empty collection only stamps the sync time. A stored value of 1000 against a remote
	 * 2000, or an empty collection, downloads and re-imports.
	 */
	private void onMetadataLoaded(StorageReference links, boolean showResult, StorageMetadata metadata)
	{
		lastUpdatedMillis = metadata.getUpdatedTimeMillis();

		final long currentMillis = preferences.getValue().getStoredUpdatedMillis();
		// The emptiness check forces a re-import when the local data was wiped but the stored
		// timestamp still matches.
		if(currentMillis == lastUpdatedMillis && !collectionRepository.getValue().isCollectionEmpty("th-en"))
		{
			dismissProgress();

			long millis = System.currentTimeMillis();
			// The sync time is refreshed even though nothing was downloaded, which postpones the
			// next automatic check in onResume by another ten days.
			preferences.getValue().setLastSyncMillis(millis);

			if(showResult)
			{
				SnackbarHelper.showSnackbar(binding.container, "Sentences are updated");
			}
		}
		else
		{
			// getBytes holds the whole file in memory and fails if it exceeds 1024 * 1024 bytes,
			// sending control to onImportFailed.
			links.child("Learn-English/eng-sentences.csv").getBytes(1024 * 1024).addOnSuccessListener(csv -> importSentences(csv))
					.addOnFailureListener(exception -> onImportFailed(exception));
		}
	}

	/**
	 * Second step of the sync chain. A metadata failure reuses onSignInFailed, so the user sees
	 * the same connection message for both steps.
	 */
	private void onSignedIn(boolean showResult, AuthResult result)
	{
		FirebaseStorage storage = FirebaseStorage.getInstance();
		StorageReference storageRef = storage.getReference();

		progressDialog.getValue().setMessage("Checking sentences");

		storageRef.child("Learn-English/eng-sentences.csv").getMetadata().addOnSuccessListener(metadata -> onMetadataLoaded(storageRef, showResult, metadata))
				.addOnFailureListener(exception -> onSignInFailed(exception));
	}

	private void onSignInFailed(Exception exception)
	{
		dismissProgress();

		Log.d(TAG, "downloadSentences: " + exception);
		SnackbarHelper.showSnackbar(binding.container, "Sync failed, please check internet connection");
	}

	/**
	 * Entry point of the sync chain. showResult only controls the "Sentences are updated" snackbar
	 * when nothing changed. The progress dialog stays open until dismissProgress or the importer
	 * closes it.
	 */
	public void signInAndSync(boolean showResult)
	{
		progressDialog.getValue().show(this);
		progressDialog.getValue().setMessage("Checking internet connection");

		// Offline devices stop here. dismissProgress still runs, so the dialog closes and the
		// current user is deleted.
		if(!NetworkUtils.isConnected(this))
		{
			dismissProgress();

			SnackbarHelper.showSnackbar(binding.container, getString(R.string.no_network));

			return;
		}

		progressDialog.getValue().setMessage("Connecting to server");

		FirebaseAuth auth = FirebaseAuth.getInstance();
		currentUser = auth.getCurrentUser();

		// Listeners registered with the activity are removed when it stops, so a late sign-in
		// result after onStop is dropped.
		auth.signInAnonymously().addOnSuccessListener(this, result -> onSignedIn(showResult, result))
				.addOnFailureListener(this, exception -> onSignInFailed(exception));
	}

	/**
	 * Runs after an import completes. It reloads the sentence, lets the screen sleep again and
	 * refreshes the menu for the new counts.
	 */
	@Override
	public void onSyncFinished()
	{
		refreshSentence();

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		invalidateOptionsMenu();

		ActivityUtils.hideSyncIndicator(this);

		long millis = System.currentTimeMillis();
		preferences.getValue().setLastSyncMillis(millis);
		// The timestamp is stored only once the file is imported, so a failed download is tried
		// again at the next check.
		preferences.getValue().setStoredUpdatedMillis(lastUpdatedMillis);

		// First completed sync only. The flag is set before the help screen opens, so a crash or
		// back press there will not show it again.
		if(!preferences.getValue().isHelpShown())
		{
			preferences.getValue().setHelpShown(true);

			// Starts the daily schedule ten minutes in the past relative to now.
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MINUTE, -10);

			// Below API 33 the daily reminder is scheduled and enabled automatically. On API 33
			// and later this step is skipped and the notification setting is left unchanged.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
			{
				NotificationScheduler.scheduleDaily(this, AlarmReceiver.class, calendar.getTimeInMillis());

				preferences.getValue().setNotificationsEnabled(true);
			}

			final Intent activity = new Intent(this, HelpActivity.class);
			closeDrawer();

			activity.putExtra("ToolbarName", "How to use this app");
			startActivity(activity);
		}
	}

	/**
	 * Maps drawer identifiers to screens. Ids 1 and 2 fall through with no action. Returning false
	 * leaves the click to the library's default handling, which closes the drawer.
	 */
	private boolean onDrawerItemClick(View view, int position, IDrawerItem<?> drawerItem)
	{
		switch(((int) drawerItem.getIdentifier()))
		{
			case 3:
			{

				final Intent activity = new Intent(this, NotesActivity.class);
				closeDrawer();

				startActivity(activity);
			}
			break;

			case 4:
			{

				final Intent activity = new Intent(this, StatisticsActivity.class);
				closeDrawer();

				startActivity(activity);
			}
			break;

			case 5:
			{
				// Shares plain text made of the share_text string followed by a store link built
				// from this app's package name, through a system chooser.
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				String shareText = getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=" +
						getPackageName();

				sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			}
			break;

			// Opens the rating dialog without closing the drawer first.
			case 6:
				showRatingDialog(true);
				break;

			case 7:
			{

				final Intent activity = new Intent(this, AboutActivity.class);
				closeDrawer();

				startActivity(activity);
			}
			break;

			case 8:
			{

				final Intent activity = new Intent(this, HelpActivity.class);
				closeDrawer();

				startActivity(activity);
			}
			break;

			case 9:
			{

				final Intent activity = new Intent(this, SettingsActivity.class);
				closeDrawer();

				startActivity(activity);
			}
			break;

			case 10:
			{
				final Intent activity = new Intent(this, PremiumActivity.class);
				closeDrawer();

				startActivity(activity);
			}
			break;

			// The favourites entry and the sentence sub-items (201 onward) differ only in the
			// status value passed to SentencesActivity. All of them pass the fixed "th-en"
			// collection id.
			case 12:
			{

				final Intent activity = new Intent(this, SentencesActivity.class);

				activity.putExtra("arg_collection_id", "th-en");

				activity.putExtra("arg_sentence_status", SentenceStatus.FAVOURITE.getValue());

				closeDrawer();

				startActivity(activity);
			}
			break;

			case 201:
			{

				final Intent activity = new Intent(this, SentencesActivity.class);

				activity.putExtra("arg_collection_id", "th-en");

				activity.putExtra("arg_sentence_status", SentenceStatus.TODO.getValue());

				closeDrawer();

				startActivity(activity);
			}
			break;

			case 202:
			{

				final Intent activity = new Intent(this, SentencesActivity.class);

				activity.putExtra("arg_collection_id", "th-en");

				activity.putExtra("arg_sentence_status", SentenceStatus.DONE.getValue());

				closeDrawer();

				startActivity(activity);
			}
			break;

			case 203:
			{

				final Intent activity = new Intent(this, SentencesActivity.class);

				activity.putExtra("arg_collection_id", "th-en");

				activity.putExtra("arg_sentence_status", SentenceStatus.REPEAT.getValue());

				closeDrawer();

				startActivity(activity);
			}
			break;

			case 204:
			{

				final Intent activity = new Intent(this, SentencesActivity.class);

				activity.putExtra("arg_collection_id", "th-en");

				activity.putExtra("arg_sentence_status", SentenceStatus.IGNORED.getValue());

				closeDrawer();

				startActivity(activity);
			}
			break;

			case 205:
			{
				final Intent activity = new Intent(this, SentencesActivity.class);

				activity.putExtra("arg_collection_id", "th-en");

				activity.putExtra("arg_sentence_status", SentenceStatus.SKIPPED.getValue());

				closeDrawer();

				startActivity(activity);
			}
			break;

			case 206:
			{
				final Intent activity = new Intent(this, SentencesActivity.class);

				activity.putExtra("arg_collection_id", "th-en");

				activity.putExtra("arg_sentence_status", SentenceStatus.ALL.getValue());

				closeDrawer();

				startActivity(activity);
			}
			break;
		}

		return false;
	}

	/**
	 * Rebuilt on every invalidateOptionsMenu call. Until onResume binds a collection, skip/unskip
	 * and re-download keep their XML visibility. After that they show only when the collection has
	 * sentences.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.collection, menu);

		if(binding.getSentenceCollection() != null)
		{
			menu.findItem(R.id.action_skip_unskip).setVisible(binding.getSentenceCollection().getCount() > 0);

			menu.findItem(R.id.action_redownload).setVisible(binding.getSentenceCollection().getCount() > 0);

			// Non-premium users see the pro variant of the title, which matches the pro labels
			// built in showSkipMenu.
			menu.findItem(R.id.action_skip_unskip).setTitle(
					isPremium ? getString(R.string.un_skip_sentences) : getString(R.string.un_skip_sentences_pro));
		}

		return true;
	}

	@Override
	protected void onDestroy()
	{
		// Deletes the current Firebase user before releasing the shared native ad, then hands off
		// to the superclass.
		deleteAccount();

		NativeAdHelper.INSTANCE.destroy();

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		final int itemId = item.getItemId();
		if(itemId == R.id.action_report)
		{
			new ContactDialog.ContactDialogBuilder(this).setTitle(getString(R.string.contact_title_report_problem))

					.setSubject(getString(R.string.contact_subject))

					.setCategory(getString(R.string.contact_about_home))

					.setName(getString(R.string.contact_dialog_suggestion_name))

					.setEmail(getString(R.string.contact_dialog_suggestion_email))

					.setBody(getString(R.string.contact_dialog_suggestion_body))

					.setBodyExtra(null)

					.setPremium(preferences.getValue().isPremium())

					.setSendingText(getString(R.string.contact_sending_report))

					.setSubmit(getString(R.string.contact_submit))

					.setCancel(getString(R.string.cancel))

					.setSuccessMessage(getString(R.string.contact_success_message))

					.setFailureMessage(getString(R.string.contact_failure_message))

					.build().show();
		}
		else if(itemId == R.id.action_skip_unskip)
		{
			showSkipMenu();
		}
		else if(itemId == R.id.action_redownload)
		{
			// A manual re-download passes true, so the user gets a snackbar even when the file has
			// not changed.
			signInAndSync(true);
		}

		return true;
	}

	@Override
	protected void onPause()
	{
		// Stops speech before the superclass pause so audio does not continue behind another
		// screen.
		ttsManager.getValue().stop();

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		collection = collectionRepository.getValue().getCollection("th-en");
		// Without the "th-en" collection nothing below can run, so the activity is recreated,
		// which reruns onCreate and its first-run seeding check.
		if(collection == null)
		{
			SnackbarHelper.showSnackbar(binding.container, getString(R.string.unexpected_error));
			recreate();
			return;
		}

		// Routes the hardware volume keys to the media stream that text-to-speech plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		binding.setSentenceCollection(collection);
		binding.setLanguage(collectionRepository.getValue().getLanguage(collection.getTargetLanguage()));

		// Called after the collection is bound so that the menu, rebuilt through
		// invalidateOptionsMenu, can read its count.
		showRefreshedUi();

		// Integer division truncates, so 9.9 days gives 9 and no sync, while 10.0 days triggers
		// one.
		final long daysSinceLastSync = (System.currentTimeMillis() - preferences.getValue().getLastSyncMillis()) / AppConstants.DAY_IN_MILLIS;
		if(daysSinceLastSync >= 10 || collectionRepository.getValue().isCollectionEmpty("th-en"))
		{
			signInAndSync(false);
		}

		// Runs right away even if a sync was just started. onSyncFinished refreshes again once the
		// import lands.
		refreshSentence();

		// A new touch listener is added on each resume. Positions follow the tiles array built in
		// onCreate.
		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.ItemClickCallback()
		{
			@Override
			public void onItemClick(View view, int position)
			{
				switch(position)
				{
					case 0:
						SentencesActivity.start(HomeActivity.this, "th-en", SentenceStatus.TODO);
						break;

					case 1:
						SentencesActivity.start(HomeActivity.this, "th-en", SentenceStatus.DONE);
						break;

					case 2:
						SentencesActivity.start(HomeActivity.this, "th-en", SentenceStatus.REPEAT);
						break;

					case 3:
						NotesActivity.start(HomeActivity.this, "th-en");
						break;

					case 4:
						SentencesActivity.start(HomeActivity.this, "th-en", SentenceStatus.FAVOURITE);
						break;

					case 5:
						startActivity(new Intent(HomeActivity.this, StatisticsActivity.class));
						break;
				}
			}

			@Override
			public void onItemLongClick(View view, int position)
			{
			}
		}));

		binding.refreshSentence.setOnClickListener(view -> onRefreshClicked(view));
		// The speak button is shown or hidden on each resume, so a text-to-speech setting changed
		// elsewhere takes effect when the user returns.
		binding.readSentence.setVisibility(preferences.getValue().isTtsEnabled() ? View.VISIBLE : View.GONE);
		binding.readSentence.setOnClickListener(view -> onSpeakClicked(view));
		binding.startSentence.setOnClickListener(view -> openQuiz(view));
		binding.randomSentenceCardview.setOnClickListener(view -> openQuizAgain(view));
		binding.randomOrContinueButton.setOnClickListener(view -> showQuizOptions(view));
		binding.endButton.setOnClickListener(view -> onSyncClicked(view));

		// Counting runs on a background thread, and onPostExecute applies the results on the main
		// thread.
		new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected Void doInBackground(Void... params)
			{
				collectionRepository.getValue().updateCounts(HomeActivity.this.collection);
				return null;
			}

			@Override
			protected void onPostExecute(Void unused)
			{
				// The quiz button is shown only when the collection has at least one sentence.
				binding.randomOrContinueButton.setVisibility(HomeActivity.this.collection.getCount() > 0 ? View.VISIBLE : View.GONE);

				adapter.notifyDataSetChanged();

				// Three labels for the drawer item with id 10. A premium user gets the premium
				// text. A non-premium user who has used the trial gets the plain remove-ads text,
				// and one who has not gets the trial text.
				drawer.updateName(10, new StringHolder(HomeActivity.this.isPremium ?
						HomeActivity.this.getString(R.string.drawer_item_remove_ads_ispremium) :
						preferences.getValue().isTrialUsed() ? HomeActivity.this.getString(R.string.drawer_item_remove_ads) :
								HomeActivity.this.getString(R.string.drawer_item_remove_ads_trial)));

				// Badges are replaced with the collection's formatted counts, keyed by the
				// identifiers given in the drawer builder.
				drawer.updateBadge(201, new StringHolder("" + collection.formatTodoCount()));

				drawer.updateBadge(202, new StringHolder("" + collection.formatDoneCount()));

				drawer.updateBadge(203, new StringHolder("" + collection.formatRepeatCount()));

				drawer.updateBadge(204, new StringHolder("" + collection.formatIgnoreCount()));

				drawer.updateBadge(205, new StringHolder("" + collection.formatSkippedCount()));

				drawer.updateBadge(206, new StringHolder("" + collection.formatTotalCount()));
			}
		}.execute();
	}

	private void onRefreshClicked(View view)
	{
		refreshSentence();
	}

	private void onSyncClicked(View view)
	{
		signInAndSync(false);
	}

	private void onSpeakClicked(View view)
	{
		// Reads the current sentence's target text, the same string shown on the card and sent for
		// translation.
		speak(currentSentence.getTargetSentence());
	}

	/**
	 * Opens the quiz on the sentence now on the card, including both known and unknown sentences.
	 */
	private void openQuiz(View view)
	{
		Intent activity = new Intent(this, SentenceQuizActivity.class);

		activity.putExtra("arg_sentence_id", currentSentence.getSentenceId());

		activity.putExtra("arg_type", SentenceQuizActivity.QuizSentenceType.KNOWN_AND_UNKNOWN);

		startActivity(activity);
	}

	private void openQuizAgain(View view)
	{
		Intent activity = new Intent(this, SentenceQuizActivity.class);

		activity.putExtra("arg_sentence_id", currentSentence.getSentenceId());

		activity.putExtra("arg_type", SentenceQuizActivity.QuizSentenceType.KNOWN_AND_UNKNOWN);

		startActivity(activity);
	}

	/**
	 * Callback from the quiz type dialog. It returns Unit so it can serve as a Kotlin lambda.
	 * Premium users pass null as the last argument, and others pass the fixed string "2001".
	 */
	private Unit startQuiz(SentenceQuizActivity.QuizSentenceType type)
	{
		SentenceQuizActivity.start(this, collectionRepository.getValue(), sentenceRepository.getValue(), binding
				.getSentenceCollection().getCollectionID(), type, null, isPremium ? null : "2001");
		return Unit.INSTANCE;
	}

	private void showQuizOptions(View view)
	{
		filterDialog.getValue().showQuizTypeDialog(this, binding.getSentenceCollection().getTodoCount() > 0,
				binding.getSentenceCollection().getDoneCount() > 0,
				binding.getSentenceCollection().getFavouriteCount() > 0,
				type -> startQuiz(type)).show();
	}

	/**
	 * The label array and skipCounts below are parallel: the dialog's "which" index picks the
	 * entry at the same position in both, so both must keep nine entries in the same order.
	 */
	private void showSkipMenu()
	{
		String[] items;
		if(isPremium)
		{
			items = new String[] {
					getString(R.string.skip_n_sentences, 50),
					getString(R.string.skip_n_sentences, 100),
					getString(R.string.skip_n_sentences, 500),
					getString(R.string.skip_n_sentences, 1000),
					getString(R.string.unskip_n_sentences, 50),
					getString(R.string.unskip_n_sentences, 100),
					getString(R.string.unskip_n_sentences, 500),
					getString(R.string.unskip_n_sentences, 1000),
					getString(R.string.cancel),
			};
		}
		else
		{
			items = new String[] {
					getString(R.string.skip_n_sentences_pro, 50),
					getString(R.string.skip_n_sentences_pro, 100),
					getString(R.string.skip_n_sentences_pro, 500),
					getString(R.string.skip_n_sentences_pro, 1000),
					getString(R.string.unskip_n_sentences, 50),
					getString(R.string.unskip_n_sentences, 100),
					getString(R.string.unskip_n_sentences, 500),
					getString(R.string.unskip_n_sentences, 1000),
					getString(R.string.cancel),
			};
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.select_text_skip);

		// Positive values skip, negative values unskip, 0 cancels
		final int[] skipCounts = new int[] { 50, 100, 500, 1000,
				-50, -100, -500, -1000,
				0,
		};

		// Both arrays are captured by the lambda, so the handler sees exactly the values this
		// dialog was built with.
		builder.setItems(items, (dialog, which) -> onSkipSelected(skipCounts, dialog, which));

		builder.show();
	}

	/**
	 * Example: which 5 gives -100, an unskip of 100 sentences with the message built from 100.
	 * Which 8 gives 0 and returns. A non-premium user picking which 2 (500) is sent to the premium
	 * screen and nothing is skipped.
	 */
	private void onSkipSelected(int[] skipCounts, DialogInterface dialog, int which)
	{
		final int count = skipCounts[which];

		String message;
		if(count > 0)
		{
			if(!isPremium)
			{
				startActivity(new Intent(this, PremiumActivity.class));

				return;
			}

			sentenceRepository.getValue().skipSentences(binding.getSentenceCollection().getCollectionID(), count);

			message = getString(R.string.skipped_n_sentences, count);
		}
		else
		{
			// A count of 0 means cancel. An unskip request is also dropped when nothing is
			// skipped.
			if(count >= 0 || binding.getSentenceCollection().getSkippedCount() <= 0)
			{
				return;
			}

			// The negative count is passed through unchanged. Math.abs is applied only to the
			// message.
			sentenceRepository.getValue().unskipSentences(binding.getSentenceCollection().getCollectionID(), count);

			message = getString(R.string.unskipped_n_sentences, Math.abs(count));
		}

		// Counts are recomputed in the background before the message is shown, so the snackbar
		// appears only after the collection and menu match the change.
		new CalcTask(message).execute();
	}

	/**
	 * Chooses the card's sentence and starts its translation. The translation result observer set
	 * up in onCreate later fills the user-language text through showMessage.
	 */
	private void refreshSentence()
	{
		Log.d(TAG, "refreshSentence: ");
		// Tries the next sentence first and falls back to a random one. If both return null, the
		// card keeps its previous content.
		currentSentence = sentenceRepository.getValue().getNextSentence(this, "th-en", null, isPremium ? "1000" : "2001");
		if(currentSentence == null)
		{
			currentSentence = sentenceRepository.getValue().getRandomSentence(this, "th-en", null, isPremium ? "1000" : "2001");
		}

		if(currentSentence != null)
		{
			final int offset = preferences.getValue().getFontSizeOffset();
			final int fontIndex = preferences.getValue().getFontIndex();

			binding.randomSentenceCardview.setVisibility(View.VISIBLE);
			// Shows the loading animation. updateLoading later fades it out or shows it again
			// based on the view model's loading state.
			binding.loadingAnimation.setVisibility(View.VISIBLE);

			// postValue delivers the values to the main thread asynchronously, so the language
			// pair and the input text reach the view model as a batch rather than one by one.
			homeViewModel.getValue().getSourceLanguage().postValue(new app.language.Language("en"));

			homeViewModel.getValue().getTargetLanguage().postValue(new app.language.Language(preferences.getValue().getTargetLanguage(this)));

			Log.d(TAG, "refreshSentence: " + currentSentence.getTargetSentence());
			homeViewModel.getValue().getInputText().postValue(currentSentence.getTargetSentence());

			binding.suggestionEnglish.setText(currentSentence.getTargetSentence());
			// The text size is the sum of the chosen font's base size, the app-wide offset and the
			// user's offset. The same fontIndex picks both the size and the typeface, so the two
			// arrays must line up.
			binding.suggestionEnglish.setTextSize(AppConstants.FONT_SIZES[fontIndex] + AppConstants.FONT_SIZE_OFFSET + offset);
			binding.suggestionEnglish.setTypeface(AppConstants.FONTS[fontIndex]);
		}
	}

	/**
	 * Stops any speech in progress first, so the new text replaces it.
	 */
	private void speak(String text)
	{
		if(ttsManager.getValue().isSpeaking())
		{
			ttsManager.getValue().stop();
		}

		ttsManager.getValue().speak(text);
	}

	private void setPremium(Boolean premium)
	{
		isPremium = premium;
	}

	/**
	 * A null value is ignored. True fades the animation to transparent over 300 ms and then
	 * removes it from layout. False snaps it back to fully opaque and visible.
	 */
	private void updateLoading(Boolean isLoading)
	{
		if(isLoading == null)
		{
			return;
		}

		Log.d("translation", "onViewCreated: $isLoading");

		if(isLoading)
		{
			binding.loadingAnimation.animate().alpha(0.0f)
					.setDuration(300)
					.setListener(new AnimatorListenerAdapter()
					{
						@Override
						public void onAnimationEnd(Animator animator)
						{
							binding.loadingAnimation.setVisibility(View.GONE);
						}
					});
		}
		else
		{
			binding.loadingAnimation.setAlpha(1f);
			binding.loadingAnimation.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Field initialisers run before onCreate, so this observer already exists when onCreate
	 * subscribes it to the TTS state.
	 */
	final Observer<TtsState> ttsStateObserver = ttsState -> logTtsState(ttsState);

	private static void logTtsState(TtsState ttsState)
	{
		Log.v(TAG, "ttsState = " + ttsState);
		if(ttsState == null)
		{
			return;
		}

		// Beyond the verbose log of every state, only the change from uninitialized to initialized
		// gets a debug entry.
		if(ttsState.getPreviousStatus() == TtsState.Status.UNINITIALIZED && ttsState.getCurrentStatus() == TtsState.Status.INITIALIZED)
		{
			Log.d(TAG, "onChanged: " + ttsState);
		}
	}

	/**
	 * An error replaces the translation with its localized message and no animation. A success
	 * fades in the translated text.
	 */
	private void showMessage(TranslationViewModel.TranslationResult translation)
	{
		if(translation.getError() != null)
		{
			binding.suggestionUserLanguage.setText(translation.getError().getLocalizedMessage());
		}
		else
		{
			binding.suggestionUserLanguage.setText(translation.getText());

			Animation animFadein = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			binding.suggestionUserLanguage.startAnimation(animFadein);
		}
	}

	/**
	 * Creates the English and Thai language rows and the one collection the rest of the screen
	 * reads. String.format("%s-%s", "th", "en") produces "th-en", the id every lookup in this
	 * class uses.
	 */
	private void seedLanguages()
	{
		Language engLang = new Language();

		engLang.setLanguageId("en");

		engLang.setFamily("Indo-European");

		engLang.setName("English");

		engLang.setNativeName("English");

		engLang.setRightToLeft(false);

		collectionRepository.getValue().insertLanguage(engLang);

		Language thaLang = new Language();

		thaLang.setLanguageId("th");

		thaLang.setFamily("Indo-European");

		thaLang.setName("Thai");

		thaLang.setNativeName("Thai");

		thaLang.setRightToLeft(false);

		collectionRepository.getValue().insertLanguage(thaLang);

		SentenceCollection collection = new SentenceCollection();

		collection.setCollectionID(String.format("%s-%s", "th", "en"));
		// The collection's target language is "en". onResume resolves it through getLanguage for
		// the binding.
		collection.setTargetLanguage("en");
		collection.setType(CollectionType.TATOEBA);
		collection.setFilename("tha-eng.csv");

		collectionRepository.getValue().insertCollection(collection);
	}

	/**
	 * For non-premium users it requests a small native ad into the ad frame, and the card becomes
	 * visible only when fadeInAd runs. Premium users get a hidden card.
	 */
	private void showBannerAd()
	{
		if(!isPremium)
		{
			NativeAdHelper.INSTANCE.showNativeAd(this, NativeAdSize.Small, binding.adFrame, true, () -> fadeInAd());
		}
		else
		{
			binding.cardViewAdview.setVisibility(View.GONE);
		}
	}

	private Unit fadeInAd()
	{
		// Alpha is set to 0 before the view becomes visible, so the card does not flash at full
		// opacity before fading in.
		binding.cardViewAdview.setAlpha(0);

		binding.cardViewAdview.setVisibility(View.VISIBLE);

		// ViewPropertyAnimator keeps the last listener it was given, so clearing it stops an
		// earlier listener from firing at the end of this fade.
		binding.cardViewAdview.animate().alpha(1).setDuration(500).setListener(null);

		return Unit.INSTANCE;
	}

	/**
	 * Runs after a skip or unskip. It recounts the collection in the background, then shows the
	 * prepared message and refreshes the binding, tiles and menu.
	 */
	private class CalcTask extends AsyncTask<Void, Void, Void>
	{
		private String message;

		public CalcTask(String message)
		{
			this.message = message;
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Updates the collection field loaded in onResume. onPostExecute rebinds that same
			// object, so the views pick up the new counts.
			collectionRepository.getValue().updateCounts(collection);

			return null;
		}

		@Override
		protected void onPostExecute(Void unused)
		{
			// Clears any sync indicator before showing the result message.
			ActivityUtils.hideSyncIndicator(HomeActivity.this);

			SnackbarHelper.showSnackbar(binding.container, message);

			binding.setSentenceCollection(collection);
			adapter.notifyDataSetChanged();

			invalidateOptionsMenu();
		}
	}
}
