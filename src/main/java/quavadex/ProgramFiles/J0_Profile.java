package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The profile section: X_Home opens it by name; its manifest label is its title.
 */
public class J0_Profile extends AppCompatActivity
{
}
