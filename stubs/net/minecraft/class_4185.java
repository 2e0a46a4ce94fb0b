package net.minecraft;

/** Stand-in for Minecraft's ButtonWidget: a labelled box that runs its action when pressed. */
public final class class_4185 extends class_339 {
    private final class_2561 label;
    private final PressAction action;

    private class_4185(Builder builder) {
        super(builder.x, builder.y, builder.width, builder.height);
        this.label = builder.label;
        this.action = builder.action;
    }

    public static Builder method_46430(class_2561 label, PressAction action) {
        return new Builder(label, action);
    }

    /**
     * Draws a flat fill and a centred label, unlike Minecraft's button, which draws a textured
     * sprite.
     */
    @Override
    void render(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_27534(class_310.method_1551().field_1772, label, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    void onPress() {
        action.onPress(this);
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static final class Builder {
        private final class_2561 label;
        private final PressAction action;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(class_2561 label, PressAction action) {
            this.label = label;
            this.action = action;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
