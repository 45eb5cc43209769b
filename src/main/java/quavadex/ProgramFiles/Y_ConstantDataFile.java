package quavadex.ProgramFiles;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AlertDialog;

/**
 * The settings and device facts that every screen asks for: Y_SystemInfo.constant_data_file.
 */
@SuppressWarnings("ALL")
public class Y_ConstantDataFile
{
    // Before the screen sets its layout: "Dark" the dark theme, anything else the light one.
    public void setTheme(String themeType)
    {
        Y_SystemInfo.context.setTheme(themeType.equalsIgnoreCase("Dark") ? R.style.Theme_AppCompat : R.style.Theme_AppCompat_Light_DarkActionBar);
    }

    public String get_AppVersion(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

    // An empty title keeps the screen's own; an empty subtitle shows none.
    public void set_ActionBar(String title, String subtitle)
    {
        if (!title.isEmpty())
        {
            Y_SystemInfo.actionBar.setTitle(title);
        }
        Y_SystemInfo.actionBar.setSubtitle(subtitle.isEmpty() ? null : subtitle);
    }

    // The device id that the API calls send.
    public String get_WIFIMacAddress(Context context)
    {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    public void open_help_dialog(int itemId, String screen)
    {
        if (itemId == R.id.action_help)
        {
            Context context = Y_SystemInfo.context;
            new AlertDialog.Builder(context)
                    .setTitle("Help")
                    .setMessage(context.getResources().getIdentifier("help_" + screen, "string", context.getPackageName()))
                    .setPositiveButton("OK", null)
                    .show();
        }
    }
}
