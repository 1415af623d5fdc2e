/*
 * Groups ShapeType constants into four fixed category arrays and answers size questions about
 * them: how many shapes one category holds, and the largest count across all four. Categories are
 * addressed by index 0 to 3 in the order basic, arrows, stars, crosses. getCategoryNames lists six
 * labels, so the last two names have no array and count as zero.
 */
package app.shapes;

public class ShapeCategories
{
	/**
	 * Holds 19 entries, several of which, such as ArrowRight, Star5_1 and Cross1, also appear in
	 * the more specific arrays below.
	 */
	public static final ShapeType[] basicShapes =
		{ ShapeType.Circles1, ShapeType.Rectangle, ShapeType.TriangleBottom, ShapeType.RightTriangleBottom, ShapeType.Rhombus, ShapeType.Pentagon, ShapeType.Hexagon, ShapeType.Octagon,
		  ShapeType.ArrowRight, ShapeType.Cross1, ShapeType.BlockCross6_1, ShapeType.Star5_1, ShapeType.Star6, ShapeType.Heart, ShapeType.Kite, ShapeType.Lightning, ShapeType.SandGlass,
		  ShapeType.Banner2, ShapeType.XFactor };

	public static final ShapeType[] arrowShapes =
		{ ShapeType.ArrowLeft, ShapeType.ArrowRight, ShapeType.ArrowUp, ShapeType.ArrowDown, ShapeType.ArrowRightLeft, ShapeType.ArrowUpDown, ShapeType.ArrowQuad, ShapeType.ArrowNotched,
		  ShapeType.ArrowPentagon, ShapeType.ArrowChevron, ShapeType.Dart };

	/**
	 * At 21 entries this is the longest array, so getMaxShapeCount currently returns 21.
	 */
	public static final ShapeType[] starShapes =
		{ ShapeType.Star3_1, ShapeType.Star3_2, ShapeType.Star4_1, ShapeType.Star4_2, ShapeType.Star5_1, ShapeType.Star5_2, ShapeType.Star6, ShapeType.Star6_Alternating,
		  ShapeType.Star7_1, ShapeType.Star7_2, ShapeType.Star8, ShapeType.Star8_Alternating, ShapeType.Star16_1, ShapeType.Star16_2, ShapeType.Star16_Alternating,
		  ShapeType.Star24_1, ShapeType.Star24_2, ShapeType.Star24_Alternating, ShapeType.Star32_1, ShapeType.Star32_2, ShapeType.Star32_Alternating };
	
	public static final ShapeType[] crossShapes =
		{ ShapeType.Cross1, ShapeType.Cross2, ShapeType.Cross3, ShapeType.Cross4, ShapeType.Cross5, ShapeType.Cross6, ShapeType.Cross7, ShapeType.Cross8, 
		  ShapeType.BlockCross6_1, ShapeType.BlockCross6_2, ShapeType.BlockCross8_1, ShapeType.BlockCross8_2, ShapeType.BlockCross16_1, ShapeType.BlockCross16_2,
		  ShapeType.BlockCross24_1, ShapeType.BlockCross24_2, ShapeType.BlockCross32_1, ShapeType.BlockCross32_2  };

	public int getMaxShapeCount()
	{
		return Math.max(Math.max(Math.max((basicShapes.length > 0 ? basicShapes.length : 0), arrowShapes.length), starShapes.length), crossShapes.length);
	}
	
	/**
	 * Index 0 to 3 selects basic, arrows, stars or crosses. Any other value, including 4 and 5 for
	 * Hearts and Various, falls through to 0.
	 */
	public int getShapeCountFor(int shapeCategory)
	{
		switch (shapeCategory)
		{
		case 0 :
			return basicShapes.length;
		case 1 :
			return arrowShapes.length;
		case 2 :
			return starShapes.length;
		case 3 :
			return crossShapes.length;
		}
		return 0;
	}

	public String[] getCategoryNames()
	{
		return new String[] { "Basic", "Arrows", "Stars", "Crosses", "Hearts", "Various" };
	}
}
