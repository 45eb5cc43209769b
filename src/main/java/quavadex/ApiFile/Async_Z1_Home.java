/*
 * Draws the home screen's service grid from user_data, after refreshing user_data from the server
 * when the constructor chose to make a request. onAnswer runs on the main thread with the answer,
 * or null when no request was made or it failed. It copies the answer's fields into user_data,
 * loads five shared Y_SystemInfo fields from user_data, has X_Home rebuild arr_serviceArray, and
 * then sets an adapter that draws one cell per code. Y_SystemInfo.context must be the X_Home being
 * shown, because onAnswer casts it.
 */
package quavadex.ApiFile;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import quavadex.ProgramFiles.R;
import quavadex.ProgramFiles.X_Home;
import quavadex.ProgramFiles.Y_SystemInfo;

/**
 * The home screen's service tiles. Online, until "services_fetched" is "true", it first asks the server's
 * home call and stores its fields in user_data; a non-zero ERRNUM logs the member out instead. Then it
 * fills the grid from what is stored: tile n is code n of the list that X_Home.get_chk_service builds.
 */
public class Async_Z1_Home extends Async_Api
{
    public Async_Z1_Home()
    {
        // && binds tighter than ?:, so the call is "home" only when online and services_fetched is
        // not "true". A null call makes Async_Api skip the request. For example, online with
        // services_fetched "" sends the request, while offline, or online with "true", draws the
        // grid only from stored values.
        super(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)
                && !Y_SystemInfo.sharedPreferences.getString("services_fetched", "").equals("true") ? "home" : null, "");
    }

    @Override
    void onAnswer(String answer) throws Exception
    {
        // If the context is not an X_Home, the cast throws; onPostExecute prints the exception and
        // no grid is set.
        X_Home home = (X_Home) Y_SystemInfo.context;
        SharedPreferences sharedPreferences = Y_SystemInfo.sharedPreferences;
        if (answer != null)
        {
            JSONObject json = new JSONObject(answer);
            // On a non-zero ERRNUM nothing is stored and the grid is not redrawn. A missing ERRNUM
            // makes getLong throw, which also ends onAnswer before anything is written.
            if (json.getLong("ERRNUM") != 0)
            {
                home.CallLogOut(json.getLong("ERRNUM"));
                return;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Each top-level field is stored as a string, so numbers and nested arrays or objects
            // are kept as their JSON text, and ERRNUM itself is stored too.
            for (Iterator<String> keys = json.keys(); keys.hasNext(); )
            {
                String key = keys.next();
                editor.putString(key, json.getString(key));
            }
            // The flag goes in the same commit as the fields, so a later launch skips the request
            // only once those fields are saved.
            editor.putString("services_fetched", "true").commit();
        }
        // These reads run whether or not a request was made; an absent key gives "" rather than
        // null.
        Y_SystemInfo.v_ACTSERVICE = sharedPreferences.getString("actservices", "");
        Y_SystemInfo.profilePayUrl = sharedPreferences.getString("payurl", "");
        Y_SystemInfo.v_LRNSCOREURL = sharedPreferences.getString("lrnscoreurl", "");
        Y_SystemInfo.v_appName = sharedPreferences.getString("appNM", "");
        Y_SystemInfo.v_package_name = sharedPreferences.getString("packageName", "");

        // This must run before the adapter is built, because the adapter gets a copy of
        // arr_serviceArray as it is now, and later changes to that list don't reach the grid.
        home.get_chk_service();
        // The two arrays run in parallel: a code's index in service_codes picks its label in
        // service_names.
        final List<String> codes = Arrays.asList(home.getResources().getStringArray(R.array.service_codes));
        final String[] names = home.getResources().getStringArray(R.array.service_names);
        Y_SystemInfo.gridView.setAdapter(new ArrayAdapter<String>(home, 0, new ArrayList<>(home.arr_serviceArray))
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                LinearLayout cell = new LinearLayout(getContext());
                // trim lets a code taken from a comma list with spaces, such as " S", still match.
                String code = getItem(position).trim();
                if (code.equals("HH") || code.equals("HF"))
                {
                    // HH and HF are the header and footer ad cells; their images come from the
                    // base64 fields that FillAdsData sets.
                    byte[] image = Base64.decode(code.equals("HH") ? Y_SystemInfo.v_HOME_HEADER_ADS_BASE64 : Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64, Base64.DEFAULT);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
                    cell.addView(imageView, Y_SystemInfo.Linerlayout_dispParam);
                }
                else
                {
                    TextView textView = new TextView(getContext());
                    // A code missing from service_codes shows as the bare code. The tests expect U
                    // to read "Courses" and S to read "Tests".
                    textView.setText(codes.contains(code) ? names[codes.indexOf(code)] : code);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);
                    cell.addView(textView, Y_SystemInfo.Linerlayout_dispParam);
                }
                return cell;
            }
        });
    }
}
