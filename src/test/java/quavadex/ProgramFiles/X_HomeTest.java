/*
 * Robolectric tests of the home screen against the local LMS server replacement, using HomeStart's
 * helpers to store a login, launch X_Home and read its tiles, dialogs and web views. One server is
 * started by the first setUp and stopped after the class. Every test first resets the static
 * Y_SystemInfo fields that would otherwise carry over from an earlier test, then calls login,
 * which clears user_data. Calling open twice stands for a second launch that finds what the first
 * one stored.
 */
package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavadex.ProgramFiles.HomeStart.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class X_HomeTest
{
    /**
     * Static so that the one server outlives the separate instance JUnit creates for each test; it
     * is null until the first setUp.
     */
    static HttpServer server;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception
    {
        if (server == null)
        {
            server = startServer();
        }
        // Runs each task's background work on the calling thread, so the HTTP call is made during
        // construction, and open's idle of the main looper delivers the answer.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A new process: the shared state as it starts.
        Y_SystemInfo.v_landHome = "LOGIN";
        // Static fields keep their values between tests, so the ad images and MAXADSID an earlier
        // test fetched are cleared here.
        Y_SystemInfo.v_HOME_HEADER_ADS_BASE64 = Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64 = null;
        Y_SystemInfo.v_MAXADSID = 0;
    }

    @AfterClass
    public static void stopServer()
    {
        server.stop(0);
        // Set back to null so that a later setUp starts a fresh server instead of reusing a
        // stopped one.
        server = null;
    }

    // Taps the tile of that name; the screen it started, or null.
    Intent tap(Activity home, String tile)
    {
        // This takes the first tile with that name; for "ad" that is the header tile.
        int n = tiles().indexOf(tile);
        Y_SystemInfo.gridView.performItemClick(null, n, n);
        // Null when the tap only showed a toast.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeOpensWithItsLayoutColourMemberInfoActionBarAndDatabase()
    {
        login("M100");
        X_Home home = open();
        assertEquals(0xFFE3F2FD, ((ColorDrawable) home.findViewById(R.id.rootLayout).getBackground()).getColor());
        assertEquals("Asha Rao\nQuava Institute", ((TextView) home.findViewById(R.id.txtMemberInfo)).getText().toString());
        // 180 is the row height under the default qualifiers; the next test runs on a 600dp by
        // 1024dp screen and expects 250.
        assertEquals(180, Y_SystemInfo.Linerlayout_dispParam.height);
        assertEquals("EduApp", home.getSupportActionBar().getTitle());
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.action_help).isVisible());
        assertTrue(Y_SystemInfo.sqLiteDatabase.getPath().endsWith("eduapp_database"));
    }

    @Test
    @Config(qualifiers = "w600dp-h1024dp")
    public void screensOverSixInchesGetTallerRows()
    {
        login("M100");
        open();
        assertEquals(250, Y_SystemInfo.Linerlayout_dispParam.height);
    }

    @Test
    public void loginFetchesTheTilesCoursesTestsAndAds()
    {
        SharedPreferences prefs = login("M100");
        X_Home home = open();
        // The first open, standing for the launch after a login, has no ad tiles yet.
        assertEquals(Arrays.asList("Notifications", "Courses", "Videos", "E-Notes", "Tests", "Packages", "Attendance",
                "Fees & Purchase", "Interactive Videos"), tiles());
        assertEquals("true", prefs.getString("services_fetched", ""));
        assertTrue(prefs.getString("courses", "").contains("Mathematics"));
        assertTrue(prefs.getString("tests", "").contains("Final Exam"));
        // After the ads call has stored its rows, getMaxAdsId brings v_MAXADSID up to 3.
        home.getMaxAdsId();
        assertEquals(3, Y_SystemInfo.v_MAXADSID);
    }

    @Test
    public void nextOpenShowsTheHomeAdsFirstAndLastAndFetchesPackagesWhenPIsActive()
    {
        SharedPreferences prefs = login("M100");
        open();
        // The second open is the next launch: the first stored the services and the ads, so this
        // grid is built from them.
        X_Home home = open();
        List<String> tiles = tiles();
        // Eleven tiles: the nine from the first open plus one ad at each end.
        assertEquals(11, tiles.size());
        assertEquals("ad", tiles.get(0));
        assertEquals("ad", tiles.get(10));
        assertTrue(prefs.getString("packages", "").contains("Science Pack"));

        // This taps the header ad, whose link opens in Y_WebView titled with its section.
        Intent intent = tap(home, "ad");
        assertEquals(Y_WebView.class.getName(), intent.getComponent().getClassName());
        Y_WebView webView = Robolectric.buildActivity(Y_WebView.class, intent).setup().get();
        assertEquals("Ads: Home", webView.getTitle());
        assertEquals("http://127.0.0.1:8089/ads/AD1", loadedUrl(webView));
    }

    @Test
    public void packagesAreNotFetchedWithoutP()
    {
        SharedPreferences prefs = login("M200");
        open();
        open();
        // M200's active services lack P, so no packages call is made and the key never appears.
        assertEquals("U,S,F,K", prefs.getString("actservices", ""));
        assertFalse(prefs.contains("packages"));
    }

    @Test
    public void offlineTheStoredTilesShowAndNothingIsFetched()
    {
        SharedPreferences prefs = login("M100");
        prefs.edit().putString("services", "U,S").putString("actservices", "U,S").commit();
        // With no active network, Async_Z1_Home passes a null call, so the grid comes only from
        // the stored codes U and S.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertEquals(Arrays.asList("Courses", "Tests"), tiles());
        // courses is absent, which shows that no other fetch ran either.
        assertFalse(prefs.contains("courses"));
    }

    @Test
    public void tapsOpenActiveSectionsAndRefuseInactiveOnes()
    {
        login("M100");
        X_Home home = open();
        assertEquals(U0_SubjectCourse.class.getName(), tap(home, "Courses").getComponent().getClassName());
        // E-Notes is one of M100's tiles but is not among its active services, so the tap shows
        // checkLMSServicesAct's message and starts no screen.
        assertNull(tap(home, "E-Notes"));
        assertEquals("This service is not active for your account.", ShadowToast.getTextOfLatestToast());

        assertEquals(Y_WebView.class.getName(), tap(home, "Attendance").getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/attendance/M100", Y_SystemInfo.WebViewUrl_address);
        assertEquals("Attendance", Y_SystemInfo.WebViewSub);
        assertEquals(Y_WebView.class.getName(), tap(home, "Fees & Purchase").getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/fees/M100", Y_SystemInfo.WebViewUrl_address);
        assertEquals("Fees & Purchase", Y_SystemInfo.WebViewSub);

        // A tile that only shows a coming-soon toast also starts nothing.
        assertNull(tap(home, "Interactive Videos"));
        assertEquals("Interactive Video Sessions. Coming Soon...", ShadowToast.getTextOfLatestToast());

        // The grid keeps its labels, but a tap follows user_data as it is at tap time: with
        // services now "U,S", the tile labelled Notifications opens U0_SubjectCourse.
        app.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putString("services", "U,S").commit();
        assertEquals(U0_SubjectCourse.class.getName(), tap(home, "Notifications").getComponent().getClassName());
    }

    @Test
    public void testsTileOpensTheLockedTestElseTheSubjectList()
    {
        SharedPreferences prefs = login("M100");
        assertEquals(S1_Test.class.getName(), tap(open(), "Tests").getComponent().getClassName());
        // M100's stored tests mark T2 as locked, so the tap opens S1_Test and stores that exid.
        assertEquals("T2", prefs.getString("lockedexid", null));

        // login clears user_data, so this open fetches M200's tests; none is locked, and
        // lockedexid is stored as "".
        login("M200");
        assertEquals(S0_SubjectTest.class.getName(), tap(open(), "Tests").getComponent().getClassName());
        assertEquals("", prefs.getString("lockedexid", null));
    }

    @Test
    public void serverAskingForALogoutShowsTheDialog()
    {
        login("M300");
        open();
        // M300's home answer carries a non-zero ERRNUM, so onAnswer calls CallLogOut, which shows
        // this dialog.
        assertTrue(dialogMessage().startsWith("Your App Account Services/Status/Device has been altered."));

        login("M100");
        // Lowering the installed version before open changes the ver parameter sent, and the
        // dialog then shows the update message.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        open();
        assertTrue(dialogMessage().endsWith("has been released. Please download the update to use this app."));
    }

    @Test
    public void homeCallZeroWritesTheFlagsAfterTwoSeconds()
    {
        SharedPreferences prefs = login("M100");
        // With home_call "0", the flags are left untouched until the main looper has run for two
        // more seconds.
        prefs.edit().putString("home_call", "0").commit();
        open();
        assertEquals("0", prefs.getString("home_call", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", prefs.getString("home_call", ""));
        assertEquals("false", prefs.getString("services_fetched", ""));
        assertEquals("0", prefs.getString("ads_call", ""));
    }

    @Test
    public void helpItemOpensTheHomeHelp()
    {
        login("M100");
        X_Home home = open();
        shadowOf(home).clickMenuItem(R.id.action_help);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(app.getString(R.string.help_Home), dialogMessage());
    }

    @Test
    public void backOnceWarnsTwiceCloses()
    {
        SharedPreferences prefs = login("M100");
        X_Home home = open();
        // The first back press only warns. The second finishes the screen and sets
        // services_fetched to "false", so the next launch fetches again.
        home.onBackPressed();
        assertEquals("Press again to close EduApp", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals("false", prefs.getString("services_fetched", ""));
    }

    @Test
    public void launcherClassIsTheHomeScreen()
    {
        assertEquals(X_Home.class.getName(), X_Home.getLauncherClassName(app));
    }

    @Test
    public void themeTypeDarkAppliesTheDarkTheme()
    {
        TypedValue isLight = new TypedValue();
        login("M100").edit().putString("ThemeType", "Dark").commit();
        // isLightTheme resolves to 0 only under the dark theme that "Dark" selects.
        open().getTheme().resolveAttribute(R.attr.isLightTheme, isLight, true);
        assertEquals(0, isLight.data);
    }

    @Test
    public void cleanDeviceKeepsOnlyThePackageName()
    {
        SharedPreferences prefs = login("M100");
        open();
        // packageName was stored from the home answer; CleanDevice keeps only that key and empties
        // the ads table.
        new Y_SystemInfo().CleanDevice();
        assertEquals("quavadex.ProgramFiles", prefs.getString("packageName", ""));
        assertFalse(prefs.contains("mid"));
        assertEquals(0, Y_SystemInfo.sqLiteDatabase.rawQuery("select * from ads", null).getCount());
    }
}
