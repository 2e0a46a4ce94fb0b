package scratch;

public class CheckPotion {
    public static void check() {
        // Look up the "swiftness" entry in the potion registry
        java.util.Optional<net.minecraft.class_6880.class_6883<net.minecraft.class_1842>> entry = net.minecraft.class_7923.field_41179.method_10223(net.minecraft.class_2960.method_60656("swiftness"));
        System.out.println("Entry present: " + entry.isPresent());
        // The component is built only when the lookup found the id; an absent id prints false and
        // stops here.
        if (entry.isPresent()) {
            // Wrap the entry in a potion contents component and print its potion
            net.minecraft.class_1844 comp = new net.minecraft.class_1844(entry.get());
            System.out.println("Comp potion: " + comp.comp_2378());
        }
    }
}
