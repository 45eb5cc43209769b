package quavadex.ProgramFiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import quavadex.stubs.LmsServer;

/**
 * The start example: it does the device's part and no more. It starts the LMS server replacement, stores what a
 * login screen stores in user_data, launches X_Home under Robolectric, waits for the answers and prints the
 * screen; with -Dtap=N it taps tile N and prints what opened. The login comes from -Dcid, -Dmid, -Dusername,
 * -Dmob and -Dcname, by default member M100 of stubs/lms_data.json. Run: mvn test -Dtest=HomeStart -Dtap=N
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStart
{
    static HttpServer startServer() throws Exception
    {
        Context app = RuntimeEnvironment.getApplication();
        return LmsServer.start(Uri.parse(app.getString(R.string.api_url)).getPort());
    }

    static SharedPreferences login(String mid)
    {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
        prefs.edit().clear().putInt("cid", Integer.parseInt(System.getProperty("cid", "1"))).putString("mid", mid)
                .putString("username", System.getProperty("username", "Asha Rao"))
                .putString("mob", System.getProperty("mob", "9800000001"))
                .putString("cname", System.getProperty("cname", "Quava Institute")).commit();
        return prefs;
    }

    static X_Home open()
    {
        X_Home home = Robolectric.buildActivity(X_Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    // Each tile's name in order; "ad" for an ad's image.
    static List<String> tiles()
    {
        ListAdapter adapter = Y_SystemInfo.gridView.getAdapter();
        List<String> tiles = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
        {
            View view = ((ViewGroup) adapter.getView(i, null, Y_SystemInfo.gridView)).getChildAt(0);
            tiles.add(view instanceof TextView ? ((TextView) view).getText().toString() : "ad");
        }
        return tiles;
    }

    static String dialogMessage()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String loadedUrl(Activity webView)
    {
        return shadowOf((WebView) ((ViewGroup) webView.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void start() throws Exception
    {
        HttpServer server = startServer();
        // The server's answers are handed to the main thread as soon as they come.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        login(System.getProperty("mid", "M100"));
        X_Home home = open();
        System.out.println("== " + home.getSupportActionBar().getTitle() + " ==");
        System.out.println(((TextView) home.findViewById(R.id.txtMemberInfo)).getText());
        List<String> tiles = tiles();
        for (int i = 0; i < tiles.size(); i++)
        {
            System.out.println("  tile " + (i + 1) + ": " + tiles.get(i));
        }
        if (dialogMessage() != null)
        {
            System.out.println("Dialog: " + dialogMessage());
        }
        if (System.getProperty("tap") != null)
        {
            int position = Integer.parseInt(System.getProperty("tap")) - 1;
            Y_SystemInfo.gridView.performItemClick(null, position, position);
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (intent == null)
            {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            else
            {
                Activity opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                System.out.println("Opened: " + opened.getClass().getSimpleName() + " \"" + opened.getTitle() + "\""
                        + (opened instanceof Y_WebView ? " " + loadedUrl(opened) : ""));
            }
        }
        server.stop(0);
    }
}
