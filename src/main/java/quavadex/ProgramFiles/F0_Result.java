package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The results section: X_Home opens it by name; its manifest label is its title.
 */
public class F0_Result extends AppCompatActivity
{
}
