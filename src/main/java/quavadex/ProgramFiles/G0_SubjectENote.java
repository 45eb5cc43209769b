package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The e-notes section: X_Home opens it by name; its manifest label is its title.
 */
public class G0_SubjectENote extends AppCompatActivity
{
}
