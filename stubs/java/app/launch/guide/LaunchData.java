// Stand-in for the maker's launch-guide data module (app.launch.guide): there is no guide source here, so no guide is ever found.
package app.launch.guide;

/** One server-configured launch guide: its picture, what a tap opens, how long it shows, and its type (1 page, 2 dialog). */
public class LaunchData {
    public int guideType;
    public String imgUrl;
    public String action;
    public String actionContent;
    public int showTime;
}
