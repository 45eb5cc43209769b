package quavadex.ApiFile;

import android.os.AsyncTask;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import quavadex.ProgramFiles.R;
import quavadex.ProgramFiles.Y_SystemInfo;

/**
 * The request that every Async_* class makes of the LMS server, GET <api_url><call>?cid=&mid=&devid=&ver=,
 * made in the background as soon as it is constructed; onAnswer gets the answer on the main thread.
 * By itself it stores the JSON array returned in user_data under the call's name.
 */
@SuppressWarnings("ALL")
public class Async_Api extends AsyncTask<Void, Void, String>
{
    final String v_call;
    final String v_url;

    // A null call makes no request: onAnswer gets null, as for a failed one.
    Async_Api(String call, String params)
    {
        v_call = call;
        v_url = Y_SystemInfo.context.getString(R.string.api_url) + call + "?cid=" + Y_SystemInfo.v_cid
                + "&mid=" + URLEncoder.encode(Y_SystemInfo.v_mid, StandardCharsets.UTF_8)
                + "&devid=" + URLEncoder.encode(Y_SystemInfo.v_devID, StandardCharsets.UTF_8)
                + "&ver=" + URLEncoder.encode(Y_SystemInfo.v_appVersion, StandardCharsets.UTF_8) + params;
        execute();
    }

    @Override
    protected String doInBackground(Void... voids)
    {
        if (v_call == null)
        {
            return null;
        }
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(v_url).openConnection();
            try (InputStream inputStream = connection.getInputStream())
            {
                return new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String answer)
    {
        try
        {
            onAnswer(answer);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // The answer, or null when there is none; a failed request changes nothing that is stored.
    void onAnswer(String answer) throws Exception
    {
        if (answer != null)
        {
            Y_SystemInfo.sharedPreferences.edit().putString(v_call, new JSONArray(answer).toString()).commit();
        }
    }
}
