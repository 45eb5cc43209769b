package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The live sessions section: X_Home opens it by name; its manifest label is its title.
 */
public class D1_LiveSession extends AppCompatActivity
{
}
