package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The videos section: X_Home opens it by name; its manifest label is its title.
 */
public class C0_SubjectVideo extends AppCompatActivity
{
}
