package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The doubts section: X_Home opens it by name; its manifest label is its title.
 */
public class N0_SubjectDoubt extends AppCompatActivity
{
}
