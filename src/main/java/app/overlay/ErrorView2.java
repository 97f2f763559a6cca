/*
 * Full-size view that shows an error as large, centred, half-transparent white text over a dimmed
 * black layer. setText takes either plain text or a ContextStatusException, formatted as "Error
 * <code>: <message>".
 */
package app.overlay;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.scandit.recognition.ContextStatusException;

public class ErrorView2 extends FrameLayout {
    
    private final TextView errorText;

    @TargetApi(17)
    public ErrorView2(Context context) {
        super(context);
        
        FrameLayout overlay = new FrameLayout(context);
        
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER; the 0x77 alpha keeps the content underneath
        // partly visible.
        overlay.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 17));
        overlay.setBackgroundColor(0x77000000);
        
        errorText = new TextView(context);
        
        errorText.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        errorText.setGravity(17);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            errorText.setTextAlignment(4);
        }
        
        errorText.setTextColor(-1);
        errorText.setBackgroundColor(0x00000000);
        
        // 20 dp is turned into pixels so the padding keeps the same size across screen densities.
        int offset = DisplayUtils.dpToPx(context, 20);
        
        errorText.setPadding(offset, offset, offset, offset);
        errorText.setTextSize(25.0f);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            errorText.setAlpha(0.5f);
        }
        
        overlay.addView(errorText);
        addView(overlay);
    }
    
    public void setText(final ContextStatusException ctxsmEx) {
        errorText.setText(("Error " + ctxsmEx.getErrorCode() + ": " + ctxsmEx.getLocalizedMessage()));
    }
    
    public void setText(final String text) {
        errorText.setText(text);
    }
}
