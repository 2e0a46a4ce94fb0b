package scratch;

public class PrintPotions {
    public static void print() {
        // Print every id registered in the potion registry
        for (net.minecraft.class_2960 id : net.minecraft.class_7923.field_41179.method_10235()) {
            System.out.println(id.toString());
        }
    }
}
