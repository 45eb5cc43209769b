package quavadex.ProgramFiles;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.json.JSONArray;

/**
 * The app's shared state, in static fields that the screens read and write, and the rules they share.
 */
@SuppressWarnings("ALL")
public class Y_SystemInfo
{
    public static Context context;
    public static ProgressDialog progressDialog;
    public static SharedPreferences sharedPreferences;
    public static Y_ConstantDataFile constant_data_file = new Y_ConstantDataFile();
    public static GridView gridView;
    public static LinearLayout.LayoutParams Linerlayout_dispParam;
    public static Button v_ActiveBtn, v_ActiveCourseBtn, v_ActivePackageBtn, v_ActiveTestBtn;
    public static ActionBar actionBar;
    public static SQLiteDatabase sqLiteDatabase;
    public static int v_cid, v_callNotify, v_callNotServ, v_MAXADSID;

    // The section the home screen opened last; "LOGIN" until then, so a fresh start fetches as after a login.
    public static String v_landHome = "LOGIN";
    public static String v_mid, v_GTEST, v_GCONTENT, v_WEBVIEWBACK, v_SUBJECTIVEUPLOADED, v_call_api, v_CNAME,
            v_SCOURSENM, v_SPACKAGENM, v_st_name, v_appVersion, v_mob_no, v_pin, v_pass, v_REFID, applogo,
            v_SHOWSERVICE, v_ACTSERVICE, v_mod_id, v_sname, profilePayUrl, profileUpdateUrl, v_devID,
            v_HOMESECTION, v_CallSubjectApiSwip, v_callerScreen, v_from_screen, v_package_name, v_appName,
            v_LRNSCOREURL, LockedEXID, WebViewUrl_address, WebViewSub, v_push_notiCall, v_LABMODE,
            v_HOME_HEADER_ADS_BASE64, v_HOME_HEADER_ADS_URL, v_HOME_FOOTER_ADS_BASE64, v_HOME_FOOTER_ADS_URL;

    public static boolean isNetworkAvailable(Context context)
    {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void MemberInfo(TextView textView)
    {
        textView.setText(v_sname + "\n" + v_CNAME);
    }

    /**
     * "" when the code is one of the member's active services, else the message to show instead of opening it.
     */
    public String checkLMSServicesAct(String packageName, String code)
    {
        for (String service : v_ACTSERVICE.split(","))
        {
            if (service.trim().equals(code))
            {
                return "";
            }
        }
        return "This service is not active for your account.";
    }

    /**
     * The exid of the member's locked test among the stored tests, or "" when none is locked.
     */
    public String GetLockedExid()
    {
        try
        {
            JSONArray tests = new JSONArray(sharedPreferences.getString("tests", "[]"));
            for (int i = 0; i < tests.length(); i++)
            {
                if (tests.getJSONObject(i).optBoolean("locked"))
                {
                    return tests.getJSONObject(i).getString("exid");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Removes the member's data from the device. The package name stays: the logout reads it afterwards.
     */
    public void CleanDevice()
    {
        String packageName = sharedPreferences.getString("packageName", "");
        sharedPreferences.edit().clear().putString("packageName", packageName).commit();
        sqLiteDatabase.execSQL("DELETE FROM ads");
    }

    /**
     * Sets the Home header and footer ads (image and link) from the stored ads of that section; "" where it has none.
     */
    public void FillAdsData(String section)
    {
        v_HOME_HEADER_ADS_BASE64 = v_HOME_HEADER_ADS_URL = v_HOME_FOOTER_ADS_BASE64 = v_HOME_FOOTER_ADS_URL = "";
        Cursor cursor = sqLiteDatabase.rawQuery("select edetails, adsurl, exsettings from ads where category = ?", new String[]{section});
        while (cursor.moveToNext())
        {
            if (cursor.getString(2).equalsIgnoreCase("HEADER"))
            {
                v_HOME_HEADER_ADS_BASE64 = cursor.getString(0);
                v_HOME_HEADER_ADS_URL = cursor.getString(1);
            }
            else if (cursor.getString(2).equalsIgnoreCase("FOOTER"))
            {
                v_HOME_FOOTER_ADS_BASE64 = cursor.getString(0);
                v_HOME_FOOTER_ADS_URL = cursor.getString(1);
            }
        }
        cursor.close();
    }
}
