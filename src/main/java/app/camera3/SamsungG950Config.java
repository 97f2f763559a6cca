/*
 * Requests special focus for every name routed here, including other sm-g892 variants, except the
 * three exact names checked.
 */
package app.camera3;

import android.content.Context;

public class SamsungG950Config extends ModelCameraConfig {

    SamsungG950Config(Context context, String modelName) {
        super(context, modelName);
    }

    @Override
    public boolean needsSpecialFocus() {
        return !("sm-g950f".equals(modelName) || "sm-g950u".equals(modelName) || "sm-g892a".equals(modelName));
    }

}
