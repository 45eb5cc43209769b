package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The links section: X_Home opens it by name; its manifest label is its title.
 */
public class R0_SubjectLink extends AppCompatActivity
{
}
