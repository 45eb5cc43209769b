package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The courses section: X_Home opens it by name; its manifest label is its title.
 */
public class U0_SubjectCourse extends AppCompatActivity
{
}
