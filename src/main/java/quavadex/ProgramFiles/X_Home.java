/*
 * Builds the app's home screen and sends the user on to each section. onCreate copies the saved
 * session values from the "user_data" preferences into static fields of Y_SystemInfo, sizes list
 * rows by screen diagonal, opens the local database and, when the network is up, starts the
 * background loaders before Async_Z1_Home. A grid tap first calls get_chk_service, which rebuilds
 * arr_serviceArray from the comma-separated "services" string and adds HH and HF ad tiles when
 * banner images are set. callActivity then maps the tapped code to a screen, records the
 * destination in v_landHome and finishes this activity. Almost all state is shared through
 * Y_SystemInfo statics, so onCreate must run before the click, menu and back handlers.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Ads;
import quavadex.ApiFile.Async_SubjectCourse;
import quavadex.ApiFile.Async_SubjectPackage;
import quavadex.ApiFile.Async_SubjectTest;
import quavadex.ApiFile.Async_Z1_Home;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps only view handles and local flags itself; the session, service lists and navigation
 * markers live in Y_SystemInfo statics that stay set after this activity finishes.
 */
@SuppressWarnings("ALL")
public class X_Home  extends AppCompatActivity
{
    RelativeLayout rootLayout;
    ProgressBar wbVw_progressBar;
    Button close_btn;
    String v_response_str = "";
    /**
     * Service codes in grid order, so a tapped grid position is used directly as an index;
     * get_chk_service clears and refills it on every tap.
     */
    public ArrayList<String> arr_serviceArray =new ArrayList<>();
    /**
     * True only during the 3-second window after a first back press; onBackPressed exits the app
     * only when this is already true.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Assigned first because the ProgressDialog below and most Y_SystemInfo helpers use this
        // static context rather than the activity reference.
        Y_SystemInfo.context = this;
        Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);

        // Must be loaded before the theme call and every preference read that follows, since they
        // all go through this static field.
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);

        //:::Set Theme Type

        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        Y_SystemInfo.v_mid=Y_SystemInfo.sharedPreferences.getString("mid", "");
        // Unset test and content keys fall back to "MAP" rather than to an empty string.
        Y_SystemInfo.v_GTEST=Y_SystemInfo.sharedPreferences.getString("gtest", "MAP");
        Y_SystemInfo.v_GCONTENT=Y_SystemInfo.sharedPreferences.getString("gcontent","MAP");

        setContentView(R.layout.x_home);

        Y_SystemInfo.gridView = findViewById(R.id.gridView1);

        rootLayout = findViewById(R.id.rootLayout);

        Y_SystemInfo.v_WEBVIEWBACK="";
        Y_SystemInfo.v_SUBJECTIVEUPLOADED="";

        // The key is removed from storage as well as from the static above; commit writes
        // synchronously, so no later read in this method sees the old value.
        SharedPreferences.Editor editor1 = Y_SystemInfo.sharedPreferences.edit();
        editor1.remove("WEBVIEWBACK");
        editor1.commit();

        rootLayout.setBackgroundColor(Color.parseColor(getResources().getString(R.color.BGR_APP)));

        DisplayMetrics dm = Y_SystemInfo.context.getResources().getDisplayMetrics();
        // Screen diagonal in inches, using the logical density as dpi
        double d = dm.density * DisplayMetrics.DENSITY_DEFAULT;
        double x = Math.pow(dm.widthPixels / d, 2);
        double y = Math.pow(dm.heightPixels / d, 2);
        double screenInches = Math.sqrt(x + y);
        // Worked case: density 2.0 gives d = 320; a 1080 x 1920 screen is then 3.375 by 6.0
        // inches, and sqrt(11.39 + 36) is about 6.88, which is over 6, so rows get a height of 250
        // px instead of 180.
        if(screenInches > 6.0)
        {
            Y_SystemInfo.Linerlayout_dispParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 250);
        }
        else
        {
            Y_SystemInfo.Linerlayout_dispParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 180);
        }
        // Clears the remembered active buttons so that no highlight from an earlier visit carries
        // over to the new screen.
        Y_SystemInfo.v_ActiveBtn = null;
        Y_SystemInfo.v_ActiveCourseBtn = null;
        Y_SystemInfo.v_ActivePackageBtn = null;
        Y_SystemInfo.v_ActiveTestBtn = null;

        // A value of "0" triggers the refresh branch below; reset_val_mdl writes "1" two seconds
        // later, so that branch runs again only once something stores "0" here again.
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("home_call", "");
        Y_SystemInfo.v_CNAME = Y_SystemInfo.sharedPreferences.getString("cname", "");
        Y_SystemInfo.v_SCOURSENM = Y_SystemInfo.sharedPreferences.getString("SCOURSENM", "");
        Y_SystemInfo.v_SPACKAGENM = Y_SystemInfo.sharedPreferences.getString("SPACKAGENM", "");

        Y_SystemInfo.v_st_name = Y_SystemInfo.sharedPreferences.getString("username", "");
        Y_SystemInfo.v_appVersion = Y_SystemInfo.constant_data_file.get_AppVersion(Y_SystemInfo.context);
        Y_SystemInfo.v_mob_no = Y_SystemInfo.sharedPreferences.getString("mob", "");
        // Stored as an int, unlike the other session values, and defaults to 0 when no cid has
        // been saved.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");
        Y_SystemInfo.v_pass = Y_SystemInfo.sharedPreferences.getString("password", "");
        Y_SystemInfo.v_REFID = Y_SystemInfo.sharedPreferences.getString("refid", "");
        Y_SystemInfo.applogo = Y_SystemInfo.sharedPreferences.getString("applogo", "");
        Y_SystemInfo.v_SHOWSERVICE = Y_SystemInfo.sharedPreferences.getString("services", "");
        Y_SystemInfo.v_ACTSERVICE = Y_SystemInfo.sharedPreferences.getString("actservices", "");
        Y_SystemInfo.v_mod_id = Y_SystemInfo.sharedPreferences.getString("modid", "");

        Y_SystemInfo.v_sname = Y_SystemInfo.v_st_name;

        Y_SystemInfo.profilePayUrl = Y_SystemInfo.sharedPreferences.getString("payurl", "");
        Y_SystemInfo.profileUpdateUrl = Y_SystemInfo.sharedPreferences.getString("profileupdateurl", "");

        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("", "");

        // The device id comes from the helper's WiFi MAC lookup, not from preferences.
        Y_SystemInfo.v_devID = Y_SystemInfo.constant_data_file.get_WIFIMacAddress(Y_SystemInfo.context);

        // Opened here on every onCreate; getMaxAdsId below and the Y_SystemInfo helpers rely on
        // this static handle being set.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);

        Y_SystemInfo.v_callNotify=1;

        Y_SystemInfo.v_callNotServ=0;

        Y_SystemInfo.v_HOMESECTION="";

        TextView lblst = findViewById(R.id.txtMemberInfo);

        new Y_SystemInfo().MemberInfo(lblst);

        // The reset runs only when home_call is "0" and the network is up; with no network the
        // flags stay as they are.
        if(Y_SystemInfo.v_call_api.equalsIgnoreCase("0"))
        {
            try
            {
                if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
                {
                    // Only schedules the preference writes; they happen 2 seconds later, after
                    // onCreate has already read home_call, so this launch is not affected by them.
                    reset_val_mdl(Y_SystemInfo.context);
                    Y_SystemInfo.progressDialog = new ProgressDialog(X_Home.this);
                    Y_SystemInfo.progressDialog.setMessage("Please wait...");
                    // Cleared here, but get_chk_service rereads "services" from preferences on
                    // each tap, so the grid lookup does not depend on this value.
                    Y_SystemInfo.v_SHOWSERVICE = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
        {
            // The data loaders start only when v_landHome is "LOGIN"; callActivity sets it to a
            // section name, so coming back from a section skips reloading ads, courses and tests.
            if(Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN"))
            {
                Y_SystemInfo.v_CallSubjectApiSwip="";
                //--------------ads-----------------------------
                new Async_Ads();
                //--------------course--------------------------
                new Async_SubjectCourse();
                //---------------tests-------------------------
                new Async_SubjectTest();
                //---------------Packge----------------------
                if (!Y_SystemInfo.v_ACTSERVICE.equalsIgnoreCase("") && !Y_SystemInfo.v_ACTSERVICE.isEmpty() && Y_SystemInfo.v_ACTSERVICE != null)
                {
                    // This is a substring test on the whole active-services string, so any code
                    // containing the letter P also starts the package loader.
                    if(Y_SystemInfo.v_ACTSERVICE.contains("P")) {
                        new Async_SubjectPackage();
                    }
                }
            }

            Y_SystemInfo.v_callerScreen="fromHomeScreen";

            if(Y_SystemInfo.v_callerScreen.equalsIgnoreCase("fromHomeScreen"))
            {
                // Fills the home ad slots through Y_SystemInfo using the "Home" tag.
                FillAdsData();
            }

            // Async_Z1_Home is started on both the online and offline paths; only the loaders
            // above depend on the network.
            new Async_Z1_Home();
        }
        else
        {
            new Async_Z1_Home();
        }

        // Runs whether or not the device is online, so v_MAXADSID is always reset from the local
        // ads table.
        getMaxAdsId();
        Y_SystemInfo.v_from_screen = "40";

        Y_SystemInfo.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                try
                {
                    // The service list is rebuilt before indexing so the position matches the
                    // current "services" string; an out-of-range position throws and is only
                    // logged, and the screen stays as it is.
                    get_chk_service();
                    callActivity(arr_serviceArray.get(position));

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds arr_serviceArray from the stored "services" string, adding HH in front when a
     * header banner image is set and HF at the end when a footer banner image is set. Example:
     * with "U,C,S" and both banners set, the list becomes [HH, U, C, S, HF], so tapping position 0
     * opens the header ad.
     */
    public void get_chk_service()
    {
        try
        {
            // Reread on every call, so the HH and HF tiles are added to a fresh copy each time and
            // do not pile up over repeated taps.
            Y_SystemInfo.v_SHOWSERVICE = Y_SystemInfo.sharedPreferences.getString("services", "");
            Y_SystemInfo.v_mod_id = Y_SystemInfo.sharedPreferences.getString("modid", "");

            //Header Ads
            if(Y_SystemInfo.v_HOME_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HOME_HEADER_ADS_BASE64.isEmpty() && !Y_SystemInfo.v_HOME_HEADER_ADS_BASE64.equalsIgnoreCase(""))
            {
                if(Y_SystemInfo.v_SHOWSERVICE != null && !Y_SystemInfo.v_SHOWSERVICE.contains("HH,"))
                {
                    Y_SystemInfo.v_SHOWSERVICE = "HH,"+Y_SystemInfo.v_SHOWSERVICE;
                }
                // v_ACTSERVICE is not reread, so these contains checks are what stop HH and HF
                // from being added again on each tap.
                if(Y_SystemInfo.v_ACTSERVICE != null && !Y_SystemInfo.v_ACTSERVICE.contains("HH,"))
                {
                    Y_SystemInfo.v_ACTSERVICE = "HH,"+Y_SystemInfo.v_ACTSERVICE;
                }
            }

            //Footer Ads
            if(Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64.isEmpty() && !Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64.equalsIgnoreCase(""))
            {
                if(Y_SystemInfo.v_SHOWSERVICE != null && !Y_SystemInfo.v_SHOWSERVICE.contains(",HF"))
                {
                    Y_SystemInfo.v_SHOWSERVICE = Y_SystemInfo.v_SHOWSERVICE+",HF";
                }
                if(Y_SystemInfo.v_ACTSERVICE != null && !Y_SystemInfo.v_ACTSERVICE.contains(",HF"))
                {
                    Y_SystemInfo.v_ACTSERVICE = Y_SystemInfo.v_ACTSERVICE+",HF";
                }
            }

            // String.split drops trailing empty strings, so an empty "services" value with only a
            // header banner ("HH,") yields just [HH]. With only a footer banner (",HF") it yields
            // an empty first entry followed by HF.
            String array_service[] = Y_SystemInfo.v_SHOWSERVICE.split(",");
            arr_serviceArray.clear();
            for (int i = 0; i < array_service.length; i++)
            {
                arr_serviceArray.add(array_service[i]);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen that belongs to a single service code. A non-empty message from
     * checkLMSServicesAct is shown as a toast and nothing else happens. Codes without a case leave
     * the user on the home screen. Each navigating case sets v_landHome (and often v_HOMESECTION)
     * before starting the target and calling finish.
     */
    void callActivity(String serviceCode)
    {
        try
        {

            // Trimming lets entries such as " U" from a "services" string with spaces still match
            // the case labels, which are case-sensitive.
            serviceCode=serviceCode.trim();
            String ErrorMsg=new Y_SystemInfo().checkLMSServicesAct(Y_SystemInfo.v_package_name,serviceCode);

            if(!ErrorMsg.equalsIgnoreCase(""))
            {
                Toast.makeText(Y_SystemInfo.context,ErrorMsg,Toast.LENGTH_LONG).show();
            }
            else
            {
                // Cleared before every allowed navigation; only the "S" case fills it in again.
                Y_SystemInfo.LockedEXID = "";

                switch (serviceCode)
                {
                    case "HH":

                        // The ad tile navigates only when a click URL is known; without one the
                        // tap does nothing and the home screen stays open.
                        if(Y_SystemInfo.v_HOME_HEADER_ADS_URL != null && !Y_SystemInfo.v_HOME_HEADER_ADS_URL.isEmpty() && !Y_SystemInfo.v_HOME_HEADER_ADS_URL.equalsIgnoreCase(""))
                        {
                            Y_SystemInfo.v_landHome = "HOME";
                            Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HOME_HEADER_ADS_URL;
                            Y_SystemInfo.WebViewSub = "Ads: Home";
                            startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                            finish();
                        }
                        break;
                    case "HF":

                        if(Y_SystemInfo.v_HOME_FOOTER_ADS_URL != null && !Y_SystemInfo.v_HOME_FOOTER_ADS_URL.isEmpty() && !Y_SystemInfo.v_HOME_FOOTER_ADS_URL.equalsIgnoreCase(""))
                        {
                            Y_SystemInfo.v_landHome = "HOME";
                            Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HOME_FOOTER_ADS_URL;
                            Y_SystemInfo.WebViewSub = "Ads: Home";
                            startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                            finish();
                        }
                        break;
                    case "D":

                        Y_SystemInfo.v_landHome = "LIVESESSION";
                        Y_SystemInfo.v_HOMESECTION="LIVESESSION";
                        startActivity(new Intent(Y_SystemInfo.context, D1_LiveSession.class));
                        finish();
                        break;
                    case "A":

                        Y_SystemInfo.v_push_notiCall="";
                        Y_SystemInfo.v_landHome = "NOTIFICATION";
                        startActivity(new Intent(Y_SystemInfo.context, A0_Notification.class));
                        finish();
                        break;
                    case "U":

                        Y_SystemInfo.v_landHome = "COURSE";
                        Y_SystemInfo.v_HOMESECTION="COURSE";
                        startActivity(new Intent(Y_SystemInfo.context, U0_SubjectCourse.class));
                        finish();
                        break;
                    case "C":

                        Y_SystemInfo.v_landHome = "VIDEO";
                        Y_SystemInfo.v_HOMESECTION="VIDEO";
                        startActivity(new Intent(Y_SystemInfo.context, C0_SubjectVideo.class));
                        finish();
                        break;
                    case "G":

                        Y_SystemInfo.v_landHome = "ENOT";
                        Y_SystemInfo.v_HOMESECTION="ENOT";
                        startActivity(new Intent(Y_SystemInfo.context, G0_SubjectENote.class));
                        finish();
                        break;
                    case "H":

                        Y_SystemInfo.v_landHome = "EDOC";
                        Y_SystemInfo.v_HOMESECTION="EDOC";
                        startActivity(new Intent(Y_SystemInfo.context, H0_SubjectEDoc.class));
                        finish();
                        break;
                    case "R":

                        Y_SystemInfo.v_landHome = "LINK";
                        Y_SystemInfo.v_HOMESECTION = "LINK";
                        startActivity(new Intent(Y_SystemInfo.context, R0_SubjectLink.class));
                        finish();
                        break;
                    // Only shows a toast: v_landHome changes but no activity starts and this one
                    // is not finished.
                    case "T":
                        Y_SystemInfo.v_landHome = "Interactive";
                        Toast.makeText(Y_SystemInfo.context, "Interactive Video Sessions. Coming Soon...", Toast.LENGTH_LONG).show();
                        break;
                    case "M":

                        Y_SystemInfo.v_landHome = "Assignments";
                        Y_SystemInfo.v_HOMESECTION = "ASSIGNMENTS";
                        startActivity(new Intent(Y_SystemInfo.context,M0_SubjectAssignment.class));
                        finish();
                        break;
                    case "N":

                        Y_SystemInfo.v_landHome = "DOUBT";
                        Y_SystemInfo.v_HOMESECTION="DOUBT";
                        startActivity(new Intent(Y_SystemInfo.context, N0_SubjectDoubt.class));
                        finish();
                        break;
                    // For tests, a locked exam id is fetched and saved under "lockedexid" before
                    // navigating. When it is non-empty the user goes straight to S1_Test instead
                    // of the test list. v_callNotify is set to 0 here, while onCreate sets it to
                    // 1.
                    case "S":
                        Y_SystemInfo.v_LABMODE="TRUE";

                        Y_SystemInfo.v_callNotify=0;
                        Y_SystemInfo.v_landHome = "TESTS";
                        Y_SystemInfo.v_HOMESECTION = "TEST";
                        Y_SystemInfo.LockedEXID = new Y_SystemInfo().GetLockedExid();
                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("lockedexid", Y_SystemInfo.LockedEXID);
                        editor.commit();
                        if(Y_SystemInfo.LockedEXID.equalsIgnoreCase(""))
                        {
                            startActivity(new Intent(Y_SystemInfo.context, S0_SubjectTest.class));
                        }
                        else
                        {
                            startActivity(new Intent(Y_SystemInfo.context, S1_Test.class));
                        }
                        finish();
                        break;
                    case "F":
                        Y_SystemInfo.v_landHome = "RESULTS";
                        startActivity(new Intent(Y_SystemInfo.context, F0_Result.class));
                        finish();
                        break;
                    case "V" :
                        Y_SystemInfo.v_landHome = "LSCORE";
                        // The web view opens whatever v_LRNSCOREURL holds; this class never sets
                        // it.
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_LRNSCOREURL;
                        Y_SystemInfo.WebViewSub = "Attendance";
                        startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                        finish();
                        break;
                    case "K":
                        Y_SystemInfo.v_landHome = "HELPDESK";
                        startActivity(new Intent(Y_SystemInfo.context, K0_HelpDesk.class));
                        finish();
                        break;
                    case "I":
                        Y_SystemInfo.v_landHome = "FEEDBACK";
                        startActivity(new Intent(Y_SystemInfo.context, I0_FeedbackList.class));
                        finish();
                        break;
                    case "J":
                        Y_SystemInfo.v_landHome = "PROFILE";
                        startActivity(new Intent(Y_SystemInfo.context, J0_Profile.class));
                        finish();
                        break;
                    case "Q":
                        Y_SystemInfo.v_landHome = "ACCOUNTS";
                        startActivity(new Intent(Y_SystemInfo.context, Q0_Accounts.class));
                        finish();
                        break;
                    case "L":
                        Y_SystemInfo.v_landHome = "APPLICATION";
                        // Uses the URL read from the "payurl" preference in onCreate.
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.profilePayUrl;
                        Y_SystemInfo.WebViewSub = "Fees & Purchase";
                        startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                        finish();
                        break;
                    case "P":

                        Y_SystemInfo.v_landHome = "PACKAGE";
                        Y_SystemInfo.v_HOMESECTION="PACKAGE";
                        startActivity(new Intent(Y_SystemInfo.context, P0_SubjectPackage.class));
                        finish();
                        break;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_icon,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Passes the tapped menu item id and the "Home" label to the shared help dialog; super
        // still runs so the default item handling is kept.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(),"Home");

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog that cannot be cancelled and always ends the process. ERRNUM 2 produces the
     * update message and a store link; any other value produces the account-changed message. In
     * both cases the button calls CleanDevice before exiting.
     */
    public void CallLogOut (final long ERRNUM)
    {
        try {
            String ERRMSG;
            if (ERRNUM == 2) {
                ERRMSG = "An update version of " + Y_SystemInfo.v_appName + " has been released. Please download the update to use this app.";
            } else {
                ERRMSG = "Your App Account Services/Status/Device has been altered. You are required to logout and login again.";
            }
            new AlertDialog.Builder(Y_SystemInfo.context)
                    .setTitle("Update")
                    .setMessage(ERRMSG)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            try {
                                new Y_SystemInfo().CleanDevice();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (ERRNUM == 2)
                            {
                                try {
                                    // The market: scheme needs a store app; when none can handle
                                    // it, ActivityNotFoundException switches to the web address of
                                    // the same store page.
                                    Y_SystemInfo.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Y_SystemInfo.sharedPreferences.getString("packageName", ""))));
                                } catch (ActivityNotFoundException e) {
                                    Y_SystemInfo.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Y_SystemInfo.sharedPreferences.getString("packageName", ""))));
                                }
                            }

                            X_Home.this.finish();
                            // Kills the whole process after finishing, so all static state in
                            // Y_SystemInfo is lost and the next launch starts from scratch.
                            System.exit(0);
                        }
                    })
                    .show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows a "Refreshing..." dialog, then after 2000 ms dismisses it and stores "0" for the
     * per-section call flags, "1" for home_call and "false" for services_fetched. Setting
     * home_call to "1" is what stops onCreate from repeating this reset on later launches.
     */
    public void reset_val_mdl(Context context)
    {
        try
        {
            final ProgressDialog progressDialog = new ProgressDialog(Y_SystemInfo.context);
            progressDialog.setMessage("Refreshing...");
            progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                // This method will be executed once the timer is over
                public void run() {
                    progressDialog.dismiss();
                    // Uses the context parameter captured by the runnable instead of the static
                    // one, which another screen may have replaced within the 2 seconds.
                    Y_SystemInfo.sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("opportunity_call", "0");
                    editor.putString("notification_call", "0");
                    editor.putString("profile_call", "0");
                    editor.putString("feedback_call", "0");
                    editor.putString("quizpad_call", "0");
                    editor.putString("scorebooard_call", "0");
                    editor.putString("feedback_call", "0");
                    editor.putString("quizpad_call", "0");
                    editor.putString("ticket_call", "0");
                    editor.putString("attendance_call", "0");
                    editor.putString("download_call", "0");
                    editor.putString("usefull_link_call", "0");
                    editor.putString("home_call", "1");
                    editor.putString("ads_call", "0");
                    editor.putString("discussion_call", "0");
                    editor.putString("elearning_call", "0");
                    editor.putString("account_call", "0");
                    editor.putString("student_attendance_call", "0");
                    editor.putString("services_fetched", "false");
                    editor.commit();

                }
            }, 2000);

        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Finds the launcher activity of this app by asking the PackageManager for every
     * ACTION_MAIN/CATEGORY_LAUNCHER activity and returning the first whose package matches this
     * app's package name, ignoring case.
     */
    public static String getLauncherClassName(Context context)
    {
        //Create a new Intent with ACTION_MAIN action
        Intent intent=new Intent(Intent.ACTION_MAIN);
        //Add CATEGORY_LAUNCHER category to the intent
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        //Get PackageManager instance
        PackageManager pm=context.getPackageManager();
        //Get all activities that have CATEGORY_LAUNCHER category
        List<ResolveInfo> list=pm.queryIntentActivities(intent, 0);
        //Loop through the list and find the Activity from current package
        for (ResolveInfo resolveInfo : list)
        {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }
        //Current package activity with CATEGORY_LAUNCHER category is not found
        return null;
    }

    @Override
    public void onBackPressed()
    {
        try {

            // Second press within 3 seconds: exit the app after resetting the services_fetched
            // flag.
            if (doubleBackToExitPressedOnce)
            {
                super.onBackPressed();
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("services_fetched", "false");
                editor.commit();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // finishAffinity closes every activity of this task, not just the home screen.
                    finishAffinity();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                }

                return;
            }
            else
            {
                // First press only arms the flag and shows a toast with the stored app name; the
                // delayed runnable disarms it after 3000 ms, so a later press starts over.
                doubleBackToExitPressedOnce = true;
                Toast.makeText(Y_SystemInfo.context, "Press again to close "+Y_SystemInfo.sharedPreferences.getString("appNM", ""), Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce=false;
                    }
                }, 3000);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets v_MAXADSID to the largest maxadsid in the local ads table, or to 0 when the table is
     * empty. Example: rows holding 3, 7 and 5 give 7.
     */
    public void getMaxAdsId() {
        try {
            // Creating the table when it is missing lets the select below run on a fresh install,
            // where it returns no rows and the result stays 0.
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ads(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, category VARCHAR, edetails VARCHAR, adsurl VARCHAR, exsettings VARCHAR, fileurl VARCHAR, maxadsid INTEGER);");

            // Reset before the query so a read or parse failure, which is only logged, leaves 0
            // rather than a stale value from an earlier screen.
            Y_SystemInfo.v_MAXADSID = 0;
            List<Integer> maxAdsIds = new ArrayList<Integer>();
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("select maxadsid from ads order by exid", null);
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    // The column is read as a string and parsed; a value that is not a number
                    // throws NumberFormatException, which ends the loop in the catch below.
                    maxAdsIds.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex("maxadsid"))));
                    cursor.moveToNext();
                }
            }

            if(!maxAdsIds.isEmpty() && maxAdsIds.size() > 0)
            {
                Y_SystemInfo.v_MAXADSID = Collections.max(maxAdsIds);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //==========================FillAdsData=====================================

    public void FillAdsData()
    {
        try
        {
            // Delegates to the shared Y_SystemInfo routine with the "Home" tag; any exception is
            // only logged, so the home screen still opens without ads.
            new Y_SystemInfo().FillAdsData("Home");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
