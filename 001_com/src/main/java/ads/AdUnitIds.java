package ads;

import app.codec.StringDecoder;

public class AdUnitIds {

    public static String getAdUnitId() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getAltAdUnitId() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getBackupAdUnitId() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
