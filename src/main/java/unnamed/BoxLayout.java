package unnamed;

/**
 * Places the children of a container one after another: in a row (axis 1) or in a column (axis
 * 2), each at its preferred size across the row's height or the column's width.
 */
public final class BoxLayout {
    // 1: x axis, a row; 2: y axis, a column
    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    final void layoutContainer(Container c) {
        Style s = c.getStyle();
        int left = s.getPaddingPixels(1), top = s.getPaddingPixels(0);
        int innerW = c.getWidth() - left - s.getPaddingPixels(3);
        int innerH = c.getHeight() - top - s.getPaddingPixels(2);
        int pos = axis == 2 ? top : left;
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponentAt(i);
            Style cs = child.getStyle();
            int mt = cs.getMarginPixels(0), ml = cs.getMarginPixels(1);
            int mb = cs.getMarginPixels(2), mr = cs.getMarginPixels(3);
            if (axis == 2) {
                child.setX(left + ml);
                child.setWidth(innerW - ml - mr);
                child.setY(pos + mt);
                child.setHeight(child.getPreferredH());
                pos += mt + child.getHeight() + mb;
            } else {
                child.setX(pos + ml);
                child.setWidth(child.getPreferredW());
                child.setY(top + mt);
                child.setHeight(innerH - mt - mb);
                pos += ml + child.getWidth() + mr;
            }
        }
    }

    /**
     * Along the axis the children's sizes add up; across it the largest counts. In a column each
     * child is measured at the width it will get.
     */
    final Extent getPreferredSize(Container c) {
        Style s = c.getStyle();
        int innerW = c.getWidth() - s.getPaddingPixels(1) - s.getPaddingPixels(3);
        int along = 0, across = 0;
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponentAt(i);
            Style cs = child.getStyle();
            int mw = cs.getMarginPixels(1) + cs.getMarginPixels(3);
            int mh = cs.getMarginPixels(0) + cs.getMarginPixels(2);
            if (axis == 2) {
                if (innerW > 0) {
                    child.setWidth(innerW - mw);
                }
                along += child.getPreferredH() + mh;
                across = Math.max(across, child.getPreferredW() + mw);
            } else {
                along += child.getPreferredW() + mw;
                across = Math.max(across, child.getPreferredH() + mh);
            }
        }
        int padW = s.getPaddingPixels(1) + s.getPaddingPixels(3);
        int padH = s.getPaddingPixels(0) + s.getPaddingPixels(2);
        return axis == 2 ? new Extent(across + padW, along + padH)
                : new Extent(along + padW, across + padH);
    }
}
