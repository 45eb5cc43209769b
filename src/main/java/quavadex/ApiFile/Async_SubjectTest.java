package quavadex.ApiFile;

/**
 * Fetches the member's tests and stores them in user_data under "tests".
 */
public class Async_SubjectTest extends Async_Api
{
    public Async_SubjectTest()
    {
        super("tests", "");
    }
}
