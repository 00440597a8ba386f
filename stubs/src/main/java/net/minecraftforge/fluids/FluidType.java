// Stand-in for Forge's FluidType: the kind of fluid an entity is in.
package net.minecraftforge.fluids;

public class FluidType {
    public static final FluidType EMPTY = new FluidType("empty");
    private final String name;

    /**
     * Takes a name; Forge's FluidType takes Properties.
     */
    public FluidType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
