/*
 * Holds seven constant int arrays as public static fields, each listed in ascending numeric order;
 * the class declares no methods and nothing here reads or changes them.
 */
package nl.ah.togo;

public final class StyleableAttrIds {
	public final static int[] singleAppAttr = {
		2130968654    };

	public final static int[] singleSystemAttr = {
		16842964    };

	public final static int[] sharedAttrsWithAppPair = {
		16843087,
		16843088,
		16843104,
		16843110,
		16843296,
		16843364,
		2130968844,
		2130968952,
		2130968953    };

	public final static int[] systemAttrPair = {
		16843087,
		16843161    };

	/**
	 * Shares six middle values with sharedAttrsWithAppPair, adds one smaller value in front and
	 * ends with two different large values.
	 */
	public final static int[] extendedSharedAttrsWithAppPair = {
		16842970,
		16843087,
		16843088,
		16843104,
		16843110,
		16843296,
		16843364,
		2130968992,
		2130968996    };

	public final static int[] otherSingleAppAttr = {
		2130969333    };

	public final static int[] systemAndAppAttrs = {
		16842904,
		2130968818,
		2130968954    };
}
