package tv.superawesome.sdk.publisher;

import android.widget.ImageButton;
import callbacks.AdListener;
import moat.MoatModule;
import webplayer.WebPlayer;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class a_2 {
    public boolean b;
    public MoatModule g = new MoatModule();
    public WebPlayer h;
    public Ad d;
    public AdListener e;
    public ImageButton i;

    public void a(String link) {
    }

    /** The ad being shown. */
    public static class Ad {
        public int placementId;
        public boolean showBadge;
        public Creative creative = new Creative();
    }

    /** The ad's creative. */
    public static class Creative {
        public Details details = new Details();
    }

    /** The creative's base URL and content. */
    public static class Details {
        public String baseUrl;
        public Content content = new Content();
    }

    /** The creative's HTML. */
    public static class Content {
        public String html = "";
    }
}
