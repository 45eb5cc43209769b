package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The feedback section: X_Home opens it by name; its manifest label is its title.
 */
public class I0_FeedbackList extends AppCompatActivity
{
}
