package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The accounts section: X_Home opens it by name; its manifest label is its title.
 */
public class Q0_Accounts extends AppCompatActivity
{
}
