/*
 * Holds a component's colors, font, background image, type, alignment and gradient, padding,
 * margin, border, transparency and text decoration. Most setters act only on a real change: they
 * store the value, set that property's bit in changedFlags and call notifyChanged, which clears
 * cachedValue and sends the property name to registered components. mergeFrom copies from another
 * style each property whose bit is still clear, then restores the flags, so inherited values never
 * count as local edits. Padding and margin are kept per side and turned into pixels by
 * resolvePadding and resolveMargin.
 */
package unnamed;

public final class Style {

    private int fgColor = 0;
    private int bgColor = 0xffffff;
    private Font font = Font.getDefault();
    private Image bgImage;
    // indexed by orientation: 0 top, 1 left, 2 bottom, 3 right
    private int[] padding = new int[4];
    /**
     * Uses the same side order as padding: 0 top, 1 left, 2 bottom, 3 right.
     */
    private int[] margin = new int[4];
    /**
     * Per-side unit codes read by resolveLength; null means every side is in plain pixels.
     * Assigned by reference, so copied or merged styles share the array.
     */
    private byte[] paddingTypes;
    private byte[] marginTypes;
    /**
     * Stored as a signed byte, so 255 is kept as (byte) 0xff and reads back as -1.
     */
    private byte transparency = (byte) 0xff;
    private Painter painter;
    private byte bgType = 1;
    private byte bgAlign = -95;
    /**
     * Built lazily as start color, end color and three ratios; entries 0 and 1 must be Integer and
     * 2 to 4 Float, because the getters and mergeFrom cast them that way.
     */
    private Object[] gradientValues;
    private Border border = null;
    private int align = 1;
    private int textDecoration;

    // Change flags
    private int changedFlags;

    /**
     * Created on the first addListener; while it is null, notifyChanged fires nothing.
     */
    private EventMulticaster listeners;

    public Style() {
        setPadding(3, 3, 3, 3);
        setMargin(2, 2, 2, 2);
        // Clearing the flags after the setters keeps the default padding of 3 and margin of 2 from
        // counting as local changes.
        changedFlags = 0;
    }

    public Style(Style other) {
        // The private constructor sets colors, font, transparency and image directly, without
        // flags. Because it is given getTransparency(), an opaque background image copies as 0xff
        // rather than the stored value.
        this(other.fgColor, other.bgColor, other.font, other.getTransparency(), other.bgImage);
        // setPadding takes top, bottom, left, right, so the values are read from indices 0, 2, 1,
        // 3 to match.
        int top = other.padding[0], bottom = other.padding[2],
                left = other.padding[1], right = other.padding[3];
        setPadding(top, bottom, left, right);
        top = other.margin[0];
        bottom = other.margin[2];
        left = other.margin[1];
        right = other.margin[3];
        setMargin(top, bottom, left, right);
        // The unit arrays are shared with the other style, not copied.
        this.paddingTypes = other.paddingTypes;
        this.marginTypes = other.marginTypes;
        setBorder(other.border);
        // Clears the bits set by the copying setters so the copy starts unchanged; align,
        // background type and alignment, and decoration are then assigned without flags.
        changedFlags = 0;
        this.align = other.align;
        this.bgType = other.bgType;
        this.bgAlign = other.bgAlign;
        this.textDecoration = other.textDecoration;
        if (other.gradientValues != null) {
            // A new array keeps later slot writes in mergeFrom from reaching the source style,
            // though the boxed values themselves are shared.
            this.gradientValues = new Object[other.gradientValues.length];
            System.arraycopy(other.gradientValues, 0, gradientValues, 0, gradientValues.length);
        }
    }

    private Style(int fgColor, int bgColor, Font font, byte transparency,
            Image background) {
        this();
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.font = font;
        this.transparency = transparency;
        this.bgImage = background;
    }

    /**
     * Locally set values win: e.g. a style with only 0x1 set keeps its foreground, takes
     * everything else, and still reports just 0x1 afterwards. Listeners are still notified of each
     * merged change.
     */
    public final void mergeFrom(Style other) {
        int oldValues = changedFlags;

        // Change the colors if they aren't already modified.
        if ((changedFlags & 0x1) == 0) {
            int value = other.fgColor;
            setFgColor(value);
        }
        if ((changedFlags & 0x2) == 0) {
            setBgColor(other.bgColor);
        }
        if ((changedFlags & 0x20) == 0) {
            Image bg = other.bgImage;
            setBgImage(bg, false);
        }
        if ((changedFlags & 0x800) == 0) {
            setBgType(other.bgType);
        }
        if ((changedFlags & 0x1000) == 0) {
            setBgAlign(other.bgAlign);
        }
        // Compares the gradient slot by slot; when other has no array, its getters supply the
        // defaults 0xffffff, 0, 0.5, 0.5 and 1.0, and getGradientValues creates this style's array
        // on demand.
        if ((changedFlags & 0x2000) == 0) {
            int startColor = other.getBgGradientStart();
            if (((Integer) getGradientValues()[0]).intValue() != startColor) {
                getGradientValues()[0] = new Integer(startColor);
                changedFlags |= 0x2000;
                notifyChanged("bgGradient");
            }
            int endColor = other.getBgGradientEnd();
            if (((Integer) getGradientValues()[1]).intValue() != endColor) {
                getGradientValues()[1] = new Integer(endColor);
                changedFlags |= 0x2000;
                notifyChanged("bgGradient");
            }
            float ratio1 = other.getBgGradientRatio1();
            if (((Float) getGradientValues()[2]).floatValue() != ratio1) {
                getGradientValues()[2] = new Float(ratio1);
                changedFlags |= 0x2000;
                notifyChanged("bgGradient");
            }
            float ratio2 = other.getBgGradientRatio2();
            if (((Float) getGradientValues()[3]).floatValue() != ratio2) {
                getGradientValues()[3] = new Float(ratio2);
                changedFlags |= 0x2000;
                notifyChanged("bgGradient");
            }
            float ratio3 = other.getBgGradientRatio3();
            if (((Float) getGradientValues()[4]).floatValue() != ratio3) {
                getGradientValues()[4] = new Float(ratio3);
                changedFlags |= 0x2000;
                notifyChanged("bgGradient");
            }
        }

        if ((changedFlags & 0x10) == 0) {
            setFont(other.font);
        }
        if ((changedFlags & 0x80) == 0) {
            // Masking turns the signed byte into 0-255, which setTransparency requires; e.g. byte
            // -1 becomes 255 instead of being rejected.
            setTransparency(other.getTransparency() & 0x000000ff);
        }
        if ((changedFlags & 0x100) == 0) {
            int top = other.padding[0], bottom = other.padding[2],
                    left = other.padding[1], right = other.padding[3];
            setPadding(top, bottom, left, right);
            byte[] newValue = other.paddingTypes;
            this.paddingTypes = newValue;
        }
        if ((changedFlags & 0x200) == 0) {
            int top = other.margin[0], bottom = other.margin[2],
                    left = other.margin[1], right = other.margin[3];
            setMargin(top, bottom, left, right);
            byte[] newValue = other.marginTypes;

            this.marginTypes = newValue;
        }
        if ((changedFlags & 0x400) == 0) {
            Border border = other.border;
            setBorder(border);
        }
        if ((changedFlags & 0x40) == 0) {
            int textDecoration = other.textDecoration;
            setTextDecoration(textDecoration);
        }
        if ((changedFlags & 0x4000) == 0) {
            int align = other.align;
            setAlign(align);
        }
        // The painter has no change bit and is always taken from other.
        this.painter = other.painter;
        // Restoring the saved flags throws away every bit the setters set during the merge.
        changedFlags = oldValues;
    }

    /**
     * True when any property was set locally since construction or the last reset.
     */
    public final boolean isChanged() {
        return changedFlags != 0;
    }

    /**
     * Returns background color
     */
    public final int getBgColor() {
        return bgColor;
    }

    /**
     * Returns background image
     */
    public final Image getBgImage() {
        return bgImage;
    }

    /**
     * Returns background type
     */
    public final byte getBgType() {
        return bgType;
    }

    public final byte getBgAlign() {
        return bgAlign;
    }

    /**
     * Falls back to white 0xffffff unless the gradient array has at least two entries.
     */
    public final int getBgGradientStart() {
        if (gradientValues != null && gradientValues.length > 1) {
            return ((Integer) gradientValues[0]).intValue();
        }
        return 0xffffff;
    }

    public final int getBgGradientEnd() {
        if (gradientValues != null && gradientValues.length > 1) {
            return ((Integer) gradientValues[1]).intValue();
        }
        return 0;
    }

    public final float getBgGradientRatio1() {
        if (gradientValues != null && gradientValues.length > 2) {
            return ((Float) gradientValues[2]).floatValue();
        }
        return 0.5f;
    }

    public final float getBgGradientRatio2() {
        if (gradientValues != null && gradientValues.length > 3) {
            return ((Float) gradientValues[3]).floatValue();
        }
        return 0.5f;
    }

    public final float getBgGradientRatio3() {
        if (gradientValues != null && gradientValues.length > 4) {
            return ((Float) gradientValues[4]).floatValue();
        }
        return 1.0f;
    }

    /**
     * Returns foreground color
     */
    public final int getFgColor() {
        return fgColor;
    }

    /**
     * Returns the font
     */
    public final Font getFont() {
        return font;
    }

    /**
     * Sets the background color
     */
    public final void setBgColor(int bgColor) {
        if (this.bgColor != bgColor) {
            this.bgColor = bgColor;
            changedFlags |= 0x2;
            notifyChanged("bgColor");
        }
    }

    public final void setAlign(int align) {
        if (this.align != align) {
            this.align = align;
            changedFlags |= 0x4000;
            notifyChanged("align");
        }
    }

    public final int getAlign() {
        return align;
    }

    /**
     * Sets the background image
     */
    public final void setBgImage(Image bgImage) {
        setBgImage(bgImage, false);
    }

    /**
     * Set the background type of the style
     */
    public final void setBgType(byte type) {
        if (bgType != type) {
            bgType = type;
            changedFlags |= 0x800;
            notifyChanged("bgType");
        }
    }

    public final void setBgAlign(byte bgAlign) {
        if (this.bgAlign != bgAlign) {
            this.bgAlign = bgAlign;
            changedFlags |= 0x1000;
            notifyChanged("bgAlign");
        }
    }

    public final void setFgColor(int fgColor) {
        if (this.fgColor != fgColor) {
            this.fgColor = fgColor;
            changedFlags |= 0x1;
            notifyChanged("fgColor");
        }
    }

    /**
     * Change is judged by Font.equals, which compares metrics only, so a font with the same
     * ascent, descent and leading is not stored. Passing null over a set font clears it.
     */
    public final void setFont(Font font) {
        if ((this.font == null && font != null)
                || (this.font != null && !this.font.equals(font))) {
            this.font = font;
            changedFlags |= 0x10;
            notifyChanged("font");
        }
    }

    public final int getTextDecoration() {
        return textDecoration;
    }

    public final void setTextDecoration(int textDecoration) {
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration;
            changedFlags |= 0x40;
            notifyChanged("textDecoration");
        }
    }

    /**
     * Returns transparency
     *
     * @return transparency byte
     */
    public final byte getTransparency() {
        // An animated or opaque background image with bgType at most 2 forces full opacity,
        // whatever transparency was set.
        if (bgImage != null
                && bgType <= 2
                && (bgImage.isAnimation() || bgImage.isOpaque())) {
            return (byte) 0xff;
        }
        return transparency;
    }

    public final void setTransparency(int transparency) {
        setTransparency(transparency, false);
    }

    /**
     * Sets all the padding for component
     *
     * @param top padding from top
     * @param bottom padding from bottom
     * @param left padding from left
     * @param right padding from right
     * @throws IllegalArgumentException if padding is negative
     */
    public final void setPadding(int top, int bottom, int left, int right) {
        // Validation runs before any write, so one negative side leaves all four values untouched.
        if (top < 0 || bottom < 0 || left < 0 || right < 0) {
            throw new IllegalArgumentException("padding cannot be negative");
        }
        // Arguments arrive as top, bottom, left, right but are stored at 0, 2, 1, 3; e.g.
        // setPadding(1, 2, 3, 4) gives [1, 3, 2, 4].
        if (padding[0] != top
                || padding[2] != bottom
                || padding[1] != left
                || padding[3] != right) {
            padding[0] = top;
            padding[2] = bottom;
            padding[1] = left;
            padding[3] = right;
            changedFlags |= 0x100;
            notifyChanged("padding");
        }
    }

    /**
     * Sets the padding at specified orientation
     *
     * @param orientation orientation of the padding
     * @param value padding value
     */
    public final void setPaddingAt(int orientation, int value) {
        int newPadding = value;
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException("wrong orientation " + orientation);
        }
        if (newPadding < 0) {
            throw new IllegalArgumentException("padding cannot be negative");
        }
        // Unlike margin, padding has no silent form, so every change here sets the padding bit.
        if (padding[orientation] != newPadding) {
            padding[orientation] = newPadding;
            changedFlags |= 0x100;
            notifyChanged("padding");
        }
    }

    /**
     * Sets all the margin for component
     *
     * @param top margin from top
     * @param bottom margin from bottom
     * @param left margin from left
     * @param right margin from right
     * @throws IllegalArgumentException if margin is negative
     */
    public final void setMargin(int top, int bottom, int left, int right) {
        if (top < 0 || bottom < 0 || left < 0 || right < 0) {
            throw new IllegalArgumentException("margin cannot be negative");
        }
        if (margin[0] != top
                || margin[2] != bottom
                || margin[1] != left
                || margin[3] != right) {
            margin[0] = top;
            margin[2] = bottom;
            margin[1] = left;
            margin[3] = right;
            changedFlags |= 0x200;
            notifyChanged("margin");
        }
    }

    /**
     * Sets the margin at specified orientation
     *
     * @param orientation orientation of the margin
     * @param value margin value
     */
    public final void setMarginAt(int orientation, int value) {
        // In this non-silent form, a change sets the margin bit.
        setMarginAt(orientation, value, false);
    }

    public final int resolvePadding(boolean rtl, int orientation) {
        int side = orientation;
        if (side < 0 || side > 3) {
            throw new IllegalArgumentException("wrong orientation " + side);
        }
        // Right-to-left swaps left (1) and right (3) for the stored value, while the unit code is
        // still read for the requested side; e.g. rtl with orientation 1 uses padding[3] and
        // paddingTypes[1].
        if (rtl) {
            switch (side) {
                case 1:
                    side = 3;
                    break;
                case 3:
                    side = 1;
                    break;
            }
        }

        int p = padding[side];
        return resolveLength(paddingTypes, p, orientation);
    }

    /**
     * Code 1 is a percentage of the display width for left and right and of the height for top and
     * bottom; e.g. 5 on a 240-pixel-wide screen gives (int)(240 / 100.0 * 5) = 12. Code 2 goes to
     * Display.convertToPixels with a flag that is true for left and right. Any other code, or a
     * null array, returns the value unchanged.
     */
    private static int resolveLength(byte[] types, int value, int orientation) {
        if (types != null) {
            // 1: percent of the display size, 2: converted by the display
            switch (types[orientation]) {
                case 1:
                    if (orientation != 0 && orientation != 2) {
                        return (int) (Display.getInstance().getDisplayWidth() / 100.0F * value);
                    }
                    return (int) (Display.getInstance().getDisplayHeight() / 100.0F * value);
                case 2:
                    return Display.getInstance().convertToPixels(
                            value,
                            (orientation == 1 || orientation == 3));
            }
        }
        return value;
    }

    /**
     * Resolves the requested side as stored, without the left/right swap.
     */
    public final int getPaddingPixels(int orientation) {
        UIManager.getInstance().isRightToLeft();
        return resolvePadding(false, orientation);
    }

    public final int getMarginPixels(int orientation) {
        UIManager.getInstance().isRightToLeft();
        return resolveMargin(false, orientation);
    }

    public final int resolveMargin(boolean rtl, int orientation) {
        int side = orientation;
        if (side < 0 || side > 3) {
            throw new IllegalArgumentException("wrong orientation " + side);
        }
        if (rtl) {
            switch (side) {
                case 1:
                    side = 3;
                    break;
                case 3:
                    side = 1;
                    break;
            }
        }
        int m = margin[side];
        return resolveLength(marginTypes, m, orientation);
    }

    /**
     * silent skips the change bit but still notifies, so the value shows yet a later mergeFrom may
     * overwrite it.
     */
    public final void setBgImage(Image bgImage, boolean silent) {
        if (this.bgImage != bgImage) {
            this.bgImage = bgImage;
            if (!silent) {
                changedFlags |= 0x20;
            }
            notifyChanged("bgImage");
        }
    }

    /**
     * On first use, creates the default gradient: 0xffffff to 0 with ratios 0.5, 0.5 and 1.0; the
     * two 0.5 entries share one Float.
     */
    private Object[] getGradientValues() {
        if (gradientValues == null) {
            Float f05 = new Float(0.5f);
            gradientValues = new Object[]{
                new Integer(0xffffff),
                new Integer(0),
                f05, f05, new Float(1.0f)
            };
        }
        return gradientValues;
    }
    /**
     * Set back to null whenever notifyChanged runs, so anything cached here is dropped on each
     * reported change.
     */
    Object cachedValue;

    /**
     * Stored without copying; entries must follow the Integer, Integer, Float, Float, Float layout
     * that the getters read.
     */
    final void setGradientValues(Object[] newValues) {
        gradientValues = newValues;
    }

    public final void setTransparency(int transparency, boolean silent) {
        // The range is checked on the int before narrowing to a byte, so only 0-255 is accepted.
        if (transparency < 0 || transparency > 255) {
            throw new IllegalArgumentException("valid values are between 0-255");
        }
        if (this.transparency != (byte) transparency) {
            this.transparency = (byte) transparency;
            if (!silent) {
                changedFlags |= 0x80;
            }
            notifyChanged("transparency");
        }
    }

    public final void setMarginAt(int orientation, int value, boolean silent) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException("wrong orientation " + orientation);
        }
        if (value < 0) {
            throw new IllegalArgumentException("margin cannot be negative");
        }

        if (margin[orientation] != value) {
            margin[orientation] = value;
            // As with the other silent setters, the value is stored and listeners are told, but
            // the bit stays clear for mergeFrom.
            if (!silent) {
                changedFlags |= 0x200;
            }
            notifyChanged("margin");
        }
    }

    /**
     * cachedValue is invalidated even when no listener is registered.
     */
    private void notifyChanged(String propertyName) {
        cachedValue = null;
        if (listeners == null) {
            return;
        }
        listeners.fireText(propertyName, this);
    }

    public final void addListener(Component listener) {
        if (listeners == null) {
            listeners = new EventMulticaster();
        }
        listeners.addListener(listener);
    }

    public final void removeListener(Component listener) {
        if (listeners != null) {
            listeners.removeListener(listener);
        }
    }

    /**
     * Makes every current value open to being overwritten by the next mergeFrom.
     */
    final void reset() {
        changedFlags = 0;
    }

    public final void setBorder(Border border) {
        // Change is judged by Border.equals, so an equal border is not stored and sets no bit.
        if ((this.border == null && border != null)
                || (this.border != null && !this.border.equals(border))) {
            this.border = border;
            changedFlags |= 0x400;
            notifyChanged("border");
        }
    }

    public final Border getBorder() {
        return border;
    }

    /**
     * Returns the registered painter
     *
     * @return painter or null if not set
     */
    public final Painter getPainter() {
        return painter;
    }

    /**
     * Sets a painter for the style
     *
     * @param painter custom painter or null to disable custom painter for this
     * style
     */
    public final void setPainter(Painter painter) {
        // No change bit is set, so isChanged ignores the painter, and mergeFrom replaces it
        // regardless.
        this.painter = painter;
        notifyChanged("painter");
    }

    /**
     * Sets no flag and sends no notification; the new codes apply from the next resolvePadding
     * call.
     */
    public final void setPaddingTypes(byte[] paddingTypes) {
        this.paddingTypes = paddingTypes;
    }

    public final void setMarginTypes(byte[] marginTypes) {
        this.marginTypes = marginTypes;
    }
}
