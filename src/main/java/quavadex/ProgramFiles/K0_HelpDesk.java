package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The help desk section: X_Home opens it by name; its manifest label is its title.
 */
public class K0_HelpDesk extends AppCompatActivity
{
}
