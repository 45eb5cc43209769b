package quavadex.ApiFile;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import quavadex.ProgramFiles.Y_SystemInfo;

/**
 * Fetches the ads numbered above Y_SystemInfo.v_MAXADSID and stores each in the ads table, in place of a
 * stored ad with the same exid.
 */
public class Async_Ads extends Async_Api
{
    static final String[] COLUMNS = {"exid", "exnm", "exstdt", "exendt", "category", "edetails", "adsurl", "exsettings", "fileurl", "maxadsid"};

    public Async_Ads()
    {
        super("ads", "&maxadsid=" + Y_SystemInfo.v_MAXADSID);
    }

    @Override
    void onAnswer(String answer) throws Exception
    {
        if (answer == null)
        {
            return;
        }
        JSONArray ads = new JSONArray(answer);
        for (int i = 0; i < ads.length(); i++)
        {
            JSONObject ad = ads.getJSONObject(i);
            ContentValues values = new ContentValues();
            for (String column : COLUMNS)
            {
                values.put(column, ad.optString(column));
            }
            Y_SystemInfo.sqLiteDatabase.delete("ads", "exid = ?", new String[]{ad.optString("exid")});
            Y_SystemInfo.sqLiteDatabase.insert("ads", null, values);
        }
    }
}
