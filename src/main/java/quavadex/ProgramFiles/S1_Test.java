package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The test section: X_Home opens it by name; its manifest label is its title.
 */
public class S1_Test extends AppCompatActivity
{
}
