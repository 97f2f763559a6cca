package app.scanner.common.geometry;

/**
 * Where a control lies: x and y in dp (or fractions of the container), width and height in dp.
 */
public class LayoutRect {
	public final float x;
	public final float y;
	public final int width;
	public final int height;

	public LayoutRect(float x, float y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
