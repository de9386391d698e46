// Stand-in for AndEngine's Color (GLES2-AnchorCenter): mutable RGBA floats in 0..1.
package org.andengine.util.adt.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	/**
	 * Only the four floats are stored; AndEngine's Color also keeps packed ABGR int and float
	 * forms updated on each set.
	 */
	private float red;
	private float green;
	private float blue;
	private float alpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.set(pRed, pGreen, pBlue, pAlpha);
	}

	public float getRed() {
		return this.red;
	}

	public float getGreen() {
		return this.green;
	}

	public float getBlue() {
		return this.blue;
	}

	public float getAlpha() {
		return this.alpha;
	}

	public void setAlpha(final float pAlpha) {
		this.alpha = pAlpha;
	}

	public void set(final float pRed, final float pGreen, final float pBlue) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
	}

	public void set(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.set(pRed, pGreen, pBlue);
		this.alpha = pAlpha;
	}

	public void set(final Color pColor) {
		this.set(pColor.red, pColor.green, pColor.blue, pColor.alpha);
	}

	public boolean equals(final Color pColor) {
		return pColor != null && this.red == pColor.red && this.green == pColor.green && this.blue == pColor.blue && this.alpha == pColor.alpha;
	}

	@Override
	public boolean equals(final Object pObject) {
		return pObject instanceof Color && this.equals((Color) pObject);
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new float[] { this.red, this.green, this.blue, this.alpha });
	}

	@Override
	public String toString() {
		return "[Red: " + this.red + ", Green: " + this.green + ", Blue: " + this.blue + ", Alpha: " + this.alpha + "]";
	}
}
