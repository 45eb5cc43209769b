package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The e-docs section: X_Home opens it by name; its manifest label is its title.
 */
public class H0_SubjectEDoc extends AppCompatActivity
{
}
