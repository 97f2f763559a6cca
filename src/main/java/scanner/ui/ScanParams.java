package scanner.ui;

import android.graphics.RectF;

import com.scandit.recognition.d_2;

public class ScanParams {
    public int activeMode; 
    public RectF fullRect;
    
    public int mode;

    public int scanLimit;
    
    /**
     * Relative location of the scan rect in portrait mode
     */
    public RectF portraitRect; 

    /**
     * Relative location of the scan rect in landscape mode
     */
    public RectF landscapeRect; 
    
    
    /**
     * All three rectangles start as the full frame (0,0,1,1) in relative coordinates, and mode and
     * activeMode start equal.
     */
    public ScanParams() {
    	activeMode = mode = d_2.e;
        portraitRect = new RectF(0,0,1,1);
        landscapeRect = new RectF(0,0,1,1);
        fullRect = new RectF(0,0,1,1);
        scanLimit = 2;
    }	

    /**
     * Rectangle contents are copied into the new instance's own RectF objects, so changing a
     * rectangle on the clone leaves this one unchanged.
     */
    @Override
    public ScanParams clone() {
    	ScanParams res = new ScanParams();
    	res.mode = this.mode;
    	res.portraitRect.set(portraitRect);
    	res.landscapeRect.set(landscapeRect);
    	res.activeMode = activeMode;
    	res.fullRect.set(fullRect);
    	res.scanLimit = scanLimit;
    	
    	return res;
    }

}
