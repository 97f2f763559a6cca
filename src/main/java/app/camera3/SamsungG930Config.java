/*
 * Requests special focus for every name routed here except the exact names sm-g930f and sm-g930v.
 */
package app.camera3;

import android.content.Context;

public class SamsungG930Config extends ModelCameraConfig {

    SamsungG930Config(Context context, String modelName) {
        super(context, modelName);
    }

    @Override
    public boolean needsSpecialFocus() {
        return !("sm-g930f".equals(modelName) || "sm-g930v".equals(modelName));
    }

}
