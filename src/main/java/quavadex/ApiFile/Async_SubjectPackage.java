package quavadex.ApiFile;

/**
 * Fetches the member's packages and stores them in user_data under "packages".
 */
public class Async_SubjectPackage extends Async_Api
{
    public Async_SubjectPackage()
    {
        super("packages", "");
    }
}
