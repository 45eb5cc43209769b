package quavadex.ProgramFiles;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The notifications section: X_Home opens it by name; its manifest label is its title.
 */
public class A0_Notification extends AppCompatActivity
{
}
