/*
 * Paints a component's background from its style, and also animates that component's preferred
 * size. The bounds-taking paint first checks for a parent painter and, if set, paints only the
 * owner form. Otherwise it draws the background image placed according to the style's background
 * type or, with no image, a linear or radial gradient or a filled background colour. A radial
 * gradient can be cached in an image together with the parameters it was built from. animate sets
 * the host's preferred size from two tweens on each call and, once both finish, deregisters itself
 * and clears the preferred size.
 */
package unnamed;

class SpriteDrawer implements Painter, Animation {

    /**
     * Read by animate for the host's preferred width and height; both must be set before the
     * drawer is animated.
     */
    private Tween widthTween;
    private Tween heightTween;
    /**
     * Form painted in place of the background when a parent painter is given.
     */
    private Form owner;
    private Painter parent;
    /**
     * Radial gradient rendered with the colours, size and ratios held in the cached fields below;
     * it is replaced whenever any of them differs from the style.
     */
    Image cachedImage;
    private int cachedStartColor;
    private int cachedEndColor;
    private int cachedWidth;
    private int cachedHeight;
    private float cachedCenterX;
    private float cachedCenterY;
    private float cachedGradientSize;
    /**
     * Component whose style supplies every background setting and whose preferred size animate
     * changes.
     */
    private final Component host;

    public SpriteDrawer(Component host) {
        this.host = host;
    }

    public SpriteDrawer(Component host, Painter parent) {
        this.host = host;
        this.parent = parent;
    }

    public final void setOwner(Form owner) {
        this.owner = owner;
    }

    public final Form getOwner() {
        return owner;
    }

    /**
     * Draws nothing; painting needs bounds and goes through the other overload.
     */
    public final void paint(Graphics g) {
    }

    public final void paint(Graphics g, Rectangle bounds) {
        // With a parent painter the background itself is skipped, and only the owner form, if any,
        // is painted.
        if (this.parent != null) {
            if (this.owner != null) {
                this.owner.paint(g);
            }
            return;
        }

        Style style = host.getStyle();
        int x = bounds.getX();
        int y = bounds.getY();
        int width = bounds.getSize().getWidth();
        int height = bounds.getSize().getHeight();

        // An empty area has nothing to draw, and the image creation and scaling below would
        // otherwise receive a zero size.
        if (width <= 0 || height <= 0) {
            return;
        }

        Image img = style.getBgImage();

        if (img == null) {
            // Without an image, types 6 to 8 are gradients. Every other type, below 6 or above 8,
            // fills the background colour with the style's transparency.
            if (style.getBgType() >= 6) {
                switch (style.getBgType()) {
                    case 6:
                        // Types 6 and 7 draw the same linear gradient and differ only in the final
                        // flag passed to fillLinearGradient.
                        g.fillLinearGradient(style.getBgGradientStart(), style.getBgGradientEnd(), x, y, width, height, false);
                        break;
                    case 7:
                        g.fillLinearGradient(style.getBgGradientStart(), style.getBgGradientEnd(), x, y, width, height, true);
                        break;
                    case 8:
                        // Caching renders the radial gradient once into an image and rebuilds it
                        // when the colours, size, centre or gradient size change.
                        if (host.isCachingEnabled()) {
                            // The float ratios are compared exactly. Example: a first paint at 100
                            // by 40 builds the image, a second paint at 100 by 40 with an
                            // unchanged style reuses it, and a paint at 120 by 40 rebuilds it.
                            if (cachedImage == null
                                    || cachedStartColor != style.getBgGradientStart()
                                    || cachedEndColor != style.getBgGradientEnd()
                                    || cachedWidth != width
                                    || cachedHeight != height
                                    || cachedCenterX != style.getBgGradientRatio1()
                                    || cachedCenterY != style.getBgGradientRatio2()
                                    || cachedGradientSize != style.getBgGradientRatio3()) {
                                // The parameters are stored before drawing, so the next paint
                                // compares against exactly what this image holds.
                                cachedStartColor = style.getBgGradientStart();
                                cachedEndColor = style.getBgGradientEnd();
                                cachedWidth = width;
                                cachedHeight = height;
                                cachedCenterX = style.getBgGradientRatio1();
                                cachedCenterY = style.getBgGradientRatio2();
                                cachedGradientSize = style.getBgGradientRatio3();
                                cachedImage = Image.createImage(width, height);
                                // The gradient is drawn at 0,0 inside the cached image, and the
                                // image is then placed at x, y.
                                cachedImage.getGraphics().fillRadialGradient(style.getBgGradientStart(), style.getBgGradientEnd(), 0, 0, width, height, style.getBgGradientRatio1(), style.getBgGradientRatio2(), style.getBgGradientRatio3());
                            }
                            g.drawImage(cachedImage, x, y);
                        } else {
                            // Without caching, the gradient is drawn directly at x, y on every
                            // paint.
                            g.fillRadialGradient(style.getBgGradientStart(), style.getBgGradientEnd(), x, y, width, height, style.getBgGradientRatio1(), style.getBgGradientRatio2(), style.getBgGradientRatio3());
                        }
                        break;
                    default:
                        g.setColor(style.getBgColor());
                        g.fillRect(x, y, width, height, style.getTransparency());
                        break;
                }

            } else {
                g.setColor(style.getBgColor());
                g.fillRect(x, y, width, height, style.getTransparency());
            }
        } else {
            // Image-backed types draw style.getBgImage(). Any type not listed below draws nothing,
            // not even the background colour.
            int imgWidth = img.getWidth();
            int imgHeight = img.getHeight();
            switch (style.getBgType()) {
                case 1://stretch
                    // The scaled image replaces the style's image, so later paints at the same
                    // size skip scaling. A later size change scales from this already-scaled copy.
                    if (imgWidth != width || imgHeight != height) {
                        img = img.scaled(width, height);
                        style.setBgImage(img, true);
                    }
                    g.drawImage(style.getBgImage(), x, y);
                    break;
                case 2://tile
                    // Starts at the top-left and repeats while the offset is at most the area's
                    // size, with no colour fill first. Example: width 100 and image width 30 place
                    // columns at 0, 30, 60 and 90, the last reaching past the area. Image width
                    // and height must be positive for these loops to advance.
                    for (int i = 0; i <= width; i += imgWidth) {
                        for (int j = 0; j <= height; j += imgHeight) {
                            g.drawImage(style.getBgImage(), x + i, y + j);
                        }
                    }
                    break;
                case 3://tiled vertically
                    // The area is filled with the background colour first because the tiles cover
                    // only one column. Every type below does the same before drawing the image.
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    for (int i = 0; i <= height; i += imgHeight) {
                        g.drawImage(style.getBgImage(), x, y + i);
                    }
                    break;
                case 4://tiled horizontally
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    for (int i = 0; i <= width; i += imgWidth) {
                        g.drawImage(style.getBgImage(), x + i, y);
                    }
                    break;
                case 5://aligned
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    // Align values other than the five listed leave only the colour fill.
                    switch (style.getBgAlign()) {
                        case -95://right_align_top
                            g.drawImage(style.getBgImage(), x + width - imgWidth, y);
                            break;
                        case -94://right_align_bottom
                            g.drawImage(style.getBgImage(), x + width - imgWidth, y + (height - imgHeight));
                            break;
                        case -93://left_align_center
                            g.drawImage(style.getBgImage(), x, y + (height / 2 - imgHeight / 2));
                            break;
                        case -92://right_align_center
                            g.drawImage(style.getBgImage(), x + width - imgWidth, y + (height / 2 - imgHeight / 2));
                            break;
                        case -91://center
                            // Centring uses integer halves. Example: width 101 and image width 30
                            // give x + 50 - 15 = x + 35.
                            g.drawImage(style.getBgImage(), x + (width / 2 - imgWidth / 2), y + (height / 2 - imgHeight / 2));
                            break;
                    }
                    break;
                case 20: // CENTER_TOP
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    // Centred horizontally and flush with the top. An image wider than the area
                    // gets a negative offset and overflows both sides equally: width 20 and image
                    // width 40 give x - 10.
                    g.drawImage(style.getBgImage(), x + (width / 2 - imgWidth / 2), y);
                    break;
                case 21: // CENTER_BOTTOM
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    g.drawImage(style.getBgImage(), x + (width / 2 - imgWidth / 2), y + (height - imgHeight));
                    break;
                case 22: // LEFT_ALIGN_CENTER
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    g.drawImage(style.getBgImage(), x, y + (height / 2 - imgHeight / 2));
                    break;
                case 23: // RIGHT_ALIGN_CENTER
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    g.drawImage(style.getBgImage(), x + width - imgWidth, y + (height / 2 - imgHeight / 2));
                    break;
                case 24: // CENTERED
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    g.drawImage(style.getBgImage(), x + (width / 2 - imgWidth / 2), y + (height / 2 - imgHeight / 2));
                    break;
                case 25: // TOP_LEFT
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    g.drawImage(style.getBgImage(), x, y);
                    break;
                case 26: // TOP_RIGHT
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    g.drawImage(style.getBgImage(), x + width - imgWidth, y);
                    break;
                case 27: // BOTTOM_LEFT
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    g.drawImage(style.getBgImage(), x, y + (height - imgHeight));
                    break;
                case 28: // BOTTOM_RIGHT
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    // Flush with the right and bottom edges, so an image larger than the area
                    // extends past the left or top edge.
                    g.drawImage(style.getBgImage(), x + width - imgWidth, y + (height - imgHeight));
                    break;
                case 29: // TILED_HORIZONTAL
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    for (int i = 0; i <= width; i += imgWidth) {
                        // Repeats across the width in one row centred vertically; type 30 repeats
                        // along the bottom edge instead.
                        g.drawImage(style.getBgImage(), x + i, y + (height / 2 - imgHeight / 2));
                    }
                    break;
                case 30: // TILED_BOTTOM
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    for (int i = 0; i <= width; i += imgWidth) {
                        g.drawImage(style.getBgImage(), x + i, y + (height - imgHeight));
                    }
                    break;
                case 31: // TILED_VERTICAL
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    for (int i = 0; i <= height; i += imgHeight) {
                        // Repeats down the height in one column centred horizontally; type 32
                        // keeps the column flush with the right edge.
                        g.drawImage(style.getBgImage(), x + (width / 2 - imgWidth / 2), y + i);
                    }
                    break;
                case 32: //TILED_VERTICAL_RIGHT_ALIGNED
                    g.setColor(style.getBgColor());
                    g.fillRect(x, y, width, height, style.getTransparency());
                    for (int i = 0; i <= height; i += imgHeight) {
                        g.drawImage(style.getBgImage(), x + width - imgWidth, y + i);
                    }
                    break;
            }
        }

    }

    /**
     * Requires the host to be on a screen, since both branches call getScreen and use the result
     * directly. Example: with tweens at 80 and 30, the host's preferred size becomes 80 by 30 and
     * the screen lays out again. Once both tweens report finished, the drawer leaves the screen's
     * animations and clears the preferred size.
     */
    public final boolean animate() {
        if (this.widthTween.isFinished() && this.heightTween.isFinished()) {
            this.host.getScreen().deregisterAnimated(this);
            this.host.setPreferredSize(null);
            this.host.getScreen().revalidate();
            return false;
        }

        this.host.setPreferredSize(new Extent(this.widthTween.getValue(), this.heightTween.getValue()));
        this.host.getScreen().revalidate();

        // Returns false in both branches; the visible change comes from revalidate.
        return false;
    }
}
