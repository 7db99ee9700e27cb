/*
 * Places a container's children in five regions by their constraint strings and works out the
 * container's preferred size. layoutContainer carves the padded inner area in a fixed order: North
 * at the top, South at the bottom, then West and East between them at their preferred widths, and
 * Center takes what is left. getPreferredSize stacks the North and South heights on the tallest of
 * the middle row. Both methods measure children through outer and set bounds through place, and
 * both count margins.
 */
package unnamed;

/**
 * Places children by their constraint: "North" and "South" across the top and bottom, "West" and
 * "East" at their preferred widths on the sides, and "Center" in the rest.
 */
public final class BorderLayout {

    final void layoutContainer(Container c) {
        Style s = c.getStyle();
        // Padding and margin indices as used here: 0 top, 1 left, 2 bottom, 3 right.
        int left = s.getPaddingPixels(1), top = s.getPaddingPixels(0);
        int right = c.getWidth() - s.getPaddingPixels(3);
        int bottom = c.getHeight() - s.getPaddingPixels(2);
        Component north = c.getConstrained("North"), south = c.getConstrained("South");
        Component west = c.getConstrained("West"), east = c.getConstrained("East");
        Component center = c.getConstrained("Center");
        if (north != null) {
            // A height of -1 gives North its preferred height; the returned height, margins
            // included, moves the top of the remaining area down.
            top += place(north, left, top, right - left, -1);
        }
        if (south != null) {
            // South is measured at the full inner width. With margins of 2 and 2 and a preferred
            // height of 20, it takes 24 pixels at bottom - 24.
            Extent size = outer(south, right - left);
            place(south, left, bottom - size.getHeight(), right - left, size.getHeight());
            bottom -= size.getHeight();
        }
        if (west != null) {
            // A width of 0 keeps the child's current width for measuring, so West is not
            // rewrapped.
            int w = outer(west, 0).getWidth();
            place(west, left, top, w, bottom - top);
            left += w;
        }
        if (east != null) {
            int w = outer(east, 0).getWidth();
            place(east, right - w, top, w, bottom - top);
            right -= w;
        }
        if (center != null) {
            place(center, left, top, right - left, bottom - top);
        }
    }

    final Extent getPreferredSize(Container c) {
        Style s = c.getStyle();
        int width = c.getWidth() - s.getPaddingPixels(1) - s.getPaddingPixels(3);
        Component west = c.getConstrained("West"), east = c.getConstrained("East");
        Component center = c.getConstrained("Center");
        int sides = 0, middle = 0, w = 0;
        if (west != null) {
            Extent e = outer(west, 0);
            sides += e.getWidth();
            middle = e.getHeight();
        }
        if (east != null) {
            Extent e = outer(east, 0);
            sides += e.getWidth();
            middle = Math.max(middle, e.getHeight());
        }
        if (center != null) {
            // Center is measured at the width left by the sides; for example, 240 minus 60 gives
            // 180. When the container has no width yet, it is measured at its current width.
            Extent e = outer(center, width > 0 ? width - sides : 0);
            w = e.getWidth();
            middle = Math.max(middle, e.getHeight());
        }
        int h = middle;
        String[] edges = {"North", "South"};
        for (int i = 0; i < edges.length; i++) {
            Component edge = c.getConstrained(edges[i]);
            if (edge != null) {
                Extent e = outer(edge, width);
                h += e.getHeight();
                // The sides are subtracted here so that adding them back in the return gives the
                // larger of center plus sides and the edge's own width.
                w = Math.max(w, e.getWidth() - sides);
            }
        }
        return new Extent(w + sides + s.getPaddingPixels(1) + s.getPaddingPixels(3),
                h + s.getPaddingPixels(0) + s.getPaddingPixels(2));
    }

    // the child's preferred size with its margins, measured at the given outer width if above 0
    private static Extent outer(Component child, int width) {
        Style cs = child.getStyle();
        int mw = cs.getMarginPixels(1) + cs.getMarginPixels(3);
        int mh = cs.getMarginPixels(0) + cs.getMarginPixels(2);
        if (width > 0) {
            // Changing the width clears the child's cached size, so its preferred height is worked
            // out again at this width.
            child.setWidth(width - mw);
        }
        return new Extent(child.getPreferredW() + mw, child.getPreferredH() + mh);
    }

    // places the child with its margins in the area; a height of -1 takes its preferred height
    private static int place(Component child, int x, int y, int width, int height) {
        Style cs = child.getStyle();
        int mt = cs.getMarginPixels(0), ml = cs.getMarginPixels(1);
        int mb = cs.getMarginPixels(2), mr = cs.getMarginPixels(3);
        child.setX(x + ml);
        child.setY(y + mt);
        child.setWidth(width - ml - mr);
        child.setHeight(height < 0 ? child.getPreferredH() : height - mt - mb);
        return child.getHeight() + mt + mb;
    }
}
