/*
 * Focusable label that behaves as a button. A small state value picks which icon to draw. Presses
 * fire ActionEvents to listeners and, when the button is bound to a Command, the current screen
 * dispatches that command unless a listener consumed the event. Key presses, touch and pointer
 * moves drive the state through setPressed, performPress and resetState. Painting and preferred
 * size come from the renderer supplied by UIManager, and animated icons register the button with
 * its screen.
 */
package unnamed;

public final class PressButton extends Label {

    private EventMulticaster handlers = new EventMulticaster();
    /**
     * 1 means pressed, as isPressed reports. 0 lets currentIcon show the hover icon when focus is
     * visible. 2 is the resting value set by reset and onTouchUp.
     */
    private int state = 2;
    private Image pressedIcon;
    private Image hoverIcon;
    private Image disabledIcon;
    private Command model;
    /**
     * Last recorded pointer position; onPointerMove ignores moves within 10 pixels of it.
     */
    private int touchX = -1;
    private int touchY = -1;

    public PressButton() {
        this("");
    }

    private PressButton(String text) {
        this(text, null);
    }

    /**
     * The model must be non-null, since its text and icon are read before anything else. The
     * command is registered as a listener before the field is set.
     */
    public PressButton(Command model) {
        this(model.getText(), model.getIcon());
        addListener(model);
        this.model = model;
        setEnabled(model.isEnabled());
        loadIcons();
    }

    /**
     * Requires a non-null model. After each icon change the size is marked dirty and updateIcons
     * rechecks animation registration.
     */
    private void loadIcons() {
        this.hoverIcon = this.model.getHoverIcon();
        this.setSizeDirty(true);
        this.updateIcons();
        this.repaint();
        this.disabledIcon = this.model.getDisabledIcon();
        this.setSizeDirty(true);
        this.updateIcons();
        this.repaint();
        this.pressedIcon = this.model.getPressedIcon();
        this.setSizeDirty(true);
        this.updateIcons();
        this.repaint();
    }

    /**
     * The previous command is detached from the listeners before the new one is attached, so a
     * replaced command stops receiving events. A null model fails at getText.
     */
    public final void setModel(Command model) {
        if (this.model != null) {
            this.handlers.removeListener(this.model);
        }
        this.model = model;
        this.setText(this.model.getText());
        this.setIcon(this.model.getIcon());
        this.setEnabled(this.model.isEnabled());
        this.loadIcons();
        this.addListener(model);
    }

    public PressButton(Image icon) {
        this("", icon);
    }

    private PressButton(String text, Image icon) {
        super(text);
        this.setUIID("Button");
        this.setFocusable(true);
        this.setIcon(icon);
        // Pressed and hover icons default to the main icon, so currentIcon shows the same image in
        // every state until other icons are loaded.
        this.pressedIcon = icon;
        this.hoverIcon = icon;
    }

    
    final void onTouchDown() {
        super.onTouchDown();

        // A touch keeps an already pressed button pressed; otherwise the state moves to 0.
        if (state != 1) {
            state = 0;
        }
    }

    
    final void onTouchUp() {
        super.onTouchUp();
        state = 2;
    }

    public final Image getPressedIcon() {
        return pressedIcon;
    }

    public final Image getHoverIcon() {
        return hoverIcon;
    }

    final void updateIcons() {
        super.updateIcons();

        // Registration needs a screen, so a button not yet on a form is not registered here.
        if ((pressedIcon != null && pressedIcon.isAnimation()) || (hoverIcon != null && hoverIcon.isAnimation()) || (disabledIcon != null && disabledIcon.isAnimation())) {
            Form screen = getScreen();
            if (screen != null) {
                screen.registerAnimated(this);
            }
        }
    }

    public final void addListener(ActionListener actionListener) {
        handlers.addListener(actionListener);
    }

    public final Image currentIcon() {
        Image icon = getIcon();

        // A disabled button shows the disabled icon ahead of any state. Example: an enabled button
        // in state 1 with no pressed icon returns getIcon().
        if (!this.isEnabled() && disabledIcon != null) {
            return disabledIcon;
        }

        switch (state) {
            case 2:
                
                break;
            case 1:
                if (pressedIcon != null) {
                    icon = pressedIcon;
                }
                break;
            case 0:
                if (Display.getInstance().isFocusVisible(this) && hoverIcon != null) {
                    icon = hoverIcon;
                }
                break;
            default:
                break;
        }

        return icon;
    }

    public final void setPressed() {
        state = 1;
        repaint();
    }

    public final void performPress(int x, int y) {
        // The event is built from the model, so listeners see the model as the source. The screen
        // dispatches the command only if no listener consumed the event.
        state = 0;
        firePressed();

        if (model != null) {
            ActionEvent ev = new ActionEvent(model, this, x, y);
            handlers.fireEvent(ev);

            if (!ev.isConsumed()) {
                Form screen = getScreen();
                if (screen != null) {
                    screen.dispatchCommand(model, ev);
                }
            }
        } else {
            // Without a command, the button itself is the event source.
            handlers.fireEvent(new ActionEvent(this, x, y));
        }

        Display display = Display.getInstance();
        if (display.isSoundEnabled()) {
            display.playSound("press");
        }

        repaint();
    }

    public final void onKeyDown(int key) {
        // Only keys mapped to game action 8 act. Key down shows the pressed state, and key up
        // fires with -1, -1 because no pointer position applies.
        if (Display.getInstance().getGameAction(key) == 8) {
            this.setPressed();
        }
    }

    public final void onKeyUp(int key) {
        if (Display.getInstance().getGameAction(key) == 8) {
            this.performPress(-1, -1);
        }
    }

    public final void onKeyRepeat(int key) {
    }

    protected final void onActivate() {
        // Shows the pressed state before firing, the same sequence as a key down followed by a key
        // up.
        this.setPressed();
        this.performPress(-1, -1);
    }

    protected final boolean isPressable() {
        return true;
    }

    public final void onDragStart(int[] x, int[] y) {
        requestFocus();
    }

    public final void onDragEnd(int[] x, int[] y) {
        requestFocus();
    }

    /**
     * Stores the touch point as the reference for onPointerMove's 10 pixel threshold.
     */
    public final void pressAt(int x, int y) {
        this.touchX = x;
        this.touchY = y;
        this.resetDrag();
        this.setDragging(false);
        this.setPressed();
    }

    public final void onPressMove(int x, int y) {
        // Fires only while the button is still in the pressed state set by pressAt or setPressed.
        if (state == 1) {
            this.performPress(x, y);
        }
    }

    protected final void resetState() {
        if (Display.getInstance().isFocusVisible(this)) {
            state = 0;
        } else {
            state = 2;
        }
        repaint();
    }

    public final void onPointerMove(int x, int y) {
        // Example: with a touch recorded at (100, 50), a move to (105, 58) changes nothing. A move
        // to (111, 50) leaves the 10 pixel band, becomes the new reference and takes the button
        // out of the pressed state.
        if (x > touchX + 10 || x < touchX - 10 || y > touchY + 10 || y < touchY - 10) {
            touchX = x;
            touchY = y;
            // Repaints only when the state actually changes, unlike the unfocused branch.
            if (Display.getInstance().isFocusVisible(this)) {
                if (state != 0) {
                    state = 0;
                    repaint();
                }
            } else {
                state = 2;
                repaint();
            }
        }
        super.onPointerMove(x, y);
    }

    public final void paint(Graphics g) {
        UIManager.getInstance().getRenderer().drawButton(g, this);
    }

    protected final Extent calcPreferredSize() {
        return UIManager.getInstance().getRenderer().getButtonPreferredSize(this);
    }

    protected final Border getBorder() {
        Style style = this.getStyle();
        return style.getBorder();
    }

    final boolean isPressed() {
        return state == 1;
    }

    public final Command getModel() {
        return model;
    }
    

    public final void setAlpha(int value) {
        super.setAlpha(value);
        // The pressed style gets the same alpha, so a pressed button fades along with its normal
        // look.
        getPressedStyle().setTransparency(value);
    }

    public final boolean animate() {
        boolean interactive = super.animate();

        // Mirrors currentIcon: the disabled icon is animated only when the button is disabled and
        // that icon exists; otherwise the icon for the current state is animated.
        if (this.isEnabled() || disabledIcon == null) {
            switch (state) {
                case 2:
                    break;
                case 1:
                    if (pressedIcon != null) {
                        // The icon's animate runs only for animated icons. Its result is ORed with
                        // the inherited one, so either result can make this method return true.
                        interactive = (pressedIcon.isAnimation() && pressedIcon.animate()) || interactive;
                    }
                    break;
                case 0:
                    if (hoverIcon != null) {
                        interactive = (hoverIcon.isAnimation() && hoverIcon.animate()) || interactive;
                    }
                    break;
            }
        } else {
            interactive = (disabledIcon.isAnimation() && disabledIcon.animate()) || interactive;
        }

        return interactive;
    }

    public final void reset() {
        state = 2;
        repaint();
    }
}
