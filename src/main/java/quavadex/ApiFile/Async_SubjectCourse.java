package quavadex.ApiFile;

/**
 * Fetches the member's courses and stores them in user_data under "courses".
 */
public class Async_SubjectCourse extends Async_Api
{
    public Async_SubjectCourse()
    {
        super("courses", "");
    }
}
