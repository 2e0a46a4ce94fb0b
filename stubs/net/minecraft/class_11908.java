package net.minecraft;

/** Stand-in for Minecraft's KeyInput: a GLFW key code. */
public record class_11908(int key) {

    public boolean method_74230() {
        return key == 257 || key == 335;
    }
}
