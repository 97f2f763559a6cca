package com.jalsanix.buildinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalsanix.buildinfo.utils.BuildInfoUtils;
import com.jalsanix.buildinfo.utils.EnvironmentUtils;
import com.jalsanix.buildinfo.utils.PackageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BuildInfoFragment extends Fragment {

    /**
     * Tag used by the default BuildInfoMenuHandler when it logs that its hook was not overridden.
     */
    protected static final String LOG_TAG = "BuildInfoFragment";

    /**
     * The style resource ID of a custom theme
     */
    private static final String ARG_STYLE = "ARG_STYLE";

    /**
     * The list of additional backend information that the user wants to show in the Build Info fragment
     */
    private static final String ARG_BACKEND_INFO_MAP = "ARG_BACKEND_INFO_MAP";

    /**
     * The resource ID of the menu to add to the fragment in the action bar
     */
    private static final String ARG_MENU = "ARG_MENU";

    /**
     * Handler to inject custom behavior into the options menu
     */
    private static final String ARG_BUILD_INFO_MENU_HANDLER = "ARG_BUILD_INFO_MENU_HANDLER";

    /**
     * The current database version, if the app has a database
     *
     * @see #ARG_BUILD_INFO_HAS_DATABASE
     */
    private static final String ARG_BUILD_INFO_CURRENT_DATABASE_VERSION = "ARG_BUILD_INFO_CURRENT_DATABASE_VERSION";

    /**
     * Whether the app has a database or not
     *
     * @see #ARG_BUILD_INFO_CURRENT_DATABASE_VERSION
     */
    private static final String ARG_BUILD_INFO_HAS_DATABASE = "ARG_BUILD_INFO_HAS_DATABASE";

    /**
     * The list of the additional backend information that the user wants to show in the Build Info fragment
     */
    private List<LabelValuePair> mBackendInformationList = new ArrayList<>();

    /**
     * Whether the app has a database or not.
     *
     * @see #mCurrentDatabaseVersion
     */
    private boolean mHasDatabase = false;

    /**
     * The version number of the currently installed database. Only relevant if the app has a database.
     *
     * @see #mHasDatabase
     */
    private String mCurrentDatabaseVersion;

    /**
     * A {@link TextView} reference to the database version for easy updating
     *
     * @see #updateDatabaseVersion(String)
     */
    private TextView mDatabaseVersionTextView;

    /**
     * The style resource ID of a custom theme
     */
    private int mStyleResId = R.style.BuildInfoTheme;

    /**
     * The ID of the menu resource to use for the action bar
     */
    private int mMenuResId = 0;

    /**
     * Handler providing a hook to inject custom behavior into the options menu
     */
    private BuildInfoMenuHandler mBuildInfoMenuHandler;

    /**
     * The format (and locale) used to display the build date/time on the Build Info screen
     *
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    private static final SimpleDateFormat BUILD_DATE_DISPLAY_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm zzz", Locale.US);

    /**
     * Reads the configuration written by Builder.build(). The Bundle stores the backend list as a
     * Serializable, so the cast back to List<LabelValuePair> cannot be checked at compile time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builder.build() always writes every key, so these reads get the builder's values.
        // Without arguments, the field defaults remain: default theme, empty backend list, no menu
        // and no database row.
        if (getArguments() != null) {
            mStyleResId = getArguments().getInt(ARG_STYLE);
            mBackendInformationList = (List<LabelValuePair>) getArguments().getSerializable(ARG_BACKEND_INFO_MAP);
            mMenuResId = getArguments().getInt(ARG_MENU);
            mHasDatabase = getArguments().getBoolean(ARG_BUILD_INFO_HAS_DATABASE);
            mCurrentDatabaseVersion = getArguments().getString(ARG_BUILD_INFO_CURRENT_DATABASE_VERSION);
            mBuildInfoMenuHandler = getArguments().getParcelable(ARG_BUILD_INFO_MENU_HANDLER);
        }

        // If a menu ID was set, tell Android that this fragment has a menu
        if (mMenuResId != 0) {
            // Fragment only receives onCreateOptionsMenu once this flag is set. The default Build
            // Info menu, including "About", therefore appears only when a custom menu was given.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If a menu ID was set, inflate the menu in the action bar
        if (mMenuResId != 0) {
            // The custom menu is inflated before the default one, so its items come first unless
            // their order attributes say otherwise.
            inflater.inflate(mMenuResId, menu);
        }

        // Inflate the default Build Info menu as well
        inflater.inflate(R.menu.build_info_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set on the hosting activity each time the view is created, so it stays in
        // place after the fragment is recreated.
        getActivity().setTitle(R.string.build_info_fragment_title);

        // The container's context supplies the theme and package. This requires the fragment to be
        // added to a container, not shown headless.
        Context context = container.getContext();
        // The theme must be applied before inflation, so that the layout's theme attributes
        // (colors, spacing) resolve against the custom style.
        context.setTheme(mStyleResId);

        View view = layoutInflater.cloneInContext(context)
                .inflate(R.layout.fragment_build_info, container, false);

        PackageManager packageManager = context.getPackageManager();

        // Load and display application icon
        TextView buildInfoAppNameIconTextView = ((TextView) view.findViewById(R.id.build_info_appname_textview));
        // The icon goes to the left of the same TextView that later receives the name and the
        // build type/flavor text.
        buildInfoAppNameIconTextView.setCompoundDrawablesWithIntrinsicBounds
                (packageManager.getApplicationIcon(context.getApplicationInfo()), null, null, null);

        // Load application label from package manager
        String appName = packageManager.getApplicationLabel(context.getApplicationInfo()).toString();

        // Set build type and flavor from the build config
        String buildType = BuildInfoUtils.getBuildConfigVariable(context, "BUILD_TYPE");
        String flavor = BuildInfoUtils.getBuildConfigVariable(context, "FLAVOR");

        // Example: build type "debug" with flavor "free" gives "debug/free". With no flavor the
        // result is just "debug".
        StringBuilder additionalInfoBuilder = new StringBuilder(buildType);

        if ((flavor != null) && (flavor.length() > 0)) {
            additionalInfoBuilder.append('/').append(flavor);
        }

        // Set application name and smaller text-size additional information text
        String appNameWithAdditionalInformation = appName + "\n" + additionalInfoBuilder.toString();
        SpannableString applicationNameWithAdditionalInfo = new SpannableString(appNameWithAdditionalInformation);
        // The half-size span starts at the end of the label and covers the newline and the build
        // type/flavor. Example: "App\ndebug/free" is 14 chars, and the span covers 3..14.
        // EXCLUSIVE_INCLUSIVE also applies the span to text appended at the end.
        applicationNameWithAdditionalInfo.setSpan(
                new RelativeSizeSpan(0.5f),
                packageManager.getApplicationLabel(context.getApplicationInfo()).length(),
                applicationNameWithAdditionalInfo.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );

        ((TextView) view.findViewById(R.id.build_info_appname_textview)).setText(applicationNameWithAdditionalInfo);

        // Set version name and version code from the build config
        String versionName = BuildInfoUtils.getBuildConfigVariable(context, "VERSION_NAME");
        // Casting to Object selects String.valueOf(Object), so a missing version code shows as
        // "null" instead of throwing.
        String versionCode = String.valueOf((Object) BuildInfoUtils.getBuildConfigVariable(context, "VERSION_CODE", Integer.class));

        ((TextView) view.findViewById(R.id.build_info_version_textview))
                .setText(versionName + " (" + versionCode + ")");

        // Set commit hash from the build config
        String commitHash = BuildInfoUtils.getBuildConfigVariable(context, "BUILD_COMMIT_HASH");
        ((TextView) view.findViewById(R.id.build_info_commit_hash_textview)).setText(commitHash);

        // Get and display package name
        ((TextView) view.findViewById(R.id.build_info_package_textview)).setText(context.getPackageName());

        // Get and display signing key
        String signingKey = PackageUtils.getSigningKeySha1(context);
        ((TextView) view.findViewById(R.id.build_info_signing_key_textview)).setText(signingKey);

        // Get and display requested permissions
        String permissions[] = EnvironmentUtils.getPermissions(context);
        String permissionsDisplay;
        if (permissions != null) {
            StringBuilder permissionsDisplayBuilder = new StringBuilder();

            for (String permission : permissions) {
                // Each permission becomes a square bullet, a no-break space and the name on its
                // own line. The no-break space keeps the bullet attached to the name.
                permissionsDisplayBuilder.append("\u25a0\u00a0").append(permission).append('\n');
            }

            // Drops the final newline. Example: ["A", "B"] gives "■ A\n■ B".
            permissionsDisplay =
                    permissionsDisplayBuilder.substring(0, permissionsDisplayBuilder.lastIndexOf("\n"));

        } else {
            // Shown when the permission list could not be read, as opposed to a list that was read
            // successfully.
            permissionsDisplay = "Unknown";
        }

        ((TextView) view.findViewById(R.id.build_info_permissions_textview)).setText(permissionsDisplay);

        // Get and display database version
        if (mHasDatabase) {
            // The reference is kept only on this branch. updateDatabaseVersion relies on it, so it
            // needs a view created with the database option enabled.
            mDatabaseVersionTextView = (TextView) view.findViewById(R.id.build_info_database_version_textview);
            mDatabaseVersionTextView.setText(mCurrentDatabaseVersion);
        } else {
            // The header and the value are both hidden so that no empty row remains.
            view.findViewById(R.id.build_info_database_version_header_textview).setVisibility(View.GONE);
            view.findViewById(R.id.build_info_database_version_textview).setVisibility(View.GONE);
        }

        // Set build user and host from the build config
        String buildUser = BuildInfoUtils.getBuildConfigVariable(context, "BUILD_USER");
        String buildHost = BuildInfoUtils.getBuildConfigVariable(context, "BUILD_HOSTNAME");
        // Example: user "ci" and host "host1" give "ci on host1". A missing value prints as
        // "null".
        String buildUserAndHost = String.format(Locale.US, "%1$s on %2$s", buildUser, buildHost);
        ((TextView) view.findViewById(R.id.build_info_built_by_textview)).setText(buildUserAndHost);

        // Set build timestamp from the build config. Displayed as a human readable time stamp with time zone.
        if (BuildInfoUtils.getBuildConfigVariable(context, "BUILD_TIMESTAMP", Long.class) != null) {
            // When the timestamp is absent, the date view keeps whatever text the layout defines.
            Date buildTimestampDate = new Date();
            buildTimestampDate.setTime(BuildInfoUtils.getBuildConfigVariable(context, "BUILD_TIMESTAMP", Long.class));
            ((TextView) view.findViewById(R.id.build_info_build_date_textview)).setText(BUILD_DATE_DISPLAY_FORMAT
                    .format(buildTimestampDate));
        }

        // Set OS from the build config
        ((TextView) view.findViewById(R.id.build_info_os_textview)).setText(BuildInfoUtils.getBuildConfigVariable(context, "BUILD_OS"));

        // Get the VM version for the Android runtime, and set the build's Java version from the build config
        String runtimeVersion = System.getProperty("java.vm.version", "0.0.0");
        ((TextView) view.findViewById(R.id.build_info_java_textview)).setText(BuildInfoUtils.getBuildConfigVariable(context, "BUILD_JAVA_VERSION"));

        // Set gradle version from the build config
        ((TextView) view.findViewById(R.id.build_info_gradle_textview)).setText(BuildInfoUtils.getBuildConfigVariable(context, "BUILD_GRADLE_VERSION"));

        // Set buildscript dependencies from the build config
        String buildscriptDependenciesString = BuildInfoUtils.getBuildConfigVariable(context, "BUILD_BUILDSCRIPT_DEPENDENCIES");

        TextView buildscritpDependenciesTextView = (TextView) view.findViewById(R.id.build_info_buildscript_dependencies_textview);
        // The dependency list from the build config is treated as HTML markup, not plain text.
        buildscritpDependenciesTextView.setText(Html.fromHtml(buildscriptDependenciesString));

        // If there are additional backend information provided, write it to the 'Backend information' section
        if (!mBackendInformationList.isEmpty()) {
            LinearLayout backendInformationContentLayout = (LinearLayout)
                    view.findViewById(R.id.build_info_backend_information_content);
            // Clears the layout's own children so that only the supplied pairs are shown.
            backendInformationContentLayout.removeAllViews();

            for (LabelValuePair backendInfoEntry : mBackendInformationList) {
                // Inflated with the parent so layout params resolve, but not attached. The views
                // are added explicitly below, label first and then value, keeping each pair
                // together in order.
                final TextView backendHeaderTextView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.view_build_info_label,
                                backendInformationContentLayout,
                                false);
                backendHeaderTextView.setText(backendInfoEntry.getName());

                final TextView backendContentTextView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.view_build_info_content,
                                backendInformationContentLayout,
                                false);
                backendContentTextView.setText(backendInfoEntry.getValue());

                backendInformationContentLayout.addView(backendHeaderTextView);
                backendInformationContentLayout.addView(backendContentTextView);
            }
        } else {
            // Remove backend information section if no additional information is provided
            view.findViewById(R.id.build_info_backend_information_header).setVisibility(View.GONE);
            // The header, the divider and the content are hidden together so that the empty
            // section leaves no trace.
            view.findViewById(R.id.build_info_backend_information_divider).setVisibility(View.GONE);
            view.findViewById(R.id.build_info_backend_information_content).setVisibility(View.GONE);
        }

        // Get and display device manufacturer
        ((TextView) view.findViewById(R.id.build_info_manufacturer_textview)).setText(android.os.Build.MANUFACTURER);

        // Get and display device model
        ((TextView) view.findViewById(R.id.build_info_model_textview)).setText(android.os.Build.MODEL);

        // Get and display Android OS version
        String androidVersion = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
        ((TextView) view.findViewById(R.id.build_info_android_textview)).setText(androidVersion);

        // Get and display SQLite version
        String sqliteVersion = EnvironmentUtils.getSqliteVersion();
        ((TextView) view.findViewById(R.id.build_info_sqlite_textview)).setText(sqliteVersion);

        // Get and display device resolution
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Size is read from the activity's window display, not from the container context.
        String displayResolution = getDisplayResolution(display);
        ((TextView) view.findViewById(R.id.build_info_resolution_textview)).setText(displayResolution);

        // Get and display device density
        ((TextView) view.findViewById(R.id.build_info_density_textview))
                .setText(getDisplayDensityString(context));

        // Get and display Android runtime version
        String androidRuntime = EnvironmentUtils.getAndroidRuntime(runtimeVersion);
        ((TextView) view.findViewById(R.id.build_info_runtime_textview)).setText(androidRuntime);

        // Get and display Google Play Services version
        ((TextView) view.findViewById(R.id.build_info_play_services_textview))
                .setText(EnvironmentUtils.getPlayServicesVersion(context));

        // Set changelog from the build config
        String changelog = BuildInfoUtils.getBuildConfigVariable(context, "BUILD_CHANGELOG");
        TextView buildInfoChangelogContentTextView =
                (TextView) view.findViewById(R.id.build_info_changelog_textview);

        // The changelog from the build config is rendered as HTML, like the buildscript
        // dependencies.
        buildInfoChangelogContentTextView.setText(Html.fromHtml(changelog));

        return view;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    private String getDisplayResolution(Display display) {
        int width;
        int height;

        // The "~ " prefix marks the size as approximate. Only API 17+ getRealSize reports the full
        // physical resolution; older paths report the area available to the app.
        String metricPrefix = "~ ";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // SDK level 17+: use real display metrics
            Point size = new Point();

            display.getRealSize(size);
            width = size.x;
            height = size.y;

            // Example output on API 17+: "1080 x 1920". Older paths give something like "~ 480 x
            // 800".
            metricPrefix = "";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // SDK level 13+: use default display metrics and get the size
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        } else {
            // Below SDK level 13: use the deprecated methods to determine the area of the screen
            width = display.getWidth();
            height = display.getHeight();
        }

        StringBuilder displayResolutionBuilder = new StringBuilder();
        displayResolutionBuilder.append(metricPrefix);
        displayResolutionBuilder.append(width);
        displayResolutionBuilder.append(" x ");
        displayResolutionBuilder.append(height);

        return displayResolutionBuilder.toString();
    }

    private static final String DISPLAY_DENSITY_UNKNOWN_LABEL = "unknown";

    /**
     * Maps densityDpi to its bucket name and appends the raw dpi, for example "xhdpi (320)". A
     * value outside the listed buckets gives "unknown (420)".
     */
    private String getDisplayDensityString(Context context) {
        String densityLabel;
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                densityLabel = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityLabel = "mdpi";
                break;
            case DisplayMetrics.DENSITY_TV:
                densityLabel = "tv";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityLabel = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityLabel = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                densityLabel = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                densityLabel = "xxxhdpi";
                break;
            default:
                densityLabel = DISPLAY_DENSITY_UNKNOWN_LABEL;
        }

        return String.format(
                Locale.US,
                "%1$s (%2$d)",
                densityLabel,
                context.getResources().getDisplayMetrics().densityDpi
        );
    }

    /**
     * All data required before onCreate() is set with this builder. Use the output of the builder to create a new
     * instance of the Build Info fragment.
     * <p>
     * By default, Build info uses the default Build Info theme included in the library. To use your own theme, create
     * a style and use {@link #setStyle(int)} to set the theme. Your own theme must
     * inherit from {@code R.style.BuildInfoTheme}.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static final class Builder {

        /**
         * The style resource ID of a custom theme
         */
        private int mStyleResId = R.style.BuildInfoTheme;

        /**
         * The list of the additional backend information that the user wants to show in the Build Info fragment
         */
        private ArrayList<LabelValuePair> mBackendInformationList = new ArrayList<>();

        /**
         * The resource ID of the menu to add to the fragment in the action bar
         */
        private int mMenuResId = 0;

        /**
         * Whether the app has a database or not. By default: false.
         *
         * @see #mCurrentDatabaseVersion
         */
        private boolean mHasDatabase = false;

        /**
         * The version number of the currently installed database. Only relevant if the app has a database.
         *
         * @see #mHasDatabase
         */
        private String mCurrentDatabaseVersion = "unknown";

        /**
         * Handler reference for injecting custom options menu behavior on the Build Info fragment.
         */
        private BuildInfoMenuHandler mBuildInfoMenuHandler;

        /**
         * Set a custom theme to be used with Build Info.
         * <p>
         * Your own theme must inherit from {@code R.style.BuildInfoTheme}.
         *
         * @param styleResId the resource ID of the custom theme style.
         */
        public Builder setStyle(int styleResId) {
            mStyleResId = styleResId;

            return this;
        }

        /**
         * An additional backend information entry to display on the Build Info screen.
         *
         * @param backendInformationEntry A {@link LabelValuePair} containing the label (1st value) and content (2nd value) of an entry in the 'Backend Information' section
         */
        public Builder addBackendInformationEntry(LabelValuePair backendInformationEntry) {
            mBackendInformationList.add(backendInformationEntry);

            return this;
        }

        /**
         * Additional backend information to display on the Build Info screen.
         *
         * @param backendInformationList A List of {@link LabelValuePair}s containing the label (1st value) and content (2nd value) of the entries in the 'Backend Information' section
         */
        public Builder setBackendInformation(ArrayList<LabelValuePair> backendInformationList) {
            // Stores the given list itself, so later addBackendInformationEntry calls append to
            // the caller's list. It must be an ArrayList so the Bundle can store it as a
            // Serializable.
            this.mBackendInformationList = backendInformationList;

            return this;
        }

        /**
         * Set the resource ID of the menu this fragment should show in the action bar.
         * The default Build Info menu is added as well.
         *
         * @param menuResId The resource ID of the menu to add to the fragment in the action bar
         */
        public Builder setMenu(int menuResId) {
            mMenuResId = menuResId;

            return this;
        }

        /**
         * Indicate whether the app has a database or not, so that we can display the corresponding part of the UI.
         *
         * @param hasDatabase Whether the app uses a database or not.
         */
        public Builder setHasDatabase(boolean hasDatabase) {
            mHasDatabase = hasDatabase;

            return this;
        }

        /**
         * Inform the fragment about the currently installed version number of the database.
         * Only used if you indicated you are using a database with setHasDatabase(true).
         *
         * @param currentDatabaseVersion The currently installed version number of the database
         * @see #setHasDatabase(boolean)
         */
        public Builder setCurrentDatabaseVersion(String currentDatabaseVersion) {
            mCurrentDatabaseVersion = currentDatabaseVersion;

            return this;
        }

        /**
         * Set a menu handler to inject custom behavior into the options menu
         *
         * @param buildInfoMenuHandler The menu handler to inject behavior when an option menu item is selected
         */
        public Builder setBuildInfoMenuHandler(BuildInfoMenuHandler buildInfoMenuHandler) {
            mBuildInfoMenuHandler = buildInfoMenuHandler;

            return this;
        }

        /**
         * The output of the builder. This method creates the new fragment with the provided arguments.
         *
         * @return the fully configured Build Info fragment
         */
        public BuildInfoFragment build() {
            // Every option is written, including a null menu handler and the default database
            // version "unknown", so onCreate always finds each key.
            BuildInfoFragment buildInfoFragment = new BuildInfoFragment();

            Bundle buildInfoFragmentArgumentsBundle = new Bundle();

            buildInfoFragmentArgumentsBundle.putInt(ARG_STYLE, mStyleResId);
            buildInfoFragmentArgumentsBundle.putSerializable(ARG_BACKEND_INFO_MAP, mBackendInformationList);
            buildInfoFragmentArgumentsBundle.putInt(ARG_MENU, mMenuResId);
            buildInfoFragmentArgumentsBundle.putParcelable(ARG_BUILD_INFO_MENU_HANDLER, mBuildInfoMenuHandler);
            buildInfoFragmentArgumentsBundle.putBoolean(ARG_BUILD_INFO_HAS_DATABASE, mHasDatabase);
            buildInfoFragmentArgumentsBundle.putString(ARG_BUILD_INFO_CURRENT_DATABASE_VERSION,
                    mCurrentDatabaseVersion);

            buildInfoFragment.setArguments(buildInfoFragmentArgumentsBundle);
            return buildInfoFragment;
        }

    }

    /**
     * Called when an options menu item is selected by the user.
     * The menu handler, if set, is informed first; the "About" item shows the library version.
     *
     * @param item The selected menu item.
     * @return {@code boolean} Return false to allow normal menu processing to proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The handler is always notified first, but its return value is ignored. Consumption is
        // decided only by the superclass call below.
        if (mBuildInfoMenuHandler != null) {
            mBuildInfoMenuHandler.onOptionsItemSelected(item);
        }

        int itemId = item.getItemId();
        // Shows the library version in a short toast. The item still falls through to super, so
        // the activity can also react.
        if (itemId == R.id.build_info_action_about) {
            Toast.makeText(getActivity(),
                    getString(R.string.build_info_about_format, "1.8.4"),
                    Toast.LENGTH_SHORT)
                    .show();
        }

        // The result is the default Fragment behavior, regardless of the handler or the "About"
        // branch.
        return super.onOptionsItemSelected(item);
    }

    /**
     * If you, for some reason, update the contents of your database at runtime,
     * use this method to update the database version number displayed by the fragment.
     * Make sure you call this automatically after you update your database. Your users
     * will thank you.
     *
     * @param databaseVersion The new database version
     */
    public void updateDatabaseVersion(String databaseVersion) {
        // Valid only after onCreateView has run with the database option enabled. That is the only
        // place this field is assigned.
        mDatabaseVersionTextView.setText(databaseVersion);
    }

    /**
     * {@link #onOptionsItemSelected(MenuItem)} Handler that should be passed to {@link Builder#setBuildInfoMenuHandler(BuildInfoMenuHandler)}
     * in order to inject custom behavior on the options menu.
     */
    public static class BuildInfoMenuHandler implements Parcelable {
        /**
         * Override this to add behavior. The default only logs and returns false, and the fragment
         * ignores the return value anyway.
         */
        public boolean onOptionsItemSelected(MenuItem item) {
            Log.d(LOG_TAG,
                    "I'm sure you meant to override onOptionsItemSelected on that BuildInfoMenuHandler, right?");
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written, and CREATOR always rebuilds a plain BuildInfoMenuHandler. Subclass
         * state and overrides are not carried through a parcel round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<BuildInfoMenuHandler> CREATOR =
                new Parcelable.Creator<BuildInfoMenuHandler>() {
            @Override
            public BuildInfoMenuHandler createFromParcel(Parcel source) {
                return new BuildInfoMenuHandler(source);
            }

            @Override
            public BuildInfoMenuHandler[] newArray(int size) {
                return new BuildInfoMenuHandler[size];
            }
        };

        private BuildInfoMenuHandler(Parcel source) {
        }

        public BuildInfoMenuHandler() {
        }
    }

}
