package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The assignments section: X_Home opens it by name; its manifest label is its title.
 */
public class M0_SubjectAssignment extends AppCompatActivity
{
}
