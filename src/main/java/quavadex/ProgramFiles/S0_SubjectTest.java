package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The tests section: X_Home opens it by name; its manifest label is its title.
 */
public class S0_SubjectTest extends AppCompatActivity
{
}
