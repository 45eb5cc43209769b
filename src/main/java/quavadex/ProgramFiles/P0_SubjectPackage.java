package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The packages section: X_Home opens it by name; its manifest label is its title.
 */
public class P0_SubjectPackage extends AppCompatActivity
{
}
